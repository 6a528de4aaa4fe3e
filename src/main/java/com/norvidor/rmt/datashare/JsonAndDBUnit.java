/*
 * Turns each ORMLite table of the app's database into a JSON array text file, and rebuilds the
 * tables from such files. Each export reads all rows through its DAO, builds one JSON object per
 * row, mostly keyed by DataKeys constants, writes byte arrays as arrays of signed numbers, and
 * saves the text under Settings.SHARED_DATA_PATH. Each import reads the first line of the matching
 * file under Settings.BASE_PATH plus the SharedData folder and writes rows back with
 * createOrUpdate, some after clearing the table. All methods share the static DatabaseHelper set
 * by the constructor, so an instance must be built before any static call. Exceptions are caught
 * and printed inside each method, and reloadScanDevices pushes the stored devices into the
 * application's network unit.
 */
package com.norvidor.rmt.datashare;

import android.content.Context;
import android.util.Log;

import cn.com.broadlink.blnetworkunit.ScanDevice;

import com.alibaba.fastjson.JSON;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.AcSleepCurveDao;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CloudCodeDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.dao.DeviceRelateDao;
import com.norvidor.rmt.db.dao.GoHomeDataDao;
import com.norvidor.rmt.db.dao.HonyarSlCustomSceneDao;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.dao.OutHomeDataDao;
import com.norvidor.rmt.db.dao.RmCurtainDataDao;
import com.norvidor.rmt.db.dao.SceneContentDataDao;
import com.norvidor.rmt.db.dao.SceneDataDao;
import com.norvidor.rmt.db.dao.SceneTimerDao;
import com.norvidor.rmt.db.dao.ShortcutDataDao;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.db.data.AcSleepCurve;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CloudCodeData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.DeviceRelateData;
import com.norvidor.rmt.db.data.GoHomeData;
import com.norvidor.rmt.db.data.HonyarSlCustomScene;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.OutHomeData;
import com.norvidor.rmt.db.data.RmCurtainData;
import com.norvidor.rmt.db.data.SceneContentData;
import com.norvidor.rmt.db.data.SceneData;
import com.norvidor.rmt.db.data.SceneTimerData;
import com.norvidor.rmt.db.data.ShortcutData;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Export and import methods for one table work in pairs and must agree on key names and value
 * types; for example, exportScenes writes order as a long and importScenes reads it back with
 * getLong.
 */
public class JsonAndDBUnit {
	/**
	 * Used by every static method. It stays null until the first constructor call; after that it
	 * is kept, and later instances reuse it.
	 */
	static DatabaseHelper databaseHelper = null;
	/**
	 * Gives "/SharedData/" on Android. The import methods append a bare file name such as
	 * "jsonScene" to Settings.BASE_PATH plus this folder.
	 */
	static final String sharedDataFolder = File.separator + "SharedData" + File.separator;
	
	Context context;
	
	/**
	 * Only the first instance obtains the helper from OpenHelperManager. The static methods have
	 * no other source for it, so at least one instance must exist before any export or import
	 * runs; until then their DAOs are built with a null helper.
	 */
	public JsonAndDBUnit(Context context) {
		this.context = context;
		if (databaseHelper == null) {
			databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
		}
	}
	
	/**
	 * Writes one object per device relation row. Each null string slot is written as an empty
	 * string, because org.json's put with a null value removes the key, and importRadius reads all
	 * nine slots with getString, which throws when a key is missing.
	 */
	public static void exportRadius(){
		try {
			DeviceRelateDao deviceRelateDao = new DeviceRelateDao(databaseHelper);
			ArrayList<DeviceRelateData> deviceRelateArray = new ArrayList<DeviceRelateData>();
			deviceRelateArray.addAll(deviceRelateDao.queryForAll());
			JSONArray jArrayExport = new JSONArray();
			for (int x = 0; x < deviceRelateArray.size(); x++) {
				DeviceRelateData ir = deviceRelateArray.get(x);
				JSONObject jsonObjectExport = new JSONObject();
				jsonObjectExport.put(DataKeys.idKey, ir.getDeviceId());
				jsonObjectExport.put("radius", ir.getRadius());
				jsonObjectExport.put("data1", ir.getData1() == null ? "" : ir.getData1());
				jsonObjectExport.put("data2", ir.getData2() == null ? "" : ir.getData2());
				jsonObjectExport.put("data3", ir.getData3() == null ? "" : ir.getData3());
				jsonObjectExport.put("data4", ir.getData4() == null ? "" : ir.getData4());
				jsonObjectExport.put("data5", ir.getData5() == null ? "" : ir.getData5());
				jsonObjectExport.put("data6", ir.getData6() == null ? "" : ir.getData6());
				jsonObjectExport.put("data7", ir.getData7() == null ? "" : ir.getData7());
				// The PLC admin password goes under the literal key data8, and importRadius maps
				// that same key back to setPlcAdminPassword.
				jsonObjectExport.put("data8", ir.getPlcAdminPassword() == null ? "" : ir.getPlcAdminPassword());
				jsonObjectExport.put("data9", ir.getData9() == null ? "" : ir.getData9());
				jArrayExport.put(jsonObjectExport);
			}
			String str = jArrayExport.toString();
			// the content holds passwords, so only the entry count is logged
			if(RmtApplaction.isOverseas)Log.i("json", "jsonRadius: " + jArrayExport.length());
			// The whole text is built before this call, so an exception inside the loop skips the
			// write and this method leaves any earlier jsonRadius file untouched.
			FileUtils.writeText(str, Settings.SHARED_DATA_PATH + File.separator + "jsonRadius");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes each managed device with its address, type, name, credentials, location, sub-device
	 * and terminal id. The boolean news flag is written as 1 or 0. Every device must have a
	 * non-null public key, because the loop reads publicKey.length; a null key throws, the catch
	 * below prints it, and no file is written.
	 */
	public static void exportDevices() {
		try {
			ManageDeviceDao deviceDao = new ManageDeviceDao(databaseHelper);
			ArrayList<ManageDevice> deviceArray = new ArrayList<ManageDevice>();
			deviceArray.addAll(deviceDao.queryForAll());
			JSONArray jArrayExport = new JSONArray();
			for (int x = 0; x < deviceArray.size(); x++) {
				ManageDevice device = deviceArray.get(x);
				JSONObject jsonObjectExport = new JSONObject();
				jsonObjectExport.put(DataKeys.idKey, device.getId());
				jsonObjectExport.put(DataKeys.macKey, device.getDeviceMac());
				jsonObjectExport.put(DataKeys.typeKey, device.getDeviceType());
				jsonObjectExport.put(DataKeys.nameKey, device.getActualDeviceName());
				jsonObjectExport.put(DataKeys.passwordKey, device.getDevicePassword());
				jsonObjectExport.put(DataKeys.lockKey, device.getDeviceLock());
				jsonObjectExport.put(DataKeys.newKey, device.isNews() ? 1 : 0);
				jsonObjectExport.put(DataKeys.longitudeKey, device.getLongitude());
				jsonObjectExport.put(DataKeys.latitudeKey, device.getLatitude());
				jsonObjectExport.put(DataKeys.subDeviceKey,device.getSubDevice());
				jsonObjectExport.put(DataKeys.terminalIdKey,device.getTerminalId());
				JSONArray jArrayKey = new JSONArray();
				byte[] publicKey = device.getPublicKey();
				// Each key byte is widened to an int, so the file holds signed values from -128 to
				// 127; for example, byte 0xF0 appears as -16.
				for(int t = 0; t<publicKey.length; t++){
					jArrayKey.put(publicKey[t]);
				}
				jsonObjectExport.put(DataKeys.publicKeyParam,jArrayKey);
				jArrayExport.put(jsonObjectExport);
			}
			String str = jArrayExport.toString();
			// the content holds passwords and keys, so only the entry count is logged
			if(RmtApplaction.isOverseas)Log.i("json", "jsonDevice: " + jArrayExport.length());
			FileUtils.writeText(str, Settings.SHARED_DATA_PATH + File.separator + "jsonDevice");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Writes one object per scene with id, name, order, background and folder id. These are the
	 * five keys importScenes reads, each with a getter that throws if the key is absent.
	 */
	public static void exportScenes() {
		try {
			SceneDataDao sceneDao = new SceneDataDao(databaseHelper);
			List<SceneData> sceneArray = new ArrayList<SceneData>();
			sceneArray.addAll(sceneDao.queryForAll());
			JSONArray jArrayExport = new JSONArray();
			for (int x = 0; x < sceneArray.size(); x++) {
				SceneData scene = sceneArray.get(x);
				JSONObject jsonObjectExport = new JSONObject();
				jsonObjectExport.put(DataKeys.idKey, scene.getId());
				jsonObjectExport.put(DataKeys.nameKey, scene.getName());
				jsonObjectExport.put(DataKeys.orderKey, scene.getOrder());
				jsonObjectExport.put(DataKeys.backgroundKey, scene.getBackground());
				jsonObjectExport.put(DataKeys.folderIdKey, scene.getFolderId());
				jArrayExport.put(jsonObjectExport);
			}
			String str = jArrayExport.toString();
			// The full JSON text goes to the log only when RmtApplaction.isOverseas is set; the
			// file is written either way.
			if(RmtApplaction.isOverseas)Log.i("json", str);
			FileUtils.writeText(str, Settings.SHARED_DATA_PATH + File.separator + "jsonScene");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Copies every scene step, including its device id and raw action value. The action is written
	 * exactly as stored, and importSceneContents may remap it on the way back in, depending on the
	 * device types involved.
	 */
	public static void exportSceneContents() {
		try {
			SceneContentDataDao sceneContentDao = new SceneContentDataDao(databaseHelper);
			ArrayList<SceneContentData> sceneContentArray = new ArrayList<SceneContentData>();
			sceneContentArray.addAll(sceneContentDao.queryForAll());
			JSONArray jArrayExport = new JSONArray();
			for (int x = 0; x < sceneContentArray.size(); x++) {
				JSONObject jsonObjectExport = new JSONObject();
				jsonObjectExport.put(DataKeys.idKey, sceneContentArray.get(x).getId());
				jsonObjectExport.put(DataKeys.sceneIdKey, sceneContentArray.get(x).getSceneId());
				jsonObjectExport.put(DataKeys.deviceIdKey, sceneContentArray.get(x).getDeviceId());
				jsonObjectExport.put(DataKeys.actionKey, sceneContentArray.get(x).getAction());
				jsonObjectExport.put(DataKeys.nameKey, sceneContentArray.get(x).getName());
				jsonObjectExport.put(DataKeys.delayKey, sceneContentArray.get(x).getDelay());
				jsonObjectExport.put(DataKeys.orderKey, sceneContentArray.get(x).getOrder());
				jArrayExport.put(jsonObjectExport);
			}
			String str = jArrayExport.toString();
			if(RmtApplaction.isOverseas)Log.i("json", str);
			FileUtils.writeText(str, Settings.SHARED_DATA_PATH + File.separator + "jsonSceneContent");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each timer's weeks byte array is written as a JSON array of signed numbers, one per byte, so
	 * importSceneTimers can rebuild an array of the same length. A null weeks array throws at
	 * weeks.length, and then no file is written.
	 */
	public static void exportSceneTimers() {
		try {
			SceneTimerDao sceneTimerDao = new SceneTimerDao(databaseHelper);
			ArrayList<SceneTimerData> sceneTimerArray = new ArrayList<SceneTimerData>();
			sceneTimerArray.addAll(sceneTimerDao.queryForAll());
			JSONArray jArrayExport = new JSONArray();
			for (int x = 0; x < sceneTimerArray.size(); x++) {
				JSONObject jsonObjectExport = new JSONObject();
				jsonObjectExport.put(DataKeys.idKey, sceneTimerArray.get(x).getId());
				jsonObjectExport.put(DataKeys.sceneIdKey, sceneTimerArray.get(x).getSceneId());
				jsonObjectExport.put(DataKeys.nameKey, sceneTimerArray.get(x).getName());
				jsonObjectExport.put(DataKeys.hourKey, sceneTimerArray.get(x).getHour());
				jsonObjectExport.put(DataKeys.minKey, sceneTimerArray.get(x).getMin());
				jsonObjectExport.put(DataKeys.enableKey, sceneTimerArray.get(x).getEnable());
				JSONArray jArray = new JSONArray();
				byte[] weeks = sceneTimerArray.get(x).getWeeks();
				for(int t = 0; t<weeks.length; t++){
					jArray.put(weeks[t]);
				}
				jsonObjectExport.put(DataKeys.weeksKey, jArray);
				jArrayExport.put(jsonObjectExport);
			}
			String str = jArrayExport.toString();
			if(RmtApplaction.isOverseas)Log.i("json", str);
			FileUtils.writeText(str, Settings.SHARED_DATA_PATH + File.separator + "jsonSceneTimer");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes each shortcut with its order under shortCutOrderKey. importShortcuts falls back to
	 * the array position when that key is absent, so files lacking it still import.
	 */
	public static void exportShortcuts() {
		try {
			ShortcutDataDao shortcutDao = new ShortcutDataDao(databaseHelper);
			List<ShortcutData> shortcutArray = new ArrayList<ShortcutData>();
			shortcutArray.addAll(shortcutDao.queryForAll());
			JSONArray jArrayExport = new JSONArray();
			for (int x = 0; x < shortcutArray.size(); x++) {
				JSONObject jsonObjectExport = new JSONObject();
				jsonObjectExport.put(DataKeys.idKey, shortcutArray.get(x).getId());
				jsonObjectExport.put(DataKeys.deviceIdKey, shortcutArray.get(x).getDeviceId());
				jsonObjectExport.put(DataKeys.folderIdKey, shortcutArray.get(x).getFolderId());
				jsonObjectExport.put(DataKeys.actionKey, shortcutArray.get(x).getAction());
				jsonObjectExport.put(DataKeys.shortCutOrderKey, shortcutArray.get(x).getShortCutOrder());
				jArrayExport.put(jsonObjectExport);
			}
			String str = jArrayExport.toString();
			if(RmtApplaction.isOverseas)Log.i("json", str);
			FileUtils.writeText(str, Settings.SHARED_DATA_PATH + File.separator + "jsonShortcut");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void exportSubIrTables() {
		try {
			SubIRTableDataDao subIrTableDao = new SubIRTableDataDao(databaseHelper);
			List<SubIRTableData> subIrTableArray = new ArrayList<SubIRTableData>();
			subIrTableArray.addAll(subIrTableDao.queryForAll());
			JSONArray jArrayExport = new JSONArray();
			for (int x = 0; x < subIrTableArray.size(); x++) {
				JSONObject jsonObjectExport = new JSONObject();
				jsonObjectExport.put(DataKeys.idKey, subIrTableArray.get(x).getId());
				jsonObjectExport.put(DataKeys.deviceIdKey, subIrTableArray.get(x).getDeviceId());
				jsonObjectExport.put(DataKeys.nameKey, subIrTableArray.get(x).getName());
				// A stored type of 21 is written as 22; any other type passes through unchanged.
				// importSubIrTables stores whatever it reads, so after a round trip, 21 has become
				// 22.
				jsonObjectExport.put(DataKeys.typeKey, subIrTableArray.get(x).getType() == 21 ? 22 : subIrTableArray.get(x).getType());
				jsonObjectExport.put(DataKeys.iconKey, subIrTableArray.get(x).getIcon());
				jsonObjectExport.put(DataKeys.orderKey, subIrTableArray.get(x).getOrder());
				jArrayExport.put(jsonObjectExport);
			}
			String str = jArrayExport.toString();
			if(RmtApplaction.isOverseas)Log.i("json", str);
			FileUtils.writeText(str, Settings.SHARED_DATA_PATH + File.separator + "jsonSubIr");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Writes button positions in this device's coordinates. importButtons rescales x and y using
	 * the window size from a separate phone_dpi file. Null name, background and gallery drawable
	 * name become empty strings so their keys stay present for the import's getString calls.
	 */
	public static void exportButtons() {
		try {
			ButtonDataDao buttonDao = new ButtonDataDao(databaseHelper);
			List<ButtonData> buttonArray = new ArrayList<ButtonData>();
			buttonArray.addAll(buttonDao.queryForAll());
			JSONArray jArrayExport = new JSONArray();
			for (int x = 0; x < buttonArray.size(); x++) {
				JSONObject jsonObjectExport = new JSONObject();
				jsonObjectExport.put(DataKeys.idKey, buttonArray.get(x).getId());
				jsonObjectExport.put(DataKeys.subIrIdKey, buttonArray.get(x).getSubIRId());
				jsonObjectExport.put(DataKeys.nameKey, buttonArray.get(x).getName() == null ? "" : buttonArray.get(x).getName());
				jsonObjectExport.put(DataKeys.indexKey, buttonArray.get(x).getIndex());
				jsonObjectExport.put(DataKeys.xKey, buttonArray.get(x).getX());
				jsonObjectExport.put(DataKeys.yKey, buttonArray.get(x).getY());
				jsonObjectExport.put(DataKeys.typeKey, buttonArray.get(x).getType());
				jsonObjectExport.put(DataKeys.orderKey, buttonArray.get(x).getOrder());
				jsonObjectExport.put(DataKeys.backgroundKey, buttonArray.get(x).getBackground() == null ? "" : buttonArray.get(x).getBackground());
				jsonObjectExport.put("galleryDrawableName", buttonArray.get(x).getGalleryDrawableName() == null ? "" : buttonArray.get(x).getGalleryDrawableName());
				jsonObjectExport.put("gallerySkinId", buttonArray.get(x).getGallerySkinId());
				jArrayExport.put(jsonObjectExport);
			}
			String str = jArrayExport.toString();
			if(RmtApplaction.isOverseas)Log.i("json", str);
			FileUtils.writeText(str, Settings.SHARED_DATA_PATH + File.separator + "jsonButton");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Each code row keeps its raw IR bytes as an array of signed numbers under the code key. An
	 * empty byte array gives an empty JSON array, which imports back as a zero-length code; a null
	 * array throws and stops the export.
	 */
	public static void exportIrCodes() {
		try {
			CodeDataDao codeDao = new CodeDataDao(databaseHelper);
			List<CodeData> codeArray = new ArrayList<CodeData>();
			codeArray.addAll(codeDao.queryForAll());
			JSONArray jArrayExport = new JSONArray();
			for (int x = 0; x < codeArray.size(); x++) {
				JSONObject jsonObjectExport = new JSONObject();
				jsonObjectExport.put(DataKeys.idKey, codeArray.get(x).getId());
				jsonObjectExport.put(DataKeys.buttonIdKey, codeArray.get(x).getButtonId());
				jsonObjectExport.put(DataKeys.nameKey, codeArray.get(x).getName() == null ? "" : codeArray.get(x).getName());
				jsonObjectExport.put(DataKeys.orderKey, codeArray.get(x).getOrder());
				jsonObjectExport.put(DataKeys.delayKey, codeArray.get(x).getDelay());
				JSONArray jArray = new JSONArray();
				byte[] irCode = codeArray.get(x).getIrCode();
				for(int t = 0; t<irCode.length; t++){
					jArray.put(irCode[t]);
				}
				jsonObjectExport.put(DataKeys.codeKey, jArray);
				jArrayExport.put(jsonObjectExport);
			}
			String str = jArrayExport.toString();
			if(RmtApplaction.isOverseas)Log.i("json", str);
			FileUtils.writeText(str, Settings.SHARED_DATA_PATH + File.separator + "jsonIrCode");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only the id and the scene id are kept per row. importAutoAway clears its table and recreates
	 * exactly these rows.
	 */
	public static void exportAutoAway(){
		try {
			OutHomeDataDao autoAwayDao = new OutHomeDataDao(databaseHelper);
			List<OutHomeData> autoAwayArray = new ArrayList<OutHomeData>();
			autoAwayArray.addAll(autoAwayDao.queryForAll());
			JSONArray jArrayExport = new JSONArray();
			for (int x = 0; x < autoAwayArray.size(); x++) {
				JSONObject jsonObjectExport = new JSONObject();
				jsonObjectExport.put(DataKeys.idKey, autoAwayArray.get(x).getId());
				jsonObjectExport.put(DataKeys.sceneIdKey, autoAwayArray.get(x).getSceneId());
				jArrayExport.put(jsonObjectExport);
			}
			String str = jArrayExport.toString();
			if(RmtApplaction.isOverseas)Log.i("json", str);
			FileUtils.writeText(str, Settings.SHARED_DATA_PATH + File.separator + "jsonAutoAway");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses literal keys rather than DataKeys. These keys must keep matching AcSleepCurve's
	 * property names, since importAcSleepCurves binds the text to that class by name through
	 * fastjson. All five node arrays must be non-null for every row, or the loop throws and no
	 * file is written.
	 */
	public static void exportAcSleepCurves(){
		try {
			AcSleepCurveDao acSleepCurveDao = new AcSleepCurveDao(databaseHelper);
			List<AcSleepCurve> acSleepCurveArray = new ArrayList<AcSleepCurve>();
			acSleepCurveArray.addAll(acSleepCurveDao.queryForAll());
			JSONArray jArrayExport = new JSONArray();
			for(int i = 0;i < acSleepCurveArray.size();i++){
				JSONObject object = new JSONObject();
				object.put("id", acSleepCurveArray.get(i).getId());
				object.put("ac_num", acSleepCurveArray.get(i).getAc_num());
				object.put("device_id", acSleepCurveArray.get(i).getDevice_id());
				object.put("hourStart", acSleepCurveArray.get(i).getHourStart());
				object.put("minStart", acSleepCurveArray.get(i).getMinStart());
				object.put("hourStop", acSleepCurveArray.get(i).getHourStop());
				object.put("minStop", acSleepCurveArray.get(i).getMinStop());
				object.put("temp_id", acSleepCurveArray.get(i).getTemp_id());
				JSONArray jArray0 = new JSONArray();
				byte[] a0 = acSleepCurveArray.get(i).getNode0_data();
				for(int t = 0; t<a0.length; t++){
					jArray0.put(a0[t]);
				}
				object.put("node0_data", jArray0);
				JSONArray jArray1 = new JSONArray();
				byte[] a1 = acSleepCurveArray.get(i).getNode1_data();
				for(int t = 0; t<a1.length; t++){
					jArray1.put(a1[t]);
				}
				object.put("node1_data", jArray1);
				JSONArray jArray2 = new JSONArray();
				byte[] a2= acSleepCurveArray.get(i).getNode2_data();
				for(int t = 0; t<a2.length; t++){
					jArray2.put(a2[t]);
				}
				object.put("node2_data", jArray2);
				JSONArray jArray3 = new JSONArray();
				byte[] a3 = acSleepCurveArray.get(i).getNode3_data();
				for(int t = 0; t<a3.length; t++){
					jArray3.put(a3[t]);
				}
				object.put("node3_data", jArray3);
				JSONArray jArray4 = new JSONArray();
				byte[] a4 = acSleepCurveArray.get(i).getNode4_data();
				for(int t = 0; t<a4.length; t++){
					jArray4.put(a4[t]);
				}
				object.put("node4_data", jArray4);
				jArrayExport.put(object);
			}
			String str = jArrayExport.toString();
			if(RmtApplaction.isOverseas)Log.i("json", str);
			FileUtils.writeText(str, Settings.SHARED_DATA_PATH + File.separator + "jsonAcSleep");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same shape as exportAutoAway: id and scene id per row, read back by importAutoHome after it
	 * clears its table.
	 */
	public static void exportAutoHome(){
		try {
			GoHomeDataDao autoHomeDao = new GoHomeDataDao(databaseHelper);
			List<GoHomeData> autoHomeArray = new ArrayList<GoHomeData>();
			autoHomeArray.addAll(autoHomeDao.queryForAll());
			JSONArray jArrayExport = new JSONArray();
			for (int x = 0; x < autoHomeArray.size(); x++) {
				JSONObject jsonObjectExport = new JSONObject();
				jsonObjectExport.put(DataKeys.idKey, autoHomeArray.get(x).getId());
				jsonObjectExport.put(DataKeys.sceneIdKey, autoHomeArray.get(x).getSceneId());
				jArrayExport.put(jsonObjectExport);
			}
			String str = jArrayExport.toString();
			if(RmtApplaction.isOverseas)Log.i("json", str);
			FileUtils.writeText(str, Settings.SHARED_DATA_PATH + File.separator + "jsonAutoHome");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes each cloud AC code with its sub-IR id, status, mode, temperature, wind direction,
	 * speed and sweep values, and code name. importCloudAcCodes reads every one of these keys with
	 * a throwing getter.
	 */
	public static void exportCloudAcCodes(){
		try {
			CloudCodeDataDao cloudAcDao = new CloudCodeDataDao(databaseHelper);
			List<CloudCodeData> cloudAcArray = new ArrayList<CloudCodeData>();
			cloudAcArray.addAll(cloudAcDao.queryForAll());
			JSONArray jArrayExport = new JSONArray();
			for (int x = 0; x < cloudAcArray.size(); x++) {
				JSONObject jsonObjectExport = new JSONObject();
				jsonObjectExport.put(DataKeys.idKey, cloudAcArray.get(x).getId());
				jsonObjectExport.put(DataKeys.subIrIdKey, cloudAcArray.get(x).getSubIRId());
				jsonObjectExport.put(DataKeys.statusKey, cloudAcArray.get(x).getStatus());
				jsonObjectExport.put(DataKeys.modeKey, cloudAcArray.get(x).getMode());
				jsonObjectExport.put(DataKeys.temKey, cloudAcArray.get(x).getTem());
				jsonObjectExport.put(DataKeys.windIrectKey, cloudAcArray.get(x).getWindIrect());
				jsonObjectExport.put(DataKeys.windSpeedKey, cloudAcArray.get(x).getWindSpeed());
				jsonObjectExport.put(DataKeys.windSweeperKey, cloudAcArray.get(x).getWindSweeper());
				jsonObjectExport.put(DataKeys.codeNameKey, cloudAcArray.get(x).getCodeName());
				jArrayExport.put(jsonObjectExport);
			}
			String str = jArrayExport.toString();
			if(RmtApplaction.isOverseas)Log.i("json", str);
			FileUtils.writeText(str, Settings.SHARED_DATA_PATH + File.separator + "jsonCloudAc");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes each custom lamp scene's full state. Temperature goes under temAltKey rather than a
	 * plain temperature key, and importHonyarCustomScenes reads that same key.
	 */
	public static void exportHonyarCustomScenes(){
		try {
			HonyarSlCustomSceneDao customSceneDao = new HonyarSlCustomSceneDao(databaseHelper);
			ArrayList<HonyarSlCustomScene> customSceneArray = new ArrayList<HonyarSlCustomScene>();
			customSceneArray.addAll(customSceneDao.queryForAll());
			JSONArray jArrayExport = new JSONArray();
			for (int x = 0; x < customSceneArray.size(); x++) {
				JSONObject jsonObjectExport = new JSONObject();
				jsonObjectExport.put(DataKeys.idKey, customSceneArray.get(x).getId());
				jsonObjectExport.put(DataKeys.deviceIdKey, customSceneArray.get(x).getDeviceId());
				jsonObjectExport.put(DataKeys.nameKey, customSceneArray.get(x).getName());
				jsonObjectExport.put(DataKeys.orderKey, customSceneArray.get(x).getOrder());
				jsonObjectExport.put(DataKeys.colorKey, customSceneArray.get(x).getColor());
				jsonObjectExport.put(DataKeys.colorLampStateKey, customSceneArray.get(x).getColorLampState());
				jsonObjectExport.put(DataKeys.deviceTypeKey, customSceneArray.get(x).getDeviceType());
				jsonObjectExport.put(DataKeys.lightKey, customSceneArray.get(x).getLight());
				jsonObjectExport.put(DataKeys.powerStateKey, customSceneArray.get(x).getPowerState());
				jsonObjectExport.put(DataKeys.saturationKey, customSceneArray.get(x).getSaturation());
				jsonObjectExport.put(DataKeys.temAltKey, customSceneArray.get(x).getTem());
				jsonObjectExport.put(DataKeys.tinyLampStateKey, customSceneArray.get(x).getTinyLampState());
				jArrayExport.put(jsonObjectExport);
			}
			String str = jArrayExport.toString();
			if(RmtApplaction.isOverseas)Log.i("json", str);
			FileUtils.writeText(str, Settings.SHARED_DATA_PATH + File.separator + "jsonHonyarCustomScene");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes each curtain row's id, sub-IR id, curtain pid, flag and did. importRmCurtains treats
	 * every one of these keys as optional.
	 */
	public static void exportRmCurtains() {
		try {
			RmCurtainDataDao rmCurtainDao = new RmCurtainDataDao(databaseHelper);
			ArrayList<RmCurtainData> rmCurtainArray = new ArrayList<RmCurtainData>();
			rmCurtainArray.addAll(rmCurtainDao.queryForAll());
			JSONArray jArrayExport = new JSONArray();
			for (int x = 0; x < rmCurtainArray.size(); x++) {
				JSONObject jsonObjectExport = new JSONObject();
				jsonObjectExport.put(DataKeys.idKey, rmCurtainArray.get(x).getId());
				jsonObjectExport.put(DataKeys.subIrIdKey, rmCurtainArray.get(x).getSubIRId());
				jsonObjectExport.put(DataKeys.curtainPidKey, rmCurtainArray.get(x).getCurtainPid());
				jsonObjectExport.put(DataKeys.flagKey, rmCurtainArray.get(x).getFlag());
				jsonObjectExport.put(DataKeys.didKey, rmCurtainArray.get(x).getDid());
				jArrayExport.put(jsonObjectExport);
			}
			String str = jArrayExport.toString();
			if(RmtApplaction.isOverseas)Log.i("json", str);
			FileUtils.writeText(str, Settings.SHARED_DATA_PATH + File.separator + "jsonRmCurtain");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The JSONArray is parsed before clearTable, so text that is not a valid JSON array leaves the
	 * scene table untouched. A bad entry later in the array stops the loop after clearing, so only
	 * the scenes before it are restored. A null from readFirstLine skips the whole import.
	 */
	public static void importScenes() {
		String sceneStr = FileUtils.readFirstLine(Settings.BASE_PATH + sharedDataFolder + "jsonScene");
		if (sceneStr != null) {
			try {
				SceneDataDao oldSceneDao = new SceneDataDao(databaseHelper);
				JSONArray jArrayScene = new JSONArray(sceneStr);
				oldSceneDao.clearTable();
				for (int x = 0; x < jArrayScene.length(); x++) {
					JSONObject jsonObject = jArrayScene.getJSONObject(x);
					SceneData scene = new SceneData();
					scene.setId(jsonObject.getLong(DataKeys.idKey));
					scene.setName(jsonObject.getString(DataKeys.nameKey));
					scene.setBackground(jsonObject.getString(DataKeys.backgroundKey));
					scene.setOrder(jsonObject.getLong(DataKeys.orderKey));
					scene.setFolderId(jsonObject.getLong(DataKeys.folderIdKey));
					oldSceneDao.createOrUpdate(scene);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * If the imported actions use the older value scheme of certain device types,
	 * they are mapped to the current action values.
	 */
	public static void importSceneContents() {
		final String sceneContentStr = FileUtils.readFirstLine(Settings.BASE_PATH + sharedDataFolder
				+ "jsonSceneContent");
		// Set when the file contains at least one action in the older value scheme. The first pass
		// decides this for the whole file, so a single match remaps every step of the three listed
		// device types. For example, an HONYAR_MS3 step with action 3 then falls to the default
		// and becomes 0.
		boolean isRmPro = false;
		if (sceneContentStr != null) {
			try {
				ManageDeviceDao deviceDao = new ManageDeviceDao(databaseHelper);
				SceneContentDataDao oldSceneContentDao = new SceneContentDataDao(databaseHelper);
				JSONArray jArrayContent = new JSONArray(sceneContentStr);
				// First pass: looks up each step's device in the current device table and stops at
				// the first HONYAR_SWITCH2 or HONYAR_MS3 step with action 10 or more, or M1 step
				// with action exactly 6. Steps whose device id is not in the table are skipped, so
				// the result depends on the devices already stored.
				for (int x = 0; x < jArrayContent.length(); x++) {
					JSONObject jsonObject = jArrayContent.getJSONObject(x);
					ManageDevice device = deviceDao.queryForId(jsonObject.getLong(DataKeys.deviceIdKey));
					if(device != null){
						if((device.getDeviceType() == DeviceType.HONYAR_SWITCH2 && jsonObject.getLong(DataKeys.actionKey) >= 10) ||
								(device.getDeviceType() == DeviceType.HONYAR_MS3 && jsonObject.getLong(DataKeys.actionKey) >= 10) ||
								(device.getDeviceType() == DeviceType.M1 && jsonObject.getLong(DataKeys.actionKey) == 6)){
							isRmPro = true;
							break;
						}
					}
				}
				// Second pass: the table is not cleared. createOrUpdate inserts or overwrites each
				// step by id, and steps absent from the file stay as they were.
				for (int x = 0; x < jArrayContent.length(); x++) {
					JSONObject jsonObject = jArrayContent.getJSONObject(x);
					SceneContentData sceneContent = new SceneContentData();
					sceneContent.setId(jsonObject.getLong(DataKeys.idKey));
					sceneContent.setSceneId(jsonObject.getLong(DataKeys.sceneIdKey));
					sceneContent.setDeviceId(jsonObject.getLong(DataKeys.deviceIdKey));
					sceneContent.setName(jsonObject.getString(DataKeys.nameKey));
					sceneContent.setDelay(jsonObject.getInt(DataKeys.delayKey));
					sceneContent.setOrder(jsonObject.getInt(DataKeys.orderKey));
					ManageDevice device = deviceDao.queryForId(sceneContent.getDeviceId());
					if(isRmPro && device != null){
						int deviceType = device.getDeviceType();
						long action = jsonObject.getLong(DataKeys.actionKey);
						// A device of any other type keeps the action as read, since this switch
						// has no default branch.
						switch(deviceType){
						// Old HONYAR_MS3 values come in pairs per tens digit and map onto 0 to 9;
						// for example, 20 becomes 6, 31 becomes 1 and 41 becomes 9. Any unlisted
						// value becomes 0.
						case DeviceType.HONYAR_MS3:
							switch((int)action){
							case 0:
								action = 2;
								break;
							case 1:
								action = 3;
								break;
							case 10:
								action = 4;
								break;
							case 11:
								action = 5;
								break;
							case 20:
								action = 6;
								break;
							case 21:
								action = 7;
								break;
							case 30:
								action = 0;
								break;
							case 31:
								action = 1;
								break;
							case 40:
								action = 8;
								break;
							case 41:
								action = 9;
								break;
							default:
								action = 0;
								break;
							}
							break;
						case DeviceType.M1:
							// M1 actions shift down by one, so the marker value 6 becomes 5.
							action -= 1;
							break;
						case DeviceType.HONYAR_SWITCH2:
							// Values under 10 are kept. 10, 11, 20 and 21 become 2, 3, 4 and 5 in
							// that order, and any other value of 10 or more becomes 0.
							if(action < 10)break;
							switch((int)action){
							case 10:
								action = 2;
								break;
							case 11:
								action = 3;
								break;
							case 20:
								action = 4;
								break;
							case 21:
								action = 5;
								break;
							default:
								action = 0;
								break;
							}
							break;
						}
						sceneContent.setAction(action);
					}else{
						// When the file has no old-scheme action, or the step's device is not in
						// the table, the action is stored exactly as read.
						sceneContent.setAction(jsonObject.getLong(DataKeys.actionKey));
					}
					oldSceneContentDao.createOrUpdate(sceneContent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void importSceneTimers() {
		final String sceneTimerStr = FileUtils.readFirstLine(Settings.BASE_PATH + sharedDataFolder
				+ "jsonSceneTimer");
		if (sceneTimerStr != null) {
			try {
				// Timers are merged by id without clearing the table, so timers missing from the
				// file remain.
				SceneTimerDao oldSceneTimerDao = new SceneTimerDao(databaseHelper);
				JSONArray jArrayTimer = new JSONArray(sceneTimerStr);
				for (int x = 0; x < jArrayTimer.length(); x++) {
					JSONObject jsonObject = jArrayTimer.getJSONObject(x);
					SceneTimerData sceneTimer = new SceneTimerData();
					sceneTimer.setId(jsonObject.getLong(DataKeys.idKey));
					sceneTimer.setSceneId(jsonObject.getLong(DataKeys.sceneIdKey));
					sceneTimer.setName(jsonObject.getString(DataKeys.nameKey));
					sceneTimer.setHour(jsonObject.getInt(DataKeys.hourKey));
					sceneTimer.setMin(jsonObject.getInt(DataKeys.minKey));
					sceneTimer.setEnable(jsonObject.getInt(DataKeys.enableKey));
					JSONArray ja = jsonObject.getJSONArray(DataKeys.weeksKey);
					byte[] weeks = new byte[ja.length()];
					for(int i = 0; i < ja.length(); i++){
						// Each element is turned back into text, parsed and narrowed to a byte. An
						// exported -16 returns as -16, and a number outside byte range such as 240
						// wraps to the same bit pattern, -16.
						weeks[i] = (byte) Integer.parseInt(ja.get(i).toString());
					}
					sceneTimer.setWeeks(weeks);
					oldSceneTimerDao.createOrUpdate(sceneTimer);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void importShortcuts() {
		final String shortcutStr = FileUtils.readFirstLine(Settings.BASE_PATH + sharedDataFolder
				+ "jsonShortcut");
		if (shortcutStr != null) {
			try {
				ShortcutDataDao oldShortcutDao = new ShortcutDataDao(databaseHelper);
				JSONArray jArrayShortcut = new JSONArray(shortcutStr);
				for (int x = 0; x < jArrayShortcut.length(); x++) {
					JSONObject jsonObject = jArrayShortcut.getJSONObject(x);
					ShortcutData shortcut = new ShortcutData();
					shortcut.setId(jsonObject.getLong(DataKeys.idKey));
					shortcut.setDeviceId(jsonObject.getLong(DataKeys.deviceIdKey));
					shortcut.setAction(jsonObject.getLong(DataKeys.actionKey));
					shortcut.setFolderId(jsonObject.getLong(DataKeys.folderIdKey));
					// Files without the order key use the entry's position in the array; for
					// example, the third shortcut gets order 2.
					if(jsonObject.has(DataKeys.shortCutOrderKey)){
						shortcut.setShortCutOrder(jsonObject.getInt(DataKeys.shortCutOrderKey));
					}else{
						shortcut.setShortCutOrder(x);
					}
					oldShortcutDao.createOrUpdate(shortcut);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void importSubIrTables() {
		final String subIrtableStr = FileUtils.readFirstLine(Settings.BASE_PATH + sharedDataFolder
				+ "jsonSubIr");
		if (subIrtableStr != null) {
			try {
				SubIRTableDataDao oldSubIrTableDao = new SubIRTableDataDao(databaseHelper);
				JSONArray jArraySubIrTable = new JSONArray(subIrtableStr);
				for (int x = 0; x < jArraySubIrTable.length(); x++) {
					JSONObject jsonObject = jArraySubIrTable.getJSONObject(x);
					SubIRTableData subIrTable = new SubIRTableData();
					subIrTable.setId(jsonObject.getLong(DataKeys.idKey));
					subIrTable.setDeviceId(jsonObject.getLong(DataKeys.deviceIdKey));
					subIrTable.setName(jsonObject.getString(DataKeys.nameKey));
					// The type is stored as read, so a type 21 already written as 22 by
					// exportSubIrTables stays 22. Rows are merged by id without clearing the
					// table.
					subIrTable.setType(jsonObject.getInt(DataKeys.typeKey));
					subIrTable.setIcon(jsonObject.getString(DataKeys.iconKey));
					subIrTable.setOrder(jsonObject.getInt(DataKeys.orderKey));
					oldSubIrTableDao.createOrUpdate(subIrTable);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void importButtons() {
		// Zero window sizes mean no scaling. They stay zero when the phone_dpi file cannot be read
		// or parsed, because that failure is caught on its own and the buttons are still imported.
		int windowH = 0;
		int windowW = 0;
		try {
			String dpiStr = FileUtils.readFirstLine(Settings.BASE_PATH + sharedDataFolder + File.separator + "phone_dpi");
			JSONArray dpiArray = new JSONArray(dpiStr);
			// If the array holds several objects, the sizes from the last one are used.
			for(int x = 0; x < dpiArray.length(); x++){
				JSONObject jsonObject = dpiArray.getJSONObject(x);
				windowH = jsonObject.getInt("window_h");
				windowW = jsonObject.getInt("window_w");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		final String buttonStr = FileUtils.readFirstLine(Settings.BASE_PATH + sharedDataFolder
				+ "jsonButton");
		if (buttonStr != null) {
			try {
				ButtonDataDao oldButtonDao = new ButtonDataDao(databaseHelper);
				JSONArray jArrayButton = new JSONArray(buttonStr);
				for (int x = 0; x < jArrayButton.length(); x++) {
					JSONObject jsonObject = jArrayButton.getJSONObject(x);
					ButtonData button = new ButtonData();
					button.setId(jsonObject.getLong(DataKeys.idKey));
					button.setSubIRId(jsonObject.getLong(DataKeys.subIrIdKey));
					button.setIndex(jsonObject.getInt(DataKeys.indexKey));
					button.setName(jsonObject.getString(DataKeys.nameKey));
					// getString returns the text of the number that the export stored, and
					// parseFloat converts it. x is scaled by this screen's width over the recorded
					// width: x 300 from a 720-wide window on a 1080-wide screen gives 300 * 1.5 =
					// 450. The float cast keeps integer division from truncating the ratio to 1.
					button.setX(Float.parseFloat(jsonObject.getString(DataKeys.xKey)) * (windowW > 0 ? (float)Settings.screenWidth/windowW : 1f));
					button.setY(Float.parseFloat(jsonObject.getString(DataKeys.yKey)) * (windowH > 0 ? (float)Settings.screenHeight/windowH : 1f));
					button.setType(jsonObject.getInt(DataKeys.typeKey));
					button.setOrder(jsonObject.getInt(DataKeys.orderKey));
					button.setBackground(jsonObject.getString(DataKeys.backgroundKey));
					// Gallery fields are optional. When either is missing, the JSONException is
					// caught and the button is still stored, with only the gallery field read
					// before the failure set.
					try{
						button.setGalleryDrawableName(jsonObject.getString("galleryDrawableName"));
						button.setGallerySkinId(jsonObject.getInt("gallerySkinId"));
					}catch(JSONException e){
						oldButtonDao.createOrUpdate(button);
					}
					oldButtonDao.createOrUpdate(button);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void importIrCodes() {
		final String irCodeStr = FileUtils.readFirstLine(Settings.BASE_PATH + sharedDataFolder
				+ "jsonIrCode");
		if (irCodeStr != null) {
			try {
				// IR codes are merged by id without clearing the table. Each code array is decoded
				// the same way as timer weeks, one signed number per byte.
				CodeDataDao oldCodeDao = new CodeDataDao(databaseHelper);
				JSONArray jArrayCode = new JSONArray(irCodeStr);
				for (int x = 0; x < jArrayCode.length(); x++) {
					JSONObject jsonObject = jArrayCode.getJSONObject(x);
					CodeData code = new CodeData();
					code.setId(jsonObject.getLong(DataKeys.idKey));
					code.setName(jsonObject.getString(DataKeys.nameKey));
					code.setOrder(jsonObject.getInt(DataKeys.orderKey));
					code.setDelay(jsonObject.getInt(DataKeys.delayKey));
					code.setButtonId(jsonObject.getLong(DataKeys.buttonIdKey));
					JSONArray ja = jsonObject.getJSONArray(DataKeys.codeKey);
					byte[] codes = new byte[ja.length()];
					for(int i = 0; i < ja.length(); i++){
						codes[i] = (byte) Integer.parseInt(ja.get(i).toString());
					}
					code.setIrCode(codes);
					oldCodeDao.createOrUpdate(code);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void importAutoAway(){
		final String autoAwayStr = FileUtils.readFirstLine(Settings.BASE_PATH + sharedDataFolder
				+ "jsonAutoAway");
		if (autoAwayStr != null) {
			try{
				OutHomeDataDao autoAwayDao = new OutHomeDataDao(databaseHelper);
				JSONArray jArrayAutoAway = new JSONArray(autoAwayStr);
				// Parsing runs before clearTable, so text that is not a JSON array keeps the
				// existing rows. After that, the table holds only the file's entries, up to the
				// first entry that fails to read.
				autoAwayDao.clearTable();
				for (int x = 0; x < jArrayAutoAway.length(); x++) {
					JSONObject jsonObject = jArrayAutoAway.getJSONObject(x);
					OutHomeData autoAway = new OutHomeData();
					autoAway.setId(jsonObject.getLong(DataKeys.idKey));
					autoAway.setSceneId(jsonObject.getLong(DataKeys.sceneIdKey));
					autoAwayDao.createOrUpdate(autoAway);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void importAutoHome(){
		final String autoHomeStr = FileUtils.readFirstLine(Settings.BASE_PATH + sharedDataFolder
				+ "jsonAutoHome");
		if (autoHomeStr != null) {
			try{
				GoHomeDataDao autoHomeDao = new GoHomeDataDao(databaseHelper);
				JSONArray jArrayAutoHome = new JSONArray(autoHomeStr);
				// Same order as importAutoAway: parse first, then clear, then recreate each row
				// from id and scene id.
				autoHomeDao.clearTable();
				for (int x = 0; x < jArrayAutoHome.length(); x++) {
					JSONObject jsonObject = jArrayAutoHome.getJSONObject(x);
					GoHomeData autoHome = new GoHomeData();
					autoHome.setId(jsonObject.getLong(DataKeys.idKey));
					autoHome.setSceneId(jsonObject.getLong(DataKeys.sceneIdKey));
					autoHomeDao.createOrUpdate(autoHome);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void importAcSleepCurves(){
		final String acSleepCurveStr = FileUtils.readFirstLine(Settings.BASE_PATH + sharedDataFolder
				+ "jsonAcSleep");
		if (acSleepCurveStr != null) {
			try{
				AcSleepCurveDao acSleepCurveDao = new AcSleepCurveDao(databaseHelper);
				// fastjson builds AcSleepCurve objects straight from the text, binding each key to
				// a property of that class by name. The whole list is built before clearTable
				// runs, so a parse error leaves the table as it was.
				List<AcSleepCurve> acSleepCurveArray = JSON.parseArray(acSleepCurveStr, AcSleepCurve.class);
				acSleepCurveDao.clearTable();
				for(AcSleepCurve acSleepCurve : acSleepCurveArray){
					acSleepCurveDao.createOrUpdate(acSleepCurve);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void importCloudAcCodes(){
		final String cloudAcCodeStr = FileUtils.readFirstLine(Settings.BASE_PATH + sharedDataFolder
				+ "jsonCloudAc");
		if (cloudAcCodeStr != null) {
			try{
				CloudCodeDataDao cloudCodeDao = new CloudCodeDataDao(databaseHelper);
				JSONArray jArrayCloudCode = new JSONArray(cloudAcCodeStr);
				// Cleared only after the text parses as an array. A failing entry after this point
				// leaves just the codes read before it.
				cloudCodeDao.clearTable();
				for (int x = 0; x < jArrayCloudCode.length(); x++) {
					JSONObject jsonObject = jArrayCloudCode.getJSONObject(x);
					CloudCodeData cloudCode = new CloudCodeData();
					cloudCode.setId(jsonObject.getLong(DataKeys.idKey));
					cloudCode.setSubIRId(jsonObject.getLong(DataKeys.subIrIdKey));
					cloudCode.setStatus(jsonObject.getInt(DataKeys.statusKey));
					cloudCode.setMode(jsonObject.getInt(DataKeys.modeKey));
					cloudCode.setTem(jsonObject.getInt(DataKeys.temKey));
					cloudCode.setWindIrect(jsonObject.getInt(DataKeys.windIrectKey));
					cloudCode.setWindSpeed(jsonObject.getInt(DataKeys.windSpeedKey));
					cloudCode.setWindSweeper(jsonObject.getInt(DataKeys.windSweeperKey));
					cloudCode.setCodeName(jsonObject.getString(DataKeys.codeNameKey));
					cloudCodeDao.createOrUpdate(cloudCode);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void importRadius(){
		final String radius = FileUtils.readFirstLine(Settings.BASE_PATH + sharedDataFolder
				+ "jsonRadius");
		if (radius != null) {
			try{
				DeviceRelateDao deviceRelateDao = new DeviceRelateDao(databaseHelper);
				JSONArray jArrayRadius = new JSONArray(radius);
				// Every entry is parsed into this list before clearTable. A missing key or bad
				// value therefore aborts before the table is touched, unlike importScenes, where a
				// bad entry fails after clearing.
				List<DeviceRelateData> deviceRelateList = new ArrayList<DeviceRelateData>();
				for (int x = 0; x < jArrayRadius.length(); x++) {
					JSONObject jsonObject = jArrayRadius.getJSONObject(x);
					DeviceRelateData deviceRelate = new DeviceRelateData();
					deviceRelate.setDeviceId(jsonObject.getLong(DataKeys.idKey));
					deviceRelate.setRadius((float) jsonObject.getDouble("radius"));
					deviceRelate.setData1(jsonObject.getString("data1"));
					deviceRelate.setData2(jsonObject.getString("data2"));
					deviceRelate.setData3(jsonObject.getString("data3"));
					deviceRelate.setData4(jsonObject.getString("data4"));
					deviceRelate.setData5(jsonObject.getString("data5"));
					deviceRelate.setData6(jsonObject.getString("data6"));
					deviceRelate.setData7(jsonObject.getString("data7"));
					// The data8 key carries the PLC admin password, mirroring exportRadius.
					deviceRelate.setPlcAdminPassword(jsonObject.getString("data8"));
					deviceRelate.setData9(jsonObject.getString("data9"));
					deviceRelateList.add(deviceRelate);
				}
				deviceRelateDao.clearTable();
				for (DeviceRelateData item : deviceRelateList) {
					deviceRelateDao.createOrUpdate(item);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void importHonyarCustomScenes(){
		final String customSceneStr = FileUtils.readFirstLine(Settings.BASE_PATH + sharedDataFolder
				+ "jsonHonyarCustomScene");
		if (customSceneStr != null) {
			try{
				HonyarSlCustomSceneDao customSceneDao = new HonyarSlCustomSceneDao(databaseHelper);
				JSONArray jArrayCustomScene = new JSONArray(customSceneStr);
				// Custom scenes are merged by id without clearing the table, and every listed key
				// must be present, or the loop stops at that entry.
				for (int x = 0; x < jArrayCustomScene.length(); x++) {
					JSONObject jsonObject = jArrayCustomScene.getJSONObject(x);
					HonyarSlCustomScene customScene = new HonyarSlCustomScene();
					customScene.setId(jsonObject.getLong(DataKeys.idKey));
					customScene.setDeviceId(jsonObject.getLong(DataKeys.deviceIdKey));
					customScene.setName(jsonObject.getString(DataKeys.nameKey));
					customScene.setOrder(jsonObject.getInt(DataKeys.orderKey));
					customScene.setColor(jsonObject.getInt(DataKeys.colorKey));
					customScene.setColorLampState(jsonObject.getInt(DataKeys.colorLampStateKey));
					customScene.setDeviceType(jsonObject.getInt(DataKeys.deviceTypeKey));
					customScene.setLight(jsonObject.getInt(DataKeys.lightKey));
					customScene.setPowerState(jsonObject.getInt(DataKeys.powerStateKey));
					customScene.setSaturation(jsonObject.getInt(DataKeys.saturationKey));
					customScene.setTem(jsonObject.getInt(DataKeys.temAltKey));
					customScene.setTinyLampState(jsonObject.getInt(DataKeys.tinyLampStateKey));
					customSceneDao.createOrUpdate(customScene);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void importRmCurtains() {
		final String rmCurtainStr = FileUtils.readFirstLine(Settings.BASE_PATH + sharedDataFolder
				+ "jsonRmCurtain");
		if (rmCurtainStr != null) {
			try {
				RmCurtainDataDao rmCurtainDao = new RmCurtainDataDao(databaseHelper);
				JSONArray jArrayRmCurtain = new JSONArray(rmCurtainStr);
				for (int x = 0; x < jArrayRmCurtain.length(); x++) {
					JSONObject jsonObject = jArrayRmCurtain.getJSONObject(x);
					RmCurtainData rmCurtain = new RmCurtainData();
					// Each key is optional; a missing key leaves that field at whatever a new
					// RmCurtainData holds, and the row is still written. The id is read as an int,
					// so it must fit in 32 bits.
					if(jsonObject.has(DataKeys.idKey)){
						rmCurtain.setId(jsonObject.getInt(DataKeys.idKey));
					}
					if(jsonObject.has(DataKeys.subIrIdKey)){
						rmCurtain.setSubIRId(jsonObject.getLong(DataKeys.subIrIdKey));
					}
					if(jsonObject.has(DataKeys.curtainPidKey)){
						rmCurtain.setCurtainPid(jsonObject.getString(DataKeys.curtainPidKey));
					}
					if(jsonObject.has(DataKeys.flagKey)){
						rmCurtain.setFlag(jsonObject.getString(DataKeys.flagKey));
					}
					if(jsonObject.has(DataKeys.didKey)){
						rmCurtain.setDid(jsonObject.getString(DataKeys.didKey));
					}
					
					rmCurtainDao.createOrUpdate(rmCurtain);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Rebuilds the application's device list from the device table and registers each device with
	 * the network unit, so it runs after the device table has the wanted content.
	 */
	public static void reloadScanDevices(){
		// Removal looks up each old device by MAC in the current list, so it must run before that
		// list is cleared below, or the old devices would stay registered.
		for (int i=0;i<RmtApplaction.deviceList.size();i++) {
			RmtApplaction.networkUnit.removeDevice(RmtApplaction.deviceList.get(i).getDeviceMac());
		}
		try {
			ManageDeviceDao mDeviceDao = new ManageDeviceDao(databaseHelper);
			// If the query throws after this clear, the list stays empty. Only SQLException is
			// caught; any other exception reaches the caller.
			RmtApplaction.deviceList.clear();
			RmtApplaction.deviceList.addAll(mDeviceDao.queryForAll());
			for(ManageDevice manageDevice : RmtApplaction.deviceList){
				ScanDevice scanDevice = new ScanDevice();
				scanDevice.deviceName = manageDevice.getActualDeviceName();
				scanDevice.deviceType = manageDevice.getDeviceType();
				// The terminal id becomes the scan device's id, while the row's own database id is
				// not passed on.
				scanDevice.id = manageDevice.getTerminalId();
				scanDevice.lock = manageDevice.getDeviceLock();
				scanDevice.mac = manageDevice.getDeviceMac();
				scanDevice.password = manageDevice.getDevicePassword();
				scanDevice.publicKey = manageDevice.getPublicKey();
				// The sub-device value is narrowed to a short, so only its low 16 bits pass
				// through; for example, 65537 becomes 1.
				scanDevice.subDevice = (short) manageDevice.getSubDevice();
				RmtApplaction.networkUnit.addDevice(scanDevice);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}

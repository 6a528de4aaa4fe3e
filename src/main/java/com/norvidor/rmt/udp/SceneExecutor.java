/*
 * Runs a scene. runScene starts an AsyncTask that holds a partial wake lock, waits for the scene's
 * devices to report online, then walks the content items in order. For each item it sleeps the
 * item's delay and turns its action into a payload for that device type, which it sends through
 * the shared RmtApplaction.networkUnit. Failed sends are collected, and a status code is passed to
 * the SceneEndListener on the UI thread before the wake lock is released. The DeviceDataSender2
 * and the ManageDeviceDao used for online checks are created lazily and kept on the executor, so
 * all tasks started from one executor share them.
 */
package com.norvidor.rmt.udp;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.util.Log;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLRM2Irda;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.ms3jni.BLHonyarDataParse;
import com.norvidor.ms3jni.HonyarSlconfig;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.data.HonyarSlSceneContentWrapUnit;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.data.SmartLightConstant;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.dao.DeviceRelateDao;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.DeviceRelateData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SceneContentData;
import com.norvidor.rmt.db.data.SceneData;
import com.norvidor.rmt.db.data.SceneTimerData;
import com.norvidor.rmt.net.data.M1KeyParam;
import com.norvidor.rmt.net.data.M1PlaySourceParam;
import com.example.bljnitest.BLHoneyWellDataParse;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SceneExecutor {
	
	Context context;

	DatabaseHelper databaseHelper;

	BLNetworkDataParse dataParser;

	/**
	 * Created on first use inside the task, with whatever networkUnit is current at that moment,
	 * and then reused by later items and scenes.
	 */
	DeviceDataSender2 commandSender;

	public SceneExecutor(Context context, DatabaseHelper databaseHelper) {
		this.context = context;
		this.databaseHelper = databaseHelper;
		dataParser = BLNetworkDataParse.getInstance();
	}

	/**
	 * These go to sendData in the order mode, count, retry, but only in the socket-family,
	 * SP_MINI_CC and RM2 branches; the other branches pass literal values.
	 */
	int sendRetry = 4;
	int sendMode = 1;
	int sendCount = 3;

	/**
	 * The synchronized block covers only creating and starting the task, so the call returns at
	 * once and the scene runs in the background.
	 */
	public synchronized void runScene(SceneTimerData sceneTimer, SceneData scene, List<SceneContentData> sceneContents, SceneEndListener endlistener) {
		new SceneTask(sceneTimer, scene, endlistener, sceneContents).execute();
	}
	
	final class SceneTask extends AsyncTask<Void, Void, Integer> {

		/**
		 * The RM1 and RM2 branches add an item once per failed code, so one item can appear
		 * several times; only whether the list is empty affects the result.
		 */
		private ArrayList<SceneContentData> failedItems = new ArrayList<SceneContentData>();
		private SceneTimerData sceneTimer;
		private SceneData scene;
		private List<SceneContentData> sceneContents = new ArrayList<SceneContentData>();

		private SceneEndListener listener;
		private PowerManager.WakeLock wakeLock = null;

		

		public SceneTask(SceneTimerData sceneTimer, SceneData scene, SceneEndListener listener, List<SceneContentData> sceneContents) {
			this.sceneTimer = sceneTimer;
			this.scene = scene;
			this.listener = listener;
			this.sceneContents = sceneContents;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			// The partial wake lock keeps the CPU running through the sleeps and network sends,
			// and onPostExecute releases it.
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Scene Lock");
			wakeLock.acquire();
		}

		/**
		 * Sends every scene item to its device. Returns 0 on success, 1 when devices stay offline
		 * or any send failed, 2 when a device is missing and 3 when an RM2 item has no codes.
		 */
		private Integer executeActions() {
			try {
				CodeDataDao CodeDataDao = new CodeDataDao(databaseHelper);
				ManageDeviceDao manageDeviceDao = new ManageDeviceDao(databaseHelper);
				boolean devicestate = false;
				// wait up to ten seconds for all devices to come online
				for (int i = 0; i < 10; i++) {
					devicestate = allDevicesOnline(sceneContents);
					if (devicestate) {
						break;
					}
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				// After ten failed checks the scene ends with 1, the same code used for send
				// failures, and no item is sent.
				if (!devicestate) {
					return 1;
				}
				
				for (SceneContentData item : sceneContents) {
					Log.i("--scene content item---", "" + item.getName());
					
					try {
						// The delay is in milliseconds and is applied before the item's own sends;
						// an interrupt is only logged and the item still runs.
						Thread.sleep(item.getDelay());
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					ManageDevice device = manageDeviceDao.queryForId(item.getDeviceId());
					// A missing device ends the whole scene at once, and items sent before it are
					// not undone.
					if (device == null) {
						return 2;
					}
					
					// Besides the listed types, any type strictly between the OEM MIN and MAX
					// bounds is handled as the same socket family.
					if (device.getDeviceType() == DeviceType.SP2 || 
							device.getDeviceType() == DeviceType.HONYAR_SP2_10A || 
							device.getDeviceType() == DeviceType.HONYAR_SP2_16A || 
							device.getDeviceType() == DeviceType.SP_MINI || 
							device.getDeviceType() == DeviceType.SP_MINI_V2  ||
							device.getDeviceType() == DeviceType.SP_MINI_HYC ||
							device.getDeviceType() == DeviceType.SP3S_EU ||
							device.getDeviceType() == DeviceType.SP3S_US ||
							device.getDeviceType() == DeviceType.SP_MINI_PLUS2 ||
							device.getDeviceType() == DeviceType.HONYAR_SP2_10A_2 ||
							device.getDeviceType() == DeviceType.HONYAR_SP2_16A_2 ||
							(device.getDeviceType() > DeviceType.SP_MINI2_OEM_MIN && device.getDeviceType() < DeviceType.SP_MINI2_OEM_MAX)||
							device.getDeviceType() == DeviceType.SP_MINI_PLUS) {
						
						byte[] data = dataParser.BLSP2SwitchControlBytes((int) item.getAction());
						// With no network unit nothing is sent and the item is not counted as
						// failed; the later branches that check the unit follow this same rule.
						if (RmtApplaction.networkUnit != null) {
							SendDataResultInfo result = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), data, sendMode, sendCount, sendRetry);
							if (result == null || result.resultCode != 0) {
								failedItems.add(item);
							}
						}
					} else if (device.getDeviceType() == DeviceType.SP_MINI_CC) {
						byte[] data = null;
						// The action is mapped to a first argument in reverse order: 0 gives 3, 1
						// gives 1, 2 gives 2 and 3 gives 0, with the second argument always 0.
						switch ((int) item.getAction()) {
							case 0:
								data = dataParser.BLSPminiSwitchControlBytes(3, 0);
								break;
							case 1:
								data = dataParser.BLSPminiSwitchControlBytes(1, 0);
								break;
							case 2:
								data = dataParser.BLSPminiSwitchControlBytes(2, 0);
								break;
							case 3:
								data = dataParser.BLSPminiSwitchControlBytes(0, 0);
								break;
	
							default:
								break;
						}
						if (RmtApplaction.networkUnit != null) {
							SendDataResultInfo result = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), data, sendMode, sendCount, sendRetry);
							if (result == null || result.resultCode != 0) {
								failedItems.add(item);
							}
						}

					} else if (DeviceType.isRm2Serials(device.getDeviceType())) {						
						// The item's action is used as a button id for the stored codes; a null
						// list ends the scene with 3, while an empty list sends nothing.
						List<CodeData> codeDatas = CodeDataDao.queryCodeByButtonId(item.getAction());
						if (codeDatas == null) {
							return 3;
						}
						// Each code waits its own delay before it is sent, and the first null IR
						// code stops the rest of this item's codes.
						for (int j = 0; j < codeDatas.size(); j++) {
							try {
								Thread.sleep(codeDatas.get(j).getDelay());
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							byte[] ircode = codeDatas.get(j).getIrCode();
							if (ircode == null) {
								break;
							}
							BLRM2Irda irda = new BLRM2Irda();
							irda.irda = ircode;
							
							if (RmtApplaction.networkUnit != null) {
								
								SendDataResultInfo result = RmtApplaction.networkUnit.sendData( device.getDeviceMac(),dataParser.BLRM2IrdaSendBytes(irda), sendMode, sendCount, sendRetry);
								if (result == null || result.resultCode != 0) {
									failedItems.add(item);
								}
							}
						}
					} else if (device.getDeviceType() == DeviceType.SP1) {// old sp1
						// Old SP1 modules need authentication before each command; a missing
						// network unit or failed authentication counts the item as failed.
						SendDataResultInfo authResult = RmtApplaction.networkUnit == null ? null : RmtApplaction.networkUnit.oldModuleAuth(device.getDeviceMac(), device.getDevicePassword(), 1, 3, 2);
						if (authResult != null && authResult.resultCode == 0) {
							byte[] data = dataParser.BLSP1SwitchControlBytes((int) item.getAction());
							SendDataResultInfo result = RmtApplaction.networkUnit.oldSendData(device.getDeviceMac(), data,
									(short) 0x66, 1, 3, 2);
							if (result == null || result.resultCode != 0) {
								failedItems.add(item);
							}
						} else {
							failedItems.add(item);
						}
					} else if (device.getDeviceType() == DeviceType.RM1) {// old rm
						// RM1 authenticates the same way, then sends each stored code of the
						// button with the old protocol and the same per-code delay.
						SendDataResultInfo authResult = RmtApplaction.networkUnit == null ? null : RmtApplaction.networkUnit.oldModuleAuth(device.getDeviceMac(), device.getDevicePassword(), 1, 3, 2);
						if (authResult != null && authResult.resultCode == 0) {
							List<CodeData> codeDatas = CodeDataDao.queryCodeByButtonId(item.getAction());
							for (int j = 0; j < codeDatas.size(); j++) {
								try {
									Thread.sleep(codeDatas.get(j).getDelay());
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								byte[] ircode = codeDatas.get(j).getIrCode();
								if (ircode == null) {
									break;
								}
								if (RmtApplaction.networkUnit != null) {
									SendDataResultInfo result = RmtApplaction.networkUnit.oldSendData(device.getDeviceMac(), ircode, (short) 0x65, 1, 3, 2);
									if (result == null || result.resultCode != 0) {
										failedItems.add(item);
									}
								}
							}
						} else {
							failedItems.add(item);
						}
					} else if (device.getDeviceType() == DeviceType.DOOYA_CURTAIN_V2 || device.getDeviceType() == DeviceType.DOOYA_CURTAIN || device.getDeviceType() == DeviceType.DOOYA_CURTAIN_NEW) { // dooya curtain
						byte[] data =null;
						// With a 5-entry BRIGHTS table, action 5 gives (2,0), action 4 gives (1,0)
						// and action 2 gives (0, BRIGHTS[2]), so the last brightness entry is
						// never sent as a level.
						if(item.getAction()==SmartLightConstant.BRIGHTS.length){
							data = dataParser.dooyaControl(2,0);
						}else if (item.getAction() == SmartLightConstant.BRIGHTS.length-1) {
							data = dataParser.dooyaControl(1,0);
						}else {
							data = dataParser.dooyaControl(0, SmartLightConstant.BRIGHTS[(int)item.getAction()]);
						}
						
						// This branch creates the sender even when networkUnit is null and sends
						// through it without checking the unit.
						if (commandSender == null) {
							commandSender = new DeviceDataSender2(RmtApplaction.networkUnit);
						}

						SendDataResultInfo result = commandSender.sendData(device, device.getDeviceType(), data);
						if (result == null || result.resultCode != 0) {
							failedItems.add(item);
						}
					} else if (device.getDeviceType() == DeviceType.HONYAR_SWITCH1 || device.getDeviceType() == DeviceType.HONYAR_SWITCH2) {
						BLHoneyWellDataParse hParser = new BLHoneyWellDataParse();
						byte[] data=null;
						// For actions 0 to 4 the first argument is action/2 and the second is
						// action%2, so 3 gives (1,1); every other action gives (2,1).
						if(item.getAction()==0){
							data = hParser.honyWellSwitchControl(0, 0);
						}else if(item.getAction()==1){
							data = hParser.honyWellSwitchControl(0, 1);
						}else if(item.getAction()==2){
							data = hParser.honyWellSwitchControl(1, 0);
						}else if(item.getAction()==3){
							data = hParser.honyWellSwitchControl(1, 1);
						}else if(item.getAction()==4){
							data = hParser.honyWellSwitchControl(2, 0);
						}else{
							data = hParser.honyWellSwitchControl(2, 1);
						}
						
						if (RmtApplaction.networkUnit != null) {
							SendDataResultInfo result = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), data, 1, 3, 2);
							if (result == null || result.resultCode != 0) {
								failedItems.add(item);
							}
						}
					
					}else if (device.getDeviceType() == DeviceType.HONYAR_MS3) {
						BLHonyarDataParse hParser = new BLHonyarDataParse();
						byte[] data=null;
						// Actions 0–1 use channel 3, 2–3 channel 0, 4–5 channel 1 and 6–7 channel
						// 2, with odd actions on. Action 8 gives (4,1) and anything else gives
						// (4,0).
						if(item.getAction()==0){
							data = hParser.honyarMs3SwitchControl(3, 0);
						}else if(item.getAction()==1){
							data = hParser.honyarMs3SwitchControl(3, 1);
						}else if(item.getAction()==2){
							data = hParser.honyarMs3SwitchControl(0, 0);
						}else if(item.getAction()==3){
							data = hParser.honyarMs3SwitchControl(0, 1);
						}else if(item.getAction()==4){
							data = hParser.honyarMs3SwitchControl(1, 0);
						}else if(item.getAction()==5){
							data = hParser.honyarMs3SwitchControl(1, 1);
						}else if(item.getAction()==6){
							data = hParser.honyarMs3SwitchControl(2, 0);
						}else if(item.getAction()==7){
							data = hParser.honyarMs3SwitchControl(2, 1);
						}else if(item.getAction()==8){
							data = hParser.honyarMs3SwitchControl(4, 1);
						}else {
							data = hParser.honyarMs3SwitchControl(4, 0);
						}
						
						if (RmtApplaction.networkUnit != null) {
							SendDataResultInfo result = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), data, 1, 3, 2);
							if (result == null || result.resultCode != 0) {
								failedItems.add(item);
							}
						}
					}else if (device.getDeviceType() == DeviceType.HONYAR_MS4 || device.getDeviceType() == DeviceType.HONYAR_NEW_MS4) {
						BLHonyarDataParse hParser = new BLHonyarDataParse();
						byte[] data=null;
						// For actions 0 to 7 the channel is action/2+1 and the state is action%2,
						// so 5 gives (3,1); 8 gives (5,1) and anything else gives (5,0).
						if(item.getAction()==0){
							data = hParser.honyarMs4SwitchControlState(1, 0);
						}else if(item.getAction()==1){
							data = hParser.honyarMs4SwitchControlState(1, 1);
						}else if(item.getAction()==2){
							data = hParser.honyarMs4SwitchControlState(2, 0);
						}else if(item.getAction()==3){
							data = hParser.honyarMs4SwitchControlState(2, 1);
						}else if(item.getAction()==4){
							data = hParser.honyarMs4SwitchControlState(3, 0);
						}else if(item.getAction()==5){
							data = hParser.honyarMs4SwitchControlState(3, 1);
						}else if(item.getAction()==6){
							data = hParser.honyarMs4SwitchControlState(4, 0);
						}else if(item.getAction()==7){
							data = hParser.honyarMs4SwitchControlState(4, 1);
						}else if(item.getAction()==8){
							data = hParser.honyarMs4SwitchControlState(5, 1);
						}else {
							data = hParser.honyarMs4SwitchControlState(5, 0);
						}
						// Unlike the other Honyar switches, MS4 sends through DeviceDataSender2
						// rather than straight to the network unit.
						if (RmtApplaction.networkUnit != null) {
							if(commandSender == null){
								commandSender  = new DeviceDataSender2(RmtApplaction.networkUnit);
							}
							SendDataResultInfo result = commandSender.sendData(device, device.getDeviceType(), data);
							if (result == null || result.resultCode != 0) {
								failedItems.add(item);
							}
						}
					}else if (device.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D800 || 
							device.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D480 || 
							device.getDeviceType() == DeviceType.HONYAR_SL_SCENE_A || 
							device.getDeviceType() == DeviceType.HONYAR_SL_SCENE_B ) {
						if (RmtApplaction.networkUnit != null) {
								// The action is a key into HonyarSlSceneContentWrapUnit, and the
								// config it returns is encoded into the light control payload.
								HonyarSlconfig config  = HonyarSlSceneContentWrapUnit.get(item.getAction());
								byte[] data = new BLHonyarDataParse().honyarSlControl(config);
								SendDataResultInfo result = RmtApplaction.networkUnit.sendData(device.getDeviceMac(), data, 1, 3, 2);
								if (result == null || result.resultCode != 0) {
									failedItems.add(item);
								}
						}
					}else if (device.getDeviceType() == DeviceType.M1 ) {
						byte[] dataControl = null;
						// A non-negative action is sent as a play-source value, and any negative
						// action sends the pause key instead.
						if (item.getAction() >= 0) {
							M1PlaySourceParam  sourceparam = new M1PlaySourceParam();
							sourceparam.setValue((int)item.getAction());
							dataControl = JSONScoketAccessor.toBytes(sourceparam);
						}else {
							M1KeyParam sourceparam = new M1KeyParam();
							sourceparam.setValue(M1Constat.KEY.PAUSE);
							dataControl = JSONScoketAccessor.toBytes(sourceparam);
						}

						if (RmtApplaction.networkUnit != null) {
							
							SendDataResultInfo result = RmtApplaction.networkUnit.sendData(device.getDeviceMac(),dataControl, 1, 3, 2);
							if (result == null || result.resultCode != 0) {
								failedItems.add(item);
							}
						}
					} else {
						// Other devices read a key-value control table from a file under
						// DNA_INFO_PATH, in a folder named by device type.
						HashMap<String, String> controlInfo = FileUtils.readKeyValueMap(Settings.DNA_INFO_PATH + File.separator+ device.getDeviceType() + File.separator+ "dnaControlInfo");
						
						DeviceRelateData deviceRelateData = new DeviceRelateDao(databaseHelper).queryForId(device.getId());
						
						// Without related data, or without its second data field, the item is
						// skipped: it is neither counted as failed nor marked.
						if(deviceRelateData!=null&&deviceRelateData.getData2()!=null){
							String hexCode = null;
							// The second data field selects which action-name mapping turns the
							// item's action into a table key; any value other than "0" or "1"
							// leaves hexCode null.
							if(deviceRelateData.getData2().equals("0")){//超级空调
								hexCode = controlInfo.get(HonyarSlSceneContentWrapUnit.getSuperAirAction(item.getAction()));
							}else if(deviceRelateData.getData2().equals("1")){//超级e空调
								hexCode = controlInfo.get(HonyarSlSceneContentWrapUnit.getSuperEairAction(item.getAction()));
							}
							
							if (hexCode!=null && RmtApplaction.networkUnit != null) {
									if(commandSender == null){
										commandSender  = new DeviceDataSender2(RmtApplaction.networkUnit);
									}
									SendDataResultInfo result = commandSender.sendData(device,device.getDeviceType(),AppHelper.hexToBytes(hexCode));
									if (result == null || result.resultCode != 0) {
										failedItems.add(item);
									}
							}else{
								item.setExecution(2);//无效的设备控制
							}
						}
					}
				}
			} catch (SQLException e) {
				// An SQLException stops processing the remaining items, and the result then
				// depends only on the failures recorded so far.
				e.printStackTrace();
			}
			// For example, three items with one failed send return 1, and three successful sends
			// return 0.
			return !failedItems.isEmpty() ? 1 : 0;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			return executeActions();
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// The listener receives the 0–3 status code in its effectCount parameter, and it runs
			// before the wake lock is released.
			listener.end(sceneTimer, scene, result);
			if (wakeLock != null) {
				wakeLock.release();
			}
		}

	}
	
	/** Returns false when any item's device reports net state 0; errors count as online. */
	final boolean allDevicesOnline(List<SceneContentData> items) {
		try {
			// The DAO is created once and kept on the executor for later checks.
			if(managerDevice==null){
				managerDevice = new ManageDeviceDao(databaseHelper);
			}

			// An empty item list returns true without any query.
			for (SceneContentData item : items) {
				ManageDevice device = managerDevice.queryForId(item.getDeviceId());
				// Each call queries every item's device state again; any value other than 0 counts
				// as online.
				int deviceState = RmtApplaction.networkUnit.getDeviceNetState(device.getDeviceMac());
				if (deviceState == 0) {
					return false;
				}
			}
		} catch (Exception e) {
			return true;
		}
		return true;
	}

	public interface SceneEndListener {
		/**
		 * effectCount receives the status code from executeActions, not a count of executed items.
		 */
		public void end(SceneTimerData sceneTimerData, SceneData sceneData, int effectCount);
	}

	/**
	 * This DAO is only used by allDevicesOnline, which creates it on first use.
	 */
	private ManageDeviceDao managerDevice;
	

}

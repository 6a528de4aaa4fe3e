/*
 * Lists newly added devices that are reachable and sets up the one the user picks. onResume starts
 * a Timer that refreshes the list every two seconds, and onPause cancels it. refreshNewDevices
 * rebuilds the shared newDevices list in place, and the adapter displays that list.
 * configureDevice sends one DeviceOperator request per device type, with a listener that holds
 * this activity. openDeviceActivity, handleSubIrTable and CreateCustomAcTask open a device screen
 * or a saved remote, and each sets RmtApplaction.currentDevice before navigating; studyCustomAc
 * starts learning a custom air conditioner.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.adapter.HomeDeviceAdapter;
import com.norvidor.rmt.common.AcStudyHelper;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.common.AcStudyResultHandler;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.DeviceRelateDao;
import com.norvidor.rmt.db.dao.ShortcutDataDao;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.DeviceRelateData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.AcStudyUnit;
import com.norvidor.rmt.udp.DeviceOperator;
import com.norvidor.rmt.udp.StudyCallback;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ConfigNewDeviceListActivity extends TitleActivity{
    
    /**
     * Built over the newDevices list object itself, so that list must be changed in place, never
     * replaced, for the adapter to see updates.
     */
    HomeDeviceAdapter       deviceAdapter;
    private ListView        deviceList;
    /**
     * Non-null only between onResume and onPause. A cancelled Timer cannot be scheduled again, so
     * onPause drops it and onResume makes a new one.
     */
    private Timer           refreshTimer;
    /**
     * Created once in onCreate with the activity's database helper, and used for every per-type
     * request in configureDevice.
     */
    private DeviceOperator  udpController;
    /**
     * Devices on screen: those flagged new whose network state is not 3.
     */
    List<ManageDevice>      newDevices = new ArrayList<ManageDevice>();
    /**
     * True from onPause until the next onResume.
     */
    boolean                 paused     = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_device_list_layout);
        
        setBackVisible();
        setTitle(R.string.configSuc);

        udpController = new DeviceOperator(ConfigNewDeviceListActivity.this, getHelper());
        
        deviceList = (ListView) findViewById(R.id.device_lsit);
        deviceList.setOnItemClickListener(new ConfigDeviceItemClickListener(this));
        
        deviceAdapter = new HomeDeviceAdapter(this, getHelper(), newDevices);
        deviceList.setAdapter(deviceAdapter);
        
        if (newDevices.size() == 1) {//only one device need to control it 
            configureDevice(newDevices.get(0));
        }
        
        
    }

    /**
     * Branches are tested in order, so a type matched early never reaches a later branch. The last
     * branch catches any remaining type below 10000, and a type that matches no branch sends
     * nothing.
     */
    final void configureDevice(ManageDevice device) {
        if (device.getDeviceType() == DeviceType.SP1) {
            udpController.refreshDeviceWithShortcut(device, new Sp1ControlOpenListener(ConfigNewDeviceListActivity.this));
            
        }else if (device.getDeviceType() == DeviceType.SP2 
                || device.getDeviceType() == DeviceType.SP_MINI
                || device.getDeviceType() == DeviceType.HONYAR_SP2_10A
                || device.getDeviceType() == DeviceType.HONYAR_SP2_16A) {
            udpController.refreshSp2(device, new Sp2OpenListener(ConfigNewDeviceListActivity.this));
            
        }else if (device.getDeviceType() == DeviceType.SP_MINI_V2 
                || device.getDeviceType() == DeviceType.SP_MINI_HYC
                || device.getDeviceType() == DeviceType.SP3S_EU
                || device.getDeviceType() == DeviceType.SP3S_US
                || device.getDeviceType() == DeviceType.SP_MINI_PLUS2
                || device.getDeviceType() == DeviceType.HONYAR_SP2_10A_2
                || device.getDeviceType() == DeviceType.HONYAR_SP2_16A_2
                || device.getDeviceType() > DeviceType.SP_MINI2_OEM_MIN &&  device.getDeviceType() < DeviceType.SP_MINI2_OEM_MAX
                || device.getDeviceType() == DeviceType.SP_MINI_CC
                || device.getDeviceType() == DeviceType.SP_MINI_PLUS) {
            udpController.refreshSpmini(device, new SpMiniOpenListener(ConfigNewDeviceListActivity.this));
        }else if (device.getDeviceType() == DeviceType.A1
                || device.getDeviceType() == DeviceType.A1_SR1) {
            udpController.refreshBLeAir(device, new A1OpenListener(ConfigNewDeviceListActivity.this));
        }else if (device.getDeviceType() == DeviceType.RM1){
            udpController.refreshDeviceInfo(device, new DeviceInfoUpdateListener(ConfigNewDeviceListActivity.this));
        }else if (DeviceType.isRm2Serials(device.getDeviceType())) {
            udpController.refreshDeviceInfo(device, new DeviceInfoRefreshListener(ConfigNewDeviceListActivity.this));
        }else if (device != null && device.getDeviceType() == DeviceType.SMART_LIGHT) {
            udpController.queryLightState(device, new SmartLightOpenListener(ConfigNewDeviceListActivity.this));
        }else if (device != null 
                && (device.getDeviceType() == DeviceType.DOOYA_CURTAIN 
                   || device.getDeviceType() == DeviceType.DOOYA_CURTAIN_V2
                   || device.getDeviceType() == DeviceType.DOOYA_CURTAIN_NEW)) {
            udpController.sendDooyaControl(device, new DooyaCurtainOpenListener(ConfigNewDeviceListActivity.this));
        }else if (device.getDeviceType() == DeviceType.DEYE_HUMIDIFIER
                || device.getDeviceType() == DeviceType.DEYE_HUMIDIFIER_V2) {
            udpController.queryDehumidifier(device, new DeyeDehumidifierOpenListener(ConfigNewDeviceListActivity.this));
        }else if (device != null && device.getDeviceType() == DeviceType.M1) {
            // M1 and camera devices are not set up here. Only a not-supported toast is shown,
            // through the application context.
            AppHelper.showToastRes(RmtApplaction.appContext, R.string.str_not_support);
        }else if (device != null && device.getDeviceType() == DeviceType.CAMERA) {
            AppHelper.showToastRes(RmtApplaction.appContext, R.string.str_not_support);
            
        }else if(device != null && DeviceType.isSecureSerials(device.getDeviceType())) {
            udpController.refreshS1Sensors(device, new S1HomeOpenListener(ConfigNewDeviceListActivity.this));
        }else if(device.getDeviceType() == DeviceType.HONYAR_SWITCH1
                || device.getDeviceType() == DeviceType.HONYAR_SWITCH2) {
            udpController.refreshHoneyWell(device, new HonyarSwitchOpenListener(ConfigNewDeviceListActivity.this));
        }else if(device != null && device.getDeviceType() == DeviceType.HONYAR_MS3) {
            udpController.refreshHonyarMs3(device, new HonyarMs3OpenListener(ConfigNewDeviceListActivity.this));
        }else if(device != null && (device.getDeviceType() == DeviceType.HONYAR_MS4
                                    || device.getDeviceType() == DeviceType.HONYAR_NEW_MS4)) {
            udpController.queryHonyarMs4Status(device, new HonyarMs4OpenListener(ConfigNewDeviceListActivity.this));
        }else if (device.getDeviceType() == DeviceType.NEW_SWITCH1
                || device.getDeviceType() == DeviceType.NEW_SWITCH2
                || device.getDeviceType() == DeviceType.NEW_SWITCH3
                || device.getDeviceType() == DeviceType.TW2_1
                || device.getDeviceType() == DeviceType.TW2_2
                || device.getDeviceType() == DeviceType.TW2_3) {
            udpController.sendFixedCommand(device, new NewSwitchOpenListener(ConfigNewDeviceListActivity.this));
        }else if(device != null && (device.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D800
                                    || device.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D480
                                    || device.getDeviceType() == DeviceType.HONYAR_SL_SCENE_A
                                    || device.getDeviceType() == DeviceType.HONYAR_SL_SCENE_B)) {
            udpController.refreshHonyarSl(device, new HonyarSlOpenListener(ConfigNewDeviceListActivity.this));
        }else if (device != null && device.getDeviceType() == DeviceType.LIGHTMATES_A) {
            udpController.refreshLightmates(device, new LightmatesOpenListener(ConfigNewDeviceListActivity.this));
        }else if (device != null && device.getDeviceType() < 10000) {
            try {
                DeviceRelateData relate = new DeviceRelateDao(getHelper()).queryForId(device.getId());
                // A data2 of "0" selects the super AC request and "1" the super air request. A
                // missing row, a null data2 or any other value sends nothing, and a query failure
                // is only printed.
                if (relate != null && (relate.getData2() != null) && relate.getData2().equals("0")) {
                    udpController.refreshSuperAc(device, new SuperAcOpenListener(ConfigNewDeviceListActivity.this));
                }else if (relate != null && (relate.getData2() != null) && relate.getData2().equals("1")) {
                    udpController.refreshSuperAir(device, new SuperAppAirOpenListener(ConfigNewDeviceListActivity.this));
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
    
    
    /**
     * Saves a custom air-conditioner remote for one device off the UI thread, then opens its RM
     * menu. Execute it with exactly one ManageDevice. device and subIrTable are filled in
     * doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the UI thread.
     */
    final class CreateCustomAcTask extends AsyncTask<ManageDevice, Integer, Void> {
        MyProgressDialog progressDialog;
        SubIRTableData   subIrTable ;
        ManageDevice     device;
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(ConfigNewDeviceListActivity.this);
            MyProgressDialog.setMessage(R.string.saving);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(ManageDevice... params) {
           return saveCustomAc(params);
        }

        private Void saveCustomAc(ManageDevice... params) {
            device  = params[0];
            String bitmapPath = null;
            
            // A device's icons live in a folder named by its MAC. The .nomedia entry is made only
            // when that folder is first created.
            bitmapPath = Settings.DEVICE_ICON_PATH + File.separator + device.getDeviceMac();
            File bitmapDir = new File(bitmapPath);
            if(!bitmapDir.exists()){
                bitmapDir.mkdirs();
                new File(bitmapPath, ".nomedia").mkdirs();
            }
            try {
                SubIRTableDataDao subIRTableDao = new SubIRTableDataDao(getHelper());
                List<SubIRTableData> subList = new ArrayList<SubIRTableData>();
                // The new id is one past the last row of the id-ordered list. For example, a last
                // id of 7 gives 8 and the icon name device_8.png. An empty table starts at 1.
                subList.addAll(subIRTableDao.queryAllorderById());
                
                subIrTable = new SubIRTableData();
                subIrTable.setDeviceId(device.getId());
                subIrTable.setName(getString(R.string.custom_ac));
                subIrTable.setType(5);
                if (subList.isEmpty()) {
                    subIrTable.setId(1);
                }else {
                    subIrTable.setId(subList.get(subList.size()-1).getId() + 1);
                }
                subIrTable.setIcon("device_" +subIrTable.getId()+".png");
                
                ButtonDataDao buttonDataDao  = new ButtonDataDao(getHelper());
                // Button ids come from the last row queryForAll returns. If it has id 20, the two
                // new buttons get 21 and 22; with no buttons they get 1 and 2. Both buttons point
                // to the new table through setSubIRId.
                List<ButtonData> buttonList = buttonDataDao.queryForAll();
                ButtonData buttonData;
                
                buttonData = new ButtonData();
                buttonData.setType(0);
                buttonData.setSubIRId(subIrTable.getId());
                buttonData.setIndex(100);
                if (buttonList == null || buttonList.isEmpty()) {
                    buttonData.setId(1);
                }else {
                    buttonData.setId(buttonList.get(buttonList.size()-1 ).getId() + 1);
                }
                buttonDataDao.createOrUpdate(buttonData);
                
                buttonData = new ButtonData();
                buttonData.setType(1);
                buttonData.setSubIRId(subIrTable.getId());
                buttonData.setIndex(101);
                if (buttonList == null || buttonList.isEmpty()) {
                    buttonData.setId(2);
                }else {
                    buttonData.setId(buttonList.get(buttonList.size()-1 ).getId() + 2);
                }
                buttonDataDao.createOrUpdate(buttonData);
                
                // The table row is written after its buttons and reuses the id already given to
                // them.
                subIRTableDao.createOrUpdate(subIrTable);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            
            // Copies the bundled custom AC drawable into the device folder under the table's icon
            // name, so the file on disk matches subIrTable.getIcon().
            Bitmap  bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_customac);
            FileUtils.saveBitmap(bitmap, bitmapPath + File.separator + subIrTable.getIcon());
            
            return null;
        }
        
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            
            boolean value;
            try {
                // When createShortcut returns false, the is_exist message is shown instead of
                // create_success. In both cases the menu still opens.
                value = new ShortcutDataDao(getHelper()).createShortcut(device.getId(),subIrTable.getId());
                if (value) {
                    Toast.makeText(ConfigNewDeviceListActivity.this, R.string.create_success, Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(ConfigNewDeviceListActivity.this, R.string.is_exist, Toast.LENGTH_SHORT).show();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            
            // Kept globally because the intent carries only the table, not the device.
            RmtApplaction.currentDevice = device;
            
            Intent intent = new Intent();
            intent.setClass(ConfigNewDeviceListActivity.this, RmMenuActivity.class);
            intent.putExtra("INTENT_SUB_RM", subIrTable);
            // CLEAR_TOP removes any activities above an existing RmMenuActivity in the task. This
            // screen is then finished, so Back does not return to it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            overridePendingTransition(0, R.anim.roll_down);
            
            progressDialog.dismiss();
        }
    }
    
    /**
     * Opens the RM menu of a remote saved from a matched cloud table, with a shortcut to it, as
     * CreateCustomAcTask does for a custom air conditioner.
     */
    void handleSubIrTable(ManageDevice device, SubIRTableData subIrTable) {
        try {
            // A false result shows the is_exist message. A database error is only printed, and
            // navigation goes ahead either way.
            if (new ShortcutDataDao(getHelper()).createShortcut(device.getId(), subIrTable.getId())) {
                Toast.makeText(this, R.string.create_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.is_exist, Toast.LENGTH_SHORT).show();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        RmtApplaction.currentDevice = device;
        Intent intent = new Intent();
        intent.setClass(this, RmMenuActivity.class);
        intent.putExtra("INTENT_SUB_RM", subIrTable);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(0, R.anim.roll_down);
    }

    /**
     * Does not finish this activity, so Back returns to the list. The target gets the device only
     * through RmtApplaction.currentDevice, which DayLightSavingTimeActivity, for example, reads in
     * onCreate.
     */
    void openDeviceActivity(ManageDevice device, Class<?> activityClass) {
        RmtApplaction.currentDevice = device;
        
        Intent intent = new Intent();
        intent.setClass(ConfigNewDeviceListActivity.this, activityClass);
        startActivity(intent);
    }
    
    /**
     * AcStudyListener goes on the study task, and ConfigDeviceIRTableListener becomes the helper's
     * done listener. AcStudyResultHandler links the helper and the unit for the StudyCallback that
     * starts the run.
     */
    void studyCustomAc(ManageDevice device) {
        AcStudyHelper studyHelper = new AcStudyHelper(ConfigNewDeviceListActivity.this, getHelper());
        AcStudyListener studyListener = new AcStudyListener(ConfigNewDeviceListActivity.this, device);
        studyHelper.doneListener = new ConfigDeviceIRTableListener(ConfigNewDeviceListActivity.this, device);
        // Must be set before the unit is built, because AcStudyUnit takes its device from the
        // helper.
        studyHelper.device = device;
        
        AcStudyUnit studyUnit = new AcStudyUnit(studyHelper.context, studyHelper.helper, studyHelper.device);
        AcStudyResultHandler resultHandler = new AcStudyResultHandler(studyHelper, studyUnit);
        // The hint and listener are set before start so the task has them from its first step.
        studyUnit.studyTask.hintText = studyUnit.context.getString(R.string.study_ac_hint);
        studyUnit.studyTask.studyListener = studyListener;
        studyUnit.studyTask.start(new StudyCallback(studyUnit, resultHandler));
    }
    
    /**
     * Runs on the UI thread (ConfigListRefreshTask posts it there), where the adapter reads the list.
     */
    void refreshNewDevices() {
        // Rebuilt from scratch on each call. A device drops out while its network state reads 3
        // and returns once that changes.
        newDevices.clear();
        for (ManageDevice device : RmtApplaction.deviceList) {
            if (device.isNews() && RmtApplaction.networkUnit.getDeviceNetState(device.getDeviceMac()) != 3) {
                newDevices.add(device);
            }
        }
        // The adapter is refreshed only after the list is complete.
        runOnUiThread(new AdapterRefreshRunnable(this));
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // The null guard keeps a second onResume without onPause from starting another timer. The
        // first refresh runs at once, then every 2000 ms.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.schedule(new ConfigListRefreshTask(this), 0, 2000);
        }
        paused = false;
        
    };
    
    @Override
    protected void onPause() {
        super.onPause();
        
        paused = true;
        
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        
    };
    
    
}

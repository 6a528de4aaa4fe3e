/*
 * Shows the devices in the shared RmtApplaction.deviceList as a list grouped by the number
 * DeviceGroupHelper gives each device, and routes taps and long presses to per-device actions.
 * classifyDevices copies the shared list into per-group buckets and posts a ReloadDevicesTask to
 * the UI thread; refreshDisplayList concatenates the buckets into displayList, the list the
 * adapter renders. On resume, an empty shared list triggers a network restart and a reload from
 * the database, and a timer runs until pause. enterDevice checks the network and picks a
 * DeviceOperator query and opener callback by device type. DeleteDeviceTask removes a device from
 * the database, the shared list and the network unit before reclassifying.
 */
package com.norvidor.rmt.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.adapter.HomeDeviceAdapter;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.CommandConstants;
import com.norvidor.rmt.common.DeviceGroupHelper;
import com.norvidor.rmt.common.DeviceCheckManager;
import com.norvidor.rmt.common.DeviceVersionUnit;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.DeviceRelateDao;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.dao.SceneContentDataDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.udp.DeviceOperator;
import com.norvidor.rmt.udp.RemoteSender;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.MyProgressDialog;
import com.norvidor.rmt.view.TitledMenuDialog;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class DeviceListFragment extends BaseFragment implements AdapterView.OnItemLongClickListener {

    /**
     * Built in createContentView over displayList itself, so the display list is refilled in place
     * and never replaced.
     */
    HomeDeviceAdapter adapter;

    /**
     * Sends the per-type UDP queries used by enterDevice; it is set in createContentView, so taps
     * rely on the view having been created.
     */
    DeviceOperator udpController; //udp设备管理

    RemoteSender udpTask;

    /**
     * Holds the per-group lists below, joined in the order refreshDisplayList uses; the adapter
     * reads this same instance.
     */
    List<ManageDevice> displayList = new ArrayList<ManageDevice>(); //显示

    private ListView listView;

    private DeviceRelateDao deviceRelateDao;

    /**
     * Maps a device id and type to a group number; classifyDevices and the fallback branch of
     * enterDevice both branch on that number.
     */
    DeviceGroupHelper deviceTypeHelper;

    /**
     * One bucket per group number from DeviceGroupHelper, cleared and refilled on each
     * classifyDevices call; any group outside 1 to 6 lands in otherDevices.
     */
    List<ManageDevice> type2Devices = new ArrayList<ManageDevice>();
    List<ManageDevice> type1Devices = new ArrayList<ManageDevice>();
    List<ManageDevice> type3Devices = new ArrayList<ManageDevice>();
    List<ManageDevice> type5Devices = new ArrayList<ManageDevice>();
    List<ManageDevice> type6Devices = new ArrayList<ManageDevice>();
    List<ManageDevice> otherDevices = new ArrayList<ManageDevice>();
    List<ManageDevice> type4Devices = new ArrayList<ManageDevice>();

    /**
     * Copy of RmtApplaction.deviceList taken at the start of each classification, so the loop
     * walks this copy rather than the shared list.
     */
    private List<ManageDevice>   allDevices    = new ArrayList<ManageDevice>();

    /**
     * Non-null only between onResume and onPause; a cancelled java.util.Timer cannot be scheduled
     * again, so each resume builds a new one.
     */
    private Timer         refreshTimer;

    // 按设备类型检查设备后进入对应界面
    static void enterDevice(DeviceListFragment fragment, ManageDevice device) {
        // Without a network only the err_on_network toast is shown and no query is sent. The
        // nested tests below set precedence: a type goes to the first branch that names it, e.g.
        // RM1 reaches refreshDeviceInfo before isRm2Serials is asked, and family tests such as
        // isSecureSerials only see types no earlier branch took.
        if (AppHelper.checkNetwork((Context) fragment.getActivity())) {
            // Only SP1 uses the shortcut refresh; SP2, SP_MINI and the two HONYAR_SP2 types fail
            // the next test and go to refreshSp2 at the outer else.
            if (device.getDeviceType() == DeviceType.SP1) {
                fragment.udpController.refreshDeviceWithShortcut(device, new Sp1ControlOpener(fragment));
            } else if (device.getDeviceType() != DeviceType.SP2 && device.getDeviceType() != DeviceType.SP_MINI
                    && device.getDeviceType() != DeviceType.HONYAR_SP2_10A && device.getDeviceType() != DeviceType.HONYAR_SP2_16A) {
                // This negated test sends the listed SP variants, and any type strictly between
                // SP_MINI2_OEM_MIN and SP_MINI2_OEM_MAX, to refreshSpmini; a type equal to either
                // bound is not caught by the range and continues into the tests below.
                if (device.getDeviceType() != DeviceType.SP_MINI_V2 && device.getDeviceType() != DeviceType.SP_MINI_HYC
                        && device.getDeviceType() != DeviceType.SP3S_EU && device.getDeviceType() != DeviceType.SP3S_US
                        && device.getDeviceType() != DeviceType.SP_MINI_PLUS2 && device.getDeviceType() != DeviceType.HONYAR_SP2_10A_2
                        && device.getDeviceType() != DeviceType.HONYAR_SP2_16A_2
                        && (device.getDeviceType() <= DeviceType.SP_MINI2_OEM_MIN || device.getDeviceType() >= DeviceType.SP_MINI2_OEM_MAX)
                        && device.getDeviceType() != DeviceType.SP_MINI_CC && device.getDeviceType() != DeviceType.SP_MINI_PLUS) {
                    // SMART_LIGHT queries the light state; HONYAR_SWITCH1 and HONYAR_SWITCH2 fail
                    // the next test and go to refreshHoneyWell.
                    if (device.getDeviceType() == DeviceType.SMART_LIGHT) {
                        fragment.udpController.queryLightState(device, new SmartLightOpener(fragment));
                    } else if (device.getDeviceType() != DeviceType.HONYAR_SWITCH1 && device.getDeviceType() != DeviceType.HONYAR_SWITCH2) {
                        // HONYAR_MS3 has its own refresh, while HONYAR_MS4 and HONYAR_NEW_MS4
                        // share queryHonyarMs4Status at the else below.
                        if (device.getDeviceType() == DeviceType.HONYAR_MS3) {
                            fragment.udpController.refreshHonyarMs3(device, new DeviceListHonyarMs3Opener(fragment));
                        } else if (device.getDeviceType() != DeviceType.HONYAR_MS4 && device.getDeviceType() != DeviceType.HONYAR_NEW_MS4) {
                            // The three NEW_SWITCH types and the three TW2 types all go to
                            // sendFixedCommand.
                            if (device.getDeviceType() != DeviceType.NEW_SWITCH1 && device.getDeviceType() != DeviceType.NEW_SWITCH2
                                    && device.getDeviceType() != DeviceType.NEW_SWITCH3 && device.getDeviceType() != DeviceType.TW2_1
                                    && device.getDeviceType() != DeviceType.TW2_2 && device.getDeviceType() != DeviceType.TW2_3) {
                                if (device.getDeviceType() == DeviceType.RM1) {
                                    fragment.udpController.refreshDeviceInfo(device, new DeviceListRmTempOpener(fragment));
                                } else if (DeviceType.isRm2Serials(device.getDeviceType())) {
                                    fragment.udpController.refreshRm2(device, new DeviceListRmTempListOpener(fragment));
                                } else if (device.getDeviceType() != DeviceType.A1 && device.getDeviceType() != DeviceType.A1_SR1) {
                                    // CAMERA and M1 only get the str_not_support toast, shown with
                                    // the application context rather than the activity.
                                    if (device.getDeviceType() == DeviceType.CAMERA) {
                                        AppHelper.showToast(RmtApplaction.appContext, R.string.str_not_support);
                                    } else if (DeviceType.isSecureSerials(device.getDeviceType())) {
                                        fragment.udpController.refreshS1Sensors(device, new DeviceListS1HomeOpener(fragment));
                                    } else if (device.getDeviceType() != DeviceType.DOOYA_CURTAIN && device.getDeviceType() != DeviceType.DOOYA_CURTAIN_V2
                                            && device.getDeviceType() != DeviceType.DOOYA_CURTAIN_NEW) {
                                        // Reaching here already excludes the three DOOYA curtain
                                        // types, which go to sendDooyaControl with a
                                        // DeviceOpenListener; the two DEYE_HUMIDIFIER types go to
                                        // queryDehumidifier.
                                        if (device.getDeviceType() != DeviceType.DEYE_HUMIDIFIER && device.getDeviceType() != DeviceType.DEYE_HUMIDIFIER_V2) {
                                            if (device.getDeviceType() == DeviceType.M1) {
                                                AppHelper.showToast(RmtApplaction.appContext, R.string.str_not_support);
                                            } else if (device.getDeviceType() != DeviceType.PLC
                                                    && device.getDeviceType() != DeviceType.PLCV2) {
                                                // PLC and PLCV2 were handled by refreshPlc at the
                                                // else above; the four HONYAR_SL types go to
                                                // refreshHonyarSl.
                                                if (device.getDeviceType() != DeviceType.HONYAR_SL_MAIN_D800 && device.getDeviceType() != DeviceType.HONYAR_SL_MAIN_D480
                                                        && device.getDeviceType() != DeviceType.HONYAR_SL_SCENE_A
                                                        && device.getDeviceType() != DeviceType.HONYAR_SL_SCENE_B) {
                                                    if (device.getDeviceType() == DeviceType.LIGHTMATES_A) {
                                                        fragment.udpController.refreshLightmates(device, new LightmatesOpener(fragment));
                                                    } else {
                                                        // Types not named above fall back to their group:
                                                        // groups 6 and 5 have UDP checks, and any other
                                                        // group has its device info fetched by DeviceCheckManager
                                                        // with the database helper.
                                                        int group = fragment.deviceTypeHelper.getDeviceGroup(device.getId(), device.getDeviceType());
                                                        // Example: a type with no branch above whose group
                                                        // is 6 goes to refreshSuperAc, while group 3 goes to
                                                        // a DeviceCheckManager.
                                                        if (group == 6) {
                                                            fragment.udpController.refreshSuperAc(device, new SuperAcOpener(fragment));
                                                        } else if (group == 5) {
                                                            fragment.udpController.refreshSuperAir(device, new SuperAppAirOpener(fragment));
                                                        } else {
                                                            // A new DeviceCheckManager is built per tap and
                                                            // shares the fragment's database helper.
                                                            new DeviceCheckManager(fragment.getDatabaseHelper(),
                                                                    fragment.getActivity()).startCheck(device, new DeviceQueryDialogCallback(fragment));
                                                        }
                                                    }
                                                } else {
                                                    fragment.udpController.refreshHonyarSl(device, new HonyarSlOpener(fragment));
                                                }
                                            } else {
                                                fragment.udpController.refreshPlc(device, new PlcHomeOpener(fragment));
                                            }
                                        } else {
                                            fragment.udpController.queryDehumidifier(device, new DeyeDehumidifierOpener(fragment));
                                        }
                                    } else {
                                        fragment.udpController.sendDooyaControl(device, new DeviceOpenListener(fragment));
                                    }
                                } else {
                                    fragment.udpController.refreshBLeAir(device, new DeviceListA1Opener(fragment));
                                }
                            } else {
                                fragment.udpController.sendFixedCommand(device, new DeviceListNewSwitchOpener(fragment));
                            }
                        } else {
                            fragment.udpController.queryHonyarMs4Status(device, new DeviceListHonyarMs4Opener(fragment));
                        }
                    } else {
                        fragment.udpController.refreshHoneyWell(device, new HonyarSwitchOpener(fragment));
                    }
                } else {
                    fragment.udpController.refreshSpmini(device, new SpMiniOpener(fragment));
                }
            } else {
                fragment.udpController.refreshSp2(device, new Sp2Opener(fragment));
            }
        } else {
            AppHelper.showToast(fragment.getActivity(), R.string.err_on_network);
        }
    }

    /**
     * Passes the device through the static RmtApplaction.currentDevice instead of intent extras,
     * so the opened screen reads it from there; the custom transition is applied right after
     * startActivity.
     */
    static void openDeviceActivity(DeviceListFragment fragment, ManageDevice device, Class activityClass) {
        RmtApplaction.currentDevice = device;
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), activityClass);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    static void renameDevice(DeviceListFragment fragment, ManageDevice device) {
        // The edit dialog is prefilled with the current name, and DeviceRenameListener receives
        // both the fragment and the device.
        AlertDialogs.showEditDialog(fragment.getActivity(), R.string.name, device.getDeviceName(), new DeviceRenameListener(fragment, device));
    }

    static void showIpcLogoutDialog(DeviceListFragment fragment) {
        AlertDialogs.showMessageRes(fragment.getActivity(), R.string.ipc_logout_hint, new LogoutConfirmListener(fragment));
    }

    static void showDeleteDeviceDialog(DeviceListFragment fragment, ManageDevice device) {
        AlertDialogs.showMessageRes(fragment.getActivity(), R.string.delete_device_hint, new DeleteDeviceClickListener(fragment, device));
    }

    /**
     * Shown order is groups 1, 2, 3, 5, 6, 4, then the rest; e.g. every group 6 device lists
     * before any group 4 device. notifyDataSetChanged touches the adapter, so this belongs on the
     * UI thread.
     */
    static void refreshDisplayList(DeviceListFragment fragment) {
        fragment.displayList.clear();
        fragment.displayList.addAll(fragment.type1Devices);
        fragment.displayList.addAll(fragment.type2Devices);
        fragment.displayList.addAll(fragment.type3Devices);
        fragment.displayList.addAll(fragment.type5Devices);
        fragment.displayList.addAll(fragment.type6Devices);
        fragment.displayList.addAll(fragment.type4Devices);
        fragment.displayList.addAll(fragment.otherDevices);
        fragment.adapter.notifyDataSetChanged();
    }

    static void sendRemoteCommand(DeviceListFragment fragment, ManageDevice device) {
        // Each call replaces udpTask with a new RemoteSender bound to this device and the
        // activity.
        fragment.udpTask = new RemoteSender(device, fragment.getActivity());
        // The SEND_COMMAND result goes to a DeleteDeviceCallback that holds the fragment and the
        // device.
        fragment.udpTask.send(CommandConstants.SEND_COMMAND, new DeleteDeviceCallback(fragment, device));
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.device_list_layout, container, false);

        // DeviceOperator, DeviceGroupHelper and the adapter all share the one helper from
        // BaseFragment.
        udpController = new DeviceOperator(getActivity(), getDatabaseHelper());

        deviceTypeHelper = new DeviceGroupHelper(getDatabaseHelper());

        listView = (ListView) contentView.findViewById(R.id.listview);

        // Short taps go to DeviceItemClickListener; long presses come to this fragment's
        // onItemLongClick.
        listView.setOnItemClickListener(new DeviceItemClickListener(this));
        listView.setOnItemLongClickListener(this);

        adapter = new HomeDeviceAdapter(getActivity(), getDatabaseHelper(), displayList);
        listView.setAdapter(adapter);
        return contentView;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Looked up through the adapter by position, so this is the displayList entry shown in
        // that row.
        ManageDevice device = (ManageDevice) parent.getAdapter().getItem(position);

        String[] items;

        if(device.getDeviceType() == DeviceType.CAMERA) {
            // For CAMERA the menu depends on the stored ipc_login_state flag, which counts as
            // false when missing.
            boolean  ipcloginstate = RmtApplaction.userInfoUnit.userPrefs.getBoolean("ipc_login_state", false);
            if(ipcloginstate) {
                items = getResources().getStringArray(R.array.ipc_device_item_long_click);
            } else {
                items = getResources().getStringArray(R.array.ipc_device_item_long_click2);
            }
        } else {
            items = getResources().getStringArray(R.array.device_item_long_click);
        }

        // DeviceOptionClickListener receives the pressed device, so the chosen menu item acts on
        // that row.
        TitledMenuDialog.showTitledMenu(getActivity(), null, items, null, new DeviceOptionClickListener(this, device)).show();

        // Returning true consumes the long press, so the item click listener does not also fire.
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Created once; on SQLException the field stays null and the next resume tries again.
            if(deviceRelateDao == null) {
                deviceRelateDao = new DeviceRelateDao(getDatabaseHelper());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        //设备列表为空时，重新初始化nativesdk里的局域网
        if(RmtApplaction.deviceList.isEmpty()) {
            // The statement after this if dereferences networkUnit on both paths, so it must be
            // non-null once initBlSdk returns.
            if(RmtApplaction.networkUnit == null) {
                rmtApplication.initBlSdk();
            } else {
                RmtApplaction.networkUnit.networkRestart();
            }

            RmtApplaction.networkUnit.probeRestart();

            //从数据库恢复设备
            rmtApplication.reloadDevicesFromDb();
        }
        // The null check keeps a second resume without a pause from starting a second timer.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            // First run after 300 ms, then every 3000 ms, on the timer's own thread rather than
            // the UI thread.
            refreshTimer.schedule(new DeviceListRefreshTask(this), 300, 3 * 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (refreshTimer != null) {
            // Cancel stops further runs; nulling the field lets the next onResume build a fresh
            // timer.
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * synchronized on the fragment serializes calls, including the one from
     * DeleteDeviceTask.onPostExecute, so two calls never clear and refill the buckets at once.
     */
    final synchronized void classifyDevices() {
        allDevices.clear();
        allDevices.addAll(RmtApplaction.deviceList);
        type2Devices.clear();
        type1Devices.clear();
        type3Devices.clear();
        type5Devices.clear();
        type6Devices.clear();
        otherDevices.clear();
        type4Devices.clear();
        for(int i = 0; i < this.allDevices.size();i ++) {
            ManageDevice device = allDevices.get(i);
            // Example: a device in group 5 goes to type5Devices, and one in group 0 or 7 goes to
            // otherDevices.
            int group = deviceTypeHelper.getDeviceGroup(device.getId(), device.getDeviceType());
            if(group == 1) {
                type1Devices.add(allDevices.get(i));
            } else if (group == 2) {
                type2Devices.add(allDevices.get(i));
            } else if (group == 3) {
                type3Devices.add(allDevices.get(i));
            } else if (group == 4) {
                type4Devices.add(allDevices.get(i));
            } else if (group == 6) {
                type6Devices.add(allDevices.get(i));
            } else if (group == 5) {
                type5Devices.add(allDevices.get(i));
            } else {
                otherDevices.add(allDevices.get(i));
            }
        }
        // The UI update is posted only while attached; a detached fragment still refills its
        // buckets, but nothing is redrawn.
        if(getActivity() != null) {
            getActivity().runOnUiThread(new ReloadDevicesTask(this));
        }
    }

    /**
     * 删除设备异步任务
     *
     */
    final class DeleteDeviceTask extends AsyncTask<ManageDevice, Void, Void> {

        /**
         * Created in onPreExecute and dismissed on both the failure and success paths of
         * onPostExecute.
         */
        private MyProgressDialog progressDialog;

        /**
         * Set from params[0] at the start of doInBackground and read later by onPostExecute and
         * the push unit call.
         */
        private ManageDevice device;

        /**
         * Becomes true once the device row is deleted, even if a later step in the same try
         * throws.
         */
        private boolean deleted;

        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Skipped if the database deletion threw, so memory stays in step with the database.
            if (!deleted) {
                progressDialog.dismiss();
                return;
            }
            // Runs on the UI thread: removes the device from the shared list and from the network
            // unit by MAC, then reclassifies so its row disappears.
            RmtApplaction.deviceList.remove(device);
            RmtApplaction.networkUnit.removeDevice(device.getDeviceMac());
            Log.e("scanDevice4", "删除" + RmtApplaction.networkUnit.toString());
            classifyDevices();
            progressDialog.dismiss();
            if (getActivity() != null) {
                // The device-deleted broadcast is sent only when an activity is still attached.
                getActivity().sendBroadcast(new Intent("com.norvidor.neutralapp.intent.action.DEVICED_DELETE"));
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            // MyProgressDialog.setMessage is static and sets the deleting text on the dialog just
            // created.
            progressDialog = MyProgressDialog.show(getActivity());
            MyProgressDialog.setMessage(getString(R.string.deleting));
            progressDialog.show();
        }

        @Override
        protected final Void doInBackground(ManageDevice... params) {
            try {
                // Assigned before anything that can throw, so device is set even when the deletion
                // fails.
                device = params[0];
                ManageDeviceDao manageDeviceDao = new ManageDeviceDao(
                        getDatabaseHelper());
                manageDeviceDao.deleteDevice(getActivity(), params[0]);
                // Set right after deleteDevice, so failures in the scene or cache cleanup below
                // still count as deleted in onPostExecute.
                deleted = true;
                if (RmtApplaction.secureMacList != null) {
                    // secureMacList may be null; when present, the device's MAC is removed from
                    // it.
                    RmtApplaction.secureMacList.remove(params[0].getDeviceMac());
                }
                SceneContentDataDao sceneContentDataDao = new SceneContentDataDao(getDatabaseHelper());
                // Scene content rows that reference this device's id are removed as well.
                sceneContentDataDao.deleteSceneContentByDeviceId(params[0].getId());
                //删除设备缓存图片
                ImageHelper imageHelper = ImageHelper.getInstance(getActivity());
                // The cached icon lives at DEVICE_ICON_PATH, a separator, then the MAC plus
                // ".png".
                imageHelper.removeCache(Settings.DEVICE_ICON_PATH + File.separator + params[0].getDeviceMac() + ".png");
                new DeviceVersionUnit(getActivity());
                if (DeviceVersionUnit.getV2LocalVersion(device) != -1) {
                    if (!DeviceType.isRm2Serials(device.getDeviceType())) {
                        device.getDeviceType();
                    }
                }
            } catch (SQLException e) {
                // An SQLException ends the try, and steps already run stay done; the
                // followDevice(mac, false) call after the try runs in either case.
                e.printStackTrace();
            }

            // 注销云推服务
            RmtApplaction.aliPushUnit.followDevice(device.getDeviceMac(), false);

            return null;
        }
    }

}

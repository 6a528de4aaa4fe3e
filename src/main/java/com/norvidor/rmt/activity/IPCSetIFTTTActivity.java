/*
 * Edits one camera linkage rule (a CameraIFTTT) and saves it to the camera held in RmtApplaction.
 * The rule comes in the "IFTTT" extra or starts empty. It is then filled from three places:
 * sub-screens that return an edited rule through onActivityResult, a target device delivered to
 * onNewIntent, and the save path. saveIfttt checks that a trigger and a command exist and picks a
 * free slot for a new rule. It then starts SendIftttTask, which sends the add command and, on
 * success, a second packet carrying the slot index and command bytes. refreshUi redraws the labels
 * from the rule after every change.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLRM2Irda;
import cn.com.broadlink.blnetworkunit.BLNetworkUnit;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.CameraTriggerType;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.data.CameraIFTTT;
import com.norvidor.rmt.net.data.IFTTTCount;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.udp.IftttCodec;
import com.norvidor.rmt.view.MyProgressDialog;
import com.example.bljnitest.BLHoneyWellDataParse;

public class IPCSetIFTTTActivity extends TitleActivity {

    /**
     * The camera the rule is saved to; SendIftttTask sends both packets to this device's MAC.
     */
    private ManageDevice device;
    /**
     * The rule being edited. onActivityResult can replace the whole object, so code should read
     * this field afresh rather than keep an older reference to it.
     */
    CameraIFTTT          ifttt;
    /**
     * Slot usage of the camera, taken from the "INTENT_IFTTT_COUNT" extra. saveIfttt reads its
     * count and used indexes, so it must be present before saving.
     */
    IFTTTCount           iftttCount;

    private LinearLayout environmentLayout;
    private LinearLayout timeLayout;
    private LinearLayout commandLayout;

    private TextView     environmentArrow;
    private TextView     executeTimeText;
    private TextView     orderArrow;
    private TextView     commandText;

    private BLNetworkDataParse dataParser;

    /**
     * True when no rule was passed in. Only then does saveIfttt assign a fresh slot index; an
     * edited rule keeps its own.
     */
    boolean isNewIfttt = true;


    /**
     * Validation runs in order and each failure stops with a toast: no trigger (main and sub class
     * both 0), then no command data, then a count above 15. Only a rule that passes all three is
     * sent.
     */
    static void saveIfttt(IPCSetIFTTTActivity activity) {
        if (activity.ifttt.getMainClass() == 0 && activity.ifttt.getSubClass() == 0) {
            AppHelper.showToastRes(activity, R.string.please_set_trigger);
        } else if (activity.ifttt.getData() == null) {
            AppHelper.showToastRes(activity, R.string.please_set_order);
        } else if (activity.iftttCount.getCount() > 15) {
            AppHelper.showToastRes(activity, R.string.error_camera_max_time_list);
        } else {
            if (activity.isNewIfttt) {
                // pick the first of the 15 slots that is not in use yet
                int[] usedIndexes = activity.iftttCount.getIndex();
                // Scans slots 0 to 14 and stops at the first one missing from usedIndexes, e.g.
                // used {0, 1, 3} gives 2. If all fifteen are taken, the loop ends with index 15.
                int index = 0;
                for (; index < 15; index++) {
                    boolean used = false;
                    for (int usedIndex : usedIndexes) {
                        if (usedIndex == index) {
                            used = true;
                            break;
                        }
                    }
                    if (!used) {
                        break;
                    }
                }
                // Index 15 means no free slot, so nothing is sent even though the count check
                // above passed.
                if (index >= 15) {
                    AppHelper.showToastRes(activity, R.string.error_camera_max_time_list);
                    return;
                }
                activity.ifttt.setIndex(index);
            }
            // The task is an inner class, so it reads ifttt and device from this activity when it
            // runs. An edited rule goes out with the index it already had.
            activity.new SendIftttTask().execute();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_set_ifttt_layout);
        setBackVisible();
        
        // The device read here is the camera receiving the rule, not the target device chosen
        // later in onNewIntent.
        device = RmtApplaction.currentDevice;
        dataParser = BLNetworkDataParse.getInstance();

        // A missing extra means a new rule with default fields; otherwise the passed rule is
        // edited and keeps its slot.
        if (getIntent().getSerializableExtra("IFTTT") == null) {
            ifttt = new CameraIFTTT();
            isNewIfttt = true;
        } else {
            ifttt = (CameraIFTTT)getIntent().getSerializableExtra("IFTTT");
            isNewIfttt = false;
        }
        
        iftttCount = (IFTTTCount)getIntent().getSerializableExtra("INTENT_IFTTT_COUNT");

        environmentLayout = (LinearLayout)findViewById(R.id.set_environment_layout);
        timeLayout = (LinearLayout)findViewById(R.id.set_time_layout);
        commandLayout = (LinearLayout)findViewById(R.id.set_command_layout);

        environmentArrow = (TextView)findViewById(R.id.arrow_environment);
        executeTimeText = (TextView)findViewById(R.id.exectue_time);
        orderArrow = (TextView)findViewById(R.id.arrow_order);
        commandText = (TextView)findViewById(R.id.command);

        environmentLayout.setOnClickListener(new EnvironmentClickListener(this));
        timeLayout.setOnClickListener(new TimeClickListener(this));
        commandLayout.setOnClickListener(new CommandClickListener(this));

        setRightButtonOnClick(R.string.save, new IftttSaveClickListener(this));

        // Draws the first labels from either the default rule or the passed one.
        refreshUi();
    }


    /**
     * Receives the target device for the rule's command in "INTENT_DEVICE". For code-based devices
     * it also receives the command bytes in "INTENT_CODE_DATA" and their label in "INTENT_NAME".
     * The first matching device-type branch sets the data and label. A type that matches no branch
     * still gets its MAC, type, terminal id and key stored, but no new data. Without a device
     * extra, only the labels are redrawn.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ManageDevice linkageDevice = (ManageDevice)intent.getSerializableExtra("INTENT_DEVICE");

        if (linkageDevice != null) {
            orderArrow.setText(linkageDevice.getDeviceName());

            ifttt.setMac(linkageDevice.getDeviceMac());
            ifttt.setDeviceType(linkageDevice.getDeviceType());

            // SP1 sets message type 102 and builds switch bytes from the device's current switch
            // state. State 0 is labelled close and 1 open; any other state gets bytes but keeps
            // the old label.
            if (linkageDevice.getDeviceType() == DeviceType.SP1) {
                ifttt.setMsgType(102);
                ifttt.setData(dataParser.BLSP1SwitchControlBytes(linkageDevice.getSwitchState()));
                switch (linkageDevice.getSwitchState()) {
                    case 0:
                        ifttt.setCmd(getString(R.string.format_device_close, linkageDevice.getDeviceName()));
                        commandText.setText(getString(R.string.format_device_close, linkageDevice.getDeviceName()));
                        break;
                    case 1:
                        ifttt.setCmd(getString(R.string.format_device_open, linkageDevice.getDeviceName()));
                        commandText.setText(getString(R.string.format_device_open, linkageDevice.getDeviceName()));
                        break;
                    default:
                        break;
                }

            } else if (linkageDevice.getDeviceType() == DeviceType.SP2 ||linkageDevice.getDeviceType() == DeviceType.SP_MINI ||linkageDevice.getDeviceType() == DeviceType.SP_MINI_V2 ||
                    linkageDevice.getDeviceType() == DeviceType.SP_MINI_HYC ||linkageDevice.getDeviceType() == DeviceType.SP3S_EU ||linkageDevice.getDeviceType() == DeviceType.SP3S_US || 
                                linkageDevice.getDeviceType() == DeviceType.SP_MINI_PLUS2 || linkageDevice.getDeviceType() == DeviceType.HONYAR_SP2_10A_2 || linkageDevice.getDeviceType() == DeviceType.HONYAR_SP2_16A_2 
                                || (linkageDevice.getDeviceType() > DeviceType.SP_MINI2_OEM_MIN && linkageDevice.getDeviceType() < DeviceType.SP_MINI2_OEM_MAX)
                                || linkageDevice.getDeviceType() == DeviceType.SP_MINI_PLUS || linkageDevice.getDeviceType() == DeviceType.HONYAR_SP2_10A
                                || linkageDevice.getDeviceType() == DeviceType.HONYAR_SP2_16A) {
                // The plug types listed above, plus any type strictly between the OEM min and max
                // bounds, share this close/open mapping and leave msgType as it was. States other
                // than 0 and 1 set neither data nor label.
                switch (linkageDevice.getSwitchState()) {
                    case 0:

                        // The two HONYAR _2 models build bytes with BLSPminiSwitchControlBytes,
                        // passing 0 here and 3 in the open case below. The other plug types pass
                        // the switch state to BLSP2SwitchControlBytes.
                        if(linkageDevice.getDeviceType()==DeviceType.HONYAR_SP2_10A_2||linkageDevice.getDeviceType()==DeviceType.HONYAR_SP2_16A_2){
                            ifttt.setData(dataParser.BLSPminiSwitchControlBytes(0, 0));
                        }else{
                            ifttt.setData(dataParser.BLSP2SwitchControlBytes(linkageDevice.getSwitchState()));
                        }
                        ifttt.setCmd(getString(R.string.format_device_close, linkageDevice.getDeviceName()));
                        commandText.setText(getString(R.string.format_device_close, linkageDevice.getDeviceName()));
                        break;
                    case 1:
                    	if(linkageDevice.getDeviceType()==DeviceType.HONYAR_SP2_10A_2||linkageDevice.getDeviceType()==DeviceType.HONYAR_SP2_16A_2){
                            ifttt.setData(dataParser.BLSPminiSwitchControlBytes(3, 0));
                        }else{
                            ifttt.setData(dataParser.BLSP2SwitchControlBytes(linkageDevice.getSwitchState()));
                        }

                        ifttt.setCmd(getString(R.string.format_device_open, linkageDevice.getDeviceName()));
                        commandText.setText(getString(R.string.format_device_open, linkageDevice.getDeviceName()));
                        break;
                    default:
                        break;
                }
            } else if (linkageDevice.getDeviceType() == DeviceType.SP_MINI_CC) {
                // The data comes from the switch state for any value, but the label array is read
                // in a different order. State 0 uses entry 3, states 1 and 2 use their own
                // entries, and state 3 uses entry 0.
                ifttt.setData(dataParser.BLSPminiSwitchControlBytes(linkageDevice.getSwitchState(), 0));
                String[] states = getResources().getStringArray(R.array.spmini_light_control_array);
                switch (linkageDevice.getSwitchState()) {
                    case 0:
                        ifttt.setCmd(linkageDevice.getDeviceName() + states[3]);
                        commandText.setText(linkageDevice.getDeviceName() + states[3]);
                        break;
                    case 1:
                        ifttt.setCmd(linkageDevice.getDeviceName() + states[1]);
                        commandText.setText(linkageDevice.getDeviceName() + states[1]);
                        break;
                    case 2:
                        ifttt.setCmd(linkageDevice.getDeviceName() + states[2]);
                        commandText.setText(linkageDevice.getDeviceName() + states[2]);
                        break;
                    case 3:
                        ifttt.setCmd(linkageDevice.getDeviceName() + states[0]);
                        commandText.setText(linkageDevice.getDeviceName() + states[0]);
                        break;
                    default:
                        break;
                }
            } else if (linkageDevice.getDeviceType() == DeviceType.RM1) {
                // RM1 sends the IR code from the passed CodeData unchanged, with message type 101.
                // The CodeData extra must be present, or getIrCode is called on null.
                ifttt.setMsgType(101);
                CodeData cd = (CodeData)intent.getSerializableExtra("INTENT_CODE_DATA");
                ifttt.setData(cd.getIrCode());
                commandText.setText(intent.getStringExtra("INTENT_NAME"));
                ifttt.setCmd(intent.getStringExtra("INTENT_NAME"));

            } else if (DeviceType.isRm2Serials(linkageDevice.getDeviceType())) {//rm2
                // RM2-series devices wrap the IR code in a BLRM2Irda and send the bytes the parser
                // builds from it, not the raw code.
                CodeData cd = (CodeData)intent.getSerializableExtra("INTENT_CODE_DATA");
                BLRM2Irda rm2irda = new BLRM2Irda();
                rm2irda.irda = cd.getIrCode();
                ifttt.setData(dataParser.BLRM2IrdaSendBytes(rm2irda));
                commandText.setText(intent.getStringExtra("INTENT_NAME"));
                ifttt.setCmd(intent.getStringExtra("INTENT_NAME"));
            } else if (linkageDevice.getDeviceType() == DeviceType.HONYAR_SL_SCENE_A || linkageDevice.getDeviceType() == DeviceType.HONYAR_SL_SCENE_B
                             || linkageDevice.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D800 || linkageDevice.getDeviceType() == DeviceType.HONYAR_SL_MAIN_D480) {
                // These types send the intent's byte array as is. Unlike the RM branches,
                // "INTENT_CODE_DATA" is read here as a byte array, not a CodeData.
                ifttt.setData(intent.getByteArrayExtra("INTENT_CODE_DATA"));
                ifttt.setCmd(intent.getStringExtra("INTENT_NAME"));
                commandText.setText(intent.getStringExtra("INTENT_NAME"));
            } else if (linkageDevice.getDeviceType() == DeviceType.M1 || linkageDevice.getDeviceType() == DeviceType.DOOYA_CURTAIN_V2 || 
            		   linkageDevice.getDeviceType() == DeviceType.DOOYA_CURTAIN_NEW || linkageDevice.getDeviceType() == DeviceType.HONYAR_SWITCH2
            		|| linkageDevice.getDeviceType() == DeviceType.HONYAR_MS3) {
                commandText.setText(intent.getStringExtra("INTENT_NAME"));
                ifttt.setCmd(intent.getStringExtra("INTENT_NAME"));

                ifttt.setData(intent.getByteArrayExtra("INTENT_CODE_DATA"));

            } else if (linkageDevice.getDeviceType() == DeviceType.HONYAR_SWITCH1) {

                // HONYAR_SWITCH1 builds its bytes with a new BLHoneyWellDataParse, passing 0 and
                // the switch state. Only states 0 and 1 set a label.
                BLHoneyWellDataParse hw = new BLHoneyWellDataParse();
                ifttt.setData(hw.honyWellSwitchControl(0, linkageDevice.getSwitchState()));
                switch (linkageDevice.getSwitchState()) {
                    case 0:
                        commandText.setText(getString(R.string.format_device_close, linkageDevice.getDeviceName()));
                        ifttt.setCmd(getString(R.string.format_device_close, linkageDevice.getDeviceName()));                        
                        break;
                    case 1:
                        commandText.setText(getString(R.string.format_device_open, linkageDevice.getDeviceName()));
                        ifttt.setCmd(getString(R.string.format_device_open, linkageDevice.getDeviceName()));
                    default:
                        break;
                }
            }
            else if (linkageDevice.getDeviceType() > DeviceType.MIN_OEM_V2_TYPE && linkageDevice.getDeviceType() < DeviceType.MAX_OEM_V2_TYPE) {
                byte[] cd = intent.getByteArrayExtra("INTENT_CODE_DATA");
                commandText.setText(intent.getStringExtra("INTENT_NAME"));
                ifttt.setCmd(intent.getStringExtra("INTENT_NAME"));
                ifttt.setData(cd);
            } else if (linkageDevice.getDeviceType() < 10000) {
                ifttt.setMsgType(101);
                byte[] cd = intent.getByteArrayExtra("INTENT_CODE_DATA");
                commandText.setText(intent.getStringExtra("INTENT_NAME"));
                ifttt.setCmd(intent.getStringExtra("INTENT_NAME"));
                ifttt.setData(cd);
            }

            // Set for every device, matched or not. A missing public key stores an empty string
            // instead of calling keyToString.
            ifttt.setTerminalId(linkageDevice.getTerminalId());
            ifttt.setAesKey(
            		(linkageDevice.getPublicKey() != null)? AppHelper.keyToString(linkageDevice.getPublicKey()) :""
            		);
        }

        // refreshUi writes commandText from the rule's cmd, so the label shown ends up as whatever
        // cmd holds after the branches above.
        refreshUi();
    }


    /**
     * Sub-screens started with request code 100 return the whole edited rule in "IFTTT" with
     * result code 1, 2 or 3; the time screen uses 2. The returned object replaces ifttt. Any other
     * result leaves the rule alone, but the labels are redrawn either way.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 &&
                        (resultCode == 1 || resultCode == 2 || resultCode == 3)) {
            ifttt = (CameraIFTTT)data.getSerializableExtra("IFTTT");
        }

        refreshUi();
    }


    /**
     * The environment label follows mainClass, and for LIGHT and MOVE also value. A value outside
     * the listed cases leaves the previous label, and any other mainClass shows the choose prompt.
     */
    private void refreshUi() {
        if (ifttt.getMainClass() == CameraTriggerType.PIR) {
            environmentArrow.setText(R.string.pir);
        } else if (ifttt.getMainClass() == CameraTriggerType.LIGHT) {
            String[] states = getResources().getStringArray(R.array.camera_light_array);

            switch (ifttt.getValue()) {
                case CameraTriggerType.LIGHT_BRIGHT:
                    environmentArrow.setText(states[0]);
                    break;
                case CameraTriggerType.LIGHT_DARK:
                    environmentArrow.setText(states[1]);
                    break;
                default:
                    break;
            }
        } else if (ifttt.getMainClass() == CameraTriggerType.MOVE) {
            String[] states = getResources().getStringArray(R.array.camera_move_array);

            switch (ifttt.getValue()) {
                case CameraTriggerType.MOVE_NOBODY:
                    environmentArrow.setText(states[1]);
                    break;
                case CameraTriggerType.MOVE_MOVING:
                    environmentArrow.setText(states[0]);
                    break;
                default:
                    break;
            }

        } else {
            environmentArrow.setText(R.string.choose);
        }

        commandText.setText(ifttt.getCmd());

        // Both times are zero-padded, e.g. start 8:05 and end 18:30 show as 08:05-18:30.
        executeTimeText.setText(String.format("%02d:%02d-%02d:%02d", ifttt.getStartHour(), ifttt.getStartMin(), ifttt.getEndHour(),
                        ifttt.getEndMin()));
    }


    /**
     * Sends the rule off the UI thread while a progress dialog is shown. onPreExecute must run
     * first because onPostExecute dismisses the dialog it creates.
     */
    final class SendIftttTask extends AsyncTask<Object, Integer, SendDataResultInfo> {

        MyProgressDialog progressDialog;


        @Override
        protected final SendDataResultInfo doInBackground(Object... params) {
            // First send: the add command built from the whole rule, addressed to the camera's
            // MAC.
            SendDataResultInfo result =
                            RmtApplaction.networkUnit.sendData(device.getDeviceMac(), IftttCodec.buildAddIftttCommand(ifttt),
                                            1, 3, 3);

            // The second packet goes only after the first send succeeds, and its result replaces
            // the first. The caller therefore sees the outcome of the last send attempted.
            if (result != null && result.resultCode == 0) {
                BLNetworkUnit networkUnit = RmtApplaction.networkUnit;
                String deviceMac = device.getDeviceMac();
                // Slot indexes 0 to 14 fit in one byte unchanged.
                byte index = (byte) ifttt.getIndex();
                byte[] data = ifttt.getData();
                // "SLEN:<n>\n" header, then the slot index, then the command bytes
                byte[] header = ("SLEN:" + (data.length + 1) + "\n").getBytes();
                // For 10 data bytes, the header is "SLEN:11\n" (8 bytes) and the packet is 8 + 5 +
                // 10 = 23 bytes. The index goes at offset 8 and the data fills offsets 9 to 18;
                // the SLEN value counts the index byte plus the data.
                byte[] packet = new byte[header.length + 5 + data.length];
                System.arraycopy(header, 0, packet, 0, header.length);
                int offset = header.length;
                packet[offset] = index;
                System.arraycopy(data, 0, packet, offset + 1, data.length);
                result = networkUnit.sendData(deviceMac, packet, 1, 3, 3);
            }else if (result != null){
            	Log.i("msg",new String(result.data));
            }

            return result;
        }


        @Override
        public final void onPostExecute(SendDataResultInfo result) {
            // The dialog closes before any outcome is shown. Null means no reply, a non-zero code
            // is turned into a message, and 0 closes the screen.
            progressDialog.dismiss();
            if (result == null) {
                AppHelper.showToastRes(IPCSetIFTTTActivity.this, R.string.err_network);
            } else if (result.resultCode != 0) {
                AppHelper.showToast(IPCSetIFTTTActivity.this, ErrorCodeMessages.getErrorMessage(IPCSetIFTTTActivity.this, result.resultCode));
            } else {
                back();
            }
        }


        @Override
        public final void onPreExecute() {
            progressDialog = MyProgressDialog.show(IPCSetIFTTTActivity.this);
            MyProgressDialog.setMessage(R.string.wating);
            progressDialog.show();
        }
    }
}

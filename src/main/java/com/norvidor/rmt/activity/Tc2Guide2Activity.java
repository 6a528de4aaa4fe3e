/*
 * Guides the user through setting up an RF switch (TC2 type) on the current device. While the page
 * is visible, a timer task cycles the guide image. Three static methods, which take the activity
 * explicitly, each generate one code with BLRFSwitch, wrap its RFFrame in a BLRM2Irda packet and
 * send it to the current device. The generated code object goes along with the send callback, and
 * each of the three nested save tasks takes that same code type as its parameter. A save task
 * stores the code as a sub-device with one button row and one code row per command, saves an icon
 * file, adds a shortcut and opens RmMenuActivity. Every step reads the shared manageDevice and the
 * fixed rfFrequency and rfSubId.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLRM2Irda;
import cn.com.broadlink.broadlinkrfswitch.BLRFSwitch;
import cn.com.broadlink.broadlinkrfswitch.BLRFTCSwitch1Code;
import cn.com.broadlink.broadlinkrfswitch.BLRFTCSwitch3Code;
import cn.com.broadlink.broadlinkrfswitch.BLRFTCSwitchLearningCode;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.dao.ShortcutDataDao;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.norvidor.rmt.view.CircleProgress;
import com.norvidor.rmt.view.TitledMenuDialog;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class Tc2Guide2Activity extends TitleActivity {
    /**
     * Loaded from R.anim.confing_anim in onCreate, with a Tc2Guide2AnimationListener bound to this
     * activity attached to it.
     */
    Animation confingAnim;

    CircleProgress submitButton;

    ImageView configGuideView;

    private TextView errText;

    /**
     * Non-null only while the activity is resumed: onResume creates it and onPause cancels it and
     * clears it.
     */
    private Timer guideTimer;

    View animView;

    boolean animRunning;

    /**
     * Captured from RmtApplaction.currentDevice in onCreate. The save tasks read its MAC for the
     * icon folder and its id for the sub-device and shortcut rows, so they depend on onCreate
     * having run.
     */
    private ManageDevice manageDevice;

    /**
     * The same two values feed every BLRFSwitch call in this class, both when a code is generated
     * and when its commands are turned into stored bytes.
     */
    private final int rfFrequency = 433;

    private final int rfSubId = 20;

    /**
     * Static, so callers outside the activity can open the menu by passing the activity in.
     * Entries come from R.array.tc2_array, and the chosen item goes to a Tc2Guide2OptionListener
     * bound to that activity.
     */
    static void showTypeSelectDialog(Tc2Guide2Activity activity) {
        TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.select_tc2_type),
                activity.getResources().getStringArray(R.array.tc2_array), null,
                new Tc2Guide2OptionListener(activity));
    }

    /**
     * Builds the frame in three steps: generate a one-switch code, copy its RFFrame into a
     * BLRM2Irda, and encode that packet with BLRM2IrdaSendBytes for the current device. The
     * callback receives the code object itself, not just the bytes sent.
     */
    static void sendSwitch1Code(Tc2Guide2Activity activity) {
        BLRFTCSwitch1Code switch1Code = new BLRFSwitch().getBlrftcSwitch1Code(activity.rfFrequency, activity.rfSubId);
        // When the generator returns null, nothing is sent and no callback runs, so the user gets
        // no feedback from this method.
        if (switch1Code != null) {
            DeviceDataSender sender = new DeviceDataSender();
            BLNetworkDataParse dataParse = BLNetworkDataParse.getInstance();
            BLRM2Irda irda = new BLRM2Irda();
            irda.irda = switch1Code.RFFrame;
            sender.send(RmtApplaction.currentDevice, dataParse.BLRM2IrdaSendBytes(irda),
                    new Tc2Switch1SendCallback(activity, switch1Code));
        }
    }

    /**
     * Same steps as sendSwitch1Code, but for the learning code, with a Tc2LearningCodeSendCallback
     * holding that code.
     */
    static void sendLearningCode(Tc2Guide2Activity activity) {
        BLRFTCSwitchLearningCode learningCode = new BLRFSwitch().getBLRFTCSwtichLearningCode(activity.rfFrequency,
                activity.rfSubId);
        if (learningCode != null) {
            DeviceDataSender sender = new DeviceDataSender();
            BLNetworkDataParse dataParse = BLNetworkDataParse.getInstance();
            BLRM2Irda irda = new BLRM2Irda();
            irda.irda = learningCode.RFFrame;
            sender.send(RmtApplaction.currentDevice, dataParse.BLRM2IrdaSendBytes(irda),
                    new Tc2LearningCodeSendCallback(activity, learningCode));
        }
    }

    /**
     * Same steps as sendSwitch1Code, but for the three-switch code, with a Tc2Switch3SendCallback
     * holding that code.
     */
    static void sendSwitch3Code(Tc2Guide2Activity activity) {
        BLRFTCSwitch3Code switch3Code = new BLRFSwitch().getBlrftcSwitch3Code(activity.rfFrequency, activity.rfSubId);
        if (switch3Code != null) {
            DeviceDataSender sender = new DeviceDataSender();
            BLNetworkDataParse dataParse = BLNetworkDataParse.getInstance();
            BLRM2Irda irda = new BLRM2Irda();
            irda.irda = switch3Code.RFFrame;
            sender.send(RmtApplaction.currentDevice, dataParse.BLRM2IrdaSendBytes(irda),
                    new Tc2Switch3SendCallback(activity, switch3Code));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below; before that they would
        // return null.
        setContentView(R.layout.tc2_guide_2_layout);

        setBodyBackGroundSmall(R.drawable.wifi_config_bg);

        setBackVisible();

        // This copies the reference once. If RmtApplaction.currentDevice is later pointed at
        // another object, this activity keeps the device it started with.
        manageDevice = RmtApplaction.currentDevice;

        configGuideView = (ImageView) findViewById(R.id.config_guide_view);
        errText = (TextView) findViewById(R.id.err_text);
        submitButton = (CircleProgress) findViewById(R.id.submit);
        animView = findViewById(R.id.confing_anim_view);

        // Listeners get the activity passed in rather than being inner classes, so they reach its
        // fields through that reference.
        submitButton.setOnClickListener(new Tc2Guide2ActionListener(this));
        errText.setOnClickListener(new Tc2Guide2HelpListener(this));

        confingAnim = AnimationUtils.loadAnimation(this, R.anim.confing_anim);
        confingAnim.setAnimationListener(new Tc2Guide2AnimationListener(this));

        // Paint.setFlags replaces the whole flag set, so the help text's paint ends up with
        // underline as its only flag.
        errText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guard stops a second timer from being started if onResume runs without a matching
        // onPause.
        if (guideTimer == null) {
            guideTimer = new Timer();
            // No initial delay and a 155 ms period. The TimerTask runs on the Timer's own thread,
            // not the UI thread.
            guideTimer.schedule(new Tc2Guide2FlipTask(this), 0, 155);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (guideTimer != null) {
            // A cancelled java.util.Timer cannot accept new tasks, so the field is cleared and
            // onResume builds a fresh one.
            guideTimer.cancel();
            guideTimer = null;
        }
    }

    /**
     * Saves a learning-code switch as a TEMP_TC2_TWO sub-device with six buttons. Index pairs are
     * even for ON and odd for OFF: 0/1 second, 2/3 first, 4/5 all.
     */
    final class LearningCodeSaveTask extends AsyncTask<BLRFTCSwitchLearningCode, Void, Void> {
        /**
         * Created on the UI thread in onPreExecute and dismissed in onPostExecute on both the
         * failure and success paths.
         */
        MyProgressDialog progressDialog;

        /**
         * Also serves as the success flag: it is non-null after doInBackground only if every
         * database write finished without an SQLException.
         */
        SubIRTableData subIrTable;

        @Override
        protected final Void doInBackground(BLRFTCSwitchLearningCode... params) {
            // One icon folder per device, named by the device MAC under Settings.DEVICE_ICON_PATH.
            String filePath = Settings.DEVICE_ICON_PATH + File.separator + manageDevice.getDeviceMac();

            File file = new File(filePath);

            // mkdirs creates any missing parent folders too, and this step only runs the first
            // time a device gets an icon.
            if (!file.exists()) {
                file.mkdirs();
                new File(filePath, ".nomedia").mkdirs();
            }

            try {
                SubIRTableDataDao subIrTableDao = new SubIRTableDataDao(getHelper());

                List<SubIRTableData> subIrTableList = new ArrayList<SubIRTableData>();
                // Copies the query result into a new list, so the code below works on that copy.
                subIrTableList.addAll(subIrTableDao.queryAllorderById());

                subIrTable = new SubIRTableData();
                subIrTable.setDeviceId(manageDevice.getId());
                // The name comes from the starting Intent, and getStringExtra yields null when the
                // extra is missing.
                subIrTable.setName(getIntent().getStringExtra("INTENT_NAME"));

                subIrTable.setType(DeviceType.TEMP_TC2_TWO);

                // The new id is the last listed row's id plus one. For example, if the last row
                // has id 5, the new sub-device gets 6. An empty table starts at 1.
                if (subIrTableList.isEmpty()) {
                    subIrTable.setId(1);
                } else {
                    subIrTable.setId(subIrTableList.get(subIrTableList.size() - 1).getId() + 1);
                }

                // The icon name follows the id, so id 6 gives device_6.png. It must be set before
                // createOrUpdate so that the saved row and the file written later agree.
                String subIconPath = "device_" + subIrTable.getId() + ".png";
                subIrTable.setIcon(subIconPath);

                subIrTableDao.createOrUpdate(subIrTable);

                ButtonDataDao buttonDataDao = new ButtonDataDao(getHelper());
                CodeDataDao codeDataDao = new CodeDataDao(getHelper());

                // Six passes give one button and one code per command. The javadoc above lists
                // which index holds which command.
                for (int i = 0; i < 6; i++) {
                    ButtonData buttonData = new ButtonData();

                    // The query runs again on every pass so the button saved on the previous pass
                    // is counted. If the last listed button has id 10, this task writes ids 11 to
                    // 16, provided each new row comes last in the list.
                    List<ButtonData> buttonDataList = buttonDataDao.queryForAll();
                    if (buttonDataList != null && !buttonDataList.isEmpty()) {
                        buttonData.setId(buttonDataList.get(buttonDataList.size() - 1).getId() + 1);
                    } else {
                        buttonData.setId(1);
                    }

                    buttonData.setIndex(i);
                    buttonData.setSubIRId(subIrTable.getId());

                    // The "all on/off" buttons keep no name
                    switch (i) {
                        case 0:
                        case 1:
                            buttonData.setName(getString(R.string.one_gang));
                            break;

                        case 2:
                        case 3:
                            buttonData.setName(getString(R.string.two_gang));
                            break;
                        case 4:
                        case 5:
                            break;
                        default:
                            break;
                    }

                    // The button must be saved with its id before the code row below refers to it
                    // by that id.
                    buttonDataDao.createOrUpdate(buttonData);

                    // A new BLRFSwitch is created on each pass, and it only converts one command
                    // of the learning code into stored bytes.
                    BLRFSwitch mEcodeTool = new BLRFSwitch();

                    CodeData codeData = new CodeData();
                    codeData.setButtonId(buttonData.getId());

                    // Each case converts one command field of params[0] with the class's frequency
                    // and sub-id. The default case is never reached, because i stays within 0 to
                    // 5.
                    switch (i) {
                        case 0:
                            codeData.setIrCode(mEcodeTool.getBLRFTCSwtichControlBytes(params[0].secondON,
                                    rfFrequency, rfSubId));
                            break;
                        case 1:
                            codeData.setIrCode(mEcodeTool.getBLRFTCSwtichControlBytes(params[0].secondOFF,
                                    rfFrequency, rfSubId));
                            break;
                        case 2:
                            codeData.setIrCode(mEcodeTool.getBLRFTCSwtichControlBytes(params[0].firstON,
                                    rfFrequency, rfSubId));
                            break;
                        case 3:
                            codeData.setIrCode(mEcodeTool.getBLRFTCSwtichControlBytes(params[0].firstOFF,
                                    rfFrequency, rfSubId));
                            break;
                        case 4:
                            codeData.setIrCode(mEcodeTool.getBLRFTCSwtichControlBytes(params[0].allON,
                                    rfFrequency, rfSubId));
                            break;
                        case 5:
                            codeData.setIrCode(mEcodeTool.getBLRFTCSwtichControlBytes(params[0].allOFF,
                                    rfFrequency, rfSubId));
                            break;
                        default:
                            break;
                    }

                    codeDataDao.createOrUpdate(codeData);
                }
            } catch (SQLException e) {
                e.printStackTrace();
                subIrTable = null;
                return null;
            }

            // Runs outside the try, so it happens only after all rows are saved. For id 6 it
            // writes DEVICE_ICON_PATH/<mac>/device_6.png.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_tc1);
            String subIconPisPath = filePath + File.separator + subIrTable.getIcon();
            FileUtils.saveBitmap(bitmap, subIconPisPath);

            return null;
        }

        @Override
        protected final void onPostExecute(final Void result) {
            super.onPostExecute(result);

            // Failure path: no shortcut, no navigation, and the user stays on this page.
            if (subIrTable == null) {
                progressDialog.dismiss();
                return;
            }

            try {
                ShortcutDataDao shortcutDataDao = new ShortcutDataDao(getHelper());
                // The toast shows only when createShortcut returns true. A false result or an
                // SQLException still lets the code below open the menu.
                if (shortcutDataDao.createShortcut(manageDevice.getId(), subIrTable.getId())) {
                    Toast.makeText(Tc2Guide2Activity.this, R.string.create_success, Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

            progressDialog.dismiss();

            Intent intent = new Intent();
            intent.setClass(Tc2Guide2Activity.this, RmMenuActivity.class);

            // putExtra with an object needs it to be Serializable or Parcelable, so RmMenuActivity
            // gets its own copy of the sub-device row.
            intent.putExtra("INTENT_SUB_RM", subIrTable);

            // CLEAR_TOP reuses an existing RmMenuActivity in the task and closes the activities
            // above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            // Must follow finish to take effect: there is no enter animation, and roll_down plays
            // as this page leaves.
            overridePendingTransition(0, R.anim.roll_down);
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();

            progressDialog = MyProgressDialog.show(Tc2Guide2Activity.this);
            // Taps outside the dialog will not close it, so the user cannot leave it while the
            // background save is still running.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    /**
     * Saves a three-switch code as a TEMP_TC2_THREE sub-device with eight buttons. Index pairs are
     * even for ON and odd for OFF: 0/1 three, 2/3 second, 4/5 first, 6/7 all. The steps match
     * LearningCodeSaveTask.
     */
    final class Switch3CodeSaveTask extends AsyncTask<BLRFTCSwitch3Code, Void, Void> {
        MyProgressDialog progressDialog;

        SubIRTableData subIrTable;

        @Override
        protected final Void doInBackground(BLRFTCSwitch3Code... params) {
            // Same icon folder rule as in LearningCodeSaveTask.
            String filePath = Settings.DEVICE_ICON_PATH + File.separator + manageDevice.getDeviceMac();

            File file = new File(filePath);

            if (!file.exists()) {
                file.mkdirs();
                new File(filePath, ".nomedia").mkdirs();
            }

            try {
                SubIRTableDataDao subIrTableDao = new SubIRTableDataDao(getHelper());

                List<SubIRTableData> subIrTableList = new ArrayList<SubIRTableData>();
                subIrTableList.addAll(subIrTableDao.queryAllorderById());

                subIrTable = new SubIRTableData();
                subIrTable.setDeviceId(manageDevice.getId());
                subIrTable.setName(getIntent().getStringExtra("INTENT_NAME"));

                subIrTable.setType(DeviceType.TEMP_TC2_THREE);

                // The id rule is the same as in LearningCodeSaveTask: the last listed id plus one,
                // or 1 when the table is empty.
                if (subIrTableList.isEmpty()) {
                    subIrTable.setId(1);
                } else {
                    subIrTable.setId(subIrTableList.get(subIrTableList.size() - 1).getId() + 1);
                }

                String subIconPath = "device_" + subIrTable.getId() + ".png";
                subIrTable.setIcon(subIconPath);

                subIrTableDao.createOrUpdate(subIrTable);

                ButtonDataDao buttonDataDao = new ButtonDataDao(getHelper());
                CodeDataDao codeDataDao = new CodeDataDao(getHelper());

                // Eight passes, re-querying the buttons on each pass so ids keep counting up. Only
                // indexes 0 to 5 get a gang name.
                for (int i = 0; i < 8; i++) {
                    ButtonData buttonData = new ButtonData();

                    List<ButtonData> buttonDataList = buttonDataDao.queryForAll();
                    if (buttonDataList != null && !buttonDataList.isEmpty()) {
                        buttonData.setId(buttonDataList.get(buttonDataList.size() - 1).getId() + 1);
                    } else {
                        buttonData.setId(1);
                    }

                    buttonData.setIndex(i);
                    buttonData.setSubIRId(subIrTable.getId());

                    // The "all on/off" buttons keep no name
                    switch (i) {
                        case 0:
                        case 1:
                            buttonData.setName(getString(R.string.one_gang));
                            break;

                        case 2:
                        case 3:
                            buttonData.setName(getString(R.string.two_gang));
                            break;
                        case 4:
                        case 5:
                            buttonData.setName(getString(R.string.three_gang));
                            break;
                        case 6:
                        case 7:
                            break;
                        default:
                            break;
                    }

                    buttonDataDao.createOrUpdate(buttonData);

                    BLRFSwitch mEcodeTool = new BLRFSwitch();

                    CodeData codeData = new CodeData();
                    codeData.setButtonId(buttonData.getId());

                    // Each case converts one command field of the three-switch code. The default
                    // case is never reached for i between 0 and 7.
                    switch (i) {
                        case 0:
                            codeData.setIrCode(mEcodeTool.getBLRFTCSwtichControlBytes(params[0].threeON, rfFrequency, rfSubId));
                            break;
                        case 1:
                            codeData.setIrCode(mEcodeTool.getBLRFTCSwtichControlBytes(params[0].threeOFF, rfFrequency, rfSubId));
                            break;
                        case 2:
                            codeData.setIrCode(mEcodeTool.getBLRFTCSwtichControlBytes(params[0].secondON, rfFrequency, rfSubId));
                            break;
                        case 3:
                            codeData.setIrCode(mEcodeTool.getBLRFTCSwtichControlBytes(params[0].secondOFF, rfFrequency, rfSubId));
                            break;
                        case 4:
                            codeData.setIrCode(mEcodeTool.getBLRFTCSwtichControlBytes(params[0].firstON, rfFrequency, rfSubId));
                            break;
                        case 5:
                            codeData.setIrCode(mEcodeTool.getBLRFTCSwtichControlBytes(params[0].firstOFF, rfFrequency, rfSubId));
                            break;
                        case 6:
                            codeData.setIrCode(mEcodeTool.getBLRFTCSwtichControlBytes(params[0].allON, rfFrequency, rfSubId));
                            break;
                        case 7:
                            codeData.setIrCode(mEcodeTool.getBLRFTCSwtichControlBytes(params[0].allOFF, rfFrequency, rfSubId));
                            break;
                        default:
                            break;
                    }

                    codeDataDao.createOrUpdate(codeData);
                }
            } catch (SQLException e) {
                e.printStackTrace();
                subIrTable = null;
                return null;
            }

            // The same drawable, icon_tc1, is saved for this type as well.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_tc1);
            String subIconPisPath = filePath + File.separator + subIrTable.getIcon();
            FileUtils.saveBitmap(bitmap, subIconPisPath);

            return null;
        }

        @Override
        protected final void onPostExecute(final Void result) {
            super.onPostExecute(result);

            // Failure path, as in LearningCodeSaveTask.
            if (subIrTable == null) {
                progressDialog.dismiss();
                return;
            }

            try {
                ShortcutDataDao shortcutDataDao = new ShortcutDataDao(getHelper());
                // A false result or an SQLException only skips the toast, and navigation still
                // goes ahead.
                if (shortcutDataDao.createShortcut(manageDevice.getId(), subIrTable.getId())) {
                    Toast.makeText(Tc2Guide2Activity.this, R.string.create_success, Toast.LENGTH_SHORT).show();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

            progressDialog.dismiss();

            Intent intent = new Intent();
            intent.setClass(Tc2Guide2Activity.this, RmMenuActivity.class);

            intent.putExtra("INTENT_SUB_RM", subIrTable);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            overridePendingTransition(0, R.anim.roll_down);
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();

            // As in LearningCodeSaveTask, the dialog blocks taps outside it until onPostExecute
            // dismisses it.
            progressDialog = MyProgressDialog.show(Tc2Guide2Activity.this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

    }

    /**
     * Saves a one-switch code as a TEMP_TC2_ONE sub-device with two buttons: index 0 is firstON and
     * index 1 is firstOFF. Both buttons are named one_gang. The steps match the other save tasks.
     */
    final class Switch1CodeSaveTask extends AsyncTask<BLRFTCSwitch1Code, Void, Void> {
        MyProgressDialog progressDialog;

        SubIRTableData subIrTable;

        @Override
        protected final Void doInBackground(BLRFTCSwitch1Code... params) {
            // Same icon folder rule as the other save tasks.
            String filePath = Settings.DEVICE_ICON_PATH + File.separator + manageDevice.getDeviceMac();

            File file = new File(filePath);

            if (!file.exists()) {
                file.mkdirs();
                new File(filePath, ".nomedia").mkdirs();
            }

            try {
                SubIRTableDataDao subIrTableDao = new SubIRTableDataDao(getHelper());

                List<SubIRTableData> subIrTableList = new ArrayList<SubIRTableData>();
                subIrTableList.addAll(subIrTableDao.queryAllorderById());

                subIrTable = new SubIRTableData();
                subIrTable.setDeviceId(manageDevice.getId());
                subIrTable.setName(getIntent().getStringExtra("INTENT_NAME"));

                subIrTable.setType(DeviceType.TEMP_TC2_ONE);

                // Same id rule: the last listed sub-device id plus one, or 1 for an empty table.
                if (subIrTableList.isEmpty()) {
                    subIrTable.setId(1);
                } else {
                    subIrTable.setId(subIrTableList.get(subIrTableList.size() - 1).getId() + 1);
                }

                String subIconPath = "device_" + subIrTable.getId() + ".png";
                subIrTable.setIcon(subIconPath);

                subIrTableDao.createOrUpdate(subIrTable);

                ButtonDataDao buttonDataDao = new ButtonDataDao(getHelper());
                CodeDataDao codeDataDao = new CodeDataDao(getHelper());

                // Two passes, one each for firstON and firstOFF, re-querying the buttons on each
                // pass so the second button gets the id after the first.
                for (int i = 0; i < 2; i++) {
                    ButtonData buttonData = new ButtonData();

                    List<ButtonData> buttonDataList = buttonDataDao.queryForAll();
                    if (buttonDataList != null && !buttonDataList.isEmpty()) {
                        buttonData.setId(buttonDataList.get(buttonDataList.size() - 1).getId() + 1);
                    } else {
                        buttonData.setId(1);
                    }

                    buttonData.setIndex(i);
                    buttonData.setSubIRId(subIrTable.getId());

                    // Both buttons get the same label, so only their index tells ON from OFF.
                    buttonData.setName(getString(R.string.one_gang));
                    buttonDataDao.createOrUpdate(buttonData);

                    BLRFSwitch mEcodeTool = new BLRFSwitch();

                    CodeData codeData = new CodeData();
                    codeData.setButtonId(buttonData.getId());

                    // The default case is never reached, because i is only 0 or 1.
                    switch (i) {
                        case 0:
                            codeData.setIrCode(mEcodeTool.getBLRFTCSwtichControlBytes(params[0].firstON, rfFrequency, rfSubId));
                            break;
                        case 1:
                            codeData.setIrCode(mEcodeTool.getBLRFTCSwtichControlBytes(params[0].firstOFF, rfFrequency, rfSubId));
                            break;
                        default:
                            break;
                    }

                    codeDataDao.createOrUpdate(codeData);
                }
            } catch (SQLException e) {
                e.printStackTrace();
                subIrTable = null;
                return null;
            }

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_tc1);
            String subIconPisPath = filePath + File.separator + subIrTable.getIcon();
            FileUtils.saveBitmap(bitmap, subIconPisPath);

            return null;
        }

        @Override
        protected final void onPostExecute(final Void result) {
            super.onPostExecute(result);

            if (subIrTable == null) {
                progressDialog.dismiss();
                return;
            }

            try {
                ShortcutDataDao shortcutDataDao = new ShortcutDataDao(getHelper());
                // A false result or an SQLException only skips the toast, and navigation still
                // goes ahead.
                if (shortcutDataDao.createShortcut(manageDevice.getId(), subIrTable.getId())) {
                    Toast.makeText(Tc2Guide2Activity.this, R.string.create_success, Toast.LENGTH_SHORT).show();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

            progressDialog.dismiss();

            Intent intent = new Intent();
            intent.setClass(Tc2Guide2Activity.this, RmMenuActivity.class);

            intent.putExtra("INTENT_SUB_RM", subIrTable);

            // CLEAR_TOP brings back an existing RmMenuActivity and closes whatever is above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            overridePendingTransition(0, R.anim.roll_down);
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();

            progressDialog = MyProgressDialog.show(Tc2Guide2Activity.this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

    }
}

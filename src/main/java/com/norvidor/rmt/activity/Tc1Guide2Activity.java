/*
 * Guides the user through adding an RF wall switch through the current RM device, and then stores
 * it as a remote. While the screen is visible, a Timer runs a blink task every 155 ms; onResume
 * starts it and onPause stops it. The static senders build one kind of switch code, send its RF
 * frame to RmtApplaction.currentDevice, and hand the code object to a callback. Each of the three
 * AsyncTasks takes one code object of its type. In the background it writes a sub table record,
 * its buttons and their codes, and saves an icon. Back on the UI thread it creates a shortcut and
 * opens RmMenuActivity.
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
import com.norvidor.rmt.udp.DeviceDataSender2;
import com.norvidor.rmt.view.CircleProgress;
import com.norvidor.rmt.view.MyProgressDialog;
import com.norvidor.rmt.view.TitledMenuDialog;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class Tc1Guide2Activity extends TitleActivity {

    /**
     * Package-private, like animView, animating, submitView and confingAnim, so the separate
     * listener and timer-task classes that receive this activity can reach it.
     */
    ImageView configGuideView;

    View      animView;

    boolean   animating;

    /**
     * Non-null only between onResume and onPause; the null check in onResume keeps a repeated
     * resume from starting a second timer.
     */
    private Timer     timer;

    Animation confingAnim;

    CircleProgress  submitView;

    private TextView  errText;

    private ManageDevice device;

    /**
     * Every task passes these two fields to getBLRFTCSwtichControlBytes. The static senders pass
     * the literals 315 and 10 instead, so the sent frame and the stored button codes only agree
     * while both places are edited together.
     */
    private final int rfFrequency       = 315;
    private final int rfChannel         = 10;

    /**
     * Lists the entries of R.array.tc1_array under a title. The chosen entry is handled by
     * Tc1Guide2ItemClickListener, which holds this activity.
     */
    static void showTc1TypeDialog( Tc1Guide2Activity activity ) {
        TitledMenuDialog.showTitledMenu(activity, activity.getString(R.string.select_tc1_type),
                activity.getResources().getStringArray(R.array.tc1_array), null, new Tc1Guide2ItemClickListener(activity));
    }

    /**
     * Builds a one-gang code for 315 and 10 and copies its RFFrame into a BLRM2Irda.
     * BLNetworkDataParse turns that into send bytes, and the bytes go to
     * RmtApplaction.currentDevice. The code object travels with the activity to
     * Tc1Switch1Callback, so the reply handler has both. When the library returns null, the method
     * returns without sending anything.
     */
    static void sendSwitch1Code( Tc1Guide2Activity activity ) {
        BLRFTCSwitch1Code switch1Code = new BLRFSwitch().getBlrftcSwitch1Code(315, 10);
        if (switch1Code != null) {
            DeviceDataSender2 sender = new DeviceDataSender2(RmtApplaction.networkUnit);
            BLNetworkDataParse dataParse = BLNetworkDataParse.getInstance();
            BLRM2Irda irda = new BLRM2Irda();
            irda.irda = switch1Code.RFFrame;
            sender.sendData(RmtApplaction.currentDevice, dataParse.BLRM2IrdaSendBytes(irda),
                    new Tc1Switch1Callback(activity, switch1Code));
        }
    }

    /**
     * Same send path as sendSwitch1Code, but with the learning code and Tc1Guide2LearnCallback.
     */
    static void sendLearningCode( Tc1Guide2Activity activity ) {
        BLRFTCSwitchLearningCode learningCode = new BLRFSwitch().getBLRFTCSwtichLearningCode(315, 10);
        if (learningCode != null) {
            DeviceDataSender2 sender = new DeviceDataSender2(RmtApplaction.networkUnit);
            BLNetworkDataParse dataParse = BLNetworkDataParse.getInstance();
            BLRM2Irda irda = new BLRM2Irda();
            irda.irda = learningCode.RFFrame;
            sender.sendData(RmtApplaction.currentDevice, dataParse.BLRM2IrdaSendBytes(irda),
                    new Tc1Guide2LearnCallback(activity, learningCode));
        }
    }

    /**
     * Same send path as sendSwitch1Code, but with the three-gang code and Tc1Switch3Callback.
     */
    static void sendSwitch3Code( Tc1Guide2Activity activity ) {
        BLRFTCSwitch3Code switch3Code = new BLRFSwitch().getBlrftcSwitch3Code(315, 10);
        if (switch3Code != null) {
            DeviceDataSender2 sender = new DeviceDataSender2(RmtApplaction.networkUnit);
            BLNetworkDataParse dataParse = BLNetworkDataParse.getInstance();
            BLRM2Irda irda = new BLRM2Irda();
            irda.irda = switch3Code.RFFrame;
            sender.sendData(RmtApplaction.currentDevice, dataParse.BLRM2IrdaSendBytes(irda),
                    new Tc1Switch3Callback(activity, switch3Code));
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tc1_guide_2_layout);
        setBodyBackGroundSmall(R.drawable.wifi_config_bg);
        setBackVisible();

        // Read once here. Every task uses this device for the sub record's device id, for the
        // shortcut, and for the icon folder named after its MAC.
        device = RmtApplaction.currentDevice;

        configGuideView = (ImageView) findViewById(R.id.config_guide_view);
        errText = (TextView) findViewById(R.id.err_text);
        submitView = (CircleProgress) findViewById(R.id.submit);
        animView = findViewById(R.id.confing_anim_view);

        // Tapping the progress view goes to Tc1Guide2NextClickListener, and the error text acts as
        // a help link through Tc1Guide2HelpClickListener.
        submitView.setOnClickListener(new Tc1Guide2NextClickListener(this));
        errText.setOnClickListener(new Tc1Guide2HelpClickListener(this));
        confingAnim = AnimationUtils.loadAnimation(this, R.anim.confing_anim);
        // Loaded once. Tc1Guide2AnimationListener receives this animation's start, end and repeat
        // events.
        confingAnim.setAnimationListener(new Tc1Guide2AnimationListener(this));
        // setFlags replaces all of the paint's flags with the underline flag alone, rather than
        // adding it to the existing ones.
        errText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (timer == null) {
            timer = new Timer();
            // The task runs at once and then every 155 ms on the Timer's own thread, not the UI
            // thread. Any view change it makes has to be posted back to the UI thread.
            timer.schedule(new Tc1Guide2BlinkTask(this), 0, 155);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null) {
            // Cancelling and then clearing the field lets the next onResume build a fresh Timer,
            // since a cancelled Timer cannot schedule again.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Stores a one-gang switch as one sub table record of type TEMP_TC1_ONE plus two buttons, ON
     * then OFF. Run it with exactly one code; only params[0] is read.
     */
    final class Switch1CodeTask extends AsyncTask<BLRFTCSwitch1Code, Void, Void> {

        /**
         * Created in onPreExecute and dismissed on both paths through onPostExecute.
         */
        MyProgressDialog progressDialog;

        /**
         * Written on the background thread and read in onPostExecute. A null value there means the
         * database write failed, and the activity stays open.
         */
        SubIRTableData subIrTable;

        @Override
        protected final Void doInBackground( BLRFTCSwitch1Code... params ) {

            return writeSwitch1Codes(params);
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be closed by touching outside it, so it covers the screen until
            // onPostExecute dismisses it.
            progressDialog = MyProgressDialog.show(Tc1Guide2Activity.this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected final void onPostExecute( Void result ) {
            super.onPostExecute(result);

            if (subIrTable == null) {
                progressDialog.dismiss();
                return;
            }

            // A shortcut error is only logged, and the new remote is still opened. The toast
            // appears only when createShortcut returns true.
            try {
                if (new ShortcutDataDao(getHelper()).createShortcut(device.getId(), subIrTable.getId())) Toast.makeText(
                        Tc1Guide2Activity.this, R.string.create_success, Toast.LENGTH_SHORT).show();
            } catch (SQLException e) {
                e.printStackTrace();
            }

            progressDialog.dismiss();

            // CLEAR_TOP removes any activities above an existing RmMenuActivity in the task. The
            // finished record goes along as the INTENT_SUB_RM extra.
            Intent intent = new Intent();
            intent.setClass(Tc1Guide2Activity.this, RmMenuActivity.class);
            intent.putExtra("INTENT_SUB_RM", subIrTable);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

            // Called right after finish, so this screen leaves with the roll_down animation and
            // the incoming one has no enter animation.
            Tc1Guide2Activity.this.overridePendingTransition(0, R.anim.roll_down);
            return;

        }

        /**
         * Runs on the background thread. A database error is logged and leaves subIrTable null,
         * so no icon is written.
         */
        private Void writeSwitch1Codes( BLRFTCSwitch1Code... params ) {

            // Icons live in one folder per device, named after its MAC under DEVICE_ICON_PATH.
            String dirPathString = Settings.DEVICE_ICON_PATH + File.separator + device.getDeviceMac();
            File dirFile = new File(dirPathString);
            if (!dirFile.exists()) {
                // The .nomedia entry is made only when the folder is new. Because it is made with
                // mkdirs, it is created as a directory.
                dirFile.mkdirs();
                File nomediaFile = new File(dirPathString, ".nomedia");
                nomediaFile.mkdirs();
            }

            try {

                SubIRTableDataDao subIRTableDataDao = new SubIRTableDataDao(getHelper());
                List<SubIRTableData> subIrDatas = new ArrayList<SubIRTableData>();
                subIrDatas.addAll(subIRTableDataDao.queryAllorderById());

                subIrTable = new SubIRTableData();
                subIrTable.setDeviceId(device.getId());
                // The name comes from the INTENT_NAME extra of the intent that started this
                // activity; without it the name is null.
                subIrTable.setName(getIntent().getStringExtra("INTENT_NAME"));
                // The other two tasks use types TEMP_TC1_THREE and TEMP_TC1 for their records.
                subIrTable.setType(DeviceType.TEMP_TC1_ONE);

                // The new id is the last listed record's id plus one. For example, with records 1,
                // 2 and 7 in id order, the new one gets 8 and its icon is device_8.png. An empty
                // table gives 1.
                if (subIrDatas.isEmpty()) {
                    subIrTable.setId(1L);
                } else {
                    long id = subIrDatas.get(subIrDatas.size() - 1).getId();
                    subIrTable.setId(id + 1);
                }

                String icon = "device_" + subIrTable.getId() + ".png";
                subIrTable.setIcon(icon);

                // The record is written before any button, so every button saved below refers to
                // an existing sub id.
                subIRTableDataDao.createOrUpdate(subIrTable);

                ButtonDataDao buttonDataDao = new ButtonDataDao(getHelper());
                CodeDataDao codeDataDao = new CodeDataDao(getHelper());

                // Two buttons, both named one_gang: index 0 holds the on code and index 1 the off
                // code.
                for (int i = 0; i < 2; i++) {
                    ButtonData button = new ButtonData();

                    // The table is queried again on each pass, so each button sees the one written
                    // before it. For example, if the last button id is 20, ON gets 21 and OFF gets
                    // 22. An empty or null result gives 1.
                    List<ButtonData> subList = buttonDataDao.queryForAll();
                    if (subList == null || subList.isEmpty()) {
                        button.setId(1);
                    } else {
                        button.setId(subList.get(subList.size() - 1).getId() + 1);
                    }

                    button.setIndex(i);
                    button.setSubIRId(subIrTable.getId());

                    button.setName(getString(R.string.one_gang));

                    buttonDataDao.createOrUpdate(button);

                    // This instance only turns the chosen command into control bytes, using the
                    // frequency and channel fields.
                    BLRFSwitch blSwitch = new BLRFSwitch();

                    CodeData codeData = new CodeData();
                    codeData.setButtonId(button.getId());

                    switch (i) {
                        case 0:
                            codeData.setIrCode(blSwitch.getBLRFTCSwtichControlBytes(params[0].firstON,
                                    rfFrequency, rfChannel));
                            break;
                        case 1:
                            codeData.setIrCode(blSwitch.getBLRFTCSwtichControlBytes(params[0].firstOFF,
                                    rfFrequency, rfChannel));
                            break;
                    }

                    // Exactly one code row is written per button, linked to it through
                    // setButtonId.
                    codeDataDao.createOrUpdate(codeData);
                }

            } catch (SQLException e) {
                // Rows written before the failure stay in the database, since nothing here removes
                // them.
                e.printStackTrace();
                subIrTable = null;
                return null;
            }

            // The same icon_tc1 drawable is saved for every switch type, under the file name built
            // from the id, so the record and its image stay paired.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_tc1);
            FileUtils.saveBitmap(bitmap, dirPathString + File.separator + subIrTable.getIcon());

            return null;
        }
    }

    /**
     * Stores a three-gang switch as a type TEMP_TC1_THREE record plus eight buttons. Only
     * params[0] is read.
     */
    final class Switch3CodeTask extends AsyncTask<BLRFTCSwitch3Code, Void, Void> {

        MyProgressDialog progressDialog;

        /**
         * Null after a failed write, which makes onPostExecute close the dialog and leave this
         * screen open.
         */
        SubIRTableData subIrTable;

        @Override
        protected final Void doInBackground( BLRFTCSwitch3Code... params ) {

            return writeSwitch3Codes(params);
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            // Shown before the background work starts and kept until onPostExecute.
            progressDialog = MyProgressDialog.show(Tc1Guide2Activity.this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected final void onPostExecute( Void result ) {
            super.onPostExecute(result);

            if (subIrTable == null) {
                progressDialog.dismiss();
                return;
            }

            try {
                // As in the one-gang task, a shortcut error is only logged and the remote is still
                // opened.
                if (new ShortcutDataDao(getHelper()).createShortcut(device.getId(), subIrTable.getId())) Toast.makeText(
                        Tc1Guide2Activity.this, R.string.create_success, Toast.LENGTH_SHORT).show();
            } catch (SQLException e) {
                e.printStackTrace();
            }

            progressDialog.dismiss();

            Intent intent = new Intent();
            intent.setClass(Tc1Guide2Activity.this, RmMenuActivity.class);
            intent.putExtra("INTENT_SUB_RM", subIrTable);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

            Tc1Guide2Activity.this.overridePendingTransition(0, R.anim.roll_down);
            return;

        }

        /**
         * Same steps and id rules as writeSwitch1Codes, with type TEMP_TC1_THREE and eight buttons.
         */
        private Void writeSwitch3Codes( BLRFTCSwitch3Code... params ) {

            String dirPathString = Settings.DEVICE_ICON_PATH + File.separator + device.getDeviceMac();
            File dirFile = new File(dirPathString);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
                File nomediaFile = new File(dirPathString, ".nomedia");
                nomediaFile.mkdirs();
            }

            try {

                SubIRTableDataDao subIRTableDataDao = new SubIRTableDataDao(getHelper());
                List<SubIRTableData> subIrDatas = new ArrayList<SubIRTableData>();
                subIrDatas.addAll(subIRTableDataDao.queryAllorderById());

                subIrTable = new SubIRTableData();
                subIrTable.setDeviceId(device.getId());
                subIrTable.setName(getIntent().getStringExtra("INTENT_NAME"));
                subIrTable.setType(DeviceType.TEMP_TC1_THREE);

                // Same id rule: the last listed id plus one, or 1 for an empty table.
                if (subIrDatas.isEmpty()) {
                    subIrTable.setId(1L);
                } else {
                    long id = subIrDatas.get(subIrDatas.size() - 1).getId();
                    subIrTable.setId(id + 1);
                }

                String icon = "device_" + subIrTable.getId() + ".png";
                subIrTable.setIcon(icon);

                subIRTableDataDao.createOrUpdate(subIrTable);

                ButtonDataDao buttonDataDao = new ButtonDataDao(getHelper());
                CodeDataDao codeDataDao = new CodeDataDao(getHelper());

                // Eight buttons in pairs: on and off for gangs one, two and three, then all on and
                // all off.
                for (int i = 0; i < 8; i++) {
                    ButtonData button = new ButtonData();

                    List<ButtonData> subList = buttonDataDao.queryForAll();
                    if (subList == null || subList.isEmpty()) {
                        button.setId(1);
                    } else {
                        button.setId(subList.get(subList.size() - 1).getId() + 1);
                    }

                    button.setIndex(i);
                    button.setSubIRId(subIrTable.getId());

                    // Indices 6 and 7, the all on/off pair, get no name here.
                    if (i == 0 || i == 1) {
                        button.setName(getString(R.string.one_gang));
                    } else if (i == 2 || i == 3) {
                        button.setName(getString(R.string.two_gang));
                    } else if (i == 4 || i == 5) {
                        button.setName(getString(R.string.three_gang));
                    }

                    buttonDataDao.createOrUpdate(button);

                    BLRFSwitch blSwitch = new BLRFSwitch();

                    CodeData codeData = new CodeData();
                    codeData.setButtonId(button.getId());

                    // The index picks which command is encoded, in the same order as the name
                    // pairs above: index 4 stores threeON and index 7 stores allOFF.
                    switch (i) {
                        case 0:
                            codeData.setIrCode(blSwitch.getBLRFTCSwtichControlBytes(params[0].firstON,
                                    rfFrequency, rfChannel));
                            break;
                        case 1:
                            codeData.setIrCode(blSwitch.getBLRFTCSwtichControlBytes(params[0].firstOFF,
                                    rfFrequency, rfChannel));
                            break;
                        case 2:
                            codeData.setIrCode(blSwitch.getBLRFTCSwtichControlBytes(params[0].secondON,
                                    rfFrequency, rfChannel));
                            break;
                        case 3:
                            codeData.setIrCode(blSwitch.getBLRFTCSwtichControlBytes(params[0].secondOFF,
                                    rfFrequency, rfChannel));
                            break;
                        case 4:
                            codeData.setIrCode(blSwitch.getBLRFTCSwtichControlBytes(params[0].threeON,
                                    rfFrequency, rfChannel));
                            break;
                        case 5:
                            codeData.setIrCode(blSwitch.getBLRFTCSwtichControlBytes(params[0].threeOFF,
                                    rfFrequency, rfChannel));
                            break;
                        case 6:
                            codeData.setIrCode(blSwitch.getBLRFTCSwtichControlBytes(params[0].allON,
                                    rfFrequency, rfChannel));
                            break;
                        case 7:
                            codeData.setIrCode(blSwitch.getBLRFTCSwtichControlBytes(params[0].allOFF,
                                    rfFrequency, rfChannel));
                            break;
                    }

                    codeDataDao.createOrUpdate(codeData);

                }

            } catch (SQLException e) {
                // Same failure rule as the one-gang task: the flag stays null and the icon step is
                // skipped.
                e.printStackTrace();
                subIrTable = null;
                return null;
            }

            // Reached only after all eight buttons and codes are written.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_tc1);
            FileUtils.saveBitmap(bitmap, dirPathString + File.separator + subIrTable.getIcon());

            return null;
        }
    }

    /**
     * Stores a learned switch as a type TEMP_TC1 record plus six buttons. Only params[0] is read.
     */
    final class LearningCodeTask extends AsyncTask<BLRFTCSwitchLearningCode, Void, Void> {

        MyProgressDialog progressDialog;

        /**
         * Null after a failed write; onPostExecute then only dismisses the dialog.
         */
        SubIRTableData     subIrTable;

        @Override
        protected final Void doInBackground( BLRFTCSwitchLearningCode... params ) {

            return writeLearningCodes(params);
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(Tc1Guide2Activity.this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected final void onPostExecute( Void result ) {
            super.onPostExecute(result);

            if (subIrTable == null) {
                progressDialog.dismiss();
                return;
            }

            try {
                // The shortcut links the device id to the new sub id; the toast appears only on a
                // true result.
                if (new ShortcutDataDao(getHelper()).createShortcut(device.getId(), subIrTable.getId())) Toast.makeText(
                        Tc1Guide2Activity.this, R.string.create_success, Toast.LENGTH_SHORT).show();
            } catch (SQLException e) {
                e.printStackTrace();
            }

            progressDialog.dismiss();

            Intent intent = new Intent();
            intent.setClass(Tc1Guide2Activity.this, RmMenuActivity.class);
            intent.putExtra("INTENT_SUB_RM", subIrTable);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

            Tc1Guide2Activity.this.overridePendingTransition(0, R.anim.roll_down);
            return;

        }

        /**
         * Same steps and id rules as writeSwitch1Codes, with type TEMP_TC1 and six buttons.
         */
        private Void writeLearningCodes( BLRFTCSwitchLearningCode... params ) {

            String dirPathString = Settings.DEVICE_ICON_PATH + File.separator + device.getDeviceMac();
            File dirFile = new File(dirPathString);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
                File nomediaFile = new File(dirPathString, ".nomedia");
                nomediaFile.mkdirs();
            }

            try {

                SubIRTableDataDao subIRTableDataDao = new SubIRTableDataDao(getHelper());
                List<SubIRTableData> subIrDatas = new ArrayList<SubIRTableData>();
                subIrDatas.addAll(subIRTableDataDao.queryAllorderById());

                subIrTable = new SubIRTableData();
                subIrTable.setDeviceId(device.getId());
                subIrTable.setName(getIntent().getStringExtra("INTENT_NAME"));
                subIrTable.setType(DeviceType.TEMP_TC1);

                // Same id rule as the other tasks: the last listed id plus one, or 1 for an empty
                // table.
                if (subIrDatas.isEmpty()) {
                    subIrTable.setId(1L);
                } else {
                    long id = subIrDatas.get(subIrDatas.size() - 1).getId();
                    subIrTable.setId(id + 1);
                }

                String icon = "device_" + subIrTable.getId() + ".png";
                subIrTable.setIcon(icon);

                subIRTableDataDao.createOrUpdate(subIrTable);

                ButtonDataDao buttonDataDao = new ButtonDataDao(getHelper());
                CodeDataDao codeDataDao = new CodeDataDao(getHelper());

                // Six buttons: two on/off pairs, then all on and all off at indices 4 and 5, which
                // get no name.
                for (int i = 0; i < 6; i++) {
                    ButtonData button = new ButtonData();

                    List<ButtonData> subList = buttonDataDao.queryForAll();
                    if (subList == null || subList.isEmpty()) {
                        button.setId(1);
                    } else {
                        button.setId(subList.get(subList.size() - 1).getId() + 1);
                    }

                    button.setIndex(i);
                    button.setSubIRId(subIrTable.getId());

                    if (i == 0 || i == 1) {
                        button.setName(getString(R.string.one_gang));
                    } else if (i == 2 || i == 3) {
                        button.setName(getString(R.string.two_gang));
                    }

                    buttonDataDao.createOrUpdate(button);

                    BLRFSwitch blSwitch = new BLRFSwitch();

                    CodeData codeData = new CodeData();
                    codeData.setButtonId(button.getId());

                    // Indices 0 and 1, named one_gang, store secondON and secondOFF, while 2 and
                    // 3, named two_gang, store firstON and firstOFF. This is the reverse of the
                    // three-gang task's order.
                    switch (i) {
                        case 0:
                            codeData.setIrCode(blSwitch.getBLRFTCSwtichControlBytes(params[0].secondON,
                                    rfFrequency, rfChannel));
                            break;
                        case 1:
                            codeData.setIrCode(blSwitch.getBLRFTCSwtichControlBytes(params[0].secondOFF,
                                    rfFrequency, rfChannel));
                            break;
                        case 2:
                            codeData.setIrCode(blSwitch.getBLRFTCSwtichControlBytes(params[0].firstON,
                                    rfFrequency, rfChannel));
                            break;
                        case 3:
                            codeData.setIrCode(blSwitch.getBLRFTCSwtichControlBytes(params[0].firstOFF,
                                    rfFrequency, rfChannel));
                            break;
                        case 4:
                            codeData.setIrCode(blSwitch.getBLRFTCSwtichControlBytes(params[0].allON,
                                    rfFrequency, rfChannel));
                            break;
                        case 5:
                            codeData.setIrCode(blSwitch.getBLRFTCSwtichControlBytes(params[0].allOFF,
                                    rfFrequency, rfChannel));
                            break;
                    }

                    codeDataDao.createOrUpdate(codeData);

                }

            } catch (SQLException e) {
                // Rows written before the error stay, and onPostExecute keeps this screen open.
                e.printStackTrace();
                subIrTable = null;
                return null;
            }

            // Saved only when every button and code was written.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_tc1);
            FileUtils.saveBitmap(bitmap, dirPathString + File.separator + subIrTable.getIcon());

            return null;
        }
    }
}

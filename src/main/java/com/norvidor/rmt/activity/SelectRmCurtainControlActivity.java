/*
 * Drives a curtain sub-remote screen. onCreate reads the sub-remote, device and mode flags from
 * the launching intent, loads the stored curtain record for that sub-remote and fetches its device
 * profile. It then hides or shows controls according to which curtain interfaces the profile
 * declares. selectCurtainCommand turns an action and value into a control payload through the
 * licensed API. Based on the same mode flags, it hands the resulting code bytes to a timer screen,
 * a group-button study screen or a naming dialog. curtainData and profileResult are set once in
 * onCreate and read by selectCurtainCommand, so commands work only after a profile has loaded.
 * saveIrButton stores a code as a new button row plus a code row tied to the current sub-remote.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvidor.econtrol.lib.data.BLDevDataResult;
import com.norvidor.econtrol.lib.data.BLDevProfileInfoResult;
import com.norvidor.econtrol.lib.data.BLDevProfileInftsValueInfo;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.DevControlJson;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.dao.RmCurtainDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.RmCurtainData;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.RemoteSender;
import com.norvidor.rmt.view.AlertDialogs;

import java.sql.SQLException;
import java.util.List;

public class SelectRmCurtainControlActivity extends BaseActivity {

    private ImageView       stateImage;
    private TextView        posPercentText;

    private RelativeLayout  seekBarLayout;
    private SeekBar         posSeekBar;

    private Button          closeButton;
    private Button          stopButton;
    private Button          openButton;

    private Button          favoriteButton;
    private Button          lockButton;
    private Button          settingButton;

    /**
     * Its id keys both the stored curtain record lookup and the buttons written by saveIrButton.
     */
    SubIRTableData          subRm;
    ManageDevice            device;

    /**
     * Mode flags copied from the launching intent; in selectCurtainCommand they decide where a
     * generated code goes.
     */
    boolean                 addTimer;
    int                     sensorType;
    boolean                 fromEair;
    boolean                 editButton;

    private RemoteSender    udpClient;

    private RmCurtainDataDao     curtainDao;

    /**
     * Null when no record exists for the sub-remote or the query failed; profileResult is then
     * never fetched.
     */
    RmCurtainData           curtainData;

    /**
     * Only a status of 0 counts as a loaded profile; both the control setup in onCreate and
     * selectCurtainCommand test for it.
     */
    BLDevProfileInfoResult  profileResult;

    /**
     * Does nothing unless a profile was loaded in onCreate and devData returns status 0, so a
     * failed request shows no feedback. The value is passed with the action to
     * DevControlJson.buildValueControlJson, along with the curtain's did and flag, the device MAC and the
     * sub-remote id.
     */
    static void selectCurtainCommand(SelectRmCurtainControlActivity activity, String action, int value) {
        if (activity.profileResult != null && activity.profileResult.getStatus() == 0) {
            String param = DevControlJson.buildValueControlJson(activity.curtainData.getDid(), activity.device.getDeviceMac(),
                    activity.subRm.getId(), action, Integer.valueOf(value), activity.curtainData.getFlag());
            // The pid from the loaded profile's description is what names the device profile for
            // this request.
            BLDevDataResult result = RmtApplaction.licensedApi.devData(
                    activity.profileResult.getProfile().getDesc().getPid(), null, param);
            if (result != null && result.getStatus() == 0) {
                Intent intent = new Intent();
                // The eair entry path, camera sensors and secure-series sensors skip the timer and
                // study routes and always end in the code-naming dialog of the else branch.
                if (!activity.fromEair && activity.sensorType != DeviceType.CAMERA && !DeviceType.isSecureSerials(activity.sensorType)) {
                    // addTimer is tested before editButton, so when both are set the timer screen
                    // is opened.
                    if (activity.addTimer) {
                        intent.putExtra("INTENT_CODE_DATA", result.getDataBytes());
                        intent.putExtra("INTENT_SUB_RM", activity.subRm);
                        intent.putExtra("INTENT_ADD_TIMER", activity.addTimer);
                        intent.setClass(activity, RmAddTimerTaskActivity.class);
                        activity.startActivity(intent);
                    } else if (activity.editButton) {
                        // The study screen is given a CodeData object holding the bytes and
                        // labelled with the cloud_ac string, not the bare byte array.
                        CodeData codeData = new CodeData();
                        codeData.setIrCode(result.getDataBytes());
                        codeData.setName(activity.getString(R.string.cloud_ac));
                        intent.putExtra("INTENT_CODE_DATA", codeData);
                        intent.setClass(activity, RmGroupButtonStudyActivity.class);
                        activity.startActivity(intent);
                    } else {
                        // The intent handed to the callback is still empty here; the callback
                        // receives the result separately.
                        AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, "",
                                new RmCurtainLearnedSceneCallback(activity, result, intent));
                    }
                } else {
                    // In this path the bytes go onto the intent before the dialog opens, so the
                    // callback gets an intent already carrying the code.
                    intent.putExtra("INTENT_CODE_DATA", result.getDataBytes());
                    AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, "",
                            new RmCurtainLearnedCodeCallback(activity, result, intent));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_curtain_layout);
        subRm = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
        device = (ManageDevice) getIntent().getSerializableExtra("INTENT_DEVICE");
        addTimer = getIntent().getBooleanExtra("INTENT_ADD_TIMER", false);
        fromEair = getIntent().getBooleanExtra("INTENT_FROM_EAIR", false);
        // Defaults to DeviceType.A1 when the launching intent carries no sensor type.
        sensorType = getIntent().getIntExtra("INTENT_SENSOR", DeviceType.A1);
        editButton = getIntent().getBooleanExtra("INTENT_EDIT_BUTTON", false);
        
        udpClient = new RemoteSender(device, this);
        stateImage = (ImageView) findViewById(R.id.curtain_state_iv);
        posPercentText = (TextView) findViewById(R.id.pos_percent_tv);
        seekBarLayout = (RelativeLayout) findViewById(R.id.seek_bar_layout);

        posSeekBar = (SeekBar) findViewById(R.id.pos_seekbar);

        closeButton = (Button) findViewById(R.id.btn_close);
        stopButton = (Button) findViewById(R.id.btn_stop);
        openButton = (Button) findViewById(R.id.btn_open);
        favoriteButton = (Button) findViewById(R.id.btn_favorite);
        lockButton = (Button) findViewById(R.id.btn_lock);
        settingButton = (Button) findViewById(R.id.btn_setting);

        closeButton.setOnClickListener(new RmCurtainCloseClick(this));
        stopButton.setOnClickListener(new RmCurtainStopClick(this));
        openButton.setOnClickListener(new RmCurtainOpenClick(this));
        favoriteButton.setOnClickListener(new RmCurtainIdleClick(this));
        lockButton.setOnClickListener(new RmCurtainSpacerClick(this));
        settingButton.setOnClickListener(new RmCurtainAdvancedClick(this));

        try {
            // Reuses an existing DAO, otherwise builds one from the database helper.
            if(curtainDao == null) {
                curtainDao = new RmCurtainDataDao(getHelper());
            }
            // A SQLException is only logged and leaves curtainData null; the screen then keeps its
            // layout defaults and commands do nothing.
            curtainData = curtainDao.queryRmCurtainDataByTemId(subRm.getId());
        } catch (SQLException e) {
            e.printStackTrace();
        } 

        if(curtainData != null) {
            // The profile is looked up by the pid stored in the curtain record.
            profileResult = RmtApplaction.licensedApi.deviceProfile(curtainData.getCurtainPid(), BLDevProfileInfoResult.class);
        }


        if(profileResult != null && profileResult.getStatus() == 0) {
            // Only the first sub-unit of the profile is consulted, here and for every interface
            // below.
            List<BLDevProfileInftsValueInfo> list = profileResult.getProfile().getSuids().get(0).getIntfValue("curtain_type");  

            // A first accepted curtain_type value of 1 switches the picture to the opened
            // roller-blind drawable; any other value or a missing list keeps the layout's image.
            if(list != null && !list.isEmpty() && list.get(0) != null && list.get(0).getIn() != null && !list.get(0).getIn().isEmpty()
                && list.get(0).getIn().get(0)  == 1) {
                stateImage.setBackgroundResource(R.drawable.rm_roller_blinds_opened);
            }

            List<BLDevProfileInftsValueInfo>  bestPositionValues = profileResult.getProfile().getSuids().get(0).getIntfValue("curtain_best_postion");

            // Only an absent interface (null) hides the button; an empty list still leaves it
            // visible.
            if(bestPositionValues == null) {
                favoriteButton.setVisibility(View.INVISIBLE);
            }


            List<BLDevProfileInftsValueInfo>  lockValues = profileResult.getProfile().getSuids().get(0).getIntfValue("curtain_lock");
            // Same rule as the favourite button: hidden only when the interface is absent.
            if(lockValues == null) {
                lockButton.setVisibility(View.INVISIBLE);
            }

            List<BLDevProfileInftsValueInfo>  stopValues = profileResult.getProfile().getSuids().get(0).getIntfValue("curtain_stop");
            // Same null-only rule for the stop button.
            if(stopValues == null) {
                stopButton.setVisibility(View.INVISIBLE);
            }


            List<BLDevProfileInftsValueInfo>  positionValues = profileResult.getProfile().getSuids().get(0).getIntfValue("curtain_postion");
            // The accepted inputs of the first curtain_postion entry decide which position
            // controls stay visible.
            if(positionValues != null && !positionValues.isEmpty() && positionValues.get(0).getIn() != null && !positionValues.get(0).getIn().isEmpty()) {
                List<Integer>  positions = positionValues.get(0).getIn();

                // Position 0 must be accepted for the close button and 100 for the open button.
                // Example: inputs [0, 100] keep both buttons but do not reveal the slider, while
                // [0, 50, 100] has three entries and also shows the slider and percent text.
                if(!positions.contains(0)) {
                    closeButton.setVisibility(View.INVISIBLE);
                } 

                if(!positions.contains(100)) {
                    openButton.setVisibility(View.INVISIBLE);
                }

                if(positions.size() > 2) {
                    seekBarLayout.setVisibility(View.VISIBLE);
                    posPercentText.setVisibility(View.VISIBLE);
                } 
            } else {
                // With no position inputs, open, close, the slider layout and the percent text are
                // all hidden.
                openButton.setVisibility(View.INVISIBLE);
                closeButton.setVisibility(View.INVISIBLE);
                seekBarLayout.setVisibility(View.INVISIBLE);
                posPercentText.setVisibility(View.INVISIBLE);
            }

            // Whenever a profile loads, the setting button is hidden whatever interfaces it
            // declares.
            settingButton.setVisibility(View.INVISIBLE);
            seekBarLayout.setVisibility(View.INVISIBLE);
        }

    }
    
   /**
    * Returns the saved button, or null when any step throws a SQLException.
    */
   final ButtonData saveIrButton(final byte[] code) {
        ButtonData button = null;

        try {
            ButtonDataDao dao = new ButtonDataDao(getHelper());
            button = new ButtonData();
            // The new id is one more than the id of the last row queryForAll returns, or 1 for an
            // empty table. Example: if the last row has id 7, the new button gets id 8.
            List<ButtonData> list = dao.queryForAll();

            if(list != null && !list.isEmpty()) {
                int size = list.size();
                ButtonData lastItem = list.get(size - 1);
                long id = lastItem.getId() + 1;
                button.setId(id);
            } else {
                button.setId(1);
            }

            // Only the id and sub-remote link are set on the button; no name, type or position is
            // filled in here.
            button.setSubIRId(subRm.getId());
            dao.createOrUpdate(button);

            CodeDataDao codedao = new CodeDataDao(getHelper());
            CodeData irCode = new CodeData();
            // The code row points at the button through the id chosen above.
            irCode.setButtonId(button.getId());
            irCode.setIrCode(code);
            codedao.createOrUpdate(irCode);

        } catch (SQLException e) {
            e.printStackTrace();
            button = null;
        }

        return button;
    }
}

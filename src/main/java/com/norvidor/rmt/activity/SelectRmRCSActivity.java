/*
 * Shows a socket remote with all-on, all-off and on/off buttons for four sockets, and turns a tap
 * into the next step of picking a stored code. onCreate reads the device, sub-remote and mode
 * flags from the intent, titles the screen with the sub-remote name and builds a RemoteSender for
 * the device. All ten buttons share one click listener that leads to the static selectButton. That
 * method creates the DAOs on first use and keeps them on the activity, then shows a naming dialog,
 * opens the timer screen or opens group study, depending on the flags.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.RemoteSender;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.AlertDialogs;

import java.sql.SQLException;
import java.util.List;

@SuppressWarnings("unused")
public class SelectRmRCSActivity extends BaseActivity {

    private Button allOnButton;
    private Button allOffButton;
    private Button socket1OnButton, socket1OffButton;
    private Button socket2OnButton, socket2OffButton;
    private Button socket3OnButton, socket3OffButton;
    private Button socket4OnButton, socket4OffButton;

    private ProgressBar progressBar;

    private View.OnLongClickListener longClickListener = new RcsButtonLongClick(this);
    DelayedClickListener clickListener = new RcsTagClick(this);

    ManageDevice device;
    SubIRTableData subRm;
    /**
     * Both DAOs start null and are created by selectButton on the first tap, then reused on later
     * taps.
     */
    CodeDataDao codeDao;
    ButtonDataDao buttonDao;
    private RemoteSender deviceController;
    boolean fromEair;
    int sensorType;
    /**
     * While true, selectButton does nothing; it starts false.
     */
    boolean disabled = false;
    boolean editMode;
    boolean addTimer;

    // Picks the studied code of the given button and continues to naming, timer or group study
    static void selectButton(SelectRmRCSActivity activity, int buttonIndex) {
        // The whole lookup is skipped while disabled is set.
        if (!activity.disabled) {
            try {
                if (activity.codeDao == null) {
                    activity.codeDao = new CodeDataDao(activity.getHelper());
                }
                if (activity.buttonDao == null) {
                    activity.buttonDao = new ButtonDataDao(activity.getHelper());
                }
                ButtonData buttonData = activity.buttonDao.checkButtonExist(activity.subRm.getId(), buttonIndex);
                if (buttonData == null) {
                    // A button with no stored record shows the button_unstudy toast; the same
                    // toast appears below when its code list is null or empty.
                    AppHelper.showToast(activity, R.string.button_unstudy);
                } else {
                    if (activity.codeDao == null) {
                        activity.codeDao = new CodeDataDao(activity.getHelper());
                    }
                    List<CodeData> codeList = activity.codeDao.queryCodeByButtonId(buttonData.getId());
                    if (codeList != null && !codeList.isEmpty()) {
                        Intent intent = new Intent();
                        // The naming or timer route needs all four conditions; a CAMERA or
                        // secure-series sensor always goes to the else branch.
                        if (!activity.editMode && !activity.fromEair && activity.sensorType != DeviceType.CAMERA && !DeviceType.isSecureSerials(activity.sensorType)) {
                            if (!activity.addTimer) {
                                // The name dialog opens prefilled with the button's stored name.
                                // The method returns before startActivity, leaving the intent to
                                // RcsSceneCallback.
                                AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, buttonData.getName(),
                                        new RcsSceneCallback(activity, intent, buttonData));
                                return;
                            }
                            intent.putExtra("INTENT_EDIT_BUTTON", buttonData);
                            intent.putExtra("INTENT_SUB_RM", activity.subRm);
                            intent.putExtra("INTENT_ADD_TIMER", activity.addTimer);
                            intent.setClass(activity, RmAddTimerTaskActivity.class);
                        } else {
                            // More than one code stops here with the not_select_group_button
                            // toast, so only a single code is passed on.
                            if (codeList.size() > 1) {
                                AppHelper.showToast(activity, R.string.not_select_group_button);
                                return;
                            }
                            intent.putExtra("INTENT_CODE_DATA", codeList.get(0));
                            // Outside edit mode the single code rides in the intent to
                            // RcsTargetCallback after naming, with the stored button name
                            // prefilled.
                            if (!activity.editMode) {
                                AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, buttonData.getName(),
                                        new RcsTargetCallback(activity, intent));
                                return;
                            }
                            intent.setClass(activity, RmGroupButtonStudyActivity.class);
                        }
                        // Reached only on the timer route or the edit-mode group-study route.
                        activity.startActivity(intent);
                        activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
                    } else {
                        AppHelper.showToast(activity, R.string.button_unstudy);
                    }
                }
            } catch (SQLException e) {
                // A database failure is only logged, with no message to the user.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_rcs_layout);
        device = (ManageDevice) getIntent().getSerializableExtra("INTENT_DEVICE");
        subRm = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
        addTimer = getIntent().getBooleanExtra("INTENT_ADD_TIMER", false);
        fromEair = getIntent().getBooleanExtra("INTENT_FROM_EAIR", false);
        sensorType = getIntent().getIntExtra("INTENT_SENSOR", DeviceType.A1);
        // The intent must carry INTENT_SUB_RM: its name titles the screen here and its id keys
        // every button lookup in selectButton.
        setTitle(subRm.getName());
        // The sender is built from the device read above, so that read has to come first.
        deviceController = new RemoteSender(device, this);

        allOnButton = (Button) findViewById(R.id.btn_rcs_all_on);
        allOffButton = (Button) findViewById(R.id.btn_rcs_all_off);
        socket1OnButton = (Button) findViewById(R.id.btn_rcs_socket1_on);
        socket1OffButton = (Button) findViewById(R.id.btn_rcs_socket1_off);
        socket2OnButton = (Button) findViewById(R.id.btn_rcs_socket2_on);
        socket2OffButton = (Button) findViewById(R.id.btn_rcs_socket2_off);
        socket3OnButton = (Button) findViewById(R.id.btn_rcs_socket3_on);
        socket3OffButton = (Button) findViewById(R.id.btn_rcs_socket3_off);
        socket4OnButton = (Button) findViewById(R.id.btn_rcs_socket4_on);
        socket4OffButton = (Button) findViewById(R.id.btn_rcs_socket4_off);

        progressBar = (ProgressBar) findViewById(R.id.progress_dialg);

        // All ten buttons share one clickListener, which the button index later tells apart in
        // selectButton.
        allOnButton.setOnClickListener(clickListener);
        allOffButton.setOnClickListener(clickListener);
        socket1OnButton.setOnClickListener(clickListener);
        socket1OffButton.setOnClickListener(clickListener);
        socket2OnButton.setOnClickListener(clickListener);
        socket2OffButton.setOnClickListener(clickListener);
        socket3OnButton.setOnClickListener(clickListener);
        socket3OffButton.setOnClickListener(clickListener);
        socket4OnButton.setOnClickListener(clickListener);
        socket4OffButton.setOnClickListener(clickListener);
    }

}

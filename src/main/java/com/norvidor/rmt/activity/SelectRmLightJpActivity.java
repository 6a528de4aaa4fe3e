/*
 * Presents eight light-control buttons for a learned remote and routes a chosen button's stored
 * code to a naming dialog, a timer task or group-button study. onCreate only reads the sub-remote
 * and mode flags from the intent and wires all eight buttons to one shared listener; unlike the
 * gesture screen, it reads nothing from the database. The static selectButton does all database
 * work, creating the DAOs on first use and caching them in fields for later taps. The branch taken
 * depends on the edit, timer and caller flags and the sensor type.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.view.AlertDialogs;

import java.sql.SQLException;
import java.util.List;

public class SelectRmLightJpActivity extends BaseActivity {

    private Button      lightOnButton;
    private Button      lightOffButton;
    private Button      lightUpButton;
    private Button      lightDownButton;
    private Button      colorLeftButton;
    private Button      colorRightButton;
    private Button      light1Button;
    private Button      light2Button;

    /**
     * Read from the intent here but not used by any code in this class.
     */
    ManageDevice        device;
    SubIRTableData      subRm;
    /**
     * Both DAOs stay null until the first selectButton call creates them.
     */
    ButtonDataDao       buttonDao;
    CodeDataDao         codeDao;
    /**
     * Each flag defaults to false when its extra is missing; sensorType falls back to
     * DeviceType.A1.
     */
    boolean             editButton, addTimer, fromEair;
    int                 sensorType;

    /**
     * A single listener, built with this activity, is shared by all eight buttons.
     */
    private View.OnClickListener clickListener = new LightJpTagClick(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_light_jp_layout);

        device = (ManageDevice) getIntent().getSerializableExtra("INTENT_DEVICE");
        subRm = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
        editButton = getIntent().getBooleanExtra("INTENT_EDIT_BUTTON", false);
        addTimer = getIntent().getBooleanExtra("INTENT_ADD_TIMER", false);
        fromEair = getIntent().getBooleanExtra("INTENT_FROM_EAIR", false);
        sensorType = getIntent().getIntExtra("INTENT_SENSOR", DeviceType.A1);

        lightOnButton = (Button) findViewById(R.id.btn_light_on);
        lightOffButton = (Button) findViewById(R.id.btn_light_off);
        lightUpButton = (Button) findViewById(R.id.btn_light_up);
        lightDownButton = (Button) findViewById(R.id.btn_light_down);
        colorLeftButton = (Button) findViewById(R.id.btn_color_left);
        colorRightButton = (Button) findViewById(R.id.btn_color_right);
        light1Button = (Button) findViewById(R.id.btn_light_1);
        light2Button = (Button) findViewById(R.id.btn_light_2);
        // No stored-button highlighting happens here, so every button keeps its layout appearance
        // whatever has been learned.
        lightOnButton.setOnClickListener(clickListener);
        lightOffButton.setOnClickListener(clickListener);
        lightUpButton.setOnClickListener(clickListener);
        lightDownButton.setOnClickListener(clickListener);
        colorLeftButton.setOnClickListener(clickListener);
        colorRightButton.setOnClickListener(clickListener);
        light1Button.setOnClickListener(clickListener);
        light2Button.setOnClickListener(clickListener);

    }

    /**
     * Lazily builds the DAOs, looks up the button for (sub-remote id, index), and loads its codes.
     * It then runs the same decision tree as the gesture screen, except that both naming dialogs
     * are prefilled with the stored button name instead of an empty string.
     */
    static void selectButton(SelectRmLightJpActivity activity, int index) {
        try {
            if (activity.codeDao == null) {
                activity.codeDao = new CodeDataDao(activity.getHelper());
            }
            if (activity.buttonDao == null) {
                activity.buttonDao = new ButtonDataDao(activity.getHelper());
            }
            // A null result means no button has been learned for this index on this sub-remote,
            // which gives the not-learned toast.
            ButtonData buttonData = activity.buttonDao.checkButtonExist(activity.subRm.getId(), index);
            if (buttonData == null) {
                AppHelper.showToast(activity, R.string.button_unstudy);
            } else {
                if (activity.codeDao == null) {
                    activity.codeDao = new CodeDataDao(activity.getHelper());
                }
                List<CodeData> codeList = activity.codeDao.queryCodeByButtonId(buttonData.getId());
                if (codeList != null && !codeList.isEmpty()) {
                    Intent intent = new Intent();
                    // Scene/timer branch: it is taken only when not editing, not flagged from the
                    // other caller, and the sensor is neither CAMERA nor a secure-series type.
                    if (!activity.editButton && !activity.fromEair && activity.sensorType != DeviceType.CAMERA
                            && !DeviceType.isSecureSerials(activity.sensorType)) {
                        if (!activity.addTimer) {
                            // Prefills the dialog with the stored name. The early return leaves
                            // the rest of the work to the callback, because the intent has no
                            // target class yet.
                            AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, buttonData.getName(),
                                    new LightJpSceneCallback(activity, intent, buttonData));
                            return;
                        }
                        // Timer mode sends the whole button, the sub-remote and the flag to
                        // RmAddTimerTaskActivity.
                        intent.putExtra("INTENT_EDIT_BUTTON", buttonData);
                        intent.putExtra("INTENT_SUB_RM", activity.subRm);
                        intent.putExtra("INTENT_ADD_TIMER", activity.addTimer);
                        intent.setClass(activity, RmAddTimerTaskActivity.class);
                    } else {
                        // only a single code can be picked here
                        if (codeList.size() > 1) {
                            AppHelper.showToast(activity, R.string.not_select_group_button);
                            return;
                        }
                        // Exactly one code remains here, because more than one returned with a
                        // toast and an empty list never reaches this branch.
                        intent.putExtra("INTENT_CODE_DATA", codeList.get(0));
                        if (!activity.editButton) {
                            AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, buttonData.getName(),
                                    new LightJpTargetCallback(activity, intent));
                            return;
                        }
                        intent.setClass(activity, RmGroupButtonStudyActivity.class);
                    }
                    activity.startActivity(intent);
                    // The transition is set on the host activity because this screen is shown
                    // embedded inside SelectRmMenuActivity.
                    activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
                } else {
                    // A learned button with no code rows gives the same toast as a missing button.
                    AppHelper.showToast(activity, R.string.button_unstudy);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}

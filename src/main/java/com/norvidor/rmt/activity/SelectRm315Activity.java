/*
 * Shows a two-channel on/off switch panel with first, second and all buttons for a sub remote, and
 * turns a press into the next step of a command setup. onCreate reads the sub remote, the device
 * and three mode flags from the intent, and gives all six buttons the same click listener. It
 * picks white or black backgrounds from the skin value stored under the sub remote's id.
 * onButtonSelected looks up the pressed button by sub remote id and index, loads its codes, and
 * then asks for a name, opens the timer screen, or opens group button study, depending on the
 * flags and the sensor type.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.TcSkinUnit;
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

public class SelectRm315Activity extends BaseActivity {

    /**
     * From INTENT_EDIT_BUTTON; when true, onButtonSelected skips naming and opens group button
     * study.
     */
    boolean      editButton;

    boolean      fromEair;

    /**
     * Only matters on the path that is neither editing nor from eair; it routes to the timer
     * screen instead of the naming dialog.
     */
    boolean      addTimer;

    /**
     * Must be passed as INTENT_SUB_RM; its id keys both the skin lookup and the button lookup.
     */
    SubIRTableData subRm;

    ManageDevice   device;

    /**
     * From INTENT_SENSOR, defaulting to DeviceType.A1; camera and secure series types take the
     * single code path.
     */
    int          sensorType;

    private TcSkinUnit skinUnit;

    private FrameLayout   homeLayout;

    private FrameLayout   firstLayout;

    private FrameLayout   secondLayout;

    private LinearLayout  controlLayout;

    private Button        firstOnButton;

    private Button        firstOffButton;

    private Button        secondOnButton;

    private Button        secondOffButton;

    private Button        allOnButton;

    private Button        allOffButton;

    /**
     * One listener serves all six buttons.
     */
    private View.OnClickListener clickListener = new SelectRm315ButtonClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_315_switch_layout);
        skinUnit = new TcSkinUnit(this);
        subRm = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
        device = (ManageDevice) getIntent().getSerializableExtra("INTENT_DEVICE");
        editButton = getIntent().getBooleanExtra("INTENT_EDIT_BUTTON", false);
        addTimer = getIntent().getBooleanExtra("INTENT_ADD_TIMER", false);
        fromEair = getIntent().getBooleanExtra("INTENT_FROM_EAIR", false);
        sensorType = getIntent().getIntExtra("INTENT_SENSOR", DeviceType.A1);
        homeLayout = (FrameLayout) findViewById(R.id.home_layout);
        firstLayout = (FrameLayout) findViewById(R.id.first_layout);
        secondLayout = (FrameLayout) findViewById(R.id.second_layout);
        controlLayout = (LinearLayout) findViewById(R.id.control_layout);
        firstOnButton = (Button) findViewById(R.id.first_on);
        firstOffButton = (Button) findViewById(R.id.first_off);
        secondOnButton = (Button) findViewById(R.id.second_on);
        secondOffButton = (Button) findViewById(R.id.second_off);
        allOnButton = (Button) findViewById(R.id.all_on);
        allOffButton = (Button) findViewById(R.id.all_off);
        firstOnButton.setOnClickListener(clickListener);
        firstOffButton.setOnClickListener(clickListener);
        secondOnButton.setOnClickListener(clickListener);
        secondOffButton.setOnClickListener(clickListener);
        allOnButton.setOnClickListener(clickListener);
        allOffButton.setOnClickListener(clickListener);
        // A skin value of 0 gives the white theme; any other value gives the black theme.
        if (skinUnit.getSkinValue(String.valueOf(subRm.getId())) == 0) {
            homeLayout.setBackgroundColor(getResources().getColor(R.color.tc_white_up));
            controlLayout.setBackgroundColor(getResources().getColor(R.color.tc_white_down));
            firstLayout.setBackgroundResource(R.drawable.tc_on_off_back);
            secondLayout.setBackgroundResource(R.drawable.tc_on_off_back);
            firstOnButton.setBackgroundResource(R.drawable.bl_315_white_single_selector);
            firstOffButton.setBackgroundResource(R.drawable.bl_315_white_single_selector);
            secondOnButton.setBackgroundResource(R.drawable.bl_315_white_single_selector);
            secondOffButton.setBackgroundResource(R.drawable.bl_315_white_single_selector);
            allOnButton.setBackgroundResource(R.drawable.bl_315_white_all_selector);
            allOffButton.setBackgroundResource(R.drawable.bl_315_white_all_selector);
        } else {
            homeLayout.setBackgroundResource(R.drawable.bl_315_black_up);
            controlLayout.setBackgroundResource(R.drawable.bl_315_black_down);
            firstLayout.setBackgroundResource(R.drawable.tc_on_off_back_black);
            secondLayout.setBackgroundResource(R.drawable.tc_on_off_back_black);
            firstOnButton.setBackgroundResource(R.drawable.bl_315_black_single_selector);
            firstOffButton.setBackgroundResource(R.drawable.bl_315_black_single_selector);
            secondOnButton.setBackgroundResource(R.drawable.bl_315_black_single_selector);
            secondOffButton.setBackgroundResource(R.drawable.bl_315_black_single_selector);
            allOnButton.setBackgroundResource(R.drawable.bl_315_black_all_selector);
            allOffButton.setBackgroundResource(R.drawable.bl_315_black_all_selector);
        }
    }

    // Looks up the codes of the pressed button and continues to naming, timer or group study
    static void onButtonSelected(SelectRm315Activity activity, int index) {
        // Both DAOs share the activity's database helper; an SQLException is only printed, so the
        // press then has no effect.
        try {
            CodeDataDao dao = new CodeDataDao(activity.getHelper());
            ButtonData data = new ButtonDataDao(activity.getHelper()).checkButtonExist(activity.subRm.getId(), index);
            List<CodeData> list = dao.queryCodeByButtonId(data.getId());
            // A button with no stored codes does nothing.
            if (list != null && !list.isEmpty()) {
                Intent intent = new Intent();
                // This branch covers a plain selection: not editing, not from eair, and a sensor
                // that is neither a camera nor secure series.
                if (!activity.editButton && !activity.fromEair && activity.sensorType != DeviceType.CAMERA
                        && !DeviceType.isSecureSerials(activity.sensorType)) {
                    // Without addTimer, the naming dialog takes over with the still-empty intent
                    // and the button data, and the method returns without starting anything.
                    if (!activity.addTimer) {
                        AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, "",
                                new SelectRm315SceneNameListener(activity, intent, data));
                        return;
                    }
                    // The timer screen receives the whole ButtonData rather than a single code, so
                    // buttons with several codes are accepted on this path.
                    intent.putExtra("INTENT_EDIT_BUTTON", data);
                    intent.putExtra("INTENT_SUB_RM", activity.subRm);
                    intent.putExtra("INTENT_ADD_TIMER", activity.addTimer);
                    intent.setClass(activity, RmAddTimerTaskActivity.class);
                } else {
                    // This path passes a single CodeData, so a button with more than one code is
                    // refused with a toast; for example, three codes means no navigation.
                    if (list.size() > 1) {
                        AppHelper.showToast(activity, R.string.not_select_group_button);
                        return;
                    }
                    intent.putExtra("INTENT_CODE_DATA", list.get(0));
                    // When not editing, the name dialog receives the intent holding the code; when
                    // editing, the intent goes to group button study.
                    if (!activity.editButton) {
                        AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, "",
                                new SelectRm315NameListener(activity, intent));
                        return;
                    }
                    intent.setClass(activity, RmGroupButtonStudyActivity.class);
                }
                activity.startActivity(intent);
                // The transition is set through the parent activity, which this code expects to
                // host it.
                activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}

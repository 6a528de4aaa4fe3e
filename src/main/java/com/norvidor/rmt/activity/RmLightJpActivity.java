/*
 * Runs a light remote screen with eight buttons, where a tap sends the button's stored codes and a
 * long press opens a timer and study menu. Tapping a button that has no stored button record or no
 * codes starts studying it instead of sending. The DAOs are created lazily inside the static
 * helpers, not in onCreate. The static helpers take the activity from the listener classes and
 * share its sender, DAOs, sub-table and menu list.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.RemoteSender;
import com.norvidor.rmt.view.GridMenuDialog;
import com.norvidor.rmt.view.GridMenuDialog.GridItem;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RmLightJpActivity extends BaseActivity {

    /**
     * sendButtonCode does nothing while this is true.
     */
    boolean            busy = false;
    RemoteSender       remoteSender;
    ButtonDataDao      buttonDao;
    CodeDataDao        codeDao;
    SubIRTableData     subIrTable;
    private ManageDevice       device;

    private Button     btnLightOn, btnLightOff, btnLightUp, btnLightDown, btnColorLeft, btnColorRight, btnLight1, btnLight2;

    /**
     * Filled once in onCreate, with timer first and study second, and reused for every menu opened
     * by showButtonMenu.
     */
    List<GridItem>     menuItems = new ArrayList<GridMenuDialog.GridItem>();

    /**
     * Both listeners are created at construction, so they exist when onCreate attaches them to all
     * eight buttons.
     */
    private View.OnClickListener     clickListener     = new LightButtonClickListener(this);

    private View.OnLongClickListener longClickListener = new LightButtonLongClickListener(this);

    /**
     * Creates any missing DAO, then finds the button for this sub-table and slot. An unstudied
     * slot, or one with an empty code list, goes to studyButton; otherwise the codes are sent.
     */
    static void sendButtonCode(RmLightJpActivity activity, int index) {
        if (!activity.busy) {
            try {
                if (activity.codeDao == null) {
                    activity.codeDao = new CodeDataDao(activity.getHelper());
                }
                if (activity.buttonDao == null) {
                    activity.buttonDao = new ButtonDataDao(activity.getHelper());
                }
                ButtonData data = activity.buttonDao.checkButtonExist(activity.subIrTable.getId(), index);
                if (data == null) {
                    activity.studyButton(index);
                } else {
                    List<CodeData> codes = activity.codeDao.queryCodeByButtonId(data.getId());
                    if (codes != null && !codes.isEmpty()) {
                        activity.remoteSender.sendCodes(codes, new LightStudyStartCallback(activity));
                    } else {
                        activity.studyButton(index);
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    static void showButtonMenu(RmLightJpActivity activity, int index) {
        GridMenuDialog.createDialog(activity, null, activity.menuItems, new LightOptionsListener(activity, index)).show();
    }

    /**
     * The callback keeps the index, so the study result belongs to the slot that started it.
     */
    final void studyButton(final int index) {
        remoteSender.study(new LightStudyResultCallback(this, index));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rm_light_jp_layout);
        // The sender is bound to this device, and the sub-table id from the intent keys every
        // button lookup.
        device = RmtApplaction.currentDevice;
        subIrTable = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
        remoteSender = new RemoteSender(device, this);

        btnLightOn = (Button) findViewById(R.id.btn_light_on);
        btnLightOff = (Button) findViewById(R.id.btn_light_off);
        btnLightUp = (Button) findViewById(R.id.btn_light_up);
        btnLightDown = (Button) findViewById(R.id.btn_light_down);
        btnColorLeft = (Button) findViewById(R.id.btn_color_left);
        btnColorRight = (Button) findViewById(R.id.btn_color_right);
        btnLight1 = (Button) findViewById(R.id.btn_light_1);
        btnLight2 = (Button) findViewById(R.id.btn_light_2);

        btnLightOn.setOnClickListener(clickListener);
        btnLightOff.setOnClickListener(clickListener);
        btnLightUp.setOnClickListener(clickListener);
        btnLightDown.setOnClickListener(clickListener);
        btnColorLeft.setOnClickListener(clickListener);
        btnColorRight.setOnClickListener(clickListener);
        btnLight1.setOnClickListener(clickListener);
        btnLight2.setOnClickListener(clickListener);

        btnLightOn.setOnLongClickListener(longClickListener);
        btnLightOff.setOnLongClickListener(longClickListener);
        btnLightUp.setOnLongClickListener(longClickListener);
        btnLightDown.setOnLongClickListener(longClickListener);
        btnColorLeft.setOnLongClickListener(longClickListener);
        btnColorRight.setOnLongClickListener(longClickListener);
        btnLight1.setOnLongClickListener(longClickListener);
        btnLight2.setOnLongClickListener(longClickListener);

        // Adding the items here once keeps the menu contents the same every time it opens.
        GridItem timer = new GridItem();
        timer.imageRes = R.drawable.btn_timer_selector;
        timer.textRes = R.string.timer_start;

        GridItem study = new GridItem();
        study.imageRes = R.drawable.btn_study_selector;
        study.textRes = R.string.study_sing_button;

        menuItems.add(timer);
        menuItems.add(study);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (RmtApplaction.currentDevice == null) {
            finish();
        }
    }

    /**
     * Same flow as the gesture screen's timer helper. The 15-task limit is checked against the
     * application's current device, not the device cached in onCreate. With 15 tasks it shows the
     * limit toast; with fewer it opens the editor.
     */
    static void addTimerTask(RmLightJpActivity activity, int index) {
        try {
            if (activity.codeDao == null) {
                activity.codeDao = new CodeDataDao(activity.getHelper());
            }
            if (activity.buttonDao == null) {
                activity.buttonDao = new ButtonDataDao(activity.getHelper());
            }
            ButtonData data = activity.buttonDao.checkButtonExist(activity.subIrTable.getId(), index);
            if (data == null) {
                AppHelper.showToast(activity, R.string.button_unstudy);
            } else {
                List<CodeData> codes = activity.codeDao.queryCodeByButtonId(data.getId());
                if (codes != null && !codes.isEmpty()) {
                    // at most 15 timer tasks per device
                    if (RmtApplaction.currentDevice.getRm2TimerTaskInfoList().size() < 15) {
                        Intent intent = new Intent(activity, RmAddTimerTaskActivity.class);
                        intent.putExtra("INTENT_EDIT_BUTTON", data);
                        intent.putExtra("INTENT_SUB_RM", activity.subIrTable);
                        activity.startActivity(intent);
                        activity.getParent().overridePendingTransition(R.anim.roll_up, R.anim.roll);
                    } else {
                        AppHelper.showToast(activity, R.string.err_timer_max_size);
                    }
                } else {
                    AppHelper.showToast(activity, R.string.button_unstudy);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}

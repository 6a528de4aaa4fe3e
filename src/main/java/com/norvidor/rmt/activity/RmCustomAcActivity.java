/*
 * Shows the learned air-conditioner buttons of one sub remote and, for a tapped slot, either sends
 * its stored IR codes through RemoteSender or starts learning a new code. onCreate wires the views
 * and listeners and builds three grid menus from the same three items. onResume reloads the button
 * list each time the screen returns. The static helpers take the activity as an argument and read
 * or write its package-visible fields (DAOs, guideStep, busy). After a code is learned, the
 * activity either moves a first-use guide to step 3 or opens RmCustomAcSaveActivity, while
 * saveStudiedCode writes the code straight to a button.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.adapter.CustomAcModeAdapter;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.SharedFileUnit;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.RemoteSender;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.GridMenuDialog;
import com.norvidor.rmt.view.GridMenuDialog.GridItem;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RmCustomAcActivity extends BaseActivity {

    private View.OnClickListener closeClickListener = new AcTagClickListener(this);
    private ListView       buttonListView;
    private TextView       roomTempView;
    private TextView       acTempView;
    private TextView       tempUnitView;
    private Button         addButton;
    private Button         closeButton;
    FrameLayout guideLayout;
    private FrameLayout guideBody;
    private TextView       guideHintView;
    private Button         leftButton;
    Button         rightButton;

    /**
     * Read from the intent in onCreate; every button lookup here is keyed by its id plus a list
     * position.
     */
    SubIRTableData         subIrTable;
    // 按键适配器
    CustomAcModeAdapter  buttonAdapter;
    // 按键列表
    List<ButtonData>       buttons         = new ArrayList<ButtonData>();
    // ir数据存取
    ButtonDataDao          buttonDao;
    /**
     * Several static helpers can run before onResume has created the DAOs, so each one creates the
     * DAO itself when it is still null.
     */
    CodeDataDao            codeDao;
    // 当前设备
    ManageDevice           device;
    /**
     * Built once from the current device in onCreate and used both to send stored codes and to
     * learn new ones.
     */
    RemoteSender           commandSender;
    SharedFileUnit sharedFile;

    // 基本按键菜单
    List<GridItem>         studyDeleteMenuItems            = new ArrayList<GridItem>();
    /**
     * The three menu lists share the same GridItem instances and differ only in which items they
     * include.
     */
    List<GridItem>         allMenuItems                    = new ArrayList<GridItem>();
    List<GridItem>         timerStudyMenuItems             = new ArrayList<GridItem>();
    // 学习的location
    int                    pendingPosition;
    // 编辑的按键
    ButtonData             pendingButton;
    ProgressBar            progressBar;
    /**
     * While true, sendOrStudy ignores taps.
     */
    boolean                busy                            = false;
    /**
     * Selects the guide page drawn by showGuideStep; only 1, 2 and 3 change the texts and image.
     */
    int guideStep = 1;

    // 显示定时和学习菜单
    static void showTimerStudyMenu(RmCustomAcActivity activity, int position) {
        // The tapped list position is passed to the menu listener together with the timer and
        // study items.
        GridMenuDialog.createDialog(activity, null, activity.timerStudyMenuItems,
                new AcMenuListener(activity, position)).show();
    }

    // 学习成功后：首次使用时进入引导第三步，否则进入保存界面
    static void onCodeStudied(RmCustomAcActivity activity, int position, ButtonData button, byte[] irCode) {
        // The success flag is cleared before step 3 is shown, so the guide only advances once for
        // each time the flag is set. The learned code is kept on the right guide button's tag
        // instead of being saved here.
        if (activity.sharedFile.getCustomAcSuccess()) {
            activity.sharedFile.clearCustomAcSuccess();
            activity.guideStep = 3;
            activity.showGuideStep();
            activity.rightButton.setTag(irCode);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, RmCustomAcSaveActivity.class);
            intent.putExtra("INTENT_POSITION", position);
            intent.putExtra("INTENT_SUB_RM", activity.subIrTable);
            intent.putExtra("INTENT_CODE_DATA", irCode);
            intent.putExtra("INTENT_EDIT_BUTTON", button);
            activity.startActivity(intent);
            // The transition is applied through the parent activity, so this screen is expected to
            // run inside one.
            activity.getParent().overridePendingTransition(R.anim.roll_up, R.anim.roll);
        }
    }

    // 将学习到的码直接保存到指定位置的按键
    static void saveStudiedCode(RmCustomAcActivity activity, int position, byte[] irCode) {
        // Uses the same first-use guide check as onCodeStudied, but here the code is saved whether
        // or not the guide is shown.
        if (activity.sharedFile.getCustomAcSuccess()) {
            activity.sharedFile.clearCustomAcSuccess();
            activity.guideStep = 3;
            activity.showGuideStep();
        }
        try {
            ButtonDataDao dao = new ButtonDataDao(activity.getHelper());
            // Reuses an existing button at this sub remote and position; a row is only created
            // when none exists.
            ButtonData button = dao.checkButtonExist(activity.subIrTable.getId(), position);
            if (button == null) {
                button = new ButtonData();
                List<ButtonData> list = dao.queryForAll();
                if (list != null && !list.isEmpty()) {
                    // The new id is the last row's id plus one. For example, a last id of 7 gives
                    // 8, and an empty table gives 1.
                    button.setId(list.get(list.size() - 1).getId() + 1L);
                } else {
                    button.setId(1L);
                }
                button.setIndex(position);
                button.setSubIRId(activity.subIrTable.getId());
                // The background name comes from the id, so id 8 gives "icon_8.png".
                button.setBackground("icon_" + button.getId() + ".png");
                dao.createOrUpdate(button);
            }
            if (activity.codeDao == null) {
                activity.codeDao = new CodeDataDao(activity.getHelper());
            }
            // Old codes are removed first so the button ends up holding only the new code.
            activity.codeDao.deleteCodeByButtonId(button.getId());
            CodeData codeData = new CodeData();
            codeData.setButtonId(button.getId());
            codeData.setIrCode(irCode);
            activity.codeDao.createOrUpdate(codeData);
            AppHelper.showToast(activity, R.string.save_success);
        } catch (Exception e) {
            e.printStackTrace();
            AppHelper.showToast(activity, R.string.save_fail);
        }
    }

    /**
     * The button to delete is handed to the dialog listener; nothing is removed until the dialog
     * is answered.
     */
    static void showDeleteDialog(RmCustomAcActivity activity, ButtonData button) {
        AlertDialogs.showMessageRes(activity, R.string.delete_button_hint, new AcDeleteButtonDialogListener(activity, button));
    }

    /**
     * 创建视图
     * 
     * @param savedInstanceState
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_custom_ac_layout);

        device = RmtApplaction.currentDevice;
        // Returning before any view lookup avoids touching a null device; onResume repeats this
        // check.
        if (device == null) {
            finish();
            return;
        }
        subIrTable = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
        sharedFile = new SharedFileUnit(this);
        commandSender = new RemoteSender(device, this);
        progressBar = (ProgressBar) findViewById(R.id.progress_dialg);
        buttonListView = (ListView) findViewById(R.id.list_view);
        guideHintView = (TextView) findViewById(R.id.guide_hint_view);
        roomTempView = (TextView) findViewById(R.id.room_temp_view);
        acTempView = (TextView) findViewById(R.id.show_ac_tem_view);
        tempUnitView = (TextView) findViewById(R.id.temp_unit);
        addButton = (Button) findViewById(R.id.btn_add_button);
        closeButton = (Button) findViewById(R.id.btn_close);
        guideLayout = (FrameLayout) findViewById(R.id.guide_layout);
        guideBody = (FrameLayout) findViewById(R.id.guide_body);
        leftButton = (Button) findViewById(R.id.btn_left);
        rightButton = (Button) findViewById(R.id.btn_right);

        closeButton.setOnClickListener(closeClickListener);
        addButton.setOnClickListener(new AcAddButtonClickListener(this));
        closeButton.setOnLongClickListener(new AcTagLongClickListener(this));
        buttonListView.setOnItemClickListener(new AcItemClickListener(this));
        buttonListView.setOnItemLongClickListener(new CustomAcItemLongClickListener(this));
        leftButton.setOnClickListener(new AcStepBackListener(this));
        rightButton.setOnClickListener(new AcStepNextListener(this));

        buttonAdapter = new CustomAcModeAdapter(this, buttons);
        buttonListView.setAdapter(buttonAdapter);

        // Converts the device temperature to Fahrenheit and rounds it. For example, 25 becomes 25
        // × 1.8 + 32 = 77.
        if (RmtApplaction.settingUnit.isUseFahrenheit()) {
            tempUnitView.setText(R.string.tem_unit_f);
            acTempView.setText(String.valueOf(AppHelper.round(device.getTemp() * 1.8f + 32.0f)));
        } else {
            tempUnitView.setText(R.string.tem_unit);
            acTempView.setText(String.valueOf(device.getTemp()));
        }

        // For these device types the three temperature views are hidden with INVISIBLE, so they
        // still keep their space in the layout.
        if (device.getDeviceType() == DeviceType.RM_MINI || device.getDeviceType() == DeviceType.RM_MINI_R2
                || device.getDeviceType() == DeviceType.RM_MINI_SHATE || device.getDeviceType() == DeviceType.RM2_PRO_PLUS3
                || device.getDeviceType() == DeviceType.RM2_PRO_PLUS_R1) {
            tempUnitView.setVisibility(View.INVISIBLE);
            roomTempView.setVisibility(View.INVISIBLE);
            acTempView.setVisibility(View.INVISIBLE);
        }

        // One GridItem is made for each action. The timer/study menu gets timer and study, the
        // study/delete menu gets study and delete, and allMenuItems gets all three.
        GridItem itemTimer = new GridItem();
        itemTimer.imageRes = R.drawable.btn_timer_selector;
        itemTimer.textRes = R.string.timer_start;
        GridItem itemStudy = new GridItem();
        itemStudy.imageRes = R.drawable.btn_study_selector;
        itemStudy.textRes = R.string.study_sing_button;
        GridItem itemDelete = new GridItem();
        itemDelete.imageRes = R.drawable.btn_delete_selector;
        itemDelete.textRes = R.string.delete;

        studyDeleteMenuItems.add(itemStudy);
        studyDeleteMenuItems.add(itemDelete);
        allMenuItems.add(itemTimer);
        allMenuItems.add(itemStudy);
        allMenuItems.add(itemDelete);
        timerStudyMenuItems.add(itemTimer);
        timerStudyMenuItems.add(itemStudy);
    }

    /**
     * Step 3 hides the left button and shows only a confirm button. Any other step value just
     * makes the guide visible without changing it.
     */
    final void showGuideStep() {
        guideLayout.setVisibility(View.VISIBLE);
        if (guideStep == 1) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(R.string.cancel);
            rightButton.setText(R.string.next);
            guideHintView.setText(R.string.ac_guide_1_hint);
            guideBody.setBackgroundResource(R.drawable.ac_guide_01);
        } else if (guideStep == 2) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(R.string.last_step);
            rightButton.setText(R.string.next);
            guideHintView.setText(R.string.ac_guide_2_hint);
            guideBody.setBackgroundResource(R.drawable.ac_guide_02);
        } else if (guideStep == 3) {
            leftButton.setVisibility(View.GONE);
            rightButton.setText(R.string.yes);
            guideHintView.setText(R.string.ac_guide_3_hint);
            guideBody.setBackgroundResource(R.drawable.ac_guide_04);
        }
    }

    /**
     * 开始学习
     * 
     * @param position
     * @param button
     */
    final void startStudy(int position, ButtonData button) {
        // The "customAc" preference defaults to true, so the first study request shows the guide
        // instead of learning. The slot and button are kept as pending, and the flag is written
        // false with a synchronous commit, so the next request learns directly.
        boolean customAc = sharedFile.rm_Position.getBoolean("customAc", true);
        if (customAc) {
            pendingPosition = position;
            pendingButton = button;
            SharedPreferences.Editor editor = sharedFile.rm_Position.edit();
            editor.putBoolean("customAc", false);
            editor.commit();
            guideLayout.setVisibility(View.VISIBLE);
        } else {
            // The callback is given the position and button so the learned code can be tied back
            // to this slot.
            commandSender.study(new AcLearnCodeCallback(this, position, button));
        }

    }

    /**
     * Reloading here makes buttons saved in RmCustomAcSaveActivity appear when the user returns.
     */
    protected void onResume() {
        super.onResume();
        if (RmtApplaction.currentDevice == null) {
            finish();
        } else {
            try {
                if (buttonDao == null) {
                    buttonDao = new ButtonDataDao(getHelper());
                }
                if (codeDao == null) {
                    codeDao = new CodeDataDao(getHelper());
                }

                // The list is refilled in place because the adapter holds this same list object,
                // so notifyDataSetChanged is enough.
                buttons.clear();
                buttons.addAll(buttonDao.queryButtonByAcCustom(subIrTable.getId(), 100));
                buttonAdapter.notifyDataSetChanged();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }

    // 按键已学习则发送，否则开始学习
    static void sendOrStudy(RmCustomAcActivity activity, int position) {
        try {
            if (!activity.busy) {
                if (activity.codeDao == null) {
                    activity.codeDao = new CodeDataDao(activity.getHelper());
                }
                // Unlike codeDao, buttonDao is not created here; this call relies on onResume
                // having created it.
                ButtonData button = activity.buttonDao.checkButtonExist(activity.subIrTable.getId(), position);
                // There are three outcomes. No button means learning with a null button. A button
                // with codes means all its codes are sent. A button without codes means learning
                // that reuses the button.
                if (button == null) {
                    activity.startStudy(position, null);
                } else {
                    List<CodeData> codes = activity.codeDao.queryCodeByButtonId(button.getId());
                    if (codes != null && !codes.isEmpty()) {
                        activity.commandSender.sendCodes(codes, new AcSendProgressCallback(activity));
                    } else {
                        activity.startStudy(position, button);
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // 为已学习的按键添加定时任务
    static void addTimerTask(RmCustomAcActivity activity, int position) {
        try {
            if (activity.codeDao == null) {
                activity.codeDao = new CodeDataDao(activity.getHelper());
            }
            if (activity.buttonDao == null) {
                activity.buttonDao = new ButtonDataDao(activity.getHelper());
            }
            ButtonData button = activity.buttonDao.checkButtonExist(activity.subIrTable.getId(), position);
            // An unknown slot and a button with no codes both show the same button_unstudy toast.
            if (button == null) {
                AppHelper.showToast(activity, R.string.button_unstudy);
            } else {
                List<CodeData> codes = activity.codeDao.queryCodeByButtonId(button.getId());
                if (codes != null && !codes.isEmpty()) {
                    // A new timer is only allowed while the device has fewer than 15 timer tasks;
                    // at 15 the err_timer_max_size toast is shown instead.
                    if (activity.device.getRm2TimerTaskInfoList().size() < 15) {
                        Intent intent = new Intent(activity, RmAddTimerTaskActivity.class);
                        intent.putExtra("INTENT_EDIT_BUTTON", button);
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

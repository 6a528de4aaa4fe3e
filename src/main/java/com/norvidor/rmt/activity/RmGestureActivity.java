/*
 * Shows a gesture remote for one sub-table, with eight slots: up, down, left, right, ok, long,
 * back and shake. On creation it reads the buttons already stored for the sub-table and gives each
 * studied slot its alternate image; if none are stored, it shows the study panel. Listener objects
 * receive the activity and call the static helpers with a slot index. startStudy records a signal,
 * sendButtonCode transmits stored codes, and addTimerTask opens the timer editor. All of them
 * share the sender, the DAOs, the sub-table and the device set up in onCreate, so onCreate must
 * run before any of them.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.udp.RemoteSender;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.GestureControlView;
import com.norvidor.rmt.view.GridMenuDialog;
import com.norvidor.rmt.view.GridMenuDialog.GridItem;
import com.norvidor.rmt.view.ShakeListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RmGestureActivity extends BaseActivity {

    /**
     * Built in onCreate from the current device; every send and study request goes through it.
     */
    RemoteSender      remoteSender;
    /**
     * Both DAOs are created in onCreate. If the first constructor throws, they stay null; only
     * addTimerTask creates them again when missing.
     */
    ButtonDataDao     buttonDao;
    CodeDataDao       codeDao;

    SubIRTableData    subIrTable;
    ManageDevice      device;
    private ShakeListener shakeListener;

    /**
     * Slot numbers are the index stored in ButtonData and passed to the helpers. Being final
     * constants, they also serve as the case labels in setButtonStudiedImage.
     */
    private final int upIndex     = 0;
    private final int downIndex   = 1;
    private final int leftIndex   = 2;
    private final int rightIndex  = 3;
    private final int okIndex     = 4;
    private final int longIndex   = 5;
    private final int backIndex   = 6;
    private final int sharkIndex  = 7;

    boolean           studyPending = false;

    /**
     * The callback keeps the slot index, so the studied result is tied to that slot and not to
     * whichever button is pressed later.
     */
    static void startStudy(RmGestureActivity activity, int index) {
        activity.remoteSender.study(new RmGestureSaveCallback(activity, index));
    }

    /**
     * Builds the per-slot menu. Items are added timer first, then study, and GestureButtonMenuListener
     * gets the slot index.
     */
    static void showButtonMenu(RmGestureActivity activity, int index) {
        // type 10000 devices only offer studying, the others also get a timer entry
        if (activity.device.getDeviceType() == DeviceType.RM1) {
            activity.showStudyAgainHint(index);
        } else {
            ArrayList<GridItem> items = new ArrayList<>();
            GridItem timer = new GridItem();
            timer.imageRes = R.drawable.btn_timer_selector;
            timer.textRes = R.string.timer_start;
            GridItem study = new GridItem();
            study.imageRes = R.drawable.btn_study_selector;
            study.textRes = R.string.study_sing_button;
            items.add(timer);
            items.add(study);
            // A new item list is built each time the menu opens, in the order timer then study.
            GridMenuDialog.createDialog(activity, null, items, new GestureButtonMenuListener(activity, index)).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rm_gesture_layout);
        // Taken from the application-wide current device; onResume closes this screen if that
        // value has become null.
        device = RmtApplaction.currentDevice;
        remoteSender = new RemoteSender(device, this);

        // The sub-table id from this extra keys every button lookup, so the screen needs it to be
        // present.
        subIrTable = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
        // Created here and unregistered from its sensor manager in onDestroy, which stops shake
        // callbacks after the screen is gone.
        shakeListener = new ShakeListener(this);
        gestureControlView = (GestureControlView) findViewById(R.id.gesture_control_view);
        gestureStudyView = (LinearLayout) findViewById(R.id.gesture_study_view);

        btnGestureUp = (ImageView) findViewById(R.id.btn_gesture_up);
        btnGestureDown = (ImageView) findViewById(R.id.btn_gesture_down);
        btnGestureLeft = (ImageView) findViewById(R.id.btn_gesture_left);
        btnGestureRight = (ImageView) findViewById(R.id.btn_gesture_right);
        btnGestureOk = (ImageView) findViewById(R.id.btn_gesture_ok);
        btnGestureLong = (ImageView) findViewById(R.id.btn_gesture_long);
        btnGestureBack = (ImageView) findViewById(R.id.btn_gesture_back);
        btnGestureShark = (ImageView) findViewById(R.id.btn_gesture_shark);

        btnGestureUp.setOnClickListener(clickListener);
        btnGestureDown.setOnClickListener(clickListener);
        btnGestureLeft.setOnClickListener(clickListener);
        btnGestureRight.setOnClickListener(clickListener);
        btnGestureOk.setOnClickListener(clickListener);
        btnGestureLong.setOnClickListener(clickListener);
        btnGestureBack.setOnClickListener(clickListener);
        btnGestureShark.setOnClickListener(clickListener);

        shakeListener.listener = new GestureShakeListener(this);
        gestureControlView.setOnGestureListener(new GestureControlListener(this));
        
        try {
            buttonDao = new ButtonDataDao(getHelper());
            codeDao = new CodeDataDao(getHelper());
            // Each stored button's index switches the matching slot to its studied image. For
            // example, stored indexes 0 and 4 mark up and ok.
            List<ButtonData> buttons = buttonDao.queryButtonBySubId(subIrTable.getId());
            if(buttons!=null && !buttons.isEmpty()){
                for(int i=0;i<buttons.size();i++){
                    setButtonStudiedImage(buttons.get(i).getIndex());
                }
            }else{
                // With no studied buttons, the study panel opens straight away. If the query
                // throws, the panel keeps its layout visibility.
                gestureStudyView.setVisibility(View.VISIBLE);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        
    }

    /**
     * A field initializer runs when the object is constructed, before onCreate, so the listener
     * already exists when the buttons are wired.
     */
    DelayedClickListener clickListener = new GestureButtonClickListener(this);

    final void showStudyAgainHint(int buttonIndex) {
        AlertDialogs.showMessageRes(this, R.string.hint_again_study_gesture, new GestureButtonDialogListener(this, buttonIndex));
    }

    /**
     * An index outside 0 to 7 matches no case and changes nothing.
     */
    final void setButtonStudiedImage(int buttonIndex) {
        switch (buttonIndex) {
        case upIndex:
            btnGestureUp.setImageResource(R.drawable.btn_gesture_up2);
            break;
        case downIndex:
            btnGestureDown.setImageResource(R.drawable.btn_gesture_down2);
            break;
        case leftIndex:
            btnGestureLeft.setImageResource(R.drawable.btn_gesture_left2);
            break;
        case rightIndex:
            btnGestureRight.setImageResource(R.drawable.btn_gesture_right2);
            break;
        case okIndex:
            btnGestureOk.setImageResource(R.drawable.btn_gesture_ok2);
            break;
        case longIndex:
            btnGestureLong.setImageResource(R.drawable.btn_gesture_long2);
            break;
        case backIndex:
            btnGestureBack.setImageResource(R.drawable.btn_gesture_back2);
            break;
        case sharkIndex:
            btnGestureShark.setImageResource(R.drawable.btn_gesture_shark2);
            break;
        }
    }

    private ImageView          btnGestureUp, btnGestureDown, btnGestureLeft, btnGestureRight, btnGestureOk, btnGestureLong, btnGestureBack, btnGestureShark;

    private GestureControlView gestureControlView;
    private LinearLayout       gestureStudyView;

    /**
     * Toggles the study panel. Any state other than GONE, including INVISIBLE, is treated as shown
     * and gets hidden.
     */
    @Override
    public void onGestureClick() {
        super.onGestureClick();
        if (gestureStudyView.getVisibility() == View.GONE) {
            gestureStudyView.setVisibility(View.VISIBLE);
        } else {
            gestureStudyView.setVisibility(View.GONE);
        }
    }

    /**
     * While the panel is visible, any touch event outside it hides the panel and is consumed, so
     * it never reaches the views underneath. Touches inside the panel pass through normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (this.gestureStudyView.getVisibility() == View.VISIBLE) {
            boolean outSide = isOutSIde(ev, this.gestureStudyView);
            if (outSide) {
                this.gestureStudyView.setVisibility(View.GONE);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the event position with the view's bounds in window coordinates, and the edges
     * count as inside. For example, with the view at left 0, top 800 and size 1080×400, a touch at
     * y=1200 is inside and y=1201 is outside.
     */
    private boolean isOutSIde(MotionEvent ev, View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        return ev.getX() < left || ev.getX() > left + view.getWidth()
                || ev.getY() < top || ev.getY() > view.getHeight() + top;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (RmtApplaction.currentDevice == null) {
            finish();
        }
    }

    /**
     * The first back press only closes an open study panel; a second one leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (gestureStudyView.getVisibility() == View.VISIBLE) {
            gestureStudyView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        shakeListener.sensorManager.unregisterListener(shakeListener);
    }

    /**
     * Looks up the button for this sub-table and slot, then its codes. If the slot is unstudied or
     * has no codes, nothing is sent and no message is shown.
     */
    static void sendButtonCode(RmGestureActivity activity, int index) {
        try {
            ButtonData data = activity.buttonDao.checkButtonExist(activity.subIrTable.getId(), index);
            if (data != null) {
                List<CodeData> codes = activity.codeDao.queryCodeByButtonId(data.getId());
                if (codes != null && !codes.isEmpty()) {
                    activity.remoteSender.sendCodes(codes, new RmGestureEmptyCallback(activity));
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike sendButtonCode, this creates any missing DAO first. It shows a toast when the slot
     * has no button or no codes, or when the device's timer list is full.
     */
    static void addTimerTask(RmGestureActivity activity, int index) {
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
                    if (activity.device.getRm2TimerTaskInfoList().size() < 15) {
                        // With 14 existing timer tasks the editor opens; with 15 the limit toast
                        // appears instead. The editor receives both the button and the sub-table.
                        Intent intent = new Intent(activity, RmAddTimerTaskActivity.class);
                        intent.putExtra("INTENT_EDIT_BUTTON", data);
                        intent.putExtra("INTENT_SUB_RM", activity.subIrTable);
                        activity.startActivity(intent);
                        // The transition animation is applied on the parent activity that hosts
                        // this screen.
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

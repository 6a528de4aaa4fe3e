/*
 * Shows eight gesture buttons for one learned remote (the sub-remote passed in the intent) and
 * lets the user pick one of its learned codes. onCreate reads the sub-remote and mode flags from
 * the intent, gives all eight views one shared listener, then loads the sub-remote's stored
 * buttons and switches each matching view to its alternate image. selectButton is the static entry
 * point the listener uses: it looks up the button and its codes for the chosen index, then either
 * shows a toast, opens a naming dialog whose callback carries the work on, or starts a timer or
 * group-study screen. selectButton uses the DAOs and flags that onCreate stores in fields, so
 * onCreate must run first.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.AlertDialogs;

import java.sql.SQLException;
import java.util.List;

public class SelectRmGestureActivity extends BaseActivity {

    /**
     * Sub-remote from the intent extras. Its id keys both the highlight query in onCreate and each
     * lookup in selectButton.
     */
    SubIRTableData     subRm;
    CodeDataDao        codeDao;
    ButtonDataDao      buttonDao;

    private ImageView  upButton;
    private ImageView  downButton;
    private ImageView  leftButton;
    private ImageView  rightButton;
    private ImageView  okButton;
    private ImageView  longButton;
    private ImageView  backButton;
    private ImageView  sharkButton;

    /**
     * All three flags default to false when the extra is absent. With sensorType, they pick the
     * branch selectButton takes.
     */
    boolean            editButton, addTimer, fromEair;
    ManageDevice       device;
    /**
     * Falls back to DeviceType.A1 when the launching intent carries no sensor extra.
     */
    int                sensorType;
    
    /**
     * Positions 0 to 7 are matched against ButtonData.getIndex(). They are final with constant
     * initialisers, which makes them compile-time constants, and that is what lets the switch in
     * onCreate use them as case labels.
     */
    private final int indexUp = 0;
    private final int indexDown = 1;
    private final int indexLeft = 2;
    private final int indexRight = 3;
    private final int indexOk = 4;
    private final int indexLong = 5;
    private final int indexBack = 6;
    private final int indexShark = 7;
    
    /**
     * One listener instance, built with this activity, is shared by all eight views, so it must
     * tell them apart by itself.
     */
    DelayedClickListener clickListener = new RmGestureTagClick(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_rm_gesture_layout);
        
        subRm = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
        device = (ManageDevice) getIntent().getSerializableExtra("INTENT_DEVICE");
        editButton = getIntent().getBooleanExtra("INTENT_EDIT_BUTTON", false);
        addTimer = getIntent().getBooleanExtra("INTENT_ADD_TIMER", false);
        fromEair = getIntent().getBooleanExtra("INTENT_FROM_EAIR", false);
        sensorType = getIntent().getIntExtra("INTENT_SENSOR", DeviceType.A1);
        
        upButton = (ImageView) findViewById(R.id.btn_gesture_up);
        downButton = (ImageView) findViewById(R.id.btn_gesture_down);
        leftButton = (ImageView) findViewById(R.id.btn_gesture_left);
        rightButton = (ImageView) findViewById(R.id.btn_gesture_right);
        okButton = (ImageView) findViewById(R.id.btn_gesture_ok);
        longButton = (ImageView) findViewById(R.id.btn_gesture_long);
        backButton = (ImageView) findViewById(R.id.btn_gesture_back);
        sharkButton = (ImageView) findViewById(R.id.btn_gesture_shark);
        
        upButton.setOnClickListener(clickListener);
        downButton.setOnClickListener(clickListener);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        okButton.setOnClickListener(clickListener);
        longButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        sharkButton.setOnClickListener(clickListener);

        try {
            // The DAOs are kept in fields because selectButton reads them and never creates its
            // own.
            buttonDao = new ButtonDataDao(getHelper());
            codeDao = new CodeDataDao(getHelper());

            // highlight the gestures that already have a learned button
            List<ButtonData> buttonList = buttonDao.queryButtonBySubId(subRm.getId());
            // A null list leaves every view on its default image.
            if (buttonList != null) {
                for (int i = 0; i<buttonList.size(); i++) {
                    // For example, a stored button with index 2 switches the left view to its
                    // second image. An index outside 0 to 7 hits default and is ignored, and a
                    // duplicate index simply sets the same image again.
                    int index = buttonList.get(i).getIndex();
                    switch (index) {
                        case indexUp:
                            upButton.setImageResource(R.drawable.btn_gesture_up2);
                            break;
                        case indexDown:
                            downButton.setImageResource(R.drawable.btn_gesture_down2);
                            break;
                        case indexLeft:
                            leftButton.setImageResource(R.drawable.btn_gesture_left2);
                            break;
                        case indexRight:
                            rightButton.setImageResource(R.drawable.btn_gesture_right2);
                            break;
                        case indexOk:
                            okButton.setImageResource(R.drawable.btn_gesture_ok2);
                            break;
                        case indexLong:
                            longButton.setImageResource(R.drawable.btn_gesture_long2);
                            break;
                        case indexBack:
                            backButton.setImageResource(R.drawable.btn_gesture_back2);
                            break;
                        case indexShark:
                            sharkButton.setImageResource(R.drawable.btn_gesture_shark2);
                            break;

                        default:
                            break;
                    }
                }
            }
        } catch (SQLException e) {
            // On a database error the trace is printed and the screen stays usable with default
            // images only.
            e.printStackTrace();
        }
        
    }

    /**
     * Gets the target from the pair (sub-remote id, index). A missing button, or one with no
     * codes, gives the not-learned toast. Otherwise the mode flags choose between a naming dialog
     * (for a scene or a target) and launching RmAddTimerTaskActivity or
     * RmGroupButtonStudyActivity. Paths that show a dialog return early and start nothing
     * themselves.
     */
    static void selectButton(SelectRmGestureActivity activity, int index) {
        try {
            // A null result means nothing has been learned at this index for this sub-remote.
            ButtonData buttonData = activity.buttonDao.checkButtonExist(activity.subRm.getId(), index);
            if (buttonData == null) {
                AppHelper.showToast(activity, R.string.button_unstudy);
            } else {
                List<CodeData> codeList = activity.codeDao.queryCodeByButtonId(buttonData.getId());
                if (codeList != null && !codeList.isEmpty()) {
                    Intent intent = new Intent();
                    // This is the scene/timer branch. It applies only when not editing, not coming
                    // from the flagged caller, and when the sensor is neither CAMERA nor in
                    // DeviceType's secure series. Every other case goes to the single-code branch
                    // below.
                    if (!activity.editButton && !activity.fromEair && activity.sensorType != DeviceType.CAMERA
                            && !DeviceType.isSecureSerials(activity.sensorType)) {
                        if (!activity.addTimer) {
                            // The name field starts empty. The early return matters because the
                            // intent has no target class yet; the callback gets the intent and the
                            // button and carries on from there.
                            AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, "",
                                    new RmGestureSceneCallback(activity, intent, buttonData));
                            return;
                        }
                        // Timer mode passes the whole button plus the sub-remote, and does not
                        // pick a single code.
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
                        // At this point the list holds exactly one code, because it is non-empty
                        // and not larger than one.
                        intent.putExtra("INTENT_CODE_DATA", codeList.get(0));
                        if (!activity.editButton) {
                            AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, "",
                                    new RmGestureTargetCallback(activity, intent));
                            return;
                        }
                        // Edit mode skips the naming dialog and goes straight to group-button
                        // study with the chosen code.
                        intent.setClass(activity, RmGroupButtonStudyActivity.class);
                    }
                    activity.startActivity(intent);
                    // The animation is applied through getParent() because this screen runs
                    // embedded in a host activity; SelectRmMenuActivity starts it through its
                    // LocalActivityManager.
                    activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
                } else {
                    // A button row with no codes behind it is treated the same as no button at
                    // all.
                    AppHelper.showToast(activity, R.string.button_unstudy);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}

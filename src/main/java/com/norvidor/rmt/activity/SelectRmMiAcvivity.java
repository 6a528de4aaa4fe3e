/*
 * Shows a remote with OK, four arrows, menu, home, power and back, and turns a press into the next
 * step of picking a stored code. onCreate copies the device, sub-remote and mode flags from the
 * launching intent into fields that the static selectButton later reads through the activity
 * reference. All nine buttons share one click listener, and the four arrows also get a touch
 * listener that swaps the direction image while pressed. selectButton reads the button record and
 * its codes through the DAOs, then shows a naming dialog, opens the timer screen or opens group
 * study, depending on the flags.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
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

public class SelectRmMiAcvivity extends BaseActivity {

    private Button okButton;
    private Button leftButton;
    private Button rightButton;
    private Button upButton;
    private Button downButton;
    private Button homeButton,powerButton;;
    private Button backButton;
    private Button menuButton;
    
    /**
     * Built with this activity during field initialisation, before onCreate runs, and attached to
     * all nine buttons.
     */
    DelayedClickListener clickListener = new MiAcTagClick(this);
    private ImageView directionView;
    /**
     * As an inner class it reaches this activity's directionView and getResources, so it only
     * works once onCreate has found directionView.
     */
    private DirectionTouchListener touchListener = new DirectionTouchListener();
    
    

    ManageDevice device;

    SubIRTableData subRm;

    /**
     * These four flags are set in onCreate and decide which route selectButton takes.
     */
    boolean editMode;
    boolean addTimer;
    boolean fromEair;
    int sensorType;
    
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_mibox_layout);
        device = (ManageDevice) getIntent().getSerializableExtra("INTENT_DEVICE");

        subRm = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
        // Each boolean flag is false when its extra is absent from the intent.
        editMode = getIntent().getBooleanExtra("INTENT_EDIT_BUTTON", false);
        addTimer = getIntent().getBooleanExtra("INTENT_ADD_TIMER", false);
        fromEair = getIntent().getBooleanExtra("INTENT_FROM_EAIR", false);
        // Falls back to DeviceType.A1 when the extra is absent; selectButton compares this value
        // with CAMERA and with isSecureSerials.
        sensorType = getIntent().getIntExtra("INTENT_SENSOR", DeviceType.A1);

        okButton = (Button) findViewById(R.id.bt_mibox_ok);
        leftButton = (Button) findViewById(R.id.bt_mibox_left);
        rightButton = (Button) findViewById(R.id.bt_mibox_right);
        upButton = (Button) findViewById(R.id.bt_mibox_up);
        downButton = (Button) findViewById(R.id.bt_mibox_down);
        menuButton = (Button) findViewById(R.id.bt_mibox_menu);
        homeButton = (Button) findViewById(R.id.bt_mibox_home);
        powerButton  = (Button) findViewById(R.id.bt_mibox_power);
        backButton = (Button) findViewById(R.id.bt_mibox_back);
        directionView = (ImageView) findViewById(R.id.iv_mibox_direction);
        
        // The arrows get both listeners, and because onTouch returns false the touch still reaches
        // the click listener.
        leftButton.setOnTouchListener(touchListener);
        rightButton.setOnTouchListener(touchListener);
        upButton.setOnTouchListener(touchListener);
        downButton.setOnTouchListener(touchListener);

        homeButton.setOnClickListener(clickListener);
        menuButton.setOnClickListener(clickListener);
        powerButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        okButton.setOnClickListener(clickListener);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        upButton.setOnClickListener(clickListener);
        downButton.setOnClickListener(clickListener);
    }

    // Picks the studied code of the given button and continues to naming, timer or group study
    static void selectButton(SelectRmMiAcvivity activity, int buttonIndex) {
        try {
            CodeDataDao codeDao = new CodeDataDao(activity.getHelper());
            // The lookup is keyed by the sub-remote id and the button index; a button with no
            // record ends the method without any message.
            ButtonData buttonData = new ButtonDataDao(activity.getHelper()).checkButtonExist(activity.subRm.getId(), buttonIndex);
            if (buttonData == null) {
                return;
            }
            // Only a non-null, non-empty list goes on; otherwise the method ends with nothing
            // shown.
            List<CodeData> codeList = codeDao.queryCodeByButtonId(buttonData.getId());
            if (codeList != null && !codeList.isEmpty()) {
                Intent intent = new Intent();
                // The naming or timer route needs all four conditions together; for example
                // editMode false but fromEair true falls to the else branch.
                if (!activity.editMode && !activity.fromEair && activity.sensorType != DeviceType.CAMERA && !DeviceType.isSecureSerials(activity.sensorType)) {
                    if (!activity.addTimer) {
                        // Asks for a name with an empty default and returns before startActivity.
                        // The still-empty intent and buttonData go to MiAcSceneCallback.
                        AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, "",
                                new MiAcSceneCallback(activity, intent, buttonData));
                        return;
                    }
                    // Timer route: the button, sub-remote and flag travel as extras to
                    // RmAddTimerTaskActivity.
                    intent.putExtra("INTENT_EDIT_BUTTON", buttonData);
                    intent.putExtra("INTENT_SUB_RM", activity.subRm);
                    intent.putExtra("INTENT_ADD_TIMER", activity.addTimer);
                    intent.setClass(activity, RmAddTimerTaskActivity.class);
                } else {
                    // With two or more codes this branch shows the not_select_group_button toast
                    // and stops, so exactly one code goes on.
                    if (codeList.size() > 1) {
                        AppHelper.showToast(activity, R.string.not_select_group_button);
                        return;
                    }
                    intent.putExtra("INTENT_CODE_DATA", codeList.get(0));
                    // Outside edit mode the code is named first through MiAcTargetCallback. Only
                    // edit mode opens RmGroupButtonStudyActivity directly.
                    if (!activity.editMode) {
                        AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, "",
                                new MiAcTargetCallback(activity, intent));
                        return;
                    }
                    intent.setClass(activity, RmGroupButtonStudyActivity.class);
                }
                // Reached only on the timer route or the edit-mode group-study route, since both
                // dialog paths return earlier.
                activity.startActivity(intent);
                // The roll animations are applied through getParent(), the activity that embeds
                // this one.
                activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
            }
        } catch (SQLException e) {
            // A database failure is only logged; the screen stays as it was.
            e.printStackTrace();
        }
    }
    
    
    /**
     * Shows the pressed arrow on directionView on ACTION_DOWN and restores rm_mibox_all on
     * ACTION_UP or ACTION_CANCEL. Other actions, such as move, leave the image unchanged.
     */
    private final class DirectionTouchListener implements View.OnTouchListener
    {
        @Override
        public final boolean onTouch(View v, MotionEvent event)
        {
            // Dispatch is by view id; any view other than the four arrows falls to default and
            // changes nothing.
            switch (v.getId())
            {
                case R.id.bt_mibox_up:
                    if (event.getAction() == MotionEvent.ACTION_DOWN)
                    {
                        directionView.setImageDrawable(getResources().getDrawable(R.drawable.rm_mibox_up));
                    }
                    else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                    {
                        directionView.setImageDrawable(getResources().getDrawable(R.drawable.rm_mibox_all));
                    }
                    break;
                case R.id.bt_mibox_down:
                    if (event.getAction() == MotionEvent.ACTION_DOWN)
                    {
                        directionView.setImageDrawable(getResources().getDrawable(R.drawable.rm_mibox_down));
                    }
                    else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                    {
                        directionView.setImageDrawable(getResources().getDrawable(R.drawable.rm_mibox_all));
                    }
                    break;
                case R.id.bt_mibox_left:
                    if (event.getAction() == MotionEvent.ACTION_DOWN)
                    {
                        directionView.setImageDrawable(getResources().getDrawable(R.drawable.rm_mibox_left));
                    }
                    else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                    {
                        directionView.setImageDrawable(getResources().getDrawable(R.drawable.rm_mibox_all));
                    }
                    break;
                case R.id.bt_mibox_right:
                    if (event.getAction() == MotionEvent.ACTION_DOWN)
                    {
                        directionView.setImageDrawable(getResources().getDrawable(R.drawable.rm_mibox_right));
                    }
                    else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                    {
                        directionView.setImageDrawable(getResources().getDrawable(R.drawable.rm_mibox_all));
                    }
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the button's own press handling and
            // click still run.
            return false;
        }
    }

}

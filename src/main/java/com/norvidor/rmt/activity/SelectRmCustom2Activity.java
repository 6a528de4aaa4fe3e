/*
 * Lays out a sub-remote's custom buttons at their stored coordinates and lets the user pick one as
 * a command. onCreate reads the device, sub-remote and mode flags from the intent. loadButtons
 * then fills buttons from the database in index order, and refreshButtons rebuilds every button
 * view inside a FrameLayout. The same pair runs again after any activity result, so the layout is
 * redrawn from the database each time a started screen returns. selectButton takes a ButtonData,
 * fetches its codes and routes, by the mode flags, to a naming dialog, the timer screen or the
 * group-button study screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.view.GalleryIconHelper;
import com.norvidor.rmt.view.AlertDialogs;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SelectRmCustom2Activity extends BaseActivity {
    private FrameLayout       buttonLayout;

    private ImageHelper       imageLoader;

    /**
     * Folder for this device's image files, built from the data path and the device MAC.
     */
    private String            galleryDir;

    private List<ButtonData>  buttons     = new ArrayList<ButtonData>();

    private ButtonDataDao     buttonDao;
    /**
     * Created lazily by selectButton and reused for later selections.
     */
    CodeDataDao     codeDao;
    ManageDevice device;
    SubIRTableData subRm;  
    boolean                 editButton;

    boolean                 addTimer;
    boolean                 fromEair;
    int                     sensorType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_custom2_layout);
        device = (ManageDevice) getIntent().getSerializableExtra("INTENT_DEVICE");
        subRm = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
        editButton = getIntent().getBooleanExtra("INTENT_EDIT_BUTTON", false);
        addTimer = getIntent().getBooleanExtra("INTENT_ADD_TIMER", false);
        fromEair = getIntent().getBooleanExtra("INTENT_FROM_EAIR", false);
        sensorType = getIntent().getIntExtra("INTENT_SENSOR", DeviceType.A1);

        // subRm must be present in the intent, since its name is read at once for the title.
        setTitle(subRm.getName());

        imageLoader = ImageHelper.getInstance(this);
        galleryDir = Settings.DEVICE_DATA_PATH + File.separator + device.getDeviceMac()
                + File.separator;
        buttonLayout = (FrameLayout) findViewById(R.id.custon_layout);

        // Buttons must be loaded first, because refreshButtons only draws what is already in the
        // list.
        loadButtons();
        refreshButtons();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads regardless of the request or result code.
        super.onActivityResult(requestCode, resultCode, data);
        loadButtons();
        refreshButtons();

    }

    private void refreshButtons() {
        // Removing all children first keeps repeated refreshes from stacking duplicate views.
        buttonLayout.removeAllViews();

        for (ButtonData button : buttons) {
            ButtonData bn = button;
            float x         = bn.getX();
            float y         = bn.getY();
            int   type      = bn.getType();
            View v = getLayoutInflater().inflate(R.layout.custom_button_item_layout, null);
            ImageView ivIcon = (ImageView) v.findViewById(R.id.btn_icon);
            TextView tvName = (TextView) v.findViewById(R.id.btn_name);

            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // With top-left gravity the margins act as offsets from the corner. Example: x = 120.7
            // and y = 40.2 place the view 120 px right and 40 px down, since the int cast
            // truncates.
            param.gravity = Gravity.TOP | Gravity.LEFT;
            param.leftMargin = (int) x;
            param.topMargin = (int) y;

            v.setLayoutParams(param);
            
            // Unlike the grid screen, buttons of every type are drawn here.
            if(!TextUtils.isEmpty(button.getGalleryDrawableName())) {
                String name = button.getGalleryDrawableName();
                int skinId = button.getGallerySkinId();
                // The icon's tag holds the index for hasStudiedCode, while the outer view's tag
                // holds the ButtonData itself.
                ivIcon.setTag(bn.getIndex());
                boolean hasStudied = hasStudiedCode(ivIcon);
                if (hasStudied) {
                    ivIcon.setBackgroundResource(GalleryIconHelper.getPictureResId(GalleryIconHelper.getSelectorName(skinId, name)));
                } else {
                    ivIcon.setBackgroundResource(GalleryIconHelper.getPictureResId(GalleryIconHelper.getInactiveSelectorName(skinId, name)));
                }
            } else {
                imageLoader.displayImageWithListener(ivIcon, galleryDir + bn.getBackground(),
                        new RmCustom2ImageLoadingListener(this)); 
            }

            tvName.setText(bn.getName());

            // Every view shares the one clickListener instance, so this tag is the only per-button
            // data set on the view.
            v.setTag(bn);
            v.setOnClickListener(clickListener);
            buttonLayout.addView(v);
        }
    }

    /**
     * Field initializers run at construction, before onCreate, so this listener already exists
     * when refreshButtons attaches it.
     */
    private View.OnClickListener  clickListener = new RmCustom2ButtonClickListener(this);

    private void loadButtons() {

        try {
            if(buttonDao == null) {
                buttonDao = new ButtonDataDao(getHelper());
            }
            // Clearing before adding makes a reload replace the list; if creating the DAO throws,
            // the old list is kept.
            buttons.clear();

            buttons.addAll(buttonDao.queryCoustomButtonBySubIdOrderByIndex(subRm.getId()));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private boolean hasStudiedCode(final View view) {
        boolean hasStudied = false;

        try {
            if(buttonDao == null) {
                buttonDao = new ButtonDataDao(getHelper());
            }
            // A missing tag becomes "null", fails to parse, and the method returns false.
            int btnId = Integer.parseInt(String.valueOf(view.getTag()));
            ButtonData button = buttonDao.checkButtonExist(subRm.getId(), btnId);

            if(button != null) {
                // This local DAO is separate from the codeDao field.
                CodeDataDao codeDao = new CodeDataDao(getHelper());
                List<CodeData> codes = codeDao.queryCodeByButtonId(button.getId());

                if(codes != null && !codes.isEmpty()) {
                    hasStudied = true;
                }

            }
        } catch (SQLException e) {
        } catch (NumberFormatException e) {
        }
        return hasStudied;
    }

    static void selectButton(SelectRmCustom2Activity activity, ButtonData button) {
        try {
            if (activity.codeDao == null) {
                activity.codeDao = new CodeDataDao(activity.getHelper());
            }
            List<CodeData> codes = activity.codeDao.queryCodeByButtonId(button.getId());
            // With no stored codes, only the button_unstudy toast is shown.
            if (codes != null && !codes.isEmpty()) {
                Intent intent = new Intent();
                // The normal path: not editing, not from eair, and a sensor that is neither a
                // camera nor secure-series.
                if (!activity.editButton && !activity.fromEair && activity.sensorType != DeviceType.CAMERA
                        && !DeviceType.isSecureSerials(activity.sensorType)) {
                    if (!activity.addTimer) {
                        AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, button.getName(),
                                new RmCustom2SceneNameCallback(activity, intent, button));
                        return;
                    }
                    // The timer screen receives the ButtonData under INTENT_EDIT_BUTTON rather
                    // than a code.
                    intent.putExtra("INTENT_EDIT_BUTTON", button);
                    intent.putExtra("INTENT_SUB_RM", activity.subRm);
                    intent.putExtra("INTENT_ADD_TIMER", activity.addTimer);
                    intent.setClass(activity, RmAddTimerTaskActivity.class);
                } else {
                    // A button with more than one code is rejected; only a single CodeData is
                    // passed on below.
                    if (codes.size() > 1) {
                        AppHelper.showToast(activity, R.string.not_select_group_button);
                        return;
                    }
                    intent.putExtra("INTENT_CODE_DATA", codes.get(0));
                    if (!activity.editButton) {
                        AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint, button.getName(),
                                new RmCustom2IftttNameCallback(activity, intent));
                        return;
                    }
                    intent.setClass(activity, RmGroupButtonStudyActivity.class);
                }
                activity.startActivity(intent);
                // getParent() is non-null only when this activity is embedded in a parent
                // activity, which this call relies on.
                activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
            } else {
                AppHelper.showToast(activity, R.string.button_unstudy);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}

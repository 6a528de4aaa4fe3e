/*
 * Lists the custom buttons of one sub-remote in a draggable grid and lets the user pick one as a
 * command. onCreate reads the device, sub-remote and mode flags from the intent, loads that
 * sub-remote's custom buttons once into buttons, and hands them to ButtonAdapter. The adapter
 * draws each type-0 button either with a gallery icon or with an image file from the device's data
 * folder. A gallery icon is active or inactive depending on whether a code is stored for it.
 * selectButton takes a grid position, fetches the stored codes for that button and, by the mode
 * flags, opens a naming dialog, the timer screen or the group-button study screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.norvidor.rmt.view.DragGridView;
import com.norvidor.rmt.view.GalleryIconHelper;
import com.norvidor.rmt.view.GroupClickListener;
import com.norvidor.rmt.view.AlertDialogs;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SelectRmCustom1Activity extends BaseActivity {

    private DragGridView                 gridView;

    /**
     * Shared by onCreate, the adapter and selectButton; the positions given to selectButton index
     * this list.
     */
    ArrayList<ButtonData>   buttons = new ArrayList<ButtonData>();

    private ButtonDataDao    buttonDao;

    private ImageHelper      imageLoader;

    ManageDevice            device;
    SubIRTableData          subRm;

    boolean                 editButton;

    boolean                 addTimer;
    boolean                 fromEair;
    int                     sensorType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_custom_layout);
        device = (ManageDevice) getIntent().getSerializableExtra("INTENT_DEVICE");
        subRm = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
        editButton = getIntent().getBooleanExtra("INTENT_EDIT_BUTTON", false);
        addTimer = getIntent().getBooleanExtra("INTENT_ADD_TIMER", false);
        fromEair = getIntent().getBooleanExtra("INTENT_FROM_EAIR", false);
        sensorType = getIntent().getIntExtra("INTENT_SENSOR", DeviceType.A1);

        imageLoader = ImageHelper.getInstance(this);

        gridView = (DragGridView) findViewById(R.id.custom_griadview);
        gridView.setOnItemClickListener(new RmCustom1ItemClickListener(this));
        buttons.clear();

        try {
            if(buttonDao == null) {
                buttonDao = new ButtonDataDao(getHelper());
            }

            // On SQLException the list stays empty and the adapter reports no items.
            buttons.addAll(buttonDao.queryCoustomButtonBySubId(subRm.getId()));

        } catch (SQLException e) {
            e.printStackTrace();
        }

        // The adapter is built after device is set, which its basePath initializer needs.
        gridView.setAdapter(new ButtonAdapter());
        gridView.setLastIsAdd(true);

        // The column count is the screen width divided, with integer division, by the pixel value
        // returned for 70 dp. For example, a width of 1080 and a value of 210 give 5 columns, with
        // the remainder dropped.
        int space = Settings.screenWidth / AppHelper.dipToPx(this, 70.0F);
        gridView.setNumColumns(space);
    }

    static void selectButton(SelectRmCustom1Activity activity, int position) {
        try {
            // A new CodeDataDao is created on each selection.
            List<CodeData> codes = new CodeDataDao(activity.getHelper())
                    .queryCodeByButtonId(activity.buttons.get(position).getId());
            // With no stored codes, only the button_unstudy toast is shown.
            if (codes != null && !codes.isEmpty()) {
                Intent intent = new Intent();
                // The normal path: not editing, not from eair, and a sensor that is neither a
                // camera nor secure-series.
                if (!activity.editButton && !activity.fromEair && activity.sensorType != DeviceType.CAMERA
                        && !DeviceType.isSecureSerials(activity.sensorType)) {
                    if (!activity.addTimer) {
                        // Without a timer, the button name prefills the naming dialog, and the
                        // callback receives the empty intent and the position.
                        AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint,
                                activity.buttons.get(position).getName(),
                                new RmCustom1SceneNameCallback(activity, intent, position));
                        return;
                    }
                    // The timer screen receives the whole ButtonData under the INTENT_EDIT_BUTTON
                    // key, not a code.
                    intent.putExtra("INTENT_EDIT_BUTTON", activity.buttons.get(position));
                    intent.putExtra("INTENT_SUB_RM", activity.subRm);
                    intent.putExtra("INTENT_ADD_TIMER", activity.addTimer);
                    intent.setClass(activity, RmAddTimerTaskActivity.class);
                } else {
                    // A button with more than one code is rejected with a toast; only single-code
                    // buttons pass on.
                    if (codes.size() > 1) {
                        AppHelper.showToast(activity, R.string.not_select_group_button);
                        return;
                    }
                    // Here the single CodeData itself is passed on, unlike in the timer path.
                    intent.putExtra("INTENT_CODE_DATA", codes.get(0));
                    if (!activity.editButton) {
                        AlertDialogs.showEditDialog(activity, R.string.input_order_name_hint,
                                activity.buttons.get(position).getName(),
                                new RmCustom1IftttNameCallback(activity, intent));
                        return;
                    }
                    intent.setClass(activity, RmGroupButtonStudyActivity.class);
                }
                activity.startActivity(intent);
                // getParent() is non-null only when this activity runs embedded inside a parent
                // activity, so this transition call depends on that hosting.
                activity.getParent().overridePendingTransition(R.anim.roll, R.anim.roll_down);
            } else {
                AppHelper.showToast(activity, R.string.button_unstudy);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    final class ButtonAdapter extends BaseAdapter implements GroupClickListener {

        /**
         * Set when the adapter is constructed; each image path is this folder plus the button's
         * background name.
         */
        private String   basePath = Settings.DEVICE_DATA_PATH + File.separator + device.getDeviceMac() + File.separator;

        @Override
        public final int getCount() {
            return buttons.size();
        }

        private ButtonData getButton(int position) {
            return buttons.get(position);
        }

        @Override
        public final Object getItem(int position) {
            return getButton(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View v = getLayoutInflater().inflate(R.layout.custom_button_item_layout, null);
            ImageView ivIcon = (ImageView) v.findViewById(R.id.btn_icon);
            TextView tvName = (TextView) v.findViewById(R.id.btn_name);

            ButtonData button = getButton(position); 

            // Only type 0 buttons get an icon and a name; other types show the bare item layout.
            if(button.getType() == 0) {
                if(!TextUtils.isEmpty(button.getGalleryDrawableName())) {
                    String name = button.getGalleryDrawableName();
                    int skinId = button.getGallerySkinId();
                    // The button index goes into the icon's tag because hasStudiedCode reads the
                    // lookup key back from the view's tag.
                    ivIcon.setTag(button.getIndex());
                    boolean hasStudied = hasStudiedCode(ivIcon);
                    if (hasStudied) {
                        ivIcon.setBackgroundResource(GalleryIconHelper.getPictureResId(GalleryIconHelper.getSelectorName(skinId, name)));
                    } else {
                        ivIcon.setBackgroundResource(GalleryIconHelper.getPictureResId(GalleryIconHelper.getInactiveSelectorName(skinId, name)));
                    }
                } else {
                    // Buttons without a gallery drawable load their picture from the device data
                    // folder instead.
                    imageLoader.displayImageWithListener(ivIcon, basePath + button.getBackground(),
                            new RmCustom1ImageLoadingListener(SelectRmCustom1Activity.this)); 
                }

                tvName.setText(button.getName());
            }

            return v;
        }

        @Override
        public final void onItemClick(int groupPosition, int childPosition) {

        }

        @Override
        public final void onGroupClick(int groupPosition) {

        }

    }
    
    /**
     * 根据view的tag查看按键是否已学习过编码
     */
    private boolean hasStudiedCode(final View view) {
        // Stays false unless a matching button has at least one code; database and parse failures
        // are swallowed and also give false.
        boolean hasStudied = false;

        try {
            if(buttonDao == null) {
                buttonDao = new ButtonDataDao(getHelper());
            }
            // String.valueOf turns an Integer tag into its digits; a missing tag becomes "null",
            // fails to parse, and the result stays false.
            int btnId = Integer.parseInt(String.valueOf(view.getTag()));
            // The index read from the tag is the second lookup key, paired with the sub-remote id.
            ButtonData button = buttonDao.checkButtonExist(subRm.getId(), btnId);

            if(button != null) {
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
}

/*
 * Edits the name and icon of one custom button, identified by a sub-table and an index passed in
 * the intent. onCreate loads any stored ButtonData and shows its name together with either a
 * gallery drawable or an icon file kept under the device's MAC folder. The icon can come from the
 * camera or the photo picker, both routed through CropActivity, or from GalleryActivity, and
 * iconSource records which of these was chosen. SaveButtonTask then writes the row in the
 * background, first creating it with the next id and order if none exists, and saves the cropped
 * bitmap as a file. It returns to the previous screen only when the save succeeds.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.BitmapUtils;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.dao.ButtonDataDao;
import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.GalleryIconHelper;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

public class RmEditCoustomButtonActivity extends TitleActivity {

    /**
     * Stays null until a stored row is found or SaveButtonTask creates one; saving branches on
     * this.
     */
    private ButtonData    buttonData;
    private int   skinType;
    /**
     * Together with the sub-table id, this selects the button row; it defaults to 0 when the extra
     * is missing.
     */
    private int   index;
    private SubIRTableData subIrTable;
    /**
     * Holds the round 120x120 crop; it is cleared when a gallery icon is chosen instead.
     */
    private Bitmap bitmap;
    /**
     * Loaded from change_icon_array, and replaced by custom_icon_array for a new button when
     * INTENT_ACTION is true.
     */
    String[]      iconArray;
    /**
     * The camera and the crop step share this file under Settings.TEMP_PATH.
     */
    String        tempIconName     = "temp_icon.png";
    private ImageHelper  iconLoader;

    private RelativeLayout   iconLayout;
    private EditText   buttonName;
    private ImageView  buttonIcon;
    /**
     * Set from a gallery result and written to the row only when iconSource is 2.
     */
    private String     galleryIconName = null;
    private int        gallerySkinId   = 0;
    
    /**
     * -1 means no new icon, 1 a cropped photo and 2 a gallery icon; the value chooses which fields
     * saveButton writes.
     */
    private int        iconSource      = -1;

    /**
     * Uses request code 4, which onActivityResult treats as a gallery result.
     */
    static void openGallery(RmEditCoustomButtonActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, GalleryActivity.class);
        activity.startActivityForResult(intent, 4);
    }

    // Lets the camera write the photo into the temporary icon file
    static void takePhoto(RmEditCoustomButtonActivity activity) {
        // The "output" extra makes the camera write to the temp file, so the result for request
        // code 1 is cropped from that path.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE", null);
        intent.putExtra("output", Uri.fromFile(new File(Settings.TEMP_PATH, activity.tempIconName)));
        activity.startActivityForResult(intent, 1);
    }

    static void pickPhoto(RmEditCoustomButtonActivity activity) {
        // The picker returns the chosen image as a URI in the result data, handled as request code
        // 2.
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 2);
    }

    static void showNoneButtonHint(RmEditCoustomButtonActivity activity) {
        AlertDialogs.showMessageRes(activity, R.string.hint_add_none_button, new CustomButtonDeleteConfirmListener(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The device check runs before the layout is set, so a missing device shows nothing.
        if (RmtApplaction.currentDevice == null) {
            finish();
            return;
        }
        setContentView(R.layout.rm_edit_coustom_button_layout);
        setTitle(R.string.custom_info);
        setBackVisible();
        iconLoader = ImageHelper.getInstance(this);

        index = getIntent().getIntExtra("INTENT_INDEX", 0);
        subIrTable = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM");
        skinType = getIntent().getIntExtra("INTENT_RM_TV_SKIN", 0);

        iconLayout = (RelativeLayout) findViewById(R.id.edit_device_icon_layout);
        buttonIcon = (ImageView) findViewById(R.id.button_icon);
        buttonName = (EditText) findViewById(R.id.button_name);
        setRightButtonOnClick(R.string.save, new CustomButtonStudyClickListener(this));
        iconLayout.setOnClickListener(new CustomButtonMenuClickListener(this));
        buttonName.setText(R.string.custom);

        iconArray = getResources().getStringArray(R.array.change_icon_array);
        try {
            ButtonDataDao buttonDataDao = new ButtonDataDao(getHelper());
            buttonData = buttonDataDao.checkButtonExist(subIrTable.getId(), index);
            if (null != buttonData) {
                // For sub-table types 12, 13, 2, 14, 15 and 16 the icon row is hidden and only the
                // name can be edited.
                if (subIrTable.getType() == 12 || subIrTable.getType() == 13
                        || subIrTable.getType() == 2 || subIrTable.getType() == 14
                        || subIrTable.getType() == 15 || subIrTable.getType() == 16) {
                    iconLayout.setVisibility(View.GONE);
                } else {
                	 // A gallery drawable name takes priority; otherwise the icon loads from
                	 // DEVICE_ICON_PATH/<device MAC>/<background>.
                	 if(!TextUtils.isEmpty(buttonData.getGalleryDrawableName())){
                		String temp = buttonData.getGalleryDrawableName();
                		String path = GalleryIconHelper.getGalleryName(buttonData.getGallerySkinId(), temp);
                		buttonIcon.setBackgroundResource(GalleryIconHelper.getPictureResId(path));
                    }else{
                    	buttonIcon.setBackground(null);
                    	iconLoader.displayImage(buttonIcon, Settings.DEVICE_ICON_PATH + File.separator
                    						   + RmtApplaction.currentDevice.getDeviceMac() + File.separator + buttonData.getBackground());
                    }
                }
                buttonName.setText(buttonData.getName());
            } else {
                // No stored row means a new button, and the default "custom" name set earlier
                // stays in place.
                if (getIntent().getBooleanExtra("INTENT_ACTION", false)) {
                    iconArray = getResources().getStringArray(R.array.custom_icon_array);
                }
                // Types 3 and 4 get a white selector when skinType is 0 and a black one for any
                // other skin.
                if (subIrTable.getType() == 3 || subIrTable.getType() == 4) {
                    if (skinType == 0) {
                        buttonIcon.setBackgroundResource(R.drawable.btn_tv_common_white_selector);
                    } else {
                        buttonIcon.setBackgroundResource(R.drawable.btn_tv_common_black_selector);
                    }
                }
            }
        } catch (SQLException e) {
            // A database error closes the editor rather than leaving it without data.
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 0 (RESULT_CANCELED) ends handling for every request.
        if (resultCode == 0)
            return;
        // The camera result is handled before the null-data check, because the photo is already in
        // the temp file and the returned data may be null.
        if (requestCode == 1) {
            startCrop(null, Settings.TEMP_PATH + File.separator + tempIconName);
        }
        if (null == data)
            return;
        if (requestCode == 2) {
            startCrop(data.getData(), null);
        }
        // The crop returns a file path in the "data" extra. The image is scaled to 120x120 and
        // made round, and the background is cleared so the new drawable shows.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            Bitmap bit = BitmapUtils.decodeFile(new File(data.getStringExtra("data")), 0, 0);
            bit = BitmapUtils.scaleBitmap(bit, 120, 120);
            bitmap = BitmapUtils.toRoundBitmap(bit);
            buttonIcon.setBackground(null);
            buttonIcon.setImageDrawable(new BitmapDrawable(bitmap));
            iconSource = 1;
        }
        // A gallery choice drops any cropped bitmap and replaces both the icon background and the
        // name field.
        if (requestCode == 4 && resultCode == RESULT_OK) {
        	bitmap = null;
            galleryIconName = data.getStringExtra("INTENT_GALLERY_ICON_NAME");
            gallerySkinId = data.getIntExtra("INTENT_GALLERY_SKIN_ID", 1);
            buttonIcon.setImageDrawable(null);
            // When the skin id extra is missing, it defaults to 1.
            buttonIcon.setBackgroundResource(GalleryIconHelper.getPictureResId(GalleryIconHelper.getSelectorName(gallerySkinId, galleryIconName)));
            buttonName.setText(data.getStringExtra("INTENT_NAME"));
            iconSource = 2;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Exactly one of uri or path is passed by each caller, and the crop target is 120x120; the
     * result returns as request code 3.
     */
    private void startCrop(Uri uri, String path) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_CROP_X", 120);
        intent.putExtra("INTENT_CROP_Y", 120);
        intent.putExtra("INTENT_IMAGE_URI", uri);
        intent.putExtra("INTENT_IMAGE_PATH", path);
        intent.setClass(this, CropActivity.class);
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touching outside the inputs hides the keyboard as the finger goes down.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            hideKeyboard();
        return super.onTouchEvent(event);
    }

    public class MyViewPagerAdapter extends PagerAdapter {

        private List<View> pageViews;

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inserts the page at child index 0 and returns the view itself as the page key, which
            // is why isViewFromObject compares identity.
            container.addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view or window token there is no keyboard to hide.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    final class SaveButtonTask extends AsyncTask<Integer, Void, Void> {

        MyProgressDialog  dialog;
        /**
         * Set on the background thread and read in onPostExecute, so the editor stays open after
         * an error.
         */
        private boolean   failed;

        @Override
        protected final Void doInBackground(Integer... params) {
            return saveButton(params);
        }

        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            dialog.dismiss();
            if (!failed) {
                // back() runs only after a successful save.
                RmEditCoustomButtonActivity.this.back();
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            dialog = MyProgressDialog.show(RmEditCoustomButtonActivity.this);
            MyProgressDialog.setMessage(R.string.saving);
            dialog.show();
        }

        private Void saveButton(Integer... params) {
            try {
                ButtonDataDao buttonDataDao = new ButtonDataDao(getHelper());
                // A new row takes the id after the last row from queryForAll, so a last id of 57
                // gives 58. Its order follows the last custom button of the sub-table, or keeps
                // its default when there is none.
                if (null == buttonData) {
                    buttonData = new ButtonData();
                    List<ButtonData> bList = buttonDataDao.queryForAll();
                    if (null != bList && !bList.isEmpty()) {
                        buttonData.setId(bList.get(bList.size() - 1).getId() + 1);
                    } else {
                        buttonData.setId(1);
                    }
                    List<ButtonData> buttonList = buttonDataDao.queryCoustomButtonBySubId(subIrTable.getId());
                    if (null != buttonList && !buttonList.isEmpty()) {
                        buttonData.setOrder(buttonList.get(buttonList.size() - 1).getOrder() + 1);
                    }
                    // params[0] is whatever button type the caller passed to execute.
                    buttonData.setType(params[0]);
                    buttonData.setIndex(index);
                    buttonData.setSubIRId(subIrTable.getId());
                }
                buttonData.setName(buttonName.getText().toString());
                // For a gallery icon the background file name is cleared, so onCreate takes the
                // gallery branch next time.
                if(iconSource == 2){
                	buttonData.setBackground("");
                	buttonData.setGalleryDrawableName(galleryIconName);
                	buttonData.setGallerySkinId(gallerySkinId);
                	buttonDataDao.createOrUpdate(buttonData);
                }else if(iconSource == 1){
                	buttonData.setGalleryDrawableName("");
                	buttonData.setBackground("icon_" + buttonData.getId() + ".png");
                	buttonDataDao.createOrUpdate(buttonData);
                	FileUtils.saveBitmap(((BitmapDrawable) buttonIcon.getDrawable()).getBitmap(),
                			Settings.DEVICE_ICON_PATH + File.separator + RmtApplaction.currentDevice.getDeviceMac() + File.separator + buttonData.getBackground());
                	iconLoader.removeCache(Settings.DEVICE_ICON_PATH + File.separator + RmtApplaction.currentDevice.getDeviceMac() + File.separator + buttonData.getBackground());
                }else{
                	buttonDataDao.createOrUpdate(buttonData);
                }
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }
            return null;
        }

    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// The current device can be cleared while the editor is in the background, so resuming
    	// closes it.
    	if(RmtApplaction.currentDevice == null){
	    	finish();
	    } 
    }
    
}

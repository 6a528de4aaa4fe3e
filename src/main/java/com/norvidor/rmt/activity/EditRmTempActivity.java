/*
 * Edits the name and icon of the sub-remote passed in the intent. The camera (request 1) writes to
 * a fixed temp file and the gallery (request 2) returns a URI; both hand the image to CropActivity
 * (request 3). The file path it returns is decoded, scaled to 160x160, rounded and shown.
 * SaveDeviceTask, when run, saves the trimmed name through the DAO and writes the displayed bitmap
 * over the sub-remote's icon file. It then evicts that file from the image cache and returns the
 * updated record as the result. The keyboard is hidden on pause and on any touch of the screen.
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
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.BitmapUtils;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.File;
import java.sql.SQLException;

/**
 * 修改遥控器名称和图标
 */
public class EditRmTempActivity extends TitleActivity {
    private ImageView       deviceImage;
    EditText        nameEdit;
    private ImageHelper imageLoader;
    private SubIRTableData subIrTable;

    /**
     * The camera writes the full image to TEMP_PATH/tempImageName, the same path onActivityResult
     * hands to the cropper for request 1.
     */
    static void openCamera(EditRmTempActivity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Settings.TEMP_PATH, activity.tempImageName)));
        activity.startActivityForResult(intent, 1);
    }

    /**
     * For request 2 the result intent carries the chosen image's content URI.
     */
    static void openGallery(EditRmTempActivity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_device_layout);

        setBackVisible();
        setTitle(R.string.edit_temp_info);

        imageLoader = ImageHelper.getInstance(this);

        subIrTable = (SubIRTableData) getIntent().getSerializableExtra("INTENT_SUB_RM_DEVICE");

        deviceImage = (ImageView) findViewById(R.id.device_image);
        nameEdit = (EditText) findViewById(R.id.device_name);
        iconLayout = (RelativeLayout) findViewById(R.id.edit_device_icon_layout);

        setRightButtonOnClick(R.string.save, new EditRmTempSaveClick(this));
        iconLayout.setOnClickListener(new EditRmTempPictureClick(this));

        // Shows the current icon from the same device-folder path that saving overwrites.
        imageLoader.displayImage(deviceImage, Settings.DEVICE_DATA_PATH + File.separator
                + RmtApplaction.currentDevice.getDeviceMac() + File.separator
                + subIrTable.getIcon());

        nameEdit.setText(subIrTable.getName());
    }

    private RelativeLayout iconLayout;
    /**
     * A fixed name, so each capture overwrites the previous temp image.
     */
    String tempImageName = "temp_image.png";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera, gallery or crop leaves the shown image unchanged.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        // Handled before the null-data check, since a capture with EXTRA_OUTPUT may return no
        // Intent; the image is read from the temp file instead.
        if (requestCode == 1) {
            startCrop(null, Settings.TEMP_PATH + File.separator + tempImageName);
        }

        if (data == null) {
            return;
        }

        if (requestCode == 2) {
            startCrop(data.getData(), null);
        }

        // The cropper returns the file path in the "data" extra; -1 is RESULT_OK.
        if (requestCode == 3) {
            if (resultCode == -1) {
                String path = data.getStringExtra("data");
                Bitmap bitmap = BitmapUtils.decodeFile(new File(path),
                        0, 0);

                // The bitmap is scaled to 160x160 and rounded; this displayed bitmap is what
                // SaveDeviceTask writes to disk.
                bitmap = BitmapUtils.scaleBitmap(bitmap, 160, 160);

                deviceImage.setImageDrawable(new BitmapDrawable(
                        BitmapUtils.toRoundBitmap(bitmap)));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only one of uri and path is set: the gallery passes a URI and the camera passes a file path.
     */
    private void startCrop(Uri uri, String path) {
        Intent intent = new Intent();

        intent.putExtra("INTENT_CROP_X", 200);
        intent.putExtra("INTENT_CROP_Y", 200);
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
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A tap on an empty area of the screen hides the soft keyboard.
            hideKeyboard();
        }
        return super.onTouchEvent(event);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Nothing to hide when no view has focus or the focused view is not attached to a window.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    final class SaveDeviceTask extends AsyncTask<Void, Void, Void> {
        MyProgressDialog progressDialog;

        @Override
        protected final Void doInBackground(Void... params) {
            return saveDevice();
        }

        /**
         * 保存设备信息
         */
        private Void saveDevice() {
            final String folderPath = Settings.DEVICE_DATA_PATH + File.separator
                    + RmtApplaction.currentDevice.getDeviceMac();

            File folder = new File(folderPath);

            // The folder is created on first use, with a .nomedia entry so media scanners skip the
            // icons.
            if (!folder.exists()) {
                folder.mkdirs();

                new File(folderPath, ".nomedia").mkdirs();
            }

            try {
                SubIRTableDataDao subIRTableDataDao = new SubIRTableDataDao(
                        getHelper());
                subIrTable.setName(nameEdit.getText()
                        .toString().trim());
                subIRTableDataDao.createOrUpdate(subIrTable);

            } catch (SQLException e) {
                // A database failure is only logged; the icon file is still written and RESULT_OK
                // is still returned.
                e.printStackTrace();
            }

            // Writes the displayed bitmap over the icon file and drops its cache entry so the next
            // display reads the new file.
            FileUtils.saveBitmap(((BitmapDrawable) deviceImage.getDrawable()).getBitmap(),
                    folderPath + File.separator + subIrTable.getIcon());
            ImageHelper.getInstance(
                    EditRmTempActivity.this).removeCache(
                    folderPath + File.separator + subIrTable.getIcon());

            return null;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();

            progressDialog = MyProgressDialog.show(EditRmTempActivity.this);
            MyProgressDialog.setMessage(R.string.saving);
            progressDialog.show();
        }

        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);

            progressDialog.dismiss();

            Intent intent = new Intent();
            // The caller gets the updated record under INTENT_SUB_RM.
            intent.putExtra("INTENT_SUB_RM", subIrTable);
            setResult(RESULT_OK, intent);

            back();
        }
    }
}

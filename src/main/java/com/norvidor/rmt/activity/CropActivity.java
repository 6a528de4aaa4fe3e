/*
 * Shows an image for cropping at a fixed aspect ratio taken from the intent, loading it from a
 * file path or else from a content URI. The cancel, rotate and save buttons each get a listener
 * holding this activity, which can reach the image through the package-visible cropView.
 */
package com.norvidor.rmt.activity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageButton;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.BitmapUtils;
import com.norvidor.rmt.common.Settings;
import com.edmodo.cropper.CropImageView;

import java.io.File;

public class CropActivity extends BaseActivity {
    CropImageView cropView;
    private int   cropX;
    private int   cropY;
    private ImageButton cancelButton;
    private ImageButton rotateButton;
    private ImageButton saveButton;
    private Uri         imageUri;
    private String      imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_layout);
        
        // A path extra wins over a URI. With neither, or with a URI that resolves to no path, the
        // view gets no image. Missing ratio extras default to 0.
        imageUri   = getIntent().getParcelableExtra("INTENT_IMAGE_URI");
        imagePath  = getIntent().getStringExtra("INTENT_IMAGE_PATH");
        cropX    = getIntent().getIntExtra("INTENT_CROP_X", 0);
        cropY    = getIntent().getIntExtra("INTENT_CROP_Y", 0);
        
        cropView = (CropImageView) findViewById(R.id.cropImageView);
        cropView.setFixedAspectRatio(true);
        cropView.setAspectRatio(cropX, cropY);
        
        if( imagePath != null ){
            // The decode is given half the screen width and half the screen height.
            cropView.setImageBitmap(BitmapUtils.decodeFile(new File(imagePath), Settings.screenWidth/2, Settings.screenHeight/2));
        }else if (imageUri != null) {
            String uriPath = getPath(imageUri);
            if (uriPath != null) {
                cropView.setImageBitmap(BitmapUtils.decodeFile(new File(uriPath), Settings.screenWidth/2, Settings.screenHeight/2));
            }
        }

        cancelButton = (ImageButton) findViewById(R.id.btn_cancel);
        rotateButton = (ImageButton) findViewById(R.id.btn_rotate);
        saveButton = (ImageButton) findViewById(R.id.btn_save);

        cancelButton.setOnClickListener(new CropCancelClickListener(this));
        rotateButton.setOnClickListener(new CropRotateClickListener(this));
        saveButton.setOnClickListener(new CropSaveClickListener(this));
    }

    /**
     * Resolves a content URI to a file path through its _data column. Returns null if the query
     * gives no cursor, lacks the column or has no rows. managedQuery leaves the cursor's lifecycle
     * to the activity.
     */
    private String getPath(Uri uri) {
        String[] projection = {"_data"};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        int columnIndex = cursor.getColumnIndex("_data");
        if (columnIndex < 0 || !cursor.moveToFirst()) {
            return null;
        }
        return cursor.getString(columnIndex);
    }
}

/*
 * Shows one gallery image with cancel and save buttons, whose listeners are given this activity.
 * The image comes from the "INTENT_ACTION" resource id and falls back to m1_img_1 when the extra
 * is missing. It is set as the view's background, so it is drawn to the view's bounds rather than
 * scaled as an image source.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.norvidor.neutralapp.R;

public class M1GalleryImageShowActivity extends BaseActivity {
	
	private ImageView imageView;
	private Button cancelButton;
	private Button saveButton;
	int imageResId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.m1_gallery_show_layout);
		
		imageView = (ImageView) findViewById(R.id.show_image);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		saveButton = (Button) findViewById(R.id.btn_save);
		
		cancelButton.setOnClickListener(new GalleryImageCloseClickListener(this));
		saveButton.setOnClickListener(new GalleryImageSaveClickListener(this));
		
		imageResId = getIntent().getIntExtra("INTENT_ACTION", R.drawable.m1_img_1);
		
		imageView.setBackgroundResource(imageResId);
	}
	
}

/*
 * Shows bundled images in a grid so the user can pick one. An "INTENT_INDEX" of 1 gives nine
 * images, adding no_pic to the eight shared ones; any other value gives the eight. Each cell is a
 * square a quarter of the screen width wide, and its bitmap is decoded again each time getView
 * runs. Taps go to GalleryItemClickListener. A RESULT_OK from any activity started from here also
 * closes the gallery.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.BitmapUtils;
import com.norvidor.rmt.common.Settings;

public class M1GalleryActivity extends TitleActivity {

	private GridView gridView;
	
	private int columnWidth;
	
	/**
	 * Drawable ids in grid order; getItem returns the id at a position.
	 */
	int[] imageIds;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.m1_gallery_layout);
		
		setBackVisible(0, R.color.title_btn_text_selector, R.string.cancel);
		
		setTitle(R.string.gallery);
		
		
		int function = getIntent().getIntExtra("INTENT_INDEX", 0);
		
		if ( 1 == function ) {
			
			imageIds = new int[] {
					R.drawable.m1_img_1,
					R.drawable.m1_img_2,
					R.drawable.m1_img_3,
					R.drawable.m1_img_4,
					R.drawable.m1_img_5,
					R.drawable.m1_img_6,
					R.drawable.home_default_bg,
					R.drawable.m1_img_7,
					R.drawable.no_pic,
					};
		} else {
			
			imageIds = new int[] {
					R.drawable.m1_img_1,
					R.drawable.m1_img_2,
					R.drawable.m1_img_3,
					R.drawable.m1_img_4,
					R.drawable.m1_img_5,
					R.drawable.m1_img_6,
					R.drawable.home_default_bg,
					R.drawable.m1_img_7,
					};
			
		}
		gridView = (GridView) findViewById(R.id.m1_gallery_view);
		
		gridView.setOnItemClickListener(new GalleryItemClickListener(this));
		
		gridView.setAdapter(new GalleryAdapter());
		
		
		// Grid cells are built after onCreate returns, so this is set before getView reads it.
		// Example: a 1080 px wide screen gives 270 px squares.
		columnWidth = Settings.screenWidth / 4;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any successful result closes the gallery, whatever the request code.
		if ( resultCode == RESULT_OK ) {
			finish();
		}
	}
	
	final class GalleryAdapter extends BaseAdapter {

		@Override
		public final int getCount() {
			return imageIds.length;
		}

		@Override
		public final Object getItem(int position) {
			return imageIds[position];
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder holder = null;
			
			if ( convertView == null) {
				
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.m1_galley_item_layout, null);
				holder.imageView = (ImageView) convertView.findViewById(R.id.item);
				convertView.setTag(holder);
				
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			
			// New layout params are set on every call, so recycled rows also get the square size.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					columnWidth, columnWidth);

			holder.imageView.setLayoutParams(params);
			
			// Decodes the bitmap each time a row is shown, with no caching between calls.
			Bitmap bitmap = BitmapUtils.decodeResource(M1GalleryActivity.this, imageIds[position]);
			
			holder.imageView.setImageBitmap(bitmap);
			
			return convertView;
		}
		
		final class ViewHolder {
			ImageView imageView;
		}
	}
}

/*
 * Lets the user drag the picker's indicator and reports the chosen color as red, green and blue
 * when the finger lifts. DOWN and MOVE track the raw touch point and relayout the view through
 * clampAndLayout. UP turns pickerBottom and pickerLeft into hue and saturation indexes, converts
 * them to an RGB color, passes its components to colorChangedListener and tints the indicator with
 * it.
 */
package com.norvidor.rmt.view;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.text.DecimalFormat;

final class LightmatesColorTouchListener implements View.OnTouchListener {
	final LightmatesColorPickerView picker;
	
	LightmatesColorTouchListener(LightmatesColorPickerView picker) {
		this.picker = picker;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
	    final int action = event.getAction();
	
	    int top;
	    int bottom;
	    int left;
	    int right;
	
	    switch (action) {
	        case MotionEvent.ACTION_DOWN:
	        	picker.centerX = (int) event.getRawX();
	        	picker.centerY = (int) event.getRawY();
	        	picker.getParent().requestDisallowInterceptTouchEvent(true);
	        	break;
	        case MotionEvent.ACTION_UP:
	        	try {
					if (picker.colorChangedListener != null) {
						// hue in 1..252
						double hue = (picker.pickerBottom - picker.rangeTop - picker.padding) * 252 / (picker.rangeHeight - picker.padding * 2) + 1.0;
						int hueValue = Integer.parseInt(new DecimalFormat("0").format(hue));
						if (hueValue <= 0) {
							hueValue = 1;
						}
						if (hueValue > 252) {
							hueValue = 252;
						}
						// saturation in 0..17
						double saturation = (picker.rangeRight - picker.pickerLeft - picker.padding) * 17 / (picker.rangeWidth - picker.padding * 2);
						// Rounding is half to even; a NumberFormatException from parseInt is an
						// IllegalArgumentException and lands in the catch below.
						int saturationValue = Integer.parseInt(new DecimalFormat("0").format(saturation));
						if (saturationValue < 0) {
							saturationValue = 0;
						}
						// Values above 17 are capped only inside this array, so 17 and anything
						// larger both give full saturation; 8 gives 8/17, about 0.47, at full
						// brightness.
						int color = Color.HSVToColor(new float[] { hueValue / 252.0f * 360.0f,
								(saturationValue <= 17 ? saturationValue : 17) / 17.0f, 1.0f });
						// The listener gets the 0 to 255 components of the packed color, and the
						// same int tints the indicator.
						picker.colorChangedListener.onColorChanged(Color.red(color), Color.green(color), Color.blue(color));
						picker.setIndicatorColor(color);
					}
	        	}
	        	catch (IllegalArgumentException exceptionIgnored) {
	        		exceptionIgnored.printStackTrace();
	        		Toast.makeText(picker.context, "\u5594\u54e6\uff0c\u5f02\u5e38\u4e86--\uff01\n" , Toast.LENGTH_LONG).show();
	        	}
	        	picker.getParent().requestDisallowInterceptTouchEvent(true);
	        	break;
	        case MotionEvent.ACTION_MOVE:
	            int x2 = (int) event.getRawX();
	            int y2 = (int) event.getRawY();
	
	            int disX = x2 - picker.centerX;
	            int disY = y2 - picker.centerY;
	            top = v.getTop() + disY;
	            bottom = v.getBottom() + disY;
	            left = v.getLeft() + disX;
	            right = v.getRight() + disX;
	
	            picker.centerX = (int) event.getRawX();
	            // Storing the new point makes the next MOVE apply only its own delta, and raw
	            // screen coordinates stay stable while the view moves under the finger.
	            picker.centerY = (int) event.getRawY();
	
	            picker.clampAndLayout(v, left, top, right, bottom);
	
	        	picker.getParent().requestDisallowInterceptTouchEvent(true);
	            break;
	    }
	    return false;
	}
}

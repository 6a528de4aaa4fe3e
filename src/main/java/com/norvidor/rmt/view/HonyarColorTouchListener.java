/*
 * Lets the user drag the picker's indicator and reports a hue and saturation index when the finger
 * lifts. DOWN stores the raw touch point, and each MOVE offsets the view's bounds by the raw delta
 * and passes them to clampAndLayout. UP maps pickerBottom and pickerLeft to indexes for
 * colorChangedListener and tints the indicator with the matching HSV color.
 */
package com.norvidor.rmt.view;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.text.DecimalFormat;

final class HonyarColorTouchListener implements View.OnTouchListener {
	final HonyarColorPickerView picker;
	
	HonyarColorTouchListener(HonyarColorPickerView picker) {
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
	        	// Raw screen coordinates are used because the view itself moves during the drag,
	        	// which would shift view-relative coordinates under the finger.
	        	picker.centerX = (int) event.getRawX();
	        	picker.centerY = (int) event.getRawY();
	        	picker.getParent().requestDisallowInterceptTouchEvent(true);
	        	break;
	        case MotionEvent.ACTION_UP:
	        	try {
	        		if (picker.colorChangedListener != null) {
	        			// hue in 1..252
	        			double hue = (picker.pickerBottom - picker.rangeTop - picker.padding) * 252 / (picker.rangeHeight - picker.padding * 2) + 1.0;
	        			// DecimalFormat("0") rounds half to even; a NumberFormatException from
	        			// parseInt is an IllegalArgumentException, so it lands in the catch below.
	        			int hueValue = Integer.parseInt(new DecimalFormat("0").format(hue));
	        			if (hueValue <= 0) {
	        				hueValue = 1;
	        			}
	        			if (hueValue > 252) {
	        				hueValue = 252;
	        			}
	        			// saturation in 0..17
	        			double saturation = (picker.rangeRight - picker.pickerLeft - picker.padding) * 17 / (picker.rangeWidth - picker.padding * 2);
	        			int saturationValue = Integer.parseInt(new DecimalFormat("0").format(saturation));
	        			if (saturationValue < 0) {
	        				saturationValue = 0;
	        			}
	        			if (saturationValue > 17) {
	        				saturationValue = 17;
	        			}
	        			picker.colorChangedListener.onColorChanged(hueValue, saturationValue);
		  				picker.setIndicatorColor(Color.HSVToColor(new float[] { hueValue / 252.0f * 360.0f, saturationValue / 17.0f, 1.0f }));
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
	
	            // The stored point follows every event, so the next MOVE applies only its own
	            // delta instead of the total since DOWN.
	            picker.centerX = (int) event.getRawX();
	            picker.centerY = (int) event.getRawY();
	
	            picker.clampAndLayout(v, left, top, right, bottom);
	
	        	picker.getParent().requestDisallowInterceptTouchEvent(true);
	            break;
	    }
	
	    return false;
	}
}

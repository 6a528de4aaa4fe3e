/*
 * Turns a touch into an angle around the view's center and picks one of seven sections from it.
 * The choice is shown by setting the background drawable's level and reported to the
 * SectionListener when the touch ends or is cancelled. onDraw supplies the center, which stays at
 * 0, 0 until the first draw.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class LightTouchView extends ViewGroup implements View.OnTouchListener {

	private SectionListener listener;
	private int centerX = 0;
	private int centerY = 0;
	private int angle;
	private int lastAngle = 0;

	private int section = 0; // selected section, 0..6

	/**
	 * 触摸监听
	 */
	public interface SectionListener {
		void onSectionSelected(int section);
	}

	public LightTouchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		cacheBackground();
	}

	public LightTouchView(Context context) {
		super(context);
		cacheBackground();
	}

	private boolean touchActive = false;

	public Drawable background;

	/**
	 * The View constructor has already applied any XML background, so this captures it; the
	 * context-only constructor has none to capture.
	 */
	private void cacheBackground() {
		background = getBackground();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

	}

	/**
	 * Handles every event itself without calling super, so children and onTouchEvent never see
	 * them. It returns true so the view keeps receiving the rest of a gesture after ACTION_DOWN. A
	 * background drawable is required, since each selection calls setLevel on it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchActive = false;
			angle = calculateAngle(event.getX(), event.getY());
			// Bands are 45 degrees wide, from (110, 155] for section 0 to (290, 335] for section
			// 4, and (20, 70] gives section 6. An angle in (70, 110], roughly below the center,
			// leaves the previous section unchanged.
			if (angle > 110 && angle <= 155) {
				section = 0;
				getBackground().setLevel(0);
				break;
			}
			if (angle > 155 && angle <= 200) {
				section = 1;
				getBackground().setLevel(1);
				break;
			}
			if (angle > 200 && angle <= 245) {
				section = 2;
				getBackground().setLevel(2);
				break;
			}
			if (angle > 245 && angle <= 290) {
				section = 3;
				getBackground().setLevel(3);
				break;
			}
			if (angle > 290 && angle <= 335) {
				section = 4;
				getBackground().setLevel(4);
				break;
			}
			if (angle <= 335 && angle > 20) {
				if (angle > 20 && angle <= 70) {
					section = 6;
					getBackground().setLevel(6);
				}
				break;
			}
			// angles above 335 or up to 20 wrap around to section 5
			section = 5;
			getBackground().setLevel(5);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			touchActive = false;
			if (listener != null) {
				listener.onSectionSelected(section);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// A band only reassigns when the section differs; otherwise the check falls through to
			// the one below, which breaks without change. An angle of 20 or less keeps section 5
			// if it is already set.
			int degreeMove = calculateAngle(event.getX(), event.getY());
			Log.i("degreeMove", String.valueOf(degreeMove));
			if (degreeMove > 110 && degreeMove <= 155 && section != 0) {
				section = 0;
				getBackground().setLevel(0);
				break;
			}
			if (degreeMove > 155 && degreeMove <= 200 && section != 1) {
				section = 1;
				getBackground().setLevel(1);
				break;
			}
			if (degreeMove > 200 && degreeMove <= 245 && section != 2) {
				section = 2;
				getBackground().setLevel(2);
				break;
			}
			if (degreeMove > 245 && degreeMove <= 290 && section != 3) {
				section = 3;
				getBackground().setLevel(3);
				break;
			}
			if (degreeMove > 290 && degreeMove <= 335 && section != 4) {
				section = 4;
				getBackground().setLevel(4);
				break;
			}
			if (degreeMove <= 335 && (degreeMove > 20 || section == 5)) {
				if (degreeMove > 20 && degreeMove <= 70 && section != 6) {
					section = 6;
					getBackground().setLevel(6);
				}
				break;
			}
			section = 5;
			getBackground().setLevel(5);
			break;
		default:
			break;
		}
		return true;
	}

	public void setOnLightTouchister(SectionListener listenre) {
		this.listener = listenre;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		centerX = getWidth()/ 2;
		centerY = getHeight() / 2;
	}

	/**
	 * acos of the x offset over the distance gives 0 to 180 degrees. The result is negated above
	 * the center and shifted into 0..359, so 0 is right of center and angles grow clockwise on
	 * screen: straight below is about 90 and straight above about 270. A touch exactly at the
	 * center divides 0 by 0, and the NaN casts to 0.
	 */
	private int calculateAngle(float x, float y) {
		float distanceFromCenter = (float) Math.sqrt((x -
														  centerX)*(x - centerX)+(y-
																  centerY)* (y - centerY));
		angle = (int) (Math.acos((x - centerX) / distanceFromCenter) * 180 / Math
				.PI);
		if (y < centerY) {
			angle = -angle;
		}
		if (angle < 0) {
			angle += 360;
		}
		return angle;
	}

	private int getDegreeDiff() {
		int diff = angle - lastAngle;
		lastAngle = angle;
		return (diff > 100 || diff < -100) ? 0 : diff;
	}

}

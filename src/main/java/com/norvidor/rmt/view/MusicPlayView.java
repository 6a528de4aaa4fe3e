/*
 * Animates a small equalizer made of four bars that rise and fall on their own, with no audio
 * input. The view is split into seven equal columns, and bars are drawn only in columns 0, 2, 4
 * and 6. Each onDraw call moves every bar's level one 0.1 step toward its current bound, and the
 * bar turns around when it reaches that bound. start() creates a Timer that runs
 * MusicPlayTimerTask, given this view, at once and then every 100 ms. stop() cancels that Timer.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.norvidor.neutralapp.R;

import java.util.Timer;

public class MusicPlayView extends View {
	
	/**
	 * Lower turning points of the bars, as fractions of the view's width.
	 */
	private float lowBar0 = 0.3f;
	private float lowBar2 = 0.3f;
	private float lowBar4 = 0.2f;
	private float lowBar6 = 0.2f;
	
	/**
	 * Upper turning points, in the same units as the lower ones.
	 */
	private float highBar0 = 0.5f;
	private float highBar2 = 0.9f;
	private float highBar4 = 0.7f;
	private float highBar6 = 0.7f;
	
	/**
	 * Current levels. Bar 6 starts at its upper bound, so its first step is downward while the
	 * other bars start by rising.
	 */
	private float levelBar0 = lowBar0;
	private float levelBar2 = lowBar2;
	private float levelBar4 = lowBar4;
	private float levelBar6 = highBar6;
	
	/**
	 * Direction of each bar. A bar flips only when its level has reached or passed the bound it is
	 * heading for.
	 */
	private boolean risingBar0 = true;
	private boolean risingBar2 = true;
	private boolean risingBar4 = true;
	private boolean risingBar6 = true;
	
	private Timer timer;
	private Paint barPaint;
	private Rect barRect;
	
	Handler refreshHandler = new MusicPlayHandler(this);
	/**
	 * onDraw reads this value. Bar 0 takes a step only when it is even.
	 */
	int tick;
	private int barWidth;

	public MusicPlayView(Context context) {
		super(context);
		initPaint();
	}

	public MusicPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public MusicPlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}
	
	/**
	 * Calling start() again while a timer exists does nothing, so only one task is ever scheduled.
	 */
	public final void start() {
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new MusicPlayTimerTask(this), 0, 100);
		}
	}
	
	/**
	 * A cancelled java.util.Timer cannot take new tasks, so the field is cleared to let start()
	 * build a fresh one.
	 */
	public final void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
			
		}
	}
	
	private void initPaint() {
		barRect = new Rect();
		barPaint = new Paint();
		barPaint.setColor(getResources().getColor(R.color.m1_bg_red));
		barPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// For example, a width of 140 gives columns 20 px wide. Any remainder pixels on the right
		// stay empty.
		barWidth = getWidth() / 7;
		if (this.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < 7; i++) {
				// Odd columns are the gaps between bars.
				if (i % 2 == 0) {
					if (i == 0) {
						if (tick % 2 == 0) {
							// The direction is checked before the step, so a bar that reaches 0.5
							// falls on the next step and does not overshoot further.
							if (levelBar0 >= highBar0 && risingBar0) {
								risingBar0 = false;
							} else if (levelBar0 <= lowBar0 && !risingBar0) {
								risingBar0 = true;
							}
							if(risingBar0) {
								levelBar0 += 0.1f;
							} else {
								levelBar0 -= 0.1f;
							}
						}
						// Bar height is the view's width times the level, not its height. With
						// width 140 and level 0.3 the bar is 42 px tall, spans x 0 to 20, and sits
						// on the bottom edge.
						barRect.set(barWidth * i, getHeight()
								- (int) (getWidth() * levelBar0), barWidth * i
								+ barWidth, getHeight());
					} else if (i == 2) {
						if (levelBar2 >= highBar2 && risingBar2) {
							risingBar2 = false;
						} else if (levelBar2 <= lowBar2 && !risingBar2) {
							risingBar2 = true;
						}
						if(risingBar2) {
							levelBar2 += 0.1f;
						} else {
							levelBar2 -= 0.1f;
						}
						barRect.set(barWidth * i, getHeight()
								- (int) (getWidth() * levelBar2), barWidth * i
								+ barWidth, getHeight());
					} else if (i == 4) {
						if (levelBar4 >= highBar4 && risingBar4) {
							risingBar4 = false;
						} else if (levelBar4 <= lowBar4 && !risingBar4) {
							risingBar4 = true;
						}
						if(risingBar4) {
							levelBar4 += 0.1f;
						} else {
							levelBar4 -= 0.1f;
						}
						barRect.set(barWidth * i, getHeight()
								- (int) (getWidth() * levelBar4), barWidth * i
								+ barWidth, getHeight());
					} else if (i == 6) {
						if (levelBar6 >= highBar6 && risingBar6) {
							risingBar6 = false;
						} else if (levelBar6 <= lowBar6 && !risingBar6) {
							risingBar6 = true;
						}
						if(risingBar6) {
							levelBar6 += 0.1f;
						} else {
							levelBar6 -= 0.1f;
						}
						barRect.set(barWidth * i, getHeight()
								- (int) (getWidth() * levelBar6), barWidth * i
								+ barWidth, getHeight());
					}
					// barRect is reused, so each bar must be drawn before the next branch
					// overwrites it.
					canvas.drawRect(barRect, barPaint);
				}
			}
			
		}

	}
	
}

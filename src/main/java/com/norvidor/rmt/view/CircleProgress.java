/*
 * Draws a round progress indicator with up to three layers. A full background circle comes first,
 * then a secondary arc, then a main arc on top. Each arc's sweep is its progress divided by max.
 * Styled attributes read in the constructor choose filled wedges or stroked rings, the colours and
 * an inset. onSizeChanged turns these into the drawing bounds that onDraw uses. ProgressAnimator
 * runs a Timer that posts a message to a handler on every tick. While it runs, it swaps max for a
 * tick count and restores the old value when stopped.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

/**
 * the circle progress bar
 */
public class CircleProgress extends View {

	// canvas drawresource state
	private ProgressDrawState drawState;

	// progress anim controller
	private ProgressAnimator animator;

	// default background
	private Drawable background;

	// whether repeat draw
	public boolean repeatLoop = false;

	/**
	 * Denominator for both progress values. Both setters clamp to it, and the animator swaps it
	 * out while running.
	 */
	int max;
	/**
	 * main progress
	 */
	private int mainProgress;
	/**
	 * subprogress
	 */
	private int subProgress;

	/**
	 * Attributes are read by index: 0 max, 1 filled, 2 stroke width in dp, 3 main colour, 4 inset
	 * in dp, 5 background colour. init runs first so drawState exists before any paint is
	 * configured.
	 */
	public CircleProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();

		TypedArray attributes = context.obtainStyledAttributes(attrs,
				com.norvidor.neutralapp.R.styleable.CircleProgressBar);
		max = attributes.getInteger(0, 100);

		boolean filled = attributes.getBoolean(1, true);
		int strokeWidth = attributes.getInt(2, 10);

		drawState.filled = filled;
		// FILL with useCenter draws pie wedges, while STROKE draws rings. All three paints must
		// share the style so the layers line up.
		if (filled) {
			drawState.mainPaint.setStyle(Paint.Style.FILL);
			drawState.subPaint.setStyle(Paint.Style.FILL);
			drawState.backPaint.setStyle(Paint.Style.FILL);
		} else {
			drawState.mainPaint.setStyle(Paint.Style.STROKE);
			drawState.subPaint.setStyle(Paint.Style.STROKE);
			drawState.backPaint.setStyle(Paint.Style.STROKE);
		}

		// The paints and drawState.strokeWidth get the stroke width, so onSizeChanged insets the
		// bounds by half the stroke as well as by inset or padding.
		if (!filled) {
			int strokeWidthPx = dpToPx(context, strokeWidth);
			drawState.strokeWidth = strokeWidthPx;
			drawState.mainPaint.setStrokeWidth(strokeWidthPx);
			drawState.subPaint.setStrokeWidth(strokeWidthPx);
			drawState.backPaint.setStrokeWidth(strokeWidthPx);
		}

		int mainColor = attributes.getColor(3, Color.WHITE);

		drawState.mainPaint.setColor(mainColor);
		// Keeps the main colour's RGB and replaces its alpha with 0x66, so 0xFFFF0000 becomes
		// 0x66FF0000, a translucent copy of the main colour.
		drawState.subPaint.setColor((0x66 << (3 * 8)) | (mainColor & 0x00ffffff));

		// With the default of 0 the back circle is drawn fully transparent.
		drawState.backPaint.setColor(attributes.getColor(5, 0));

		int inset = attributes.getInt(4, 0);
		drawState.inset = dpToPx(context, inset);

		attributes.recycle();
	}

	/*
	 * turn dp to px
	 * 
	 * @param context
	 * 
	 * @param dp
	 */
	private static int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	/**
	 * Without attributes, the ProgressDrawState defaults stay in place: filled, no stroke, no
	 * inset, and a white main paint.
	 */
	public CircleProgress(Context context) {
		super(context);
		init();
	}

	/**
	 * initialize view
	 */
	private void init() {
		drawState = new ProgressDrawState();
		animator = new ProgressAnimator();
		max = 100;
		mainProgress = 0;
		subProgress = 0;
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Make this a square!
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		// Stored so onDraw can skip the back circle when a background drawable already exists. The
		// drawable's minimum width then also replaces the spec size.
		background = getBackground();
		if (background != null) {
			width = background.getMinimumWidth();
			height = background.getMinimumHeight();
		}

		// Only the width sets the side for both dimensions, so the view comes out square whenever
		// resolveSize lets both specs accept it.
		int size = width;

		setMeasuredDimension(resolveSize(size, widthMeasureSpec),
				resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth,
                                 int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);

		// A non-zero inset takes precedence over padding. Half the stroke is always subtracted so
		// the ring is not clipped: width 200, stroke 10 and inset 4 give bounds from 9 to 191.
		if (drawState.inset != 0) {
			drawState.bounds.set(
					drawState.strokeWidth / 2 + drawState.inset,
					drawState.strokeWidth / 2 + drawState.inset, width
							- drawState.strokeWidth / 2 - drawState.inset,
					height - drawState.strokeWidth / 2 - drawState.inset);
		} else {
			int paddingLeft = getPaddingLeft();
			int paddingRight = getPaddingRight();
			int paddingTop = getPaddingTop();
			int paddingBottom = getPaddingBottom();

			drawState.bounds.set(paddingLeft + drawState.strokeWidth / 2,
					paddingTop + drawState.strokeWidth / 2, width
							- paddingRight - drawState.strokeWidth / 2,
					height - paddingBottom - drawState.strokeWidth / 2);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (background == null) {
			canvas.drawArc(drawState.bounds, 0f, 360f, drawState.filled,
					drawState.backPaint);
		}

		// Sweep is progress / max × 360 from startAngle, so 25 of 100 sweeps 90°. The secondary
		// arc is drawn first so the main arc covers it.
		float degrees = ((float) subProgress / (float) max) * 360;
		canvas.drawArc(drawState.bounds, drawState.startAngle, degrees,
				drawState.filled, drawState.subPaint);

		float mainDegrees = ((float) mainProgress / (float) max) * 360;
		canvas.drawArc(drawState.bounds, drawState.startAngle, mainDegrees,
				drawState.filled, drawState.mainPaint);
	}

	/**
	 * Clamps into [0, max]. The setters share a monitor with the animator's synchronized start and
	 * stop.
	 */
	public synchronized void setMainProgress(int progress) {
		mainProgress = progress;
		if (mainProgress < 0)
			mainProgress = 0;
		if (mainProgress > max)
			mainProgress = max;

		invalidate();
	}

	public synchronized int getMainProgress() {
		return mainProgress;
	}

	public synchronized void setSubProgress(int secondaryProgress) {
		this.subProgress = secondaryProgress;
		if (subProgress < 0)
			subProgress = 0;
		if (subProgress > max)
			subProgress = max;
		invalidate();
	}

	public synchronized int getSubProgress() {
		return subProgress;
	}

	public void setRepeatLoopProgress(boolean repeat) {
		repeatLoop = repeat;
	}

	/**
	 * progress draw state
	 */
	final class ProgressDrawState {

		public RectF bounds;

		public boolean filled = true;

		public int inset = 0;

		public int strokeWidth = 0;

		public int progressColor = -1;

		/**
		 * In the canvas, 0° points right and angles grow clockwise, so -90 starts the arcs at the
		 * top.
		 */
		public int startAngle = -90;

		public Paint mainPaint;

		public Paint subPaint;

		public Paint backPaint;

		/**
		 * Field initializers have already run here, so each paint gets stroke width 0 and the main
		 * and secondary paints get colour -1, opaque white, until the outer constructor overrides
		 * them.
		 */
		public ProgressDrawState() {
			bounds = new RectF();

			mainPaint = new Paint();
			mainPaint.setAntiAlias(true);
			mainPaint.setStyle(Paint.Style.FILL);
			mainPaint.setStrokeWidth(strokeWidth);
			mainPaint.setColor(progressColor);

			subPaint = new Paint();
			subPaint.setAntiAlias(true);
			subPaint.setStyle(Paint.Style.FILL);
			subPaint.setStrokeWidth(strokeWidth);
			subPaint.setColor(progressColor);

			backPaint = new Paint();
			backPaint.setAntiAlias(true);
			backPaint.setStyle(Paint.Style.FILL);
			backPaint.setStrokeWidth(strokeWidth);
			backPaint.setColor(0x00000000);
		}
	}

	// Animate progress bar progress
	final class ProgressAnimator {
		final CircleProgress circleProgress = CircleProgress.this;

		public Handler handler;

		public boolean running;

		public TickTask task;

		public Timer timer;

		public int loopCount;

		/**
		 * Holds the view's real max while the animator substitutes its own.
		 */
		public int savedMax = 0;

		/**
		 * Tick period. It also defines the animation max as ticks per second times the loop count.
		 */
		public int intervalMs = 50;

		public float angle = 0;

		long startTime;

		public ProgressAnimator() {
			this.handler = new CircleProgressHandler(this,
					CircleProgress.this);
			this.running = false;
			this.timer = null;
		}

		/**
		 * start the animation
		 * 
		 * @param loop
		 */
		public final synchronized void start(int loop) {
			if (loop <= 0 || running)
				return;

			loopCount = loop;

			startTime = 0;
			running = true;
			setMainProgress(0);
			setSubProgress(0);
			savedMax = max;
			max = 1000 / intervalMs * loop;

			angle = 0;

			task = new TickTask();
			if (timer == null)
				timer = new Timer();
			// The first tick fires after one interval and then repeats every interval, on the
			// Timer's own thread.
			timer.schedule(task, intervalMs, intervalMs);
		}

		/**
		 * stop the animation
		 */
		public final synchronized void stop() {
			if (!running)
				return;
			running = false;
			max = savedMax;
			setMainProgress(0);
			setSubProgress(0);
			if (task != null) {
				// The task and the Timer are cancelled; the next start creates a new Timer.
				task.cancel();
				task = null;
			}
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		}

		/**
		 * progress animation use timertask do
		 */
		final class TickTask extends TimerTask {
			/**
			 * Runs on the timer thread and touches no view state. It only sends a message with
			 * what = 16 to the handler.
			 */
			@Override
			public final void run() {
				handler.obtainMessage(16)
						.sendToTarget();
			}
		}
	}
}

/*
 * Draws an editable five-point sleep temperature curve. Time runs left to right from the first
 * point's time, and temperature runs from maxTemperature at the top down to minTemperature, which
 * is shown as an off row. onDraw recomputes the row height, pixels per minute and every point
 * position from the current view size. It then draws the grid, labels, polyline, gradient fill,
 * sliders and a value bubble for the selected point. onTouchEvent selects the nearest point using
 * the positions from the last draw, drags its temperature and, for inner points, its time, then
 * redraws and notifies OnChangeListener. getAcSleepPointList writes the edited values back into a
 * list built from sleepCurve.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.com.broadlink.blirdaconlib.BLIrdaConProduct;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AcSleepCurveManager;
import com.norvidor.rmt.data.AcSleepCurvePointInfo;
import com.norvidor.rmt.db.data.AcSleepCurve;

import java.math.BigDecimal;
import java.util.ArrayList;

public class DragLineGraph extends View {
	
    public BLIrdaConProduct product;

    public AcSleepCurve sleepCurve;

	private TextPaint textPaint;
	private Paint linePaint;
	private Paint fillPaint;
	private TextPaint offTextPaint;
	private Drawable sliderDrawable;
	private Drawable selectedSliderDrawable;
	private NinePatchDrawable infoDownDrawable;
	private NinePatchDrawable infoUpDrawable;
	private Path gridPath;
	private Path curvePath;
	
	private int leftPadding = 0;
	private int rightPadding = 25;
	private int topMargin = 30;
	private int degreeTextSize = 10;
	private int timeTextSize = 12;
	private int tempTextSize = 20;
	private int segmentWidth;
	private int degreeHeight;
	
	/**
	 * Parallel per-point arrays indexed 0 to pointCount-1. hours and minutes hold a clock time,
	 * and point 0's time is the left edge of the time axis.
	 */
	public int[] temperatures = new int[]{25, 25, 25, 25, 25};
	public int[] hours =  new int[]{22, 0, 2, 4, 6};;
	public int[] minutes =  new int[]{0, 0, 0, 0, 0};;
	/**
	 * Minute-of-day labels for the vertical grid lines. Their count sets the number of grid
	 * columns; nothing in this class changes the array when points move.
	 */
	public int[] minuteOfDay =  new int[]{1320, 0, 120, 240, 360};
	/**
	 * Minutes covered by one grid column. Five labels give 4 columns × 120 = 480 minutes, 22:00 to
	 * 06:00 by default.
	 */
	public float minutesPerSegment = 120f;
	private int sliderRadius = 12;
	private int offsetGap = 3;
	private int bubbleWidth = 60;
	private int bubbleHeight = 70;
	private Point[] points;
	/**
	 * Horizontal pixels per minute, set in onDraw and used by timeToX and the touch code.
	 */
	private float pixelsPerUnit;
	private PathEffect dashEffect = new DashPathEffect(new float[] {5, 5, 5, 5}, 1);
	/**
	 * Static and set in init, so dpToPx uses the density from the most recently constructed
	 * instance.
	 */
	private static float density;
	private int offTextSize = 15;
	
	public int maxTemperature = 30;
	public int minTemperature = 15;
	
	private final int pointCount = 5;
	/**
	 * Index of the point that is highlighted and edited by drags, chosen on each ACTION_DOWN.
	 */
	private int selectedIndex;

	// 控制触摸事件刷新频率的变量
	private float lastTouchX = -1;
	private float lastTouchY = -1;
	private final int touchSlop = 3;
	
	private OnChangeListener onChangeListener;
	
	public interface OnChangeListener {
		void onCurveChanged(int index, int temperature, int hour, int minute);
	}

	public boolean useFahrenheit = false;
	
	public DragLineGraph(Context context) {
		super(context);
		init(context);
	}
	
	public DragLineGraph(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public DragLineGraph(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private int timeToX(int index) {
		// Minutes after point 0's time, wrapped across midnight. With point 0 at 22:00 (1320), a
		// point at 00:00 gives 0 - 1320 + 1440 = 120.
		int minute = hours[index] * 60 + minutes[index] - hours[0] * 60 - minutes[0];
		if (minute < 0)
			minute += 24 * 60;
		// Adds 0.5 before truncating to round to the nearest pixel. For example, 850 usable pixels
		// over 480 minutes at 120 minutes plus padding 100 is 312.5, which becomes 313.
		return (int) (minute * pixelsPerUnit + leftPadding + 0.5);
	}
	
	/**
	 * Overwrites the first pointCount entries, so the list from AcSleepCurveManager must hold at
	 * least that many.
	 */
	public ArrayList<AcSleepCurvePointInfo> getAcSleepPointList() {
		// Only the first pointCount entries are overwritten; any further entries keep the values
		// from sleepCurve.
		ArrayList<AcSleepCurvePointInfo> list = AcSleepCurveManager.toPointList(sleepCurve);
		for (int i = 0; i < pointCount; ++i) {
			list.get(i).tem = temperatures[i];
			list.get(i).hour = hours[i];
			list.get(i).min = minutes[i];
		}
		return list;
	}
	
	private void init(Context context) {
		// density must be set before the dpToPx calls below, which read it.
		density = context.getResources().getDisplayMetrics().density;
		this.degreeTextSize = dpToPx(degreeTextSize);
		this.tempTextSize = dpToPx(tempTextSize);
		this.timeTextSize = dpToPx(timeTextSize);
		this.topMargin = dpToPx(topMargin);
		
		this.offsetGap = dpToPx(offsetGap);
		this.sliderRadius = dpToPx(sliderRadius);
		// Computed after degreeTextSize, offsetGap and topMargin have been converted, so the left
		// margin is in pixels.
		this.leftPadding = degreeTextSize + offsetGap + topMargin;
		this.bubbleHeight = dpToPx(bubbleHeight);
		this.bubbleWidth = dpToPx(bubbleWidth);
		this.rightPadding = dpToPx(rightPadding);
		this.offTextSize = dpToPx(offTextSize);
		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setStrokeWidth(1);
		textPaint.setColor(getResources().getColor(R.color.ac_sleep_toggle));
		textPaint.setTextSize(degreeTextSize);
		
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(2);
		linePaint.setColor(getResources().getColor(R.color.ac_sleep_toggle));
		
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		
		offTextPaint = new TextPaint();
		offTextPaint.setAntiAlias(true);
		offTextPaint.setStrokeWidth(1);
		offTextPaint.setColor(getResources().getColor(R.color.ac_sleep_off));
		offTextPaint.setTextSize(offTextSize);
		
		// Only the array is allocated here; the Point objects are created in onDraw, so touch
		// handling needs at least one draw first.
		points = new Point[pointCount];
		// These resources must be nine-patch drawables for the casts to succeed.
		infoDownDrawable = (NinePatchDrawable) getResources().getDrawable(R.drawable.ac_sleep_information_down);
        infoUpDrawable = (NinePatchDrawable) getResources().getDrawable(R.drawable.ac_sleep_information_up);
		selectedSliderDrawable = getResources().getDrawable(R.drawable.ac_sleep_slider2);
		sliderDrawable = getResources().getDrawable(R.drawable.ac_sleep_slider);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		Log.i("debug", "onDraw");
		int width = getWidth();
		int height = getHeight();
		// Rows are the temperatures max through min plus extra rows for the top margin and the
		// labels below. For 30 and 15 that is 18 rows, so a height of 540 gives degreeHeight 30.
		int degreeUnitSum = maxTemperature + 3 - minTemperature;
		degreeHeight = height / degreeUnitSum;
		// Bottom of the grid, the row of minTemperature: 30 × 16 = 480 in the example above.
		int yAxis = degreeHeight * (maxTemperature + 1 - minTemperature);
		// 计算时间字体的大小
		int timeWidth = (int) Layout.getDesiredWidth("00:00", textPaint);
		// Integer pixel width of one grid column; timeToX uses the unrounded pixelsPerUnit, so
		// points can sit slightly off the grid lines.
		int horizontalUnitX = (width - leftPadding - rightPadding) / (minuteOfDay.length - 1);
		pixelsPerUnit = (width - leftPadding - rightPadding) / (minutesPerSegment * (minuteOfDay.length - 1));
		// With (length-1) columns this equals horizontalUnitX × (length-1) / 4, which is
		// horizontalUnitX when there are five labels.
		segmentWidth = ((temperatures.length - 1) * horizontalUnitX) / 4;
		
		textPaint.setColor(getResources().getColor(R.color.ac_sleep_toggle));
		
		int offsetY = degreeTextSize;
        int fontSize = offsetY;
		Paint p = new Paint();
		p.setTextSize(fontSize);
		Paint.FontMetrics fm = p.getFontMetrics();
	    int textHeight = (int)(Math.ceil(fm.descent - fm.top) + 2);
		
		//绘制温度文字
		offsetY = textHeight / 4;
		// OFF is drawn half a row below the minTemperature row, 16.5 × 30 = 495 in the example.
		canvas.drawText("OFF", 0, degreeHeight * (maxTemperature - minTemperature + (float) 1.5), offTextPaint);
		// Labels cover maxTemperature down to minTemperature+1; the minTemperature row carries
		// only the OFF label.
		for (int i = 0; i < (maxTemperature - minTemperature); i++) {
			if (useFahrenheit) {
				// Celsius to Fahrenheit rounded half-up to a whole degree, for example 30 becomes
				// 86.
				BigDecimal fData = new BigDecimal((maxTemperature - i) * 1.8f + 32).setScale(0, BigDecimal.ROUND_HALF_UP);
				canvas.drawText(String.format(" %s°", fData), 0, degreeHeight * (i + 1) + offsetY, textPaint);
			}
			else
				canvas.drawText(String.format(" %d°", (maxTemperature - i)), 0, degreeHeight * (i + 1) + offsetY, textPaint);
		}
		gridPath = new Path();
		for (int i = 0; i < minuteOfDay.length; i++) {
			gridPath.moveTo(leftPadding + horizontalUnitX * i, degreeHeight);
			gridPath.lineTo(leftPadding + horizontalUnitX * i, yAxis);
			// 同时绘制x轴的网格
			linePaint.setPathEffect(dashEffect);
			canvas.drawPath(gridPath, linePaint);
		}
		textPaint.setTextSize(degreeTextSize);
		textPaint.setColor(getResources().getColor(R.color.ac_sleep_toggle));
		// 绘制横坐标的时间刻度
		for (int i = 0; i < minuteOfDay.length; i++) {
			int min = minuteOfDay[i];
			// Each time label is centred on its grid line using the width of "00:00", two and a
			// half rows below the bottom row.
			canvas.drawText(String.format("%02d:%02d", min / 60, min % 60), leftPadding + horizontalUnitX * i - timeWidth / 2, degreeHeight * (maxTemperature - minTemperature + 2 + (float) 0.5), textPaint);
		}
		
		for (int i = 0; i < pointCount; i++) {
			points[i] = new Point();
			points[i].x = timeToX(i);
			// A temperature t sits at row (max+1-t), so max is at one row down and min is at
			// yAxis.
			points[i].y = degreeHeight * (maxTemperature + 1 - temperatures[i]);
		}
		
		curvePath = new Path();
		// The path starts at point 0 and then also lines to point 0, which adds no visible
		// segment.
		curvePath.moveTo(points[0].x, points[0].y);
		for (int i = 0; i < pointCount; i++)
			curvePath.lineTo(points[i].x, points[i].y);
		linePaint.setPathEffect(null);
		canvas.drawPath(curvePath, linePaint);
		
		Path fillPath = new Path();
		fillPath.moveTo(points[0].x, points[0].y);
		for (int i = 0; i < pointCount; i++)
			fillPath.lineTo(points[i].x, points[i].y);
		// The fill is closed down to one row above the view bottom, between the left padding and
		// the last grid line.
		fillPath.lineTo(leftPadding + segmentWidth * (pointCount - 1), height - degreeHeight);
		fillPath.lineTo(leftPadding, height - degreeHeight);
		fillPath.close();
		
		// The vertical gradient spans the full view height, starting with the first color at the
		// top and reaching the second at the bottom.
		Shader linearGradient = new LinearGradient(0, 0, 0, height, new int[]{0x77ffffff, 0xffffff}, null, Shader.TileMode.REPEAT);
		fillPaint.setShader(linearGradient);
		canvas.drawPath(fillPath, fillPaint);
		
		// 绘制资源图上的弹出框和数值
		for (int i = 0; i < pointCount; i++) {
			selectedSliderDrawable.setBounds(
			        points[i].x - sliderRadius,
			        points[i].y - sliderRadius,
			        points[i].x + sliderRadius,
			        points[i].y + sliderRadius);
			sliderDrawable.setBounds(
			        points[i].x - sliderRadius,
			        points[i].y - sliderRadius,
			        points[i].x + sliderRadius,
			        points[i].y + sliderRadius);
			if (selectedIndex == i) {
				selectedSliderDrawable.draw(canvas);
			}
			else {
				sliderDrawable.draw(canvas);
			}
		}
		textPaint.setColor(0xffffffff);
		textPaint.setTextSize(tempTextSize);
		int tw = 40;
		int th = 0;
		
		// Points at 28 and above lie in the top rows, so their bubble is drawn below the point;
		// lower points get it above. The threshold does not follow maxTemperature.
		if (temperatures[selectedIndex] < 28) {
			// The first and last points shift the bubble inward (2/5 to 3/5 of its width) and use
			// a different text offset tw, so it leans toward the chart.
			if (selectedIndex == 0) {
				infoUpDrawable.setBounds(
				        points[selectedIndex].x - bubbleWidth * 2 / 5,
				        points[selectedIndex].y - bubbleHeight,
				        points[selectedIndex].x + bubbleWidth * 3 / 5,
				        points[selectedIndex].y - sliderRadius - 6);
				tw = 25;
			}
			else if (selectedIndex == pointCount - 1) {
				infoUpDrawable.setBounds(
				        points[selectedIndex].x - bubbleWidth * 3 / 5,
				        points[selectedIndex].y - bubbleHeight,
				        points[selectedIndex].x + bubbleWidth * 2 / 5,
				        points[selectedIndex].y - sliderRadius - 6);
				tw = 55;
			}
			else {
				infoUpDrawable.setBounds(
				        points[selectedIndex].x - bubbleWidth / 2,
				        points[selectedIndex].y - bubbleHeight,
				        points[selectedIndex].x + bubbleWidth / 2,
				        points[selectedIndex].y - sliderRadius - 6);
			}
			infoUpDrawable.draw(canvas);
			th = bubbleHeight * 4 / 6;
			// The minTemperature value is shown with the off string instead of a number.
			if (temperatures[selectedIndex] == minTemperature) {
				canvas.drawText(getContext().getString(R.string.rm_ac_sleep_off), points[selectedIndex].x - tw, points[selectedIndex].y - th, textPaint);
			} else if (useFahrenheit) {
				BigDecimal fData = new BigDecimal(temperatures[selectedIndex] * 1.8 + 32).setScale(0, BigDecimal.ROUND_HALF_UP);
				canvas.drawText(String.format("%s℉", fData), points[selectedIndex].x - tw, points[selectedIndex].y - th, textPaint);
			} else {
				canvas.drawText(String.format("%d℃", temperatures[selectedIndex]), points[selectedIndex].x - tw, points[selectedIndex].y - th, textPaint);
			}
			textPaint.setTextSize(timeTextSize);
			// The time line is drawn nearer the point than the temperature line (4/9 versus 4/6 of
			// the bubble height).
			canvas.drawText(String.format("%02d:%02d", hours[selectedIndex], minutes[selectedIndex]), points[selectedIndex].x - tw, points[selectedIndex].y - bubbleHeight * 4 / 9, textPaint);
		}
		else {
			// Mirror of the branch above for the bubble drawn below the point.
			if (selectedIndex == 0) {
				infoDownDrawable.setBounds(
				        points[selectedIndex].x - bubbleWidth * 2 / 5,
				        points[selectedIndex].y + sliderRadius + 6,
				        points[selectedIndex].x + bubbleWidth * 3 / 5,
				        points[selectedIndex].y + bubbleHeight);
				tw = 25;
			}
			else if (selectedIndex == pointCount - 1) {
				infoDownDrawable.setBounds(
				        points[selectedIndex].x - bubbleWidth * 3 / 5,
				        points[selectedIndex].y + sliderRadius + 6,
				        points[selectedIndex].x + bubbleWidth * 2 / 5,
				        points[selectedIndex].y + bubbleHeight);
				tw = 55;
			}
			else {
				infoDownDrawable.setBounds(
						points[selectedIndex].x - bubbleWidth / 2,
						points[selectedIndex].y + sliderRadius + 6,
						points[selectedIndex].x + bubbleWidth / 2,
						points[selectedIndex].y + bubbleHeight);
			}
			infoDownDrawable.draw(canvas);
			th = bubbleHeight * 4 / 6;
			if (temperatures[selectedIndex] == minTemperature) {
				canvas.drawText(getContext().getString(R.string.rm_ac_sleep_off), points[selectedIndex].x - tw, points[selectedIndex].y + th, textPaint);
			} else if (useFahrenheit) {
				BigDecimal fData = new BigDecimal(temperatures[selectedIndex] * 1.8 + 32).setScale(0, BigDecimal.ROUND_HALF_UP);
				canvas.drawText(String.format("%s℉", fData), points[selectedIndex].x - tw, points[selectedIndex].y + th, textPaint);
			} else {
				canvas.drawText(String.format("%d℃", temperatures[selectedIndex]), points[selectedIndex].x - tw, points[selectedIndex].y + th, textPaint);
			}
			textPaint.setTextSize(timeTextSize);
			canvas.drawText(String.format("%02d:%02d", hours[selectedIndex], minutes[selectedIndex]), points[selectedIndex].x - tw, points[selectedIndex].y + bubbleHeight * 8 / 9, textPaint);
		}
		
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Point p = new Point();
		// Negative values mean no touch has been recorded yet, so the first event initialises
		// them.
		if (lastTouchX < 0 || lastTouchY < 0) {
			lastTouchX = event.getX();
			lastTouchY = event.getY();
		}
		
		p.x = (int) event.getX();
		p.y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Picks the slider closest to the touch, using the positions from the last onDraw.
			selectedIndex = findNearestPoint(p);
			Log.i("debug", String.format("ACTION_DOWN: mindex = %d", selectedIndex));
		}
		else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Ends the event early when no point is selected.
			if (selectedIndex == -1)
				return true;
			// Snaps to the row whose centre band contains y. With degreeHeight 30, y 100 gives
			// (100-15)/30 = 2, so the temperature is 30 - 2 = 28, whose point is drawn at y 90.
			int degIndex = (int) ((p.y - degreeHeight * 0.5f) / degreeHeight);
			if (degIndex <= 0)
				degIndex = 0;
			else if (degIndex > maxTemperature - minTemperature)
				degIndex = maxTemperature - minTemperature;
			// The clamp keeps the temperature within minTemperature..maxTemperature however far
			// the finger goes.
			temperatures[selectedIndex] = maxTemperature - degIndex;

			boolean canAdjust = true; // 是否能够调整选中点的所处时间
			/*
			 * 条件1：两头的不平移；
			 * 条件2：与两边不能相隔一个步进值以内，以防被挤死
			 * 条件3：比前点时间晚，比后点时间早；
			 */
			// 条件1
			if (selectedIndex != 0 && selectedIndex != pointCount - 1) {
				// 条件2
				int currentX = p.x;
				// Refuses a time change within one minute's width of either neighbour's x.
				if ((currentX - timeToX(selectedIndex - 1) <= pixelsPerUnit) || (timeToX(selectedIndex + 1) - currentX <= pixelsPerUnit)) {
					canAdjust = false;
				}
				// 条件3
				else {
					// Converts the finger's x back to a minute of day, offset from point 0's time,
					// wrapping once past 1440.
					int minuteNew = (int) (((currentX - leftPadding) / pixelsPerUnit) + hours[0] * 60 + minutes[0]);
					if (minuteNew > 24 * 60)
						minuteNew -= 24 * 60;
					int min1 = hours[selectedIndex - 1] * 60 + minutes[selectedIndex - 1];
					int min2 = hours[selectedIndex + 1] * 60 + minutes[selectedIndex + 1];
					// When the neighbours straddle midnight, both the next neighbour and a small
					// new minute are shifted by a day. With 23:00 (1380) and 01:00 (60), a finger
					// at 00:30 gives 30 + 1440 = 1470, which lies between 1380 and 1500 and is
					// accepted.
					if (min2 < min1) {
						min2 += 24 * 60;
						if (minuteNew < min1)
							minuteNew += 24 * 60;
					}
					// Strict bounds keep each inner point strictly later than its predecessor and
					// earlier than its successor.
					if (minuteNew <= min1 || minuteNew >= min2)
						canAdjust = false;
				}
			}
			else
				canAdjust = false;
			if (canAdjust) {
				int pointx = p.x;
				int index = selectedIndex;
				// The applied time rounds to the nearest minute, while the check above truncated.
				int minuteNew = (int) (((pointx - leftPadding) / pixelsPerUnit) + 0.5 + hours[0] * 60 + minutes[0]);
				// Hours past midnight wrap to the next day. With point 0 at 22:00, 150 minutes
				// later gives 1470, which is 24 h reduced to 0, and 30 min, so 00:30.
				hours[index] = (minuteNew / 60 < 24) ? minuteNew / 60 : (minuteNew / 60 - 24);
				minutes[index] = minuteNew % 60;
				Log.i("debug", String.format("ACTION_MOVE: P.x = %d, 温度 = %d，时间 = %s",
						p.x,
						temperatures[selectedIndex],
						String.format("%02d:%02d", hours[selectedIndex], minutes[selectedIndex])));
			}

			lastTouchX = p.x;
			lastTouchY = p.y;

			boolean moved = false;
			if (p.x - lastTouchX > 2 ||
					Math.pow(p.x - lastTouchX, 2) +
							Math.pow(p.y - lastTouchY, 2) < Math.pow(touchSlop, 2)) {
				moved = true;
			}
			
			if (moved) {
				invalidate();
				if (onChangeListener != null)
					onChangeListener.onCurveChanged(selectedIndex, temperatures[selectedIndex], hours[selectedIndex], minutes[selectedIndex]);
			}
		}
		return true;
	}
	
	private int findNearestPoint(Point p) {
		// Squared distances are enough for comparison, so no square root is taken.
		double[] distances = new double[pointCount];
		for (int index = 0; index < pointCount; index++)
			distances[index] = Math.pow(points[index].x - p.x, 2) + Math.pow(points[index].y - p.y, 2);
		// The copy is insertion-sorted ascending, so sorted[0] is the minimum distance while the
		// original order stays in distances.
		double[] sorted = distances.clone();
		for (int i = 0; i < sorted.length; i++) {
			double temp = sorted[i];
			int index = i;
			for (int j = i - 1; j >= 0 && sorted[j] > temp; j--) {
				sorted[j + 1] = sorted[j];
				index = j;
			}
			if (index != i) {
				sorted[index] = temp;
			}
		}
		// Returns the lowest index whose distance equals the minimum, so ties go to the earlier
		// point.
		for (int i = 0; i < sorted.length; i++) {
			if (distances[i] == sorted[0])
				return i;
		}
		return 0;
	}
	
	private static int dpToPx(float dp) {
		// Rounds half up to whole pixels, for example 12 dp at density 2.75 gives 33.5, which
		// becomes 33.
		return (int) (density * dp + 0.5f);
	}

	public OnChangeListener getOnChangeListener() {
		return onChangeListener;
	}

	/**
	 * The listener receives the selected index with its temperature, hour and minute after each
	 * move that redraws.
	 */
	public void setOnChangeListener(OnChangeListener onChangeListener) {
		this.onChangeListener = onChangeListener;
	}

}

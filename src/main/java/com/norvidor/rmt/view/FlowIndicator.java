/*
 * Draws a horizontal row of count filled circles, painting the one at index selection in
 * selectedColor and the rest in unselectedColor. Setters store the new value and invalidate, and
 * onMeasure sizes the view to fit the row.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norvidor.neutralapp.R;

public class FlowIndicator extends View {

	private float radius; // 圆的半径
	private float spacing; // 圆之间的间隔
	private int count; // 圆的总数
	private int selection = 0; // 当前选中的圆的ID
	private int selectedColor; // 选中的圆的颜色

	private int unselectedColor; // 未选中的圆的颜色


	public FlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.FlowIndicator);
		// Attributes are read by position within the FlowIndicator styleable: count defaults to 4,
		// spacing and radius to 9 pixels.
		count = a.getInteger(0, 4);
		spacing = a.getDimension(1, 9);
		radius = a.getDimension(5, 9);
		unselectedColor = a.getColor(4, 0);
		selectedColor = a.getColor(3, 0x00ffff07);
		a.recycle();
	}

	/**
	 * 设置当前选择项
	 * @param position
	 */
	public void setSeletion(int position) {
		// No range check: a position outside 0 to count − 1 leaves every circle in the unselected
		// color.
		selection = position;
		invalidate();
	}

	/**
	 * 设置圆的数量
	 * @param count
	 */
	public void setCount(int count) {
		this.count = count;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 设置抗锯齿
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// 留下两边
		float left = (getWidth() - (radius * 2 * count + spacing * (count - 1))) / 2;

		for (int i = 0; i < count; i++) {
			// 取色
			if (i == selection) {
				paint.setColor(selectedColor);
			} else {
				paint.setColor(unselectedColor);
			}
			// 画点
			canvas.drawCircle(left + radius + getPaddingLeft() + i * (radius + radius + spacing), getHeight() / 2,
					radius, paint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measuredHeight, measuredWidth;

		int widthSize;
		int heightSize;

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		widthSize = MeasureSpec.getSize(widthMeasureSpec);
		heightSize = MeasureSpec.getSize(heightMeasureSpec);

		if (widthMode == MeasureSpec.EXACTLY) {
			// 完全是exact
			measuredWidth = widthSize;
		} else {
			// Gaps here are sized by spacing. Example: count 4, radius 9 and spacing 9 give
			// 72 + 27 + 1 = 100, plus padding.
			measuredWidth = (int) (getPaddingLeft() + getPaddingRight() + (count * radius * 2) + ((count - 1) * spacing) + 1);
			if (widthMode == MeasureSpec.AT_MOST) {
				measuredWidth = Math.min(measuredWidth, widthSize);
			}
		}

		if (heightMode == MeasureSpec.EXACTLY) {
			// Must be this size
			measuredHeight = heightSize;
		} else {
			// Without an exact height the view asks for one diameter plus vertical padding, plus
			// one pixel.
			measuredHeight = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
			if (heightMode == MeasureSpec.AT_MOST) {
				measuredHeight = Math.min(measuredHeight, heightSize);
			}
		}
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

}

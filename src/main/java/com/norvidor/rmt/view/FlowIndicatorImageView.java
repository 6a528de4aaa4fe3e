/*
 * Row indicator like FlowIndicator, but drawing bitmaps instead of circles: the item at index
 * selection uses selectedBitmap and the rest unselectedBitmap. It shares the FlowIndicator
 * styleable, so count, spacing and radius come from the same attribute positions, and the two
 * images from positions 3 and 4. Setters invalidate, and onMeasure derives the size from radius,
 * spacing and padding.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.norvidor.neutralapp.R;

/**
 *  引导控件
 */
public class FlowIndicatorImageView extends View {

	private float radius; //半径
	private float spacing; // 两个点的之间的间隔
	private int count; // 点的总数
	private int selection = 0; // 当前被选中的点的ID
	private Bitmap selectedBitmap; // 当前选中的图片
	private Bitmap unselectedBitmap; // 没有选中的图片

	public FlowIndicatorImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowIndicator);

		count = a.getInteger(0, 4);
		spacing = a.getDimension(1, 9);
		radius = a.getDimension(5, 9);

		// Both attributes must be present and hold bitmap drawables: getDrawable returns null for
		// a missing one, and the casts below throw for any other drawable type.
		Drawable unselectedDrawable = a.getDrawable(4);
		Drawable selectedDrawable = a.getDrawable(3);

		BitmapDrawable unselectedBitmapDrawable = (BitmapDrawable) unselectedDrawable;
		BitmapDrawable selectedBitmapDrawable = (BitmapDrawable) selectedDrawable;

		unselectedBitmap = unselectedBitmapDrawable.getBitmap();
		selectedBitmap = selectedBitmapDrawable.getBitmap();
		a.recycle();
	}

	/**
	 * 设置当前被选择的哪个点， 从0开始
	 */
	public void setSeletion(int position) {
		// Index starts at 0; values outside 0 to count − 1 mark no item as selected.
		selection = position;
		invalidate();
	}

	/**
	 * 设置一共有多少点
	 */
	public void setCount(int count) {
		this.count = count;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Same centring as FlowIndicator, but the computed x, radius included, becomes the left
		// edge of each bitmap, drawn at its own size with its top at y 0.
		float left = (getWidth() - (radius * 2 * count + spacing * (count - 1))) / 2;
		for (int i = 0; i < count; i++) {
			if (i == selection) {
				canvas.drawBitmap(selectedBitmap,
						left + radius + getPaddingLeft() + i * (radius + radius + spacing), 0, null);
			} else {
				canvas.drawBitmap(unselectedBitmap,
						left + radius + getPaddingLeft() + i * (radius + radius + spacing), 0, null);
			}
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
			// Parent has told us how big to be. So be it.
			measuredWidth = widthSize;
		} else {
			// Example: count 4, radius 9 and spacing 9 give 72 + 27 + 1 = 100, plus padding; gaps
			// are sized by spacing.
			measuredWidth = (int) (getPaddingLeft() + getPaddingRight()
					+ (count * radius * 2) + ((count - 1) * spacing) + 1);
			if (widthMode == MeasureSpec.AT_MOST) {
				measuredWidth = Math.min(measuredWidth, widthSize);
			}
		}

		if (heightMode == MeasureSpec.EXACTLY) {
			// Parent has told us how big to be. So be it.
			measuredHeight = heightSize;
		} else {
			// Bitmap sizes play no part in measuring; height, like width, comes only from radius
			// and padding.
			measuredHeight = (int) (2 * radius + getPaddingTop()
					+ getPaddingBottom() + 1);
			if (heightMode == MeasureSpec.AT_MOST) {
				measuredHeight = Math.min(measuredHeight, heightSize);
			}
		}
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

}

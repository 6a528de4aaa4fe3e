/*
 * A ScrollView with a rubber-band effect at its ends. While the first child is scrolled fully to
 * the top or bottom, dragging moves that child by half the finger's travel. Its original bounds
 * are saved on the first such move. On release the child animates back for 200 ms and is laid out
 * at the saved bounds again.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView{

	// 声明一个View
	private View content;
	// 刚开始的四个点坐标
	private Rect originalRect = new Rect();
	// 判断是否需要动画
	private boolean moved = false;
	// 判断滑动的距离
	private float lastY;

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		// Only the first child is moved. With no child, touches fall through to a plain
		// ScrollView.
		if (getChildCount() > 0)
			content = getChildAt(0);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (content == null) {
			return super.onTouchEvent(ev);
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// 如果控件有调整就开始动画
			if (!originalRect.isEmpty()) {
				TranslateAnimation animation = new TranslateAnimation(
						0, 0, content.getTop(), originalRect.top);
				animation.setDuration(200);
				content.startAnimation(animation);
				content.layout(originalRect.left, originalRect.top,
						originalRect.right, originalRect.bottom);
				// Clearing the rect lets the next overscroll record fresh bounds.
				originalRect.setEmpty();
			}
			moved = false;
			break;

		case MotionEvent.ACTION_MOVE:

			// 当前的Y
			float currentY = ev.getY();
			// offsetY is positive when the finger moves up.
			int offsetY = (int) (lastY - currentY);
			// The first move of a drag has no valid lastY, so it shifts nothing. moved is cleared
			// on every release.
			if (!moved) {
				offsetY = 0;
			}
			lastY = currentY;

			// 还有多少距离能滚动

			int height = content.getMeasuredHeight() - getHeight();

			// 获取偏移量
			int scrollY = getScrollY();

			if (scrollY == 0 || scrollY == height) {

				if (originalRect.isEmpty()) {

					// 初始化的时候获取原始布局
					originalRect.set(content.getLeft(), content.getTop(),
							content.getRight(), content.getBottom());
				}

				// 计算偏移量
				content.layout(content.getLeft(), content.getTop() - offsetY
						/ 2, content.getRight(), content.getBottom() - offsetY
						/ 2);
			}
			moved = true;
			break;

		default:
			break;
		}

		// Every event still reaches ScrollView, so normal scrolling goes on alongside the shift.
		return super.onTouchEvent(ev);
	}

}

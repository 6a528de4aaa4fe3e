/*
 * A footer row for a list that shows a "load more" hint, a spinner with a "refreshing" label, or
 * nothing, depending on a numeric state. initViews builds one inner horizontal container holding a
 * progress bar and a text view, then measures the whole footer once and stores the result as
 * footerHeight. setState switches the visibility and text of the three inner views.
 * setVisiableHeight and getVisiableHeight work on the inner container's layout height, not on this
 * view's.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvidor.neutralapp.R;

/**
 * 底部刷新控件
 */
public class BLListViewFooter extends LinearLayout {
	private Context context;
	private LinearLayout container;
	/**
	 * Measured once at construction and never refreshed, so later text or size changes do not
	 * alter it.
	 */
	private int footerHeight;
	private ProgressBar progressBar;
	/**
	 * Stays -1 until setState is called; it holds the last value passed in, even one outside 1 to
	 * 4.
	 */
	private int state = -1;
	private TextView textView;

	/**
	 * Unlike the attribute constructor, this one never calls setState, so getState returns -1
	 * until a caller sets a state.
	 */
	public BLListViewFooter(final Context context) {
		super(context);
		initViews(context);
	}

	public BLListViewFooter(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
		setState(1);
	}

	private void initViews(final Context context) {
		this.context = context;
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setGravity(Gravity.CENTER);

		// An 80dp minimum height, so the measured footerHeight is at least this tall even though
		// the spinner is hidden.
		container.setMinimumHeight(dipToPx(this.context,80));
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		// Runs after textView is created because setTextColor writes straight to it.
		setTextColor(Color.rgb(107, 107, 107));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

		container.setPadding(dipToPx(this.context,0), dipToPx(this.context,5), dipToPx(
				this.context,0), dipToPx(this.context,5));

		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyle);
		// Hidden by default; only state 2 shows it.
		progressBar.setVisibility(View.GONE);
		final LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp1.gravity = Gravity.CENTER;
		lp1.width = dipToPx(this.context,30);
		lp1.height = dipToPx(this.context,30);
		lp1.rightMargin = dipToPx(this.context,5);
		container.addView(progressBar, lp1);
		final LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		container.addView(textView, lp2);

		final LinearLayout.LayoutParams lpFooter = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(container, lpFooter);
		// The view is usually not attached yet, so it falls back to MATCH_PARENT by WRAP_CONTENT
		// params to measure itself.
		final ViewGroup.LayoutParams params = getLayoutParams()!=null?getLayoutParams():
			new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		final int w = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		// A positive fixed height is measured exactly; WRAP_CONTENT or MATCH_PARENT falls to
		// UNSPECIFIED, giving the content height.
		final int h = params.height > 0 ? MeasureSpec.makeMeasureSpec(
				params.height, MeasureSpec.EXACTLY) : MeasureSpec
				.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		measure(w, h);
		footerHeight = getMeasuredHeight();
	}

	/**
	 * Rounds to the nearest pixel: 5dp at density 1.5 gives 7.5 + 0.5 = 8.0, which is 8.
	 */
	private static int dipToPx(final Context context,final float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	// 状态：1 等待刷新，2 正在刷新，3 没有更多数据，4 隐藏
	public void setState(final int state) {
		// State 1 keeps the container's padded space visible but hides both children; the label is
		// still set for later states.
		if (state == 1) {
			container.setVisibility(View.VISIBLE);
			textView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			textView.setText(R.string.pull_to_load_more);
		} else if (state == 2) {
			container.setVisibility(View.VISIBLE);
			textView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			textView.setText(R.string.pull_to_refresh_refreshing_label);
		} else if (state == 3) {
			container.setVisibility(View.GONE);
			textView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			textView.setText(R.string.pull_to_no_data);
		} else if (state == 4) {
			container.setVisibility(View.GONE);
			textView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			textView.setText(R.string.pull_to_no_data);
		}
		this.state = state;
	}

	/**
	 * The container was added with WRAP_CONTENT height, so this returns -2 until setVisiableHeight
	 * stores a pixel value.
	 */
	public int getVisiableHeight() {
		return ((LinearLayout.LayoutParams) container.getLayoutParams()).height;
	}

	public void setTextColor(final int textColor) {
		textView.setTextColor(textColor);
	}

	/**
	 * TextView.setTextSize(float) reads the value as sp.
	 */
	public void setTextSize(final int textSize) {
		textView.setTextSize(textSize);
	}

	/**
	 * Only the inner container gets the color, not this outer layout.
	 */
	@Override
	public void setBackgroundColor(final int color) {
		container.setBackgroundColor(color);
	}

	public ProgressBar getFooterProgressBar() {
		return progressBar;
	}

	public void setFooterProgressBarDrawable(final Drawable drawable) {
		progressBar.setIndeterminateDrawable(drawable);
	}

	public int getFooterHeight() {
		return footerHeight;
	}

	/**
	 * Negative heights are clamped to 0; the cast holds because the container was added with
	 * LinearLayout.LayoutParams.
	 */
	public void setVisiableHeight(int height) {
		if (height < 0)
			height = 0;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container
				.getLayoutParams();
		params.height = height;
		container.setLayoutParams(params);
	}

	public int getState() {
		return state;
	}
}

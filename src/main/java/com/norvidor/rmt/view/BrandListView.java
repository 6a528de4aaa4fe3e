/*
 * A layout that pairs a grouped brand list with an index strip. populate fills container with one
 * centred label per adapter group. Touching the strip selects the group under the finger in
 * groupList and shows that group's name in hintView. None of the public fields is assigned in this
 * class, so they must be set before populate, setOnItemClickListener or any touch.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;

public class BrandListView extends RelativeLayout implements View.OnTouchListener {

	public BrandGroupListView groupList;
	public BrandGroupListAdapter adapter;
	public TextView hintView;
	public LinearLayout container;

	public BrandListView(Context context) {
		super(context);
	}

	public BrandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BrandListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Rebuilds the strip from scratch on each call. Labels use 12 dp text and 2 dp padding,
	 * converted to px by dpToPx.
	 */
	public final void populate(Context context) {
		container.removeAllViews();
		final int groupCount = adapter.getGroupCount();

		final int groupPadding = dpToPx(getContext(), 2);
		for (int i = 0; i < groupCount; i++) {
			TextView hintTextView = new TextView(context);
			hintTextView.setText(adapter.getGroup(i));
			hintTextView.setGravity(Gravity.CENTER);
			hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			hintTextView.setPadding(groupPadding, groupPadding, groupPadding, 0);
			container.addView(hintTextView);
		}
		container.setPadding(groupPadding, groupPadding, groupPadding,
				groupPadding);
	}

	/**
	 * Tests x and y against each child's bounds in the layout's coordinates and passes the
	 * matching child's index to groupList.setSelection. It stops at the first match, and a touch
	 * between children leaves the hint unchanged. It expects every child to be a TextView.
	 */
	private void highlightChildAt(ViewGroup layout, float x, float y) {
		final int size = layout.getChildCount();
		for (int i = 0; i < size; i++) {
			TextView view = (TextView) layout.getChildAt(i);
			if (x >= view.getLeft() && x <= view.getRight()
					&& y >= view.getTop() && y <= view.getBottom()) {
				groupList.setSelection(i);
				hintView.setVisibility(TextView.VISIBLE);
				hintView.setText(view.getText());
				break;
			}
		}
	}

	public void setOnItemClickListener(
			BrandGroupListView.BrandItemClickListener itemClickListener) {
		groupList.setOnItemClickListener(itemClickListener);
		adapter.itemClickListener = itemClickListener;
	}

	/**
	 * Rounds to the nearest pixel. Example: density 1.5 and 2 dp gives 3.0 + 0.5 = 3.5, cast to 3
	 * px.
	 */
	public static int dpToPx(final Context context, final int dp) {
		return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
	}

	@Override
	public boolean onTouch(View paramView, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			paramView.setBackgroundResource(R.drawable.country_group_scroll_down);
			final float x = motionEvent.getX();
			final float y = motionEvent.getY();
			final ViewGroup layout = (ViewGroup) paramView;
			highlightChildAt(layout, x, y);
		}
			break;
		case MotionEvent.ACTION_MOVE: {
			final float x = motionEvent.getX();
			final float y = motionEvent.getY();
			final ViewGroup layout = (ViewGroup) paramView;
			highlightChildAt(layout, x, y);
		}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			paramView.setBackgroundResource(R.drawable.country_group_scroll_up);
			hintView.setVisibility(TextView.GONE);
		}
			break;
		}
		// Consumes every event so that MOVE and UP keep arriving after DOWN.
		return true;
	}
}

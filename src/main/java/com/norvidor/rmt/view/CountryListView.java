/*
 * Builds a country list with a letter index. A GroupListView filled by an IndexedListAdapter takes
 * the whole area. A letter bar on the right edge has one TextView per adapter group title.
 * Touching or sliding over the bar jumps the list to the letter's index and shows that letter in a
 * large centred hint. Lifting or cancelling the touch hides the hint and restores the bar's
 * background.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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

public class CountryListView extends RelativeLayout implements View.OnTouchListener {

	public GroupListView groupList;

	public LinearLayout letterBar;

	public IndexedListAdapter adapter;

	
	private TextView hintView;

	public CountryListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public CountryListView(Context context) {
		super(context);
		init(context);
	}

	public CountryListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * The adapter is created before populateLetters, which reads its group count.
	 */
	private void init(Context context) {
		groupList = new GroupListView(context);
		groupList.setDividerHeight(1);

		groupList.setDivider((context.getResources()
				.getDrawable(R.drawable.cl_divider)));
		adapter = new IndexedListAdapter(context, groupList);
		groupList.setAdapter(adapter);

		LayoutParams groupListParam = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		int margin_size = dpToPx(context, 9);
		groupListParam.setMargins(margin_size, 0, margin_size, 0);
		addView(groupList, groupListParam);

		hintView = new TextView(context);
		hintView.setTextColor(Color.WHITE);
		hintView.setBackgroundResource(R.drawable.country_group_scroll_down);
		hintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 48);
		hintView.setTypeface(Typeface.DEFAULT);
		// The hint stays hidden until a letter is touched.
		hintView.setVisibility(View.GONE);
		hintView.setGravity(Gravity.CENTER);

		LayoutParams param = new RelativeLayout.LayoutParams(dpToPx(context, 80),
				dpToPx(context, 80));
		param.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(hintView, param);

		letterBar = new LinearLayout(context);
		letterBar.setBackgroundResource(R.drawable.country_group_scroll_up);
		letterBar.setOrientation(LinearLayout.VERTICAL);
		// The layout itself handles touches on the bar; see onTouch.
		letterBar.setOnTouchListener(this);
		LayoutParams letterBarParam = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		letterBarParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		letterBarParam.addRule(RelativeLayout.CENTER_VERTICAL);
		letterBarParam.rightMargin = dpToPx(context, 5);
		addView(letterBar, letterBarParam);

		populateLetters(context);
	}

	/**
	 * Clears the bar first, so calling it again after the adapter's groups change rebuilds the
	 * letters instead of appending to them.
	 */
	public final void populateLetters(Context context) {
		this.letterBar.removeAllViews();
		int groups_number = adapter.getGroupCount();
		int padding_x = dpToPx(getContext(), 3);
		int padding_y = dpToPx(getContext(), 2);
		for (int i = 0; i < groups_number; i++) {
			TextView mLetter = new TextView(context);
			mLetter.setText(adapter.getGroupTitle(i));
			mLetter.setGravity(Gravity.CENTER);
			mLetter.setPadding(padding_x, padding_y, padding_x, padding_y);
			letterBar.addView(mLetter);
		}
	}


	/**
	 * Always returns true, so the bar consumes the whole gesture and keeps receiving MOVE events.
	 * DOWN switches to the pressed background, and UP or CANCEL switches back and hides the hint.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundResource(R.drawable.country_group_scroll_down);
			float x = event.getX();
			float y = event.getY();

			selectAt((ViewGroup) v, x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			x = event.getX();
			y = event.getY();

			selectAt((ViewGroup) v, x, y);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundResource(R.drawable.country_group_scroll_up);
			hintView.setVisibility(View.GONE);
		}

		return true;
	}

	/**
	 * Event coordinates are local to the bar, and child bounds are relative to the bar too, so
	 * they compare directly. Every child is cast to TextView, which holds because populateLetters
	 * adds only those. Edges are inclusive, so a point on a shared border picks the lower index. A
	 * point that misses every letter changes nothing.
	 */
	private void selectAt(ViewGroup views, float x, float y) {
		int count = views.getChildCount();
		for (int i = 0; i < count; i++) {
			TextView item = (TextView) views.getChildAt(i);
			if (x >= item.getLeft() && x <= item.getRight()
					&& y >= item.getTop() && y <= item.getBottom()) {
				groupList.setSelection(i);
				
				hintView.setVisibility(View.VISIBLE);
				hintView.setText(item.getText());

				break;
			}
		}
	}

	public void setOnItemClickListener(GroupListView.OnGroupItemClickListener listener) {
		groupList.setOnItemClickListener(listener);
	}
	
	private static int dpToPx(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}
}

package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvidor.neutralapp.R;

/**
 * 下拉刷新控件: a vertical layout of header, the layout's content and a BLListViewFooter. Pulling
 * the content down at its top lowers the header; released past its height it refreshes and calls
 * the header listener. The owner hides the header again with setHeaderTopMargin(-d).
 */
public class BLPullToRefreshView extends LinearLayout {

	/** Called when a header pull is released past the header's height. */
	public interface OnHeaderRefreshListener {
		void onHeaderRefresh();
	}

	/** 头部: state 0 pull to refresh, 1 release to refresh, 2 refreshing */
	public final Header header;
	/** 底部 */
	public final BLListViewFooter footer;
	/** Adapter whose count decides the footer state after a refresh; none unless one is set. */
	public Adapter adapter;
	/** Header height in px */
	public final int headerHeight;
	/** Item count read after the last refresh */
	public int itemCount;
	/** Refreshing */
	public boolean refreshing;

	private OnHeaderRefreshListener headerRefreshListener;
	private boolean loadMoreEnable = true;
	private final int touchSlop;
	private float lastY;
	private float downY;

	public BLPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
		header = new Header(context);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		params.topMargin = -headerHeight;
		addView(header, params);
		footer = new BLListViewFooter(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The footer goes after the content the layout gives.
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		footer.setState(loadMoreEnable ? 1 : 4);
	}

	public void setLoadMoreEnable(boolean enable) {
		loadMoreEnable = enable;
		footer.setState(enable ? 1 : 4);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerRefreshListener = listener;
	}

	public void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) header.getLayoutParams();
		params.topMargin = topMargin;
		header.setLayoutParams(params);
	}

	private int getHeaderTopMargin() {
		return ((LayoutParams) header.getLayoutParams()).topMargin;
	}

	/** The content (the layout's child between header and footer) is at its top when not scrolled. */
	private boolean contentAtTop() {
		return getChildCount() < 2 || getChildAt(1).getScrollY() <= 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			lastY = downY;
			return false;
		}
		return event.getAction() == MotionEvent.ACTION_MOVE && !refreshing && event.getY() - downY > touchSlop && contentAtTop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshing) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Half the finger's travel moves the header, at most to its own height below the top.
			int margin = Math.min(headerHeight, getHeaderTopMargin() + (int) ((event.getY() - lastY) / 2));
			lastY = event.getY();
			setHeaderTopMargin(Math.max(-headerHeight, margin));
			header.setState(margin >= 0 ? 1 : 0);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (getHeaderTopMargin() >= 0) {
				setHeaderTopMargin(0);
				header.setState(2);
				refreshing = true;
				if (headerRefreshListener != null) {
					headerRefreshListener.onHeaderRefresh();
				}
			} else {
				setHeaderTopMargin(-headerHeight);
				header.setState(0);
			}
			return true;
		default:
			return true;
		}
	}

	/** 头部刷新控件 */
	public static final class Header extends LinearLayout {
		private final ProgressBar progressBar;
		private final TextView textView;

		Header(Context context) {
			super(context);
			setGravity(Gravity.CENTER);
			progressBar = new ProgressBar(context);
			progressBar.setVisibility(GONE);
			addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			textView = new TextView(context);
			textView.setText(R.string.pull_to_refresh_refreshing_label);
			addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			setState(0);
		}

		public void setState(int state) {
			progressBar.setVisibility(state == 2 ? VISIBLE : GONE);
			textView.setVisibility(state == 2 ? VISIBLE : GONE);
		}
	}
}

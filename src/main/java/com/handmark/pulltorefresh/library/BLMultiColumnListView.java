/*
 * A scroll view that lays out adapter items in three equal-width columns, always adding each item
 * to the column that is currently shortest. setAdapter registers a data observer and rebuilds
 * every column. The first changed layout records the column width and viewport height, then
 * rebuilds again so that items get real heights. placeItem keeps running column heights and stores
 * each item's top and bottom. onScrollChanged uses those bounds to flag items outside the viewport
 * and clear their listed images.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟ListView功能的三列列表控件，具有上下滑动回收图片机制
 */
public class BLMultiColumnListView extends ScrollView {
	/**
	 * Height of this instance's viewport, recorded at its first changed layout.
	 */
	private int viewportHeight;
	/**
	 * The observer registered on its dataSetObservable calls back into this view on data changes.
	 */
	ColumnAdapter adapter = null;
	/**
	 * Items in placement order; rebuilt by relayout and appended to by the observer.
	 */
	List<ColumnItem> items = null;
	/**
	 * IDs of ImageViews inside each item's view whose bitmaps are cleared when the item scrolls
	 * out; null clears nothing.
	 */
	private int[] releaseImageResIds;
	/**
	 * Pixel width of column1, read at first layout; all items are scaled to it.
	 */
	private int columnWidth;
	/**
	 * Running pixel height of each column, summed from placed item heights and reset to 0 by
	 * relayout.
	 */
	private int column1Height;
	private int column2Height;
	private int column3Height;
	private LinearLayout columnContainer;
	private LinearLayout column1;
	private LinearLayout column2;
	private LinearLayout column3;
	/**
	 * Ensures onLayout reads sizes and rebuilds only once.
	 */
	private boolean layoutDone;

	private AdapterObserver adapterObserver;

	/**
	 * Only stored and returned; ScrollListener declares no methods.
	 */
	private ScrollListener scrollListener = null;

	public BLMultiColumnListView(final Context context) {
		this(context, null);
	}

	public BLMultiColumnListView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BLMultiColumnListView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		// Columns get width 0 with weight 1.0 each, so the container splits its width into thirds.
		columnContainer = new LinearLayout(context);
		columnContainer.setOrientation(LinearLayout.HORIZONTAL);
		column1 = new LinearLayout(context);
		column1.setOrientation(LinearLayout.VERTICAL);
		column2 = new LinearLayout(context);
		column2.setOrientation(LinearLayout.VERTICAL);
		column3 = new LinearLayout(context);
		column3.setOrientation(LinearLayout.VERTICAL);
		columnContainer.addView(column1, new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1.0f));
		columnContainer.addView(column2, new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1.0f));
		columnContainer.addView(column3, new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1.0f));
		addView(columnContainer, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		items = new ArrayList<ColumnItem>();
	}

	public ColumnAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(final ColumnAdapter adapter) {
		// The observer is unregistered from the old adapter first, so its later changes no longer
		// rebuild this view.
		if ((this.adapter != null) && (adapterObserver != null)) {
			this.adapter.dataSetObservable.unregisterObserver(adapterObserver);
		}
		this.adapter = adapter;
		if (this.adapter != null) {
			adapterObserver = new AdapterObserver();
			this.adapter.dataSetObservable.registerObserver(adapterObserver);
		}
		// A rebuild before the first layout runs with columnWidth 0; onLayout rebuilds again once
		// the width is known.
		relayout();
	}

	@Override
	protected void onLayout(final boolean changed, final int left,
			final int top, final int right, final int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Viewport height and column width are taken from the first changed layout only. Later
		// size changes leave them as they were. Items placed before it, at a column width of 0,
		// are placed again at the real width.
		if (changed && !layoutDone) {
			viewportHeight = getHeight();
			columnContainer = (LinearLayout) getChildAt(0);
			columnWidth = column1.getWidth();
			layoutDone = true;
			relayout();
		}
	}

	final class AdapterObserver extends DataSetObserver {
		@Override
		public final void onChanged() {
			// If the count grew, only the new items are fetched and placed; equal or smaller
			// counts rebuild everything.
			if (adapter.getCount() > items.size()) {
				// Append only the newly added items
				if (adapter != null) {
					final int itemLoadPerPage = adapter.getCount();
					if (itemLoadPerPage > items.size()) {
						for (int index = items.size(); index < itemLoadPerPage; index++) {
							// getItem takes no index; one call is made for each missing slot.
							final ColumnItem item = adapter.getItem();
							item.state = 0;
							placeItem(item);
							items.add(item);
						}
					}
				}
			} else {
				relayout();
			}
			super.onChanged();
		}

		@Override
		public final void onInvalidated() {
			super.onInvalidated();
		}
	}

	/**
	 * Clears all views, items and heights, then calls adapter.getItem() once per getCount(),
	 * placing each item in turn.
	 */
	protected final void relayout() {
		column1.removeAllViews();
		column2.removeAllViews();
		column3.removeAllViews();
		items.clear();
		column1Height = 0;
		column2Height = 0;
		column3Height = 0;
		if (adapter != null) {
			final int itemLoadPerPage = adapter.getCount();
			for (int index = 0; index < itemLoadPerPage; index++) {
				final ColumnItem item = adapter.getItem();
				item.state = 0;
				placeItem(item);
				items.add(item);
			}
		}
	}

	final void placeItem(final ColumnItem item) {
		final int actualWidth = item.width;
		// Scale to fit in column
		final double scaleFactor = actualWidth / (columnWidth * 1.0);
		final int adjustedHeight = (int) (item.height / scaleFactor);

		final View view = item.view;
		final LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
				columnWidth, adjustedHeight);
		// Picks the shortest column, with ties going to the lower-numbered one: heights 100, 80,
		// 80 select column2.
		if (column1Height <= column2Height) {
			if (column1Height <= column3Height) {

				item.top = column1Height;
				column1Height += adjustedHeight;
				item.bottom = column1Height;
				column1.addView(view, layoutParam);
			} else {

				item.top = column3Height;
				column3Height += adjustedHeight;
				item.bottom = column3Height;
				column3.addView(view, layoutParam);
			}
		} else if (column2Height <= column3Height) {

			item.top = column2Height;
			column2Height += adjustedHeight;
			item.bottom = column2Height;
			column2.addView(view, layoutParam);
		} else {

			item.top = column3Height;
			column3Height += adjustedHeight;
			item.bottom = column3Height;
			column3.addView(view, layoutParam);
		}
	}

	@Override
	protected void onScrollChanged(final int l, final int t, final int oldl,
			final int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Recycle items that are off-screen; state 4 marks released images
		for (int i = 0; i < items.size(); i++) {
			final ColumnItem item = items.get(i);
			final ColumnItem itemNext = items.get(i);
			final boolean visible = (itemNext.bottom > getScrollY())
					&& (itemNext.top < getScrollY() + viewportHeight);
			if (visible) {
				try {
					// Only the flag returns to 0; nothing here reloads the cleared images.
					if (item.state == 4) {
						item.state = 0;
					}
				} catch (Exception e) {
				}
			} else {
				// Images are cleared once, on the move from 0 to 4, not on every scroll event
				// while the item stays out of view.
				if (item.state == 0) {
					item.state = 4;
					// 此处可以根据自己添加的控件及移除你的默认加载图片
					if (releaseImageResIds != null) {
						for (final int id : releaseImageResIds) {
							((ImageView) item.view.findViewById(id))
									.setImageBitmap(null);
						}
					}
				}
			}
		}
	}

	public ScrollListener getOnScrollListener() {
		return scrollListener;
	}

	public void setOnScrollListener(final ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public int[] getReleaseImageResIds() {
		return releaseImageResIds;
	}

	public void setReleaseImageResIds(final int[] releaseImageResIds) {
		this.releaseImageResIds = releaseImageResIds;
	}

	public interface ScrollListener {
	}

}

package com.handmark.pulltorefresh.library;

import android.database.DataSetObservable;

/**
 * 三列列表的数据源: hands BLMultiColumnListView its items one by one, in the order they are placed.
 */
public abstract class ColumnAdapter {
	final DataSetObservable dataSetObservable = new DataSetObservable();

	public abstract int getCount();

	/** The next item to place. */
	public abstract ColumnItem getItem();
}

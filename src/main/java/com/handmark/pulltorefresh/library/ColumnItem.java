package com.handmark.pulltorefresh.library;

import android.view.View;

/**
 * 三列列表的一项: its view, its image size, its place in its column and its state (0 shown, 4
 * images released).
 */
public class ColumnItem {
	public View view;
	public int width;
	public int height;
	int top;
	int bottom;
	int state;
}

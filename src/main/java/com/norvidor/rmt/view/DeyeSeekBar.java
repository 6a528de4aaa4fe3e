/*
 * SeekBar that remembers the last drawable passed to setThumb and hands it back through
 * getSeekBarThumb.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DeyeSeekBar extends SeekBar {

	/**
	 * Has no initializer, so a value stored by setThumb while the superclass constructor runs is
	 * not reset afterwards.
	 */
	Drawable thumb;

	public DeyeSeekBar(Context context) {
		super(context);

	}

	public DeyeSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DeyeSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setThumb(Drawable thumb) {
		super.setThumb(thumb);
		this.thumb = thumb;

	}
	public Drawable getSeekBarThumb() {
		return thumb;
	}
}

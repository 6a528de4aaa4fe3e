package com.norvidor.rmt.view;

import android.graphics.Path;
import android.graphics.Region;

/**
 * A shape with its path, region, position and text.
 */
public final class ShapeNode {

	Region region;

	/**
	 * Position starts at 0,0 and text as "", so new nodes have non-null text.
	 */
	public float x = 0, y = 0;
	public String text = "";

	Path path;
}

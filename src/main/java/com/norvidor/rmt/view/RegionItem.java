/*
 * Data holder pairing a graphics path and region with text and a sort weight.
 */
package com.norvidor.rmt.view;

import android.graphics.Path;
import android.graphics.Region;

public final class RegionItem {
	public float sortWeight;
	Path path;
	Region region;
	public String text;

	public RegionItem() {
		text = "";
	}
}

/*
 * Holds a path together with its region, width and color. The color starts as opaque black.
 */
package com.norvidor.rmt.view;

import android.graphics.Path;
import android.graphics.Region;

public final class PathSegment
{

    int color;
    Path path;
    Region region;
    float width;

    { color = 0xff000000; }
}

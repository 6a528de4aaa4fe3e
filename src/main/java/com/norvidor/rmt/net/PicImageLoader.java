/*
 * Image loader set to the picture image path and picture cache path from Settings.
 */
package com.norvidor.rmt.net;

import android.content.Context;

import com.norvidor.rmt.common.Settings;

public class PicImageLoader extends ImageLoader {
    public PicImageLoader(Context context) {
        super(context, Settings.PIC_IMAGE_PATH, Settings.PIC_IMAGE_CACHE_PATH);
    }
}

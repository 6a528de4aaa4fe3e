package com.norvidor.rmt.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.norvidor.rmt.common.Settings;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.IOException;
import java.io.InputStream;

public final class ImageHelper {

    private static ImageHelper instance;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    /**
     * Requests run newest first (LIFO), so freshly shown views load before older queued ones. Only
     * one decoded size per URI is kept in memory. Disk files are named by the MD5 of the URI, with
     * the disk cache capped at 50 MB.
     */
    private ImageHelper(Context context) {
    	imageLoader = ImageLoader.getInstance();
    	ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
                context);
        builder.threadPriority(Thread.NORM_PRIORITY);
        builder.denyCacheImageMultipleSizesInMemory();
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        builder.diskCacheSize(50 * 1024 * 1024); // 50 Mb
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        builder.writeDebugLogs();
        // Network pictures go where the setting rmt.cloud points (Settings.cloudUrl).
        builder.imageDownloader(new BaseImageDownloader(context) {
            @Override
            protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                return super.getStreamFromNetwork(Settings.cloudUrl(imageUri), extra);
            }
        });
        imageLoader.init(builder.build());
        
        // RGB_565 stores 2 bytes per pixel instead of 4, so a 1000x1000 image takes about 2 MB
        // instead of 4 MB, at the cost of alpha. EXIF orientation is applied when decoding.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Only the first call's context configures the loader; contexts passed later are ignored once
     * the instance exists.
     */
    public static ImageHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ImageHelper(context);
        }

        return instance;
    }

    /**
     * Same as displayImage but forwards loading events to the listener; a null uri is passed
     * through unchanged.
     */
    public final void displayImageWithListener(ImageView imgView, String uri, ImageLoadingListener listener) {
        try {
            // Plain file paths become file:// URIs, the form the loader reads and caches under.
            if (uri != null && uri.startsWith("/")) {
                uri = "file://" + uri;
            }
        	imageLoader.displayImage(uri, imgView, displayOptions, listener);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public final void displayImage(ImageView imgView, String uri) {
        try {
            if (uri != null && uri.startsWith("/")) {
                uri = "file://" + uri;
            }
        	imageLoader.displayImage(uri, imgView, displayOptions, null);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public final void clearCache() {
        try {
        	imageLoader.clearMemoryCache();
        	imageLoader.clearDiskCache();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public final void removeCache(String uri) {
        try {
            if (uri.startsWith("/")) {
                uri = "file://" + uri;
            }
            MemoryCacheUtils.removeFromCache(uri, imageLoader.getMemoryCache());
            DiskCacheUtils.removeFromCache(uri, imageLoader.getDiskCache());
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}

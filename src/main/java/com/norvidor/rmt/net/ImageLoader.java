package com.norvidor.rmt.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import com.norvidor.rmt.common.CryptoUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures by URL off the main thread. Each picture is kept as a file in the image folder,
 * named by the MD5 of its URL, and downloaded through the cache folder when it is not there yet.
 */
public class ImageLoader {

    /** Called on the main thread with the picture, or with the view when it can't be had. */
    public interface OnLoadListener {
        void onLoad(Bitmap bitmap, View view);

        void loadFail(View view);
    }

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    private final Context context;
    private final String imagePath;
    private final String cachePath;

    public ImageLoader(Context context, String imagePath, String cachePath) {
        this.context = context;
        this.imagePath = imagePath;
        this.cachePath = cachePath;
    }

    public void loadImage(String url, View view, OnLoadListener listener) {
        // The view remembers the URL it waits for, so a reused list row ignores an older load.
        view.setTag(url);
        new LoadTask(url, view, listener).executeOnExecutor(EXECUTOR);
    }

    final class LoadTask extends AsyncTask<Void, Void, Bitmap> {
        final String url;
        final View view;
        final OnLoadListener listener;

        LoadTask(String url, View view, OnLoadListener listener) {
            this.url = url;
            this.view = view;
            this.listener = listener;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            if (url == null || url.length() == 0)
                return null;
            String name = CryptoUtils.md5(url);
            File file = new File(imagePath, name);
            if (!file.exists()) {
                DownloadParameter download = new DownloadParameter();
                download.setTempFilePath(cachePath + File.separator + name);
                download.setSaveFilePath(file.getPath());
                if (!new DownLoadAccessser(context).execute(url, download))
                    return null;
            }
            return BitmapFactory.decodeFile(file.getPath());
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (view.getTag() != url)
                return;
            if (bitmap != null)
                listener.onLoad(bitmap, view);
            else
                listener.loadFail(view);
        }
    }
}

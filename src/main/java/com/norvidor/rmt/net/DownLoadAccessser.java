package com.norvidor.rmt.net;

import android.content.Context;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads a URL into a file: the body goes to the temp file, which is moved to the save file
 * once complete. The params object's non-null fields are sent as a form (method 1) or as the
 * query string (method 2, the default).
 */
public class DownLoadAccessser extends HttpAccessor {

    /** Bytes read so far and the body's length (-1 when the server gives none). */
    public interface OnProgressListener {
        void onProgress(long current, long total);
    }

    private OnProgressListener mProgressListener;
    private long mProgressInterval;

    public DownLoadAccessser(Context context) {
        this(context, 2);
    }

    public DownLoadAccessser(Context context, int method) {
        super(context, method);
    }

    /** The listener is called at most once per interval (ms), and once at the end. */
    public void setOnProgressListener(OnProgressListener listener, long interval) {
        mProgressListener = listener;
        mProgressInterval = interval;
    }

    public Boolean execute(String url, DownloadParameter download) {
        return execute(url, null, download);
    }

    /** True when the file was saved; false on a failed, stopped or non-200 download. */
    public Boolean execute(String url, Object params, DownloadParameter download) {
        File temp = new File(download.getTempFilePath());
        try {
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            if (params != null) {
                for (Field field : DataParseUtils.getFields(params.getClass(), Object.class)) {
                    field.setAccessible(true);
                    Object value = field.get(params);
                    if (value != null)
                        pairs.add(new BasicNameValuePair(field.getName(), String.valueOf(value)));
                }
            }
            if (mMethod == 1) {
                HttpPost post = new HttpPost();
                post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
                mHttpRequest = post;
            } else {
                StringBuilder sb = new StringBuilder();
                for (NameValuePair pair : pairs)
                    sb.append(sb.length() == 0 && !url.contains("?") ? '?' : '&')
                            .append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
                url += sb;
                mHttpRequest = new HttpGet();
            }
            mHttpRequest.setURI(new URI(url));

            HttpResponse response = getHttpClient().execute(mHttpRequest);
            if (mStoped || response.getStatusLine().getStatusCode() != 200)
                return false;

            HttpEntity entity = response.getEntity();
            long total = entity.getContentLength();
            if (temp.getParentFile() != null)
                temp.getParentFile().mkdirs();
            InputStream in = entity.getContent();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buf = new byte[8192];
                long current = 0, lastReport = 0;
                int n;
                while (!mStoped && (n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    if (mProgressListener != null && total > 0 && now - lastReport >= mProgressInterval) {
                        lastReport = now;
                        mProgressListener.onProgress(current, total);
                    }
                }
                if (mProgressListener != null && total > 0 && !mStoped)
                    mProgressListener.onProgress(current, total);
            } finally {
                out.close();
                in.close();
            }
            if (mStoped)
                return false;

            File save = new File(download.getSaveFilePath());
            if (save.getParentFile() != null)
                save.getParentFile().mkdirs();
            save.delete();
            return temp.renameTo(save);
        } catch (Exception e) {
            onException(e);
            return false;
        } finally {
            temp.delete();
            if (mHttpRequest != null)
                mHttpRequest.abort();
        }
    }
}

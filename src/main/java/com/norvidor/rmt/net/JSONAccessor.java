/*
 * Sends one HTTP request built by reflection from a parameter object and an optional header
 * object, then turns the response body into a raw string or a Gson-parsed object. mMethod,
 * inherited from HttpAccessor, picks one of three encodings for the parameter fields. The public
 * execute methods wrap access and turn any exception into a null result through the overridable
 * onException. The request object in mHttpRequest is replaced on every call and aborted when
 * access ends. For multipart uploads, the total entity length is kept in mFileMaxLength so that
 * byte counts can be reported as percentages.
 */
package com.norvidor.rmt.net;

import android.content.Context;
import android.util.Log;

import com.norvidor.rmt.common.CryptoUtils;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.SocketException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class JSONAccessor extends HttpAccessor {

    /**
     * Receives the status of any response other than 200, just before access fails with a
     * SocketException.
     */
    public interface StatusCodeListener {
        public void statusCode(int code);
    }

    private StatusCodeListener    mStatusCodeListener;
    private static final String   TAG            = JSONAccessor.class.getName();
    private static final int      LOAD_BUFF_SIZE = 8192;
    private boolean               mEnableJsonLog;
    private Gson                  mGson;
    /**
     * Receives upload progress as a whole percentage during multipart requests; it is
     * package-private and may be null.
     */
    HttpMultipartEntity.ProgressListener mProgressListener;
    /**
     * Total multipart entity length of the current request, used as the divisor when byte counts
     * are turned into percentages.
     */
    long mFileMaxLength;
    private boolean               isAddHead = true;

    public JSONAccessor(Context context, int method) {
        super(context, method);

        // Runs once per instance, so a subclass that overrides initGson supplies the Gson used for
        // every response.
        initGson();

    }

    public void setNoHead() {
        this.isAddHead = false;
    }

    @SuppressWarnings("unchecked")
    public <T> T execute(String url, Object para, Class<T> clazz) {
        T ret = null;

        try {
            ret = access(url, null, para, clazz);
        } catch (Exception e) {
            onException(e);
        }

        return ret;
    }

    @SuppressWarnings("unchecked")
    public <T> T executeAddHead(String url, Object headObject, Object para, Class<T> clazz) {
        T ret = null;

        try {
            ret = access(url, headObject, para, clazz);
        } catch (Exception e) {
            onException(e);
        }

        return ret;
    }

    @SuppressWarnings("unchecked")
    protected <T> T access(String url, Object headObject, Object para, Class<T> clazz) throws Exception {
        final int WRITE_BUFF_SIZE = 8192;
        T ret = null;
        String jsonStr;

        InputStream in = null;
        ByteArrayOutputStream byteOut = null;

        try {

            // method 1: form POST, 2: GET with query string, 3: multipart POST
            if (mMethod == 1 || mMethod == 3) {

                // Any mMethod other than 1 or 3 gives a GET, and for values other than 2 the
                // switch below matches nothing, so para is then ignored.
                mHttpRequest = new HttpPost();

            } else {
                mHttpRequest = new HttpGet();
            }

            if (para != null) {

                List<Field> fields = DataParseUtils.getFields(para.getClass(), Object.class);

                switch (mMethod) {

                    case 1:

                        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
                        for (Field field : fields) {
                            field.setAccessible(true);
                            // Only non-null field values are sent, and String.valueOf gives their
                            // text, so an Integer field holding 5 is sent as "5".
                            if (field.get(para) != null) {
                                nvps.add(new BasicNameValuePair(field.getName(), String.valueOf(field
                                        .get(para))));
                            }
                        }

                        // Form pairs are percent-encoded as UTF-8 in the POST body.
                        HttpEntity entity = new UrlEncodedFormEntity(nvps, HTTP.UTF_8);
                        ((HttpPost)mHttpRequest).setEntity(entity);
                        break;

                    case 2:

                        StringBuilder sb = new StringBuilder();
                        for (Field field : fields) {
                            field.setAccessible(true);
                            if (field.get(para) != null) {
                                // Every pair gets a leading '&', and the first is turned into '?'
                                // below unless the url already has a query. For a=1, b=2 this
                                // builds "&a=1&b=2", which becomes "?a=1&b=2".
                                sb.append('&');
                                // Names and values are both URL-encoded, because new URI below
                                // throws on illegal characters.
                                sb.append(URLEncoder.encode(field.getName(), "UTF-8"));
                                sb.append('=');
                                sb.append(URLEncoder.encode(String.valueOf(field.get(para)), "UTF-8"));
                            }
                        }

                        if (sb.length() > 0) {
                            // If the url already holds "?x=1", then a=1 is appended as "&a=1"
                            // instead of starting a second query.
                            sb.replace(0,1, url.indexOf('?') >= 0 ? "&" : "?");
                            url += sb.toString();
                        }

                        break;

                    case 3:

                        // Converts transferred bytes to a percentage of mFileMaxLength, for
                        // example 512 of 2048 bytes reports 25.
                        HttpMultipartEntity postFielEntity = new HttpMultipartEntity(new HttpMultipartEntity.ProgressListener() {
                            @Override
                            public void transferred(long num) {
                                if (mProgressListener != null) {
                                    mProgressListener.transferred((long) ((num / (float) mFileMaxLength) * 100));
                                }
                            }
                        });
                        for (Field field : fields) {

                            field.setAccessible(true);
                            if (field.get(para) != null) {
                                if (field.getType().equals(File.class)) {
                                    postFielEntity.addPart(field.getName(), new FileBody((File)field.get(para)));
                                    // setHeader replaces the earlier value, so with several File
                                    // fields only the digest of the last one remains; each digest
                                    // reads the whole file before sending.
                                    mHttpRequest.setHeader("Content-MD5",
                                            CryptoUtils.computeMd5((File)field.get(para)));
                                } else {
                                    postFielEntity.addPart(field.getName(), new StringBody(String.valueOf(field.get(para)), Charset.forName("UTF-8")));
                                }
                            }
                        }
                        // Measured after all parts are added and before execute, so the progress
                        // callback divides by the full size.
                        mFileMaxLength = postFielEntity.getContentLength();
                        ((HttpPost)mHttpRequest).setEntity(postFielEntity);
                        break;

                }
            }

            // Headers are applied after the body is built, so a header field with the same name
            // replaces Content-MD5.
            if(headObject != null) {
                List<Field> fields = DataParseUtils.getFields(headObject.getClass(), Object.class);
                for (Field field : fields) {
                    field.setAccessible(true);
                    if (field.get(headObject) != null) {
                        mHttpRequest.setHeader(field.getName(), String.valueOf(field.get(headObject)));
                    }
                }
            }

            mHttpRequest.setURI(new URI(url));

            Log.d(TAG, "url:" + url);
            HttpResponse rsp = getHttpClient().execute(mHttpRequest);
            // A stop during the network call discards the response; finally still aborts the
            // request.
            if (mStoped) {
                return null;
            }

            // The listener sees the code first; the thrown exception then reaches execute, which
            // returns null.
            if (rsp.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                if(mStatusCodeListener != null) {
                	mStatusCodeListener.statusCode(rsp.getStatusLine().getStatusCode());
                }
                throw new SocketException("Status Code : " + rsp.getStatusLine().getStatusCode());
            }
            in = new BufferedInputStream(rsp.getEntity().getContent());

            byteOut = new ByteArrayOutputStream();
            byte[] cache = new byte[WRITE_BUFF_SIZE];

            int nRead = 0;
            // Reading ends at end of stream or as soon as a stop is flagged, in which case the
            // partial body is dropped below.
            while ((nRead = in.read(cache, 0, cache.length)) != -1 && !mStoped) {
                byteOut.write(cache, 0, nRead);
            }

            if (mStoped) {
                return null;
            }

            // Bytes are decoded with the platform default charset.
            jsonStr = byteOut.toString();
            if (mEnableJsonLog) {
                Log.d(TAG, "ret;" + jsonStr);
            }
            if (jsonStr != null && jsonStr.length() > 0) {
                if (clazz.isAssignableFrom(String.class)) {
                    ret = (T)jsonStr;
                } else {
                    if (clazz != null) {
                        ret = mGson.fromJson(jsonStr, clazz);
                    }

                    if (mStoped) {
                        ret = null;
                    }
                }
            }

        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }

            if (byteOut != null) {
                try {
                    byteOut.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }

            // Runs on every exit path, including early returns and exceptions, so the request
            // never stays open after access ends.
            mHttpRequest.abort();
        }

        return ret;
    }

    /**
     * Hook for subclasses; the default only logs.
     */
    protected void onException(Exception e) {
        Log.e(TAG, e.getMessage(), e);
    }

    protected void initGson() {
        mGson = new Gson();
    }

    /**
     * Turns logging of the response body on or off; the url is logged in either case.
     */
    public void enableJsonLog(boolean enablePlcLogSwitching) {
        this.mEnableJsonLog = enablePlcLogSwitching;
    }

    public void setUpLoadProgressListener(HttpMultipartEntity.ProgressListener mProgressListener) {
        this.mProgressListener = mProgressListener;
    }

    public void setStatusCodeListener(StatusCodeListener statusCodeListener) {
        this.mStatusCodeListener = statusCodeListener;
    }
}

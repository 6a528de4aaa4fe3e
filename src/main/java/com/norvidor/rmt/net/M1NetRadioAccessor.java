/*
 * Sends one reflection-built HTTP request, as JSONAccessor does, but decodes the response bytes
 * with CryptoUtils.decodeBytes and the caller's key before handling them as a string or Gson
 * object. mMethod, inherited from HttpAccessor, picks form POST, GET query or multipart encoding
 * for the parameter fields, and header fields are added after the body. There is no status
 * listener or upload progress, and file parts carry a SHA-1 header. execute wraps access so that
 * every failure becomes a null result through onException.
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
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class M1NetRadioAccessor extends HttpAccessor {

    private static final String   TAG            = JSONAccessor.class.getName();
    private static final int      LOAD_BUFF_SIZE = 8192;
    private Gson                  mGson;
    /**
     * Defaults to true, so each decoded body is logged unless enableJsonLog(false) is called.
     */
    private boolean               mEnableJsonLog = true;

    public M1NetRadioAccessor(Context context, int method) {
        super(context, method);

        initGson();

    }

    @SuppressWarnings("unchecked")
    public <T> T execute(String url, Object headObject, long key, Object para, Class<T> clazz) {
        T ret = null;

        try {
        	ret = access(url, headObject, key, para, clazz);
        } catch (Exception e) {
        	onException(e);
        }

        return ret;
    }
    
    

    @SuppressWarnings("unchecked")
    protected <T> T access(String url, Object headObject, long key, Object para, Class<T> clazz) throws Exception {
        final int WRITE_BUFF_SIZE = 8192;
        T ret = null;
        String jsonStr;

        InputStream in = null;
        ByteArrayOutputStream byteOut = null;

        try {

            // method 1: form POST, 2: GET with query string, 3: multipart POST
            if (mMethod == 1 || mMethod == 3) {

                // Any mMethod other than 1 or 3 gives a GET, and values other than 2 leave para
                // unused because no case matches.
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
                        // Null field values are skipped, and the others are sent as String.valueOf
                        // text.
                        if (field.get(para) != null) {
                            nvps.add(new BasicNameValuePair(field.getName(), String.valueOf(field
                                    .get(para))));
                        }
                    }

                    HttpEntity entity = new UrlEncodedFormEntity(nvps, HTTP.UTF_8);
                    ((HttpPost)mHttpRequest).setEntity(entity);
                    break;

                case 2:

                    StringBuilder sb = new StringBuilder();
                    for (Field field : fields) {
                        field.setAccessible(true);
                        if (field.get(para) != null) {
                            // Only values are URL-encoded, so a=1 and b="x y" become "?a=1&b=x+y".
                            sb.append('&');
                            sb.append(field.getName());
                            sb.append('=');
                            sb.append(URLEncoder.encode(String.valueOf(field.get(para)), "UTF-8"));
                        }
                    }

                    if (sb.length() > 0) {
                        // The leading '&' always becomes '?', so the built string is appended to
                        // the url as its whole query part.
                        sb.replace(0,1,"?");
                        url += sb.toString();
                    }

                    break;

                case 3:

                    // A plain MultipartEntity reports no transfer progress.
                    MultipartEntity formEntity = new MultipartEntity();
                    for (Field field : fields) {

                        field.setAccessible(true);
                        if (field.get(para) != null) {
                            if (field.getType().equals(File.class)) {
                                formEntity.addPart(field.getName(),
                                        new FileBody((File)field.get(para)));
                                // With several File fields, setHeader keeps only the hash of the
                                // last file.
                                mHttpRequest.setHeader("ContentSHA1", CryptoUtils
                                        .getFileSha1((File)field.get(para)));
                            } else {
                                formEntity.addPart(field.getName(),
                                        new StringBody(String.valueOf(field.get(para)),
                                                Charset.forName("UTF-8")));
                            }
                        }
                    }
                    ((HttpPost)mHttpRequest).setEntity(formEntity);
                    break;
                }
            }

            // Applied after the body, so a header field named ContentSHA1 replaces the computed
            // hash.
            if (headObject != null) {
                List<Field> fields = DataParseUtils.getFields(headObject.getClass(), Object.class);
                for (Field field : fields) {
                    field.setAccessible(true);
                    if (field.get(headObject) != null) {
                        mHttpRequest.setHeader(field.getName(),  String.valueOf(field.get(headObject)));
                    }
                }
            }

            mHttpRequest.setURI(new URI(url));

            HttpResponse rsp = getHttpClient().execute(mHttpRequest);
            // A stop during the network call discards the response; finally still aborts the
            // request.
            if (mStoped) {
                return null;
            }
            
            // A non-200 status is thrown as a SocketException and becomes null in execute.
            if (rsp.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                throw new SocketException("Status Code : " + rsp.getStatusLine().getStatusCode());
            }
            in = new BufferedInputStream(rsp.getEntity().getContent());

            byteOut = new ByteArrayOutputStream();
            byte[] cache = new byte[WRITE_BUFF_SIZE];

            int nRead = 0;
            // Reading ends at end of stream or as soon as a stop is flagged.
            while ((nRead = in.read(cache, 0, cache.length)) != -1 && !mStoped) {
                byteOut.write(cache, 0, nRead);
            }

            if (mStoped) {
                return null;
            }

            // The raw bytes, not a charset-decoded string, go through decodeBytes together with
            // the key from execute.
            jsonStr = CryptoUtils.decodeBytes(byteOut.toByteArray(), key);
            if (mEnableJsonLog) {
                Log.d(TAG, jsonStr);
            }
            // An empty decoded body leaves the result null; a String target gets the decoded text
            // as it is.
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

            // Runs on every exit path, so the request never stays open after access ends.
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

    public void enableJsonLog(boolean enablePlcLogSwitching) {
        this.mEnableJsonLog = enablePlcLogSwitching;
    }
}

/*
 * Sends one HTTP request whose body, query string and headers are built by reflection from plain
 * objects, and turns a 200 response body into a String, a byte array or a Gson-parsed object.
 * execute and execute2 wrap access and access2, send any exception to onException and return null
 * instead. mMethod picks the request shape: 1 is a urlencoded form POST, 2 is a GET with a query
 * string, 3 is a multipart POST, and other values send a GET with no params. The request object,
 * the stop flag and mFileMaxLength are per-instance state that each call overwrites, and the
 * progress forwarders read mFileMaxLength during an upload.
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

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;

/**
 * @title BroadLinkAccessor
 * @description 网络访问处理类
 */
public class BroadLinkAccessor extends HttpAccessor {

    private static final String TAG        = JSONAccessor.class.getName();
    /**
     * Size of each read from the response body; the stop flag is checked after every chunk of up
     * to this many bytes.
     */
    private static final int    LOAD_BUFF_SIZE = 8192;
    /**
     * When true, every non-stopped response body is written to the debug log before parsing; set
     * through enableJsonLog.
     */
    private boolean             mEnableJsonLog = true;
    /**
     * Created once by initGson in the constructor and reused for every response parsed by access
     * and access2.
     */
    private com.google.gson.Gson mGson;
    /**
     * Total multipart body length in bytes, assigned by access and access2; the progress
     * forwarders divide by it to get a percentage.
     */
    long                        mFileMaxLength;
    /**
     * Receives upload progress as a percentage during multipart sends; when null the forwarders
     * report nothing.
     */
    HttpMultipartEntity.ProgressListener mProgressListener;

    /**
     * initGson has to run here because access and access2 parse with mGson without creating it.
     */
    public BroadLinkAccessor(Context context, int method) {
        super(context, method);
        initGson();
    }

    /**
     * Never throws: any exception from access, including a non-200 status, goes to onException and
     * the caller gets null, the same result as an empty body or a stop.
     */
    public <T> T execute(String url, Object headParams, Object params, Class<T> clazz) {
        T result = null;
        try {
            result = access(url, headParams, params, clazz);
        } catch (Exception e) {
            onException(e);
        }
        return result;
    }

    /**
     * 执行http访问
     */
    @SuppressWarnings("unchecked")
    protected <T> T access(String path, Object headParams, Object params, Class<T> clazz)
            throws Exception {

        InputStream in = null;
        ByteArrayOutputStream byteOut = null;
        T result = null;

        try {

            // 1: 表单POST, 3: multipart POST, 其他为GET
            if (mMethod == 1 || mMethod == 3) {
                // Only methods 1 and 3 build an HttpPost, and the String and byte[] branches below
                // cast to HttpPost, so raw bodies need one of those two methods.
                mHttpRequest = new HttpPost();
            } else {
                mHttpRequest = new HttpGet();
            }

            // A null params sends no body and adds no query string.
            if (params != null) {
                // A String or byte[] params is sent as the whole body, as UTF-8 text or as raw
                // bytes, and the field walk is skipped.
                if (params instanceof String) {
                    ((HttpPost) mHttpRequest)
                            .setEntity(new StringEntity((String) params, "UTF-8"));
                } else if (params instanceof byte[]) {
                    ((HttpPost) mHttpRequest).setEntity(new ByteArrayEntity((byte[]) params));
                } else {

                    // Fields come from params' class and then its superclasses, stopping before
                    // Object, so inherited fields are sent too; in every mode a field whose value
                    // is null is left out.
                    List<Field> fields = DataParseUtils.getFields(params.getClass(),
                            Object.class);

                    switch (mMethod) {

                        case 1:
                            // Form mode: each non-null field becomes name=String.valueOf(value) in
                            // a UTF-8 urlencoded body.
                            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                            for (Field field : fields) {
                                field.setAccessible(true);
                                Object value = field.get(params);
                                if (value != null) {
                                    nameValuePairs.add(new BasicNameValuePair(field.getName(), String
                                            .valueOf(field.get(params))));
                                }
                            }
                            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
                            ((HttpPost) mHttpRequest).setEntity(entity);

                            break;

                        case 2:
                            // Each non-null field adds "&name=value" and the first '&' becomes
                            // '?'. For example, a=1 and b=x give "?a=1&b=x". Values are
                            // URL-encoded.
                            StringBuilder sb = new StringBuilder();
                            for (Field field : fields) {
                                field.setAccessible(true);
                                Object value = field.get(params);
                                if (value != null) {
                                    sb.append('&');
                                    sb.append(field.getName()).append('=');
                                    sb.append(URLEncoder.encode(String.valueOf(field.get(params)), "UTF-8"));
                                }

                            }
                            // With no non-null fields the path is left unchanged; otherwise the
                            // leading '&' is swapped for '?' and the query is appended to path.
                            if (sb.length() > 0) {
                                sb.replace(0, 1, "?");
                                path += sb.toString();
                            }
                            break;

                        case 3:

                            // Percentages are computed against mFileMaxLength, which is assigned
                            // below once all parts are added.
                            HttpMultipartEntity httpMultipartEntity = new HttpMultipartEntity(new FileProgressForwarder(this));

                            for (Field field : fields) {
                                field.setAccessible(true);
                                Object value = field.get(params);
                                if (value != null) {
                                    // Only fields declared as File become file parts; every other
                                    // type is sent as its String.valueOf text.
                                    if (field.getType().equals(File.class)) {
                                        httpMultipartEntity.addPart(field.getName(), new FileBody((File)field.get(params)));
                                        // setHeader replaces any earlier value, so with several
                                        // File fields the ContentSHA1 header holds the hash of the
                                        // last one added.
                                        mHttpRequest.setHeader("ContentSHA1", CryptoUtils.getFileSha1((File)field.get(params)));
                                    } else {
                                        httpMultipartEntity.addPart(field.getName(), new StringBody(String.valueOf(field.get(params)), Charset.forName("UTF-8")));
                                    }
                                }
                            }

                            // Read after every part is added so the length covers the whole body;
                            // both forwarders divide transferred bytes by it.
                            mFileMaxLength = httpMultipartEntity.getContentLength();

                            ((HttpPost) mHttpRequest).setEntity(httpMultipartEntity);

                            break;

                        default:
                            break;
                    }
                }
            }

            // Headers are set after the body, so a header object field named ContentSHA1 replaces
            // the computed hash.
            if (headParams != null) {
                List<Field> fields = DataParseUtils.getFields(headParams.getClass(),
                        Object.class);
                for (Field field : fields) {
                    field.setAccessible(true);
                    Object value = field.get(headParams);
                    if (value != null) {
                        mHttpRequest.setHeader(field.getName(), String.valueOf(field.get(headParams)));
                    }
                }
            }

            // For method 2 the path now carries the query string; an unparsable path makes the URI
            // constructor throw URISyntaxException, which execute passes to onException.
            mHttpRequest.setURI(new URI(path));

            // 执行访问
            HttpResponse response = getHttpClient().execute(mHttpRequest);
            // If the stop flag was set while the request ran, result is still null here, so the
            // caller gets null before the status is checked.
            if (mStoped) { return result; }

            // Only 200 counts as success; any other code, other 2xx codes included, becomes a
            // SocketException whose message carries the code.
            if (response.getStatusLine().getStatusCode() != 200) { throw new SocketException(
                    "Status Code : " + response.getStatusLine().getStatusCode()); }

            in = new BufferedInputStream(response.getEntity().getContent());
            byteOut = new ByteArrayOutputStream();

            int bufflen;
            byte[] buff = new byte[LOAD_BUFF_SIZE];

            // The loop ends at end of stream or when the stop flag is seen after a chunk; the
            // check below then throws away the partial body.
            while ((bufflen = in.read(buff, 0, LOAD_BUFF_SIZE)) != -1 && !mStoped) {
                byteOut.write(buff, 0, bufflen);
            }

            if (mStoped) { return null; }

            // ByteArrayOutputStream.toString decodes with the platform default charset, not a
            // charset named by the response.
            String content = byteOut.toString();

            if (mEnableJsonLog) {
                Log.d(TAG, content);
            }
            // An empty body returns null for every clazz, byte[] included.
            if (!(null != content && content.length() > 0)) {
                return null;
            }

            // isAssignableFrom(String.class) is true for String and its supertypes such as Object
            // or CharSequence, so those get the raw text; byte[] gets the raw bytes and any other
            // class is parsed from the text by Gson.
            if (!clazz.isAssignableFrom(String.class)) {
                if (clazz != null && clazz.isAssignableFrom(byte[].class)) {
                    result = (T) byteOut.toByteArray();
                } else {
                    if (clazz != null) {
                        result = mGson.fromJson(content, clazz);
                    }
                    // A stop seen after parsing discards the parsed object.
                    if (mStoped) { return null; }
                }
            } else {
                result = (T) content;
            }

        } catch (Throwable e) {
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }

            try {
                if (byteOut != null) {
                    byteOut.close();
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }

            // abort runs on every exit path, after a successful read as well as after an exception
            // or a stop.
            mHttpRequest.abort();
        }

        return result;
    }

    /**
     * Same error handling as execute, but runs access2, which keeps byte[] fields as binary
     * multipart parts.
     */
    public <T> T execute2(String path, Object headParams, Object params, Class<T> clazz) {
        T result = null;
        try {
            result = access2(path, headParams, params, clazz);
        } catch (Exception e) {
            onException(e);
        }
        return result;
    }

    /**
     * 执行http访问
     */
    @SuppressWarnings("unchecked")
    protected <T> T access2(String path, Object headParams, Object params, Class<T> clazz)
            throws Exception {

        // Same as access, with two differences: multipart also accepts byte[] fields, and it sends
        // no ContentSHA1 header. Any clazz other than String is parsed by Gson, including byte[].
        InputStream in = null;
        ByteArrayOutputStream byteOut = null;
        T result = null;

        try {

            // 1: 表单POST, 3: multipart POST, 其他为GET
            if (mMethod == 1 || mMethod == 3) {
                mHttpRequest = new HttpPost();
            } else {
                mHttpRequest = new HttpGet();
            }

            if (params != null) {
                if (params instanceof String) {
                    ((HttpPost) mHttpRequest)
                            .setEntity(new StringEntity((String) params, "UTF-8"));
                } else if (params instanceof byte[]) {
                    ((HttpPost) mHttpRequest).setEntity(new ByteArrayEntity((byte[]) params));
                } else {

                    List<Field> fields = DataParseUtils.getFields(params.getClass(),
                            Object.class);

                    switch (mMethod) {

                        case 1:
                            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                            for (Field field : fields) {
                                field.setAccessible(true);
                                Object value = field.get(params);
                                if (value != null) {
                                    nameValuePairs.add(new BasicNameValuePair(field.getName(), String
                                            .valueOf(field.get(params))));
                                }
                            }
                            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
                            ((HttpPost) mHttpRequest).setEntity(entity);

                            break;

                        case 2:
                            StringBuilder sb = new StringBuilder();
                            for (Field field : fields) {
                                field.setAccessible(true);
                                Object value = field.get(params);
                                if (value != null) {
                                    sb.append('&');
                                    sb.append(field.getName()).append('=');
                                    sb.append(URLEncoder.encode(String.valueOf(field.get(params)), "UTF-8"));
                                }
                            }
                            if (sb.length() > 0) {
                                sb.replace(0, 1, "?");
                                path += sb.toString();
                            }
                            break;

                        case 3:

                            // Progress from this entity goes through MultipartProgressForwarder,
                            // using the same mFileMaxLength percentage as access.
                            HttpMultipartEntity httpMultipartEntity = new HttpMultipartEntity(new MultipartProgressForwarder(this));

                            for (Field field : fields) {
                                field.setAccessible(true);
                                Object value = field.get(params);
                                if (value != null) {
                                    if (field.getType().equals(File.class)) {
                                        httpMultipartEntity.addPart(field.getName(), new FileBody((File)field.get(params)));
                                    } else if (field.getType().equals(byte[].class)){
                                        // byte[] fields become binary parts whose second argument,
                                        // the file name, is the literal text "UTF-8".
                                        httpMultipartEntity.addPart(field.getName(), new ByteArrayBody((byte[])field.get(params), "UTF-8"));
                                    } else {
                                        httpMultipartEntity.addPart(field.getName(), new StringBody(String.valueOf(field.get(params)), Charset.forName("UTF-8")));
                                    }
                                }
                            }

                            mFileMaxLength = httpMultipartEntity.getContentLength();

                            ((HttpPost) mHttpRequest).setEntity(httpMultipartEntity);

                            break;

                        default:
                            break;
                    }
                }
            }

            if (headParams != null) {
                List<Field> fields = DataParseUtils.getFields(headParams.getClass(),
                        Object.class);
                for (Field field : fields) {
                    field.setAccessible(true);
                    Object value = field.get(headParams);
                    if (value != null) {
                        mHttpRequest.setHeader(field.getName(), String.valueOf(field.get(headParams)));
                    }
                }
            }

            mHttpRequest.setURI(new URI(path));

            // 执行访问
            HttpResponse response = getHttpClient().execute(mHttpRequest);
            if (mStoped) { return result; }

            if (response.getStatusLine().getStatusCode() != 200) { throw new SocketException(
                    "Status Code : " + response.getStatusLine().getStatusCode()); }

            in = new BufferedInputStream(response.getEntity().getContent());
            byteOut = new ByteArrayOutputStream();

            int bufflen;
            byte[] buff = new byte[LOAD_BUFF_SIZE];

            while ((bufflen = in.read(buff, 0, LOAD_BUFF_SIZE)) != -1 && !mStoped) {
                byteOut.write(buff, 0, bufflen);
            }

            if (mStoped) { return null; }

            String content = byteOut.toString();

            if (mEnableJsonLog) {
                Log.d(TAG, content);
            }
            if (!(null != content && content.length() > 0)) {
                return null;
            }

            // Gson reads a byte[] only from a JSON array of numbers, so a byte[] clazz needs that
            // kind of body here.
            if (!clazz.isAssignableFrom(String.class)) {
                if (clazz != null) {
                    result = mGson.fromJson(content, clazz);
                }
                if (mStoped) { return null; }
            } else {
                result = (T) content;
            }

        } catch (Throwable e) {
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }

            try {
                if (byteOut != null) {
                    byteOut.close();
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }

            mHttpRequest.abort();
        }

        return result;
    }


    /**
     * 当访问过程中出现异常时, 此方法会被调用;
     *
     * @param e 异常
     */
    protected void onException(Exception e) {
        // Only logs; execute and execute2 return null after it, so a subclass can override this to
        // pass the failure on.
        Log.e(TAG, e.getMessage(), e);
    }

    /**
     * 初始化Gson;
     */
    protected void initGson() {
        // Gson with default settings; a subclass can override this to build one with its own
        // adapters before any request runs.
        mGson = new Gson();
    }

    /**
     * Switching this off stops full response bodies from being logged; error logging in
     * onException and the finally blocks is not affected.
     */
    public void enableJsonLog(boolean enable) {
        mEnableJsonLog = enable;
    }
}

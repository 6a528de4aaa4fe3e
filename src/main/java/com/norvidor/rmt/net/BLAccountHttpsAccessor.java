/*
 * Sends an HTTP request built by reflection, returns the body as text or as a Gson-parsed object,
 * and returns null on failure. The inherited mMethod decides the verb and how the params object's
 * non-null fields are encoded: 2 as a query string, 1 as a form body, 3 as a multipart body. The
 * header object's fields become request headers. A new client is built for every request; it
 * trusts the certificate in the bl.cer asset. The inherited mStoped flag is checked after the
 * response arrives, between reads and after parsing, and null is returned once it is set.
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
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRoute;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class BLAccountHttpsAccessor extends HttpAccessor {
    private static final String TAG             = JSONAccessor.class.getName();
    /**
     * Chunk size for reading the response body: 8 KiB.
     */
    private static final int    LOAD_BUFF_SIZE  = 8 * 1024;

    /**
     * When true, each response body is written to the debug log. enableJsonLog changes it.
     */
    private boolean             mEnableJsonLog  = true;

    private Gson                mGson;

    public BLAccountHttpsAccessor(Context context, int mode) {
        super(context, mode);
        initGson();
    }

    /**
     * Every exception goes to onException, which logs it, and then null is returned. A caller
     * therefore sees the same null for failure, cancellation, an empty body or a non-200 status.
     */
    public <T> T execute(String path, Object header, Object params, Class<T> classOfT) {
        T result = null;

        try {
            result = access(path, header, params, classOfT);
        } catch (Exception e) {
            onException(e);
        }

        return result;
    }

    protected <T> T access(String path, Object header, Object params, Class<T> classOfT) throws Exception {
        BufferedInputStream input = null;
        ByteArrayOutputStream output = null;

        try {
            // methods 1 (form post) and 3 (multipart upload) use POST, everything else GET
            if (this.mMethod == 1 || this.mMethod == 3) {
                this.mHttpRequest = new HttpPost();
            } else {
                this.mHttpRequest = new HttpGet();
            }

            // With params null the request carries no query and no body.
            if (params != null) {
                Field field;
                List<Field> fields = DataParseUtils.getFields(params.getClass(), Object.class);
                switch (this.mMethod) {
                // Query mode. Non-null fields a=1, b=null, c=x become "?a=1&c=x". Values are
                // URL-encoded, and the path must not already carry a query.
                case 2:
                    StringBuilder sb = new StringBuilder();
                    Iterator<Field> iterator = fields.iterator();
                    while (iterator.hasNext()) {
                        field = iterator.next();
                        field.setAccessible(true);
                        if (field.get(params) != null) {
                            sb.append('&');
                            sb.append(field.getName());
                            sb.append('=');
                            sb.append(URLEncoder.encode(String.valueOf(field.get(params)), "UTF-8"));
                        }
                    }
                    // The leading '&' becomes '?'. If no field is set, the path stays unchanged.
                    if (sb.length() > 0) {
                        sb.replace(0, 1, "?");
                        path += sb.toString();
                    }
                    break;
                // Form mode: each non-null field becomes name = String.valueOf(value), encoded as
                // UTF-8. The cast to HttpPost holds because mMethod 1 created a POST above.
                case 1:
                    List<NameValuePair> nvps = new ArrayList<NameValuePair>();
                    Iterator<Field> iterator2 = fields.iterator();
                    while (iterator2.hasNext()) {
                        field = iterator2.next();
                        field.setAccessible(true);
                        if (field.get(params) != null) {

                            nvps.add(new BasicNameValuePair(field.getName(), String.valueOf(field.get(params))));

                        }
                    }
                    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nvps, HTTP.UTF_8);
                    ((HttpPost) this.mHttpRequest).setEntity(entity);
                    break;
                // Multipart mode: File fields become file parts, and the other fields become UTF-8
                // text parts.
                case 3:
                    MultipartEntity me = new MultipartEntity();
                    Iterator<Field> iterator3 = fields.iterator();
                    while (iterator3.hasNext()) {
                        field = iterator3.next();
                        field.setAccessible(true);
                        if (field.get(params) != null) {
                            if (field.getType().equals(File.class)) {
                                me.addPart(field.getName(), new FileBody((File) field.get(params)));
                                // setHeader replaces any earlier value, so with several File
                                // fields only the last file's SHA-1 is sent.
                                this.mHttpRequest.setHeader("ContentSHA1", CryptoUtils.getFileSha1((File) field.get(params)));
                            } else {
                                me.addPart(field.getName(),
                                        new StringBody(String.valueOf(field.get(params)), Charset.forName(HTTP.UTF_8)));
                            }
                        }
                    }
                    ((HttpPost) this.mHttpRequest).setEntity(me);
                    break;
                }
            }

            // Headers are set after the params, so a header field named ContentSHA1 overrides the
            // computed one.
            if (header != null) {
                for (Field f : DataParseUtils.getFields(header.getClass(), Object.class)) {
                    f.setAccessible(true);
                    if (f.get(header) != null) {
                        this.mHttpRequest.setHeader(f.getName(), String.valueOf(f.get(header)));
                    }
                }
            }

            // The URI is built only after any query has been appended. A malformed path throws
            // here, and execute returns null.
            this.mHttpRequest.setURI(new URI(path));
            HttpClient httpClient = this.getHttpClient();
            HttpResponse response = httpClient.execute(this.mHttpRequest);

            // A stop that arrives during the blocking execute is honoured here. The finally block
            // still aborts the request.
            if (this.mStoped) {
                return null;
            }

            int statusCode = response.getStatusLine().getStatusCode();
            // Any status other than 200 is turned into an exception, so execute returns null.
            if (statusCode != 200) {
                throw new SocketException("Status Code : " + statusCode);
            }

            input = new BufferedInputStream(response.getEntity().getContent());
            output = new ByteArrayOutputStream();

            byte[] buffer = new byte[LOAD_BUFF_SIZE];
            int bytesReceived;

            while ((bytesReceived = input.read(buffer, 0, LOAD_BUFF_SIZE)) != -1) {
                if (this.mStoped) {
                    return null;
                }
                output.write(buffer, 0, bytesReceived);
            }

            if (this.mStoped) {
                return null;
            }

            // ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
            String s = output.toString();
            if (mEnableJsonLog) {
                Log.d(TAG, s);
            }

            // An empty body gives null.
            if (s != null && s.length() > 0) {
                // This is true for String and for its supertypes such as Object or CharSequence,
                // which all get the raw text.
                if (classOfT.isAssignableFrom(String.class)) {
                    return (T) s;
                } 
                
                if(classOfT != null ){
                    // Malformed JSON makes Gson throw, which execute turns into null.
                    T t = mGson.fromJson(s, classOfT);
                    if (this.mStoped) {
                        return null;
                    }else{
                        return t;
                    }
                }else {
                    return null;
                }
            }
            
            return null;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }

            // Runs on every path, success or exception, and releases the connection. mHttpRequest
            // is always set by the first statement of the try.
            this.mHttpRequest.abort();
        }
    }

    protected void onException(Exception e) {
        Log.e(TAG, e.getMessage(), e);
    }

    protected void initGson() {
        mGson = new Gson();
    }

    public void enableJsonLog(boolean enable) {
        mEnableJsonLog = enable;
    }

    @Override
    protected synchronized HttpClient getHttpClient() {
        InputStream certIs = null;

        try {
            final Properties properties = loadProperties();
            certIs = mContext.getAssets().open("bl.cer");
            final Certificate cer = CertificateFactory.getInstance("X.509").generateCertificate(certIs);
            final KeyStore keyStore = KeyStore.getInstance("PKCS12", "BC");
            keyStore.load(null, null);
            keyStore.setCertificateEntry("trust", cer);

            HttpParams httpParam = new BasicHttpParams();

            SSLSocketFactoryEx sf;
            sf = new SSLSocketFactoryEx(keyStore);
            // poolTimeout, in ms with default 1000, is how long to wait for a pooled connection.
            ConnManagerParams.setTimeout(httpParam, Integer.parseInt(properties.getProperty("poolTimeout", "1000")));
            ConnManagerParams.setMaxConnectionsPerRoute(httpParam, new ConnPerRoute() {
                @Override
                public int getMaxForRoute(HttpRoute route) {
                    // This value is parsed again every time the pool asks for a route's limit.
                    return Integer.parseInt(properties.getProperty("maxConnectionsPerRoute", "64"));
                }
            });

            HttpProtocolParams.setVersion(httpParam, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(httpParam, "UTF-8");
            // POST requests send Expect: 100-continue before the body.
            HttpProtocolParams.setUseExpectContinue(httpParam, true);
            ConnManagerParams.setMaxTotalConnections(httpParam, 128);

            // Connecting and each socket read time out after 5 seconds.
            HttpConnectionParams.setConnectionTimeout(httpParam, 5 * 1000);
            HttpConnectionParams.setSoTimeout(httpParam, 5 * 1000);

            SchemeRegistry schemeRegistry = new SchemeRegistry();

            // Plain HTTP uses port 80, and HTTPS uses port 443 with the certificate-based factory.
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", sf, 443));

            ClientConnectionManager manager = new ThreadSafeClientConnManager(httpParam, schemeRegistry);

            DefaultHttpClient defaultHttpClient = new DefaultHttpClient(manager, httpParam);
            // Both the configured client and the fallback client route through cloudRoute().
            defaultHttpClient.setRoutePlanner(cloudRoute());

            return defaultHttpClient;

        } catch (Exception e) {
            DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
            defaultHttpClient.setRoutePlanner(cloudRoute());
            return defaultHttpClient;
        } finally {
            // The certificate stream is closed whether the client was built or the fallback was
            // used.
            if (certIs != null) {
                try {
                    certIs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

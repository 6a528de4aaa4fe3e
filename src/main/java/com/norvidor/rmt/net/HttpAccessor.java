package com.norvidor.rmt.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.DefaultRoutePlanner;
import org.apache.http.protocol.HttpContext;

import com.norvidor.rmt.common.Settings;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Properties;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Base of the HTTP accessors: the request being made, its method (1 form POST, 2 GET,
 * 3 multipart POST), the stop flag, and an httpclient with the timeouts of http.properties.
 */
public class HttpAccessor {

    private static final String TAG = "HttpAccessor";
    /** An IPv4 address written out. */
    private static final String IP = "\\d+\\.\\d+\\.\\d+\\.\\d+";

    protected final Context mContext;
    protected final int mMethod;
    protected HttpRequestBase mHttpRequest;
    /** Set by stop(); the subclasses discard what they read once it is set. */
    protected volatile boolean mStoped;
    /** Posts to the main thread (error toasts). */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    public HttpAccessor(Context context, int method) {
        mContext = context;
        mMethod = method;
    }

    /** Stops the request under way. */
    public void stop() {
        mStoped = true;
        if (mHttpRequest != null) {
            mHttpRequest.abort();
        }
    }

    /** Timeouts (ms): connectTimeout, socketTimeout, poolTimeout; defaults when the file is absent. */
    protected Properties loadProperties() {
        Properties properties = new Properties();
        try {
            InputStream in = HttpAccessor.class.getResourceAsStream("/http.properties");
            if (in != null) {
                properties.load(in);
                in.close();
            }
        } catch (Exception e) {
            Log.w(TAG, e);
        }
        return properties;
    }

    protected synchronized HttpClient getHttpClient() {
        Properties p = loadProperties();
        RequestConfig config = RequestConfig.custom()
                .setConnectTimeout(Integer.parseInt(p.getProperty("connectTimeout", "10000")))
                .setSocketTimeout(Integer.parseInt(p.getProperty("socketTimeout", "20000")))
                .setConnectionRequestTimeout(Integer.parseInt(p.getProperty("poolTimeout", "1000")))
                .build();
        // A server named by a fixed IP goes where the setting Settings.fixedAddress points.
        return HttpClients.custom().setDefaultRequestConfig(config).setSSLSocketFactory(new TlsSocketFactory())
                .setRoutePlanner(cloudRoute())
                .setDnsResolver(host -> InetAddress.getAllByName(
                        host.matches(IP) ? Settings.fixedAddress(host) : host))
                .build();
    }

    /**
     * The route of a request when the setting rmt.cloud is set (see Settings.cloudUrl): to that
     * address, except for this machine and the LAN (data share peers), which keep theirs; null
     * (the client's own routes) when it is unset.
     */
    static HttpRoutePlanner cloudRoute() {
        String cloud = System.getProperty("rmt.cloud");
        if (cloud == null) {
            return null;
        }
        HttpRoute route = new HttpRoute(HttpHost.create(cloud));
        DefaultRoutePlanner direct = new DefaultRoutePlanner(null);
        return (target, request, context) -> isLocal(target.getHostName()) ? direct.determineRoute(target, request, context) : route;
    }

    /** Whether the host is an IP of this machine or the LAN. */
    private static boolean isLocal(String host) {
        try {
            InetAddress ip = host.matches(IP) ? InetAddress.getByName(host) : null;
            return ip != null && (ip.isLoopbackAddress() || ip.isSiteLocalAddress());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * https sockets from the platform's TLS factory, checked against the host name: httpclient's own
     * SSLConnectionSocketFactory fails to load beside the platform's older org.apache.http.conn.ssl.
     */
    static final class TlsSocketFactory extends PlainConnectionSocketFactory implements LayeredConnectionSocketFactory {
        @Override
        public Socket connectSocket(int timeout, Socket socket, HttpHost host, InetSocketAddress remote,
                InetSocketAddress local, HttpContext context) throws IOException {
            return createLayeredSocket(super.connectSocket(timeout, socket, host, remote, local, context),
                    host.getHostName(), remote.getPort(), context);
        }

        @Override
        public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException {
            SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket, target, port, true);
            SSLParameters params = ssl.getSSLParameters();
            params.setEndpointIdentificationAlgorithm("HTTPS");
            ssl.setSSLParameters(params);
            ssl.startHandshake();
            return ssl;
        }
    }

    protected void onException(Exception e) {
        Log.e(TAG, "http access failed", e);
    }
}

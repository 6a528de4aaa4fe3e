package com.norvidor.rmt.server;

import android.util.Log;

import com.norvidor.rmt.common.Settings;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.impl.DefaultHttpResponseFactory;
import org.apache.http.impl.DefaultHttpServerConnection;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpProcessor;
import org.apache.http.protocol.HttpRequestHandlerRegistry;
import org.apache.http.protocol.HttpService;
import org.apache.http.protocol.ResponseConnControl;
import org.apache.http.protocol.ResponseContent;
import org.apache.http.protocol.ResponseDate;
import org.apache.http.protocol.ResponseServer;

public final class HttpServerThread extends Thread {

    public boolean running = false;
    private int port = Settings.fixedPort(48815);
    
    private String rootDir;
    private ServerSocket serverSocket;
    
    public HttpServerThread(String rootDir) {
        super();
        this.rootDir = rootDir;
    }

    /** Ends the loop and closes the listening socket, which also ends a blocked accept. */
    public void stopServer() {
        running = false;
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
        }
    }

    @Override
    public void run() {
        try {
            serverSocket = new ServerSocket(port);
            BasicHttpProcessor httpproc = new BasicHttpProcessor();
            httpproc.addInterceptor(new ResponseDate());
            httpproc.addInterceptor(new ResponseServer());
            httpproc.addInterceptor(new ResponseContent());
            httpproc.addInterceptor(new ResponseConnControl());
            HttpService httpService = new HttpService(
                    httpproc, new DefaultConnectionReuseStrategy(),
                    new DefaultHttpResponseFactory());
            HttpParams params = new BasicHttpParams();
            params
                   .setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 5000)
           .setIntParameter(CoreConnectionPNames.SOCKET_BUFFER_SIZE, 8 * 1024)
           .setBooleanParameter(CoreConnectionPNames.STALE_CONNECTION_CHECK, false)
           .setBooleanParameter(CoreConnectionPNames.TCP_NODELAY, true)
           .setParameter(CoreProtocolPNames.ORIGIN_SERVER, "WebServer/1.1");

            httpService.setParams(params);
            HttpRequestHandlerRegistry registry = new HttpRequestHandlerRegistry();
            registry.register("*..zip", new ZipDownloadHandler(rootDir));
            registry.register("*..del", new FileDeleteHandler(rootDir));
            registry.register("*", new StaticFileHandler(rootDir));
            httpService.setHandlerResolver(registry);
            running = true;
            while (running && !Thread.interrupted()) {
                Log.e("ssssss", "isLoop");
                Socket socket = serverSocket.accept();
                DefaultHttpServerConnection conn = new DefaultHttpServerConnection();
                conn.bind(socket, params);
                Thread t = new HttpConnectionThread(httpService, conn);
                t.setDaemon(true);
                t.start();
            }

        } catch (IOException e) {
            running = false;
            e.printStackTrace();
        } finally {
            if (serverSocket != null) {
                try {
                    serverSocket.close();
                } catch (IOException e) {
                }
            }
        }
    }
}

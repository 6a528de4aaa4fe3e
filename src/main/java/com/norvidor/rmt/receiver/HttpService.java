package com.norvidor.rmt.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.norvidor.rmt.server.HttpServerThread;

/** Runs the data-share HTTP server on WEBROOT while the service is started. */
public class HttpService extends Service {

    /** The folder served; set before the service is started. */
    public static String WEBROOT;

    private HttpServerThread serverThread;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (serverThread == null || !serverThread.isAlive()) {
            serverThread = new HttpServerThread(WEBROOT);
            serverThread.setDaemon(true);
            serverThread.start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (serverThread != null) {
            serverThread.stopServer();
            serverThread = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

package com.norvidor.rmt.datashare;

import android.content.Context;
import android.os.AsyncTask;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.DownLoadAccessser;
import com.norvidor.rmt.net.DownloadParameter;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.MyProgressDialog;
import com.norvidor.rmt.view.TitledMenuDialog;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Takes in the data another phone shares (PutOutDataUnit) or a cloud backup: finds the sharing
 * phones on the Wi-Fi, downloads the archive, unpacks it and imports it into the database.
 */
public class PutInDataUnit {

    /**
     * The sharing phone answers search packets on this UDP port and serves files on HTTP_PORT
     * (ShareAppDataActivity and HttpServerThread name them; Settings.fixedPort may move them).
     */
    static final int SEARCH_PORT = 48831;
    static final int HTTP_PORT = 48815;
    /** How long replies are collected. */
    static final int SEARCH_MS = 3000;

    public Context context;

    public PutInDataUnit(Context context) {
        this.context = context;
        // Opens the database helper the imports use.
        new JsonAndDBUnit(context);
    }

    /** Searches the Wi-Fi for sharing phones, then lets the user pick one. */
    public final class DownloadDialogTask extends AsyncTask<Void, Void, List<HostInfo>> {
        MyProgressDialog progressDialog;
        boolean running = true;

        @Override
        protected void onPreExecute() {
            progressDialog = MyProgressDialog.show(context);
            MyProgressDialog.setMessage(R.string.querying);
            progressDialog.setOnCancelListener(new CancelListener(this));
            progressDialog.show();
        }

        @Override
        protected List<HostInfo> doInBackground(Void... params) {
            List<HostInfo> hosts = new ArrayList<HostInfo>();
            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();
                socket.setBroadcast(true);
                socket.setSoTimeout(500);
                // The search packet: 52 bytes whose last four read 01 00 00 00.
                byte[] search = new byte[52];
                search[48] = 1;
                socket.send(new DatagramPacket(search, search.length,
                        InetAddress.getByName(Settings.fixedAddress("255.255.255.255")), Settings.fixedPort(SEARCH_PORT)));
                long end = System.currentTimeMillis() + SEARCH_MS;
                while (running && System.currentTimeMillis() < end) {
                    DatagramPacket reply = new DatagramPacket(new byte[1024], 1024);
                    try {
                        socket.receive(reply);
                    } catch (SocketTimeoutException e) {
                        continue;
                    }
                    String host = reply.getAddress().getHostAddress();
                    boolean known = false;
                    for (HostInfo info : hosts)
                        known |= info.host.equals(host);
                    if (!known) {
                        HostInfo info = new HostInfo();
                        info.host = host;
                        info.port = Settings.fixedPort(HTTP_PORT);
                        info.label = host;
                        hosts.add(info);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (socket != null)
                    socket.close();
            }
            return hosts;
        }

        @Override
        protected void onPostExecute(List<HostInfo> hosts) {
            progressDialog.dismiss();
            if (!running)
                return;
            if (hosts.isEmpty()) {
                AppHelper.showToastRes(context, R.string.share_fail);
                return;
            }
            String[] labels = new String[hosts.size()];
            for (int i = 0; i < labels.length; i++)
                labels[i] = hosts.get(i).label;
            TitledMenuDialog.showMenu(context, null, labels, new HostClickListener(PutInDataUnit.this, hosts));
        }
    }

    /**
     * Downloads the archive at the URL (a sharing phone's root gets its temp.zip), then imports it.
     */
    public final class DownloadTask extends AsyncTask<String, Integer, Boolean> {
        MyProgressDialog progressDialog;
        final String zipPath = Settings.TEMP_PATH + File.separator + "put_in.zip";

        @Override
        protected void onPreExecute() {
            progressDialog = MyProgressDialog.show(context);
            MyProgressDialog.setMessage(R.string.downloading);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            String url = params[0];
            if (url.endsWith("/"))
                url += "temp.zip";
            DownloadParameter download = new DownloadParameter();
            download.setTempFilePath(zipPath + ".part");
            download.setSaveFilePath(zipPath);
            DownLoadAccessser accessser = new DownLoadAccessser(context);
            accessser.setOnProgressListener(new DownloadProgressListener(this), 300);
            return accessser.execute(url, download);
        }

        /** Lets the download listener report progress (publishProgress is protected). */
        void publishPercent(int percent) {
            publishProgress(percent);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            MyProgressDialog.setMessage(context.getString(R.string.downloading) + " " + values[0] + "%");
        }

        @Override
        protected void onPostExecute(Boolean success) {
            progressDialog.dismiss();
            if (success) {
                new ConfirmTask(zipPath).execute();
            } else {
                AlertDialogs.showMessageRes(context, R.string.download_fail, new EmptyClickListener(this));
            }
        }
    }

    /** Unpacks the archive and imports it, then offers to go to the home page. */
    public final class ConfirmTask extends AsyncTask<Void, Void, Boolean> {
        final PutInDataUnit unit = PutInDataUnit.this;
        final String zipPath;
        MyProgressDialog progressDialog;

        ConfirmTask(String zipPath) {
            this.zipPath = zipPath;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = MyProgressDialog.show(context);
            MyProgressDialog.setMessage(R.string.loading);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // The archive holds the SharedData folder the imports read.
                ZipExtractor.extractZip(zipPath, Settings.BASE_PATH);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                new File(zipPath).delete();
            }
            importDevices();
            JsonAndDBUnit.importRadius();
            JsonAndDBUnit.importScenes();
            JsonAndDBUnit.importSceneContents();
            JsonAndDBUnit.importSceneTimers();
            JsonAndDBUnit.importShortcuts();
            JsonAndDBUnit.importSubIrTables();
            JsonAndDBUnit.importButtons();
            JsonAndDBUnit.importIrCodes();
            JsonAndDBUnit.importCloudAcCodes();
            JsonAndDBUnit.importAutoAway();
            JsonAndDBUnit.importAutoHome();
            JsonAndDBUnit.importAcSleepCurves();
            JsonAndDBUnit.importHonyarCustomScenes();
            JsonAndDBUnit.importRmCurtains();
            JsonAndDBUnit.reloadScanDevices();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            progressDialog.dismiss();
            if (success) {
                AlertDialogs.showMessageRes(context, R.string.update_success, new HomeClickListener(this));
            } else {
                AppHelper.showToastRes(context, R.string.download_fail);
            }
        }
    }

    /**
     * Stores the devices in the unpacked jsonDevice (as JsonAndDBUnit.exportDevices writes them),
     * before the imports that refer to them.
     */
    static void importDevices() {
        String deviceStr = FileUtils.readFirstLine(Settings.BASE_PATH + JsonAndDBUnit.sharedDataFolder + "jsonDevice");
        if (deviceStr == null)
            return;
        try {
            ManageDeviceDao deviceDao = new ManageDeviceDao(JsonAndDBUnit.databaseHelper);
            JSONArray devices = new JSONArray(deviceStr);
            for (int x = 0; x < devices.length(); x++) {
                JSONObject json = devices.getJSONObject(x);
                ManageDevice device = new ManageDevice();
                device.setId(json.getLong(DataKeys.idKey));
                device.setDeviceMac(json.getString(DataKeys.macKey));
                device.setDeviceType(json.getInt(DataKeys.typeKey));
                device.setDeviceName(json.optString(DataKeys.nameKey, null));
                device.setDevicePassword(json.getInt(DataKeys.passwordKey));
                device.setDeviceLock(json.getInt(DataKeys.lockKey));
                device.setNews(json.getInt(DataKeys.newKey) == 1);
                device.setLongitude(json.getDouble(DataKeys.longitudeKey));
                device.setLatitude(json.getDouble(DataKeys.latitudeKey));
                device.setSubDevice(json.getInt(DataKeys.subDeviceKey));
                device.setTerminalId(json.getInt(DataKeys.terminalIdKey));
                JSONArray key = json.getJSONArray(DataKeys.publicKeyParam);
                byte[] publicKey = new byte[key.length()];
                for (int i = 0; i < publicKey.length; i++)
                    publicKey[i] = (byte) key.getInt(i);
                device.setPublicKey(publicKey);
                deviceDao.createOrUpdate(device);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

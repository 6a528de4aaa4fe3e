/*
 * Data sharing screen with buttons for importing data, sharing it locally, and cloud-sharing
 * remote templates; the cloud row is hidden for Japanese. ShareDataTask packs the data in the
 * background, then serves the packed folder through HttpService. It also starts PutOutDataUnit's
 * MulticastSearchThread on a DatagramSocket. A non-cancellable dialog titled with the current
 * Wi-Fi name then stays up until its cancel button is pressed.
 */
package com.norvidor.rmt.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.datashare.PutInDataUnit;
import com.norvidor.rmt.datashare.PutOutDataUnit;
import com.norvidor.rmt.receiver.HttpService;
import com.norvidor.rmt.view.MyProgressDialog;

import java.net.DatagramSocket;
import java.net.SocketException;

public class ShareAppDataActivity extends TitleActivity {
    private Button         inputButton;
    private Button         shareButton;
    private Button         cloudShareButton;
    PutInDataUnit          inDataUnit;
    PutOutDataUnit         outDataUnit;
    private LinearLayout   cloudShareLayout;

    // Name of the current Wi-Fi network, with a leading space.
    static String getWifiName(ShareAppDataActivity activity) {
        String ssid = ((WifiManager) activity.getSystemService(WIFI_SERVICE)).getConnectionInfo().getSSID().toString();
        // Surrounding quotes are stripped, as the Wi-Fi set-up does, so "\"Home\"" becomes Home.
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return " " + ssid;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_app_data_layout);
        setBackVisible();
        setTitle(R.string.more_share);
        outDataUnit = new PutOutDataUnit(this);
        inDataUnit = new PutInDataUnit(this);

        inputButton = (Button) findViewById(R.id.btn_input);
        shareButton = (Button) findViewById(R.id.btn_share);
        cloudShareButton = (Button) findViewById(R.id.btn_cloud_share);
        cloudShareLayout = (LinearLayout) findViewById(R.id.cloud_share_layout);

        inputButton.setOnClickListener(new UploadDataClick(this));

        shareButton.setOnClickListener(new DownloadDataClick(this));

        cloudShareButton.setOnClickListener(new ShareRmTempClick(this));

        if (AppHelper.isJapanese(this)) {
            cloudShareLayout.setVisibility(View.GONE);
        } else {
            cloudShareLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The cancelled flag is read only after backupData returns. Cancelling the progress dialog
     * therefore does not stop the packing; it only skips serving and the sharing dialog.
     */
    final class ShareDataTask extends AsyncTask<Void, Void, Void> {
        /**
         * Outer activity kept on the task for the listeners that receive this task.
         */
        final ShareAppDataActivity activity = ShareAppDataActivity.this;
        MyProgressDialog progressDialog;
        boolean          cancelled = false;

        @Override
        protected final Void doInBackground(final Void... params) {
            PutOutDataUnit.backupData();
            return null;
        }

        @Override
        protected final void onPostExecute(final Void result) {

            super.onPostExecute(result);
            progressDialog.dismiss();
            if (!cancelled) {
                PutOutDataUnit unit = outDataUnit;
                // serve the packed data over HTTP
                HttpService.WEBROOT = PutOutDataUnit.dataRoot;
                unit.intent = new Intent(unit.context, HttpService.class);
                unit.context.startService(unit.intent);
                // start the UDP thread once
                if (unit.searchThread == null) {
                    try {
                        unit.socket = new DatagramSocket(Settings.fixedPort(48831));
                    } catch (SocketException e) {
                        e.printStackTrace();
                    }
                    unit.searching = true;
                    unit.searchThread = unit.new MulticastSearchThread();
                    unit.searchThread.start();
                }
                AlertDialog.Builder alert = new AlertDialog.Builder(ShareAppDataActivity.this);
                // The title is the wifi label followed by getWifiName's result, whose leading
                // space separates the two.
                alert.setTitle(getString(R.string.wifi) + getWifiName(ShareAppDataActivity.this));
                alert.setMessage(R.string.put_out_dataing);
                // Back presses do not close it, so the only way out is the cancel button, handled
                // by ShareStopClickListener.
                alert.setCancelable(false);
                alert.setPositiveButton(R.string.cancel, new ShareStopClickListener(this)).show();
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.createDialog(ShareAppDataActivity.this);
            MyProgressDialog.setMessage(R.string.data_compressing);
            progressDialog.show();
            // The cancel listener receives this task, so a cancel of the progress dialog can reach
            // the task's state.
            progressDialog.setOnCancelListener(new ShareCancelListener(this));
        }
    }

}

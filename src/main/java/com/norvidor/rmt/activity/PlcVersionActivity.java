/*
 * Shows the router's installed firmware version, fetches the latest version from a fixed remote
 * address, and offers an upgrade. FetchVersionTask runs at creation and reveals updateButton when
 * the fetched version text differs from the installed one. StartUpgradeTask asks the router to
 * upgrade from a fixed server. On success, a router whose installed version parses to at least
 * 1.33 is watched by PollUpgradeTask until a final status arrives, while an older one goes
 * straight to the success message and HomePageActivity. The installed version is read from
 * PlcHomeActivity.mManageDevice.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.BLHttpGetAccessor;
import com.norvidor.rmt.net.PLCRouterAccessor;
import com.norvidor.rmt.plc.data.PLCBaseParam;
import com.norvidor.rmt.plc.data.PLCBaseResult;
import com.norvidor.rmt.plc.data.PLCGetUpdateInfo;
import com.norvidor.rmt.plc.data.PLCUpdateParam;
import com.norvidor.rmt.plc.data.PLCVersionResult;
import com.norvidor.rmt.view.MyProgressDialog;
import com.norvidor.rmt.view.PlcDismissListener;
import com.norvidor.rmt.view.PlcUpdateProgressDialog;

public class PlcVersionActivity extends TitleActivity {
    private TextView    currentVersionText;
    private TextView    newVersionText;
    private Button      updateButton;
    private boolean     autoUpdateFlag = false;
    /**
     * Used by PollUpgradeTask; StartUpgradeTask builds its own accessor instead.
     */
    private PLCRouterAccessor routerAccessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plc_version_layout);
        this.setBackVisible(R.drawable.back_white, R.color.white);
        setTitleBackground(this.getResources().getDrawable(R.drawable.bg_title));
        this.setTitle(R.string.firmware_version, R.color.white);
        currentVersionText = (TextView) findViewById(R.id.tv_curversion);
        newVersionText = (TextView) findViewById(R.id.tv_newversion);
        updateButton = (Button) findViewById(R.id.btn_update);
        updateButton.setOnClickListener(new PlcVersionUpdateClick(this));
        // PlcHomeActivity.mManageDevice and its base info need to be set before this screen opens,
        // because they are dereferenced here and again after each task.
        currentVersionText.setText(PlcHomeActivity.mManageDevice.getPlcBaseInfo().getVersion());
        this.routerAccessor = new PLCRouterAccessor(this);
        new FetchVersionTask().execute();
    }

    final class FetchVersionTask extends AsyncTask<Void, Void, PLCVersionResult> {
        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            newVersionText.setText(R.string.get_versioning);
        }

        @Override
        protected final PLCVersionResult doInBackground(Void... params) {
            BLHttpGetAccessor http = new BLHttpGetAccessor(PlcVersionActivity.this);
            return http.execute("http://203.0.113.10/sw/plc/stable/version", null, null, PLCVersionResult.class);
        }

        @Override
        protected final void onPostExecute(PLCVersionResult result) {
            super.onPostExecute(result);
            // UI updates are skipped when the result arrives after the activity has started
            // finishing.
            if (!PlcVersionActivity.this.isFinishing()) {
                if (result != null) {
                    newVersionText.setText(result.getVersion());
                    // This is a plain text comparison, not an ordering: any difference, newer or
                    // older, shows the update button, and equal text leaves it hidden.
                    if (!result.getVersion().equals(PlcHomeActivity.mManageDevice.getPlcBaseInfo().getVersion())) {
                        updateButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    newVersionText.setText(R.string.err_get_data_fial);
                }
            }
        }
    }

    final class StartUpgradeTask extends AsyncTask<Void, Void, PLCBaseResult> {
        MyProgressDialog progressDialog;

        @Override
        public final void onPreExecute() {
            progressDialog = MyProgressDialog.show(PlcVersionActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressDialog.show();
        }

        @Override
        protected final PLCBaseResult doInBackground(Void... params) {
            PLCRouterAccessor routerAccessor = new PLCRouterAccessor(PlcVersionActivity.this);
            PLCUpdateParam param = new PLCUpdateParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
            // The router is given this server prefix and fetches the firmware itself; the app only
            // sends the request.
            param.setServer("http://update.example/sw/plc/stable/");
            return routerAccessor.execute(PlcHomeActivity.mManageDevice, "/admin/router?method=upgrade", param, PLCBaseResult.class);
        }

        @Override
        protected final void onPostExecute(PLCBaseResult result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // Success needs both a response and code 200; a missing response and any other code
            // both show the network error.
            if (result != null && result.getCode() == 200) {
                // Characters at indexes 3 to 6 are parsed as a number. Example: for a version
                // string such as "ab-1.40x" the slice "1.40" gives 1.40, which is at least 1.33,
                // so polling starts; a slice of "1.20" would go straight to the success message.
                double version = Double.parseDouble(PlcHomeActivity.mManageDevice.getPlcBaseInfo().getVersion().substring(3, 7));
                if (version >= 1.33) {
                    new PollUpgradeTask().execute();
                } else {
                    AppHelper.showToastRes(PlcVersionActivity.this, R.string.plc_update_success);
                    Intent intent = new Intent(PlcVersionActivity.this, HomePageActivity.class);
                    startActivity(intent);
                }
            } else {
                AppHelper.showToastRes(PlcVersionActivity.this, R.string.err_network);
            }
        }
    }

    final class PollUpgradeTask extends AsyncTask<Void, Void, Boolean> {

        PlcUpdateProgressDialog progressDialog;
        PLCGetUpdateInfo updateInfo;
        /**
         * Reset to 0 in onPreExecute; counts only polls that fail or return an unrecognised
         * status.
         */
        private int pollCount;

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            PlcUpdateProgressDialog dialog = new PlcUpdateProgressDialog(PlcVersionActivity.this);
            dialog.setContentView(R.layout.plc_update_progress_layout);
            dialog.percentText = (TextView) dialog.findViewById(R.id.tv_percent);
            dialog.progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
            dialog.messageText = (TextView) dialog.findViewById(R.id.message);
            dialog.getWindow().getAttributes().gravity = 17;
            dialog.setCanceledOnTouchOutside(false);
            // ProgressUpdater is an inner class of the dialog, so it is created on this dialog
            // instance; it is started before the dialog is shown.
            dialog.progressUpdater = dialog.new ProgressUpdater();
            dialog.setOnDismissListener(new PlcDismissListener(dialog));
            progressDialog = dialog;
            progressDialog.progressUpdater.start();
            progressDialog.messageText.setText(R.string.loading);
            progressDialog.show();
            pollCount = 0;
        }

        @Override
        protected final Boolean doInBackground(Void... params) {
            return pollUpgradeStatus();
        }

        @Override
        protected final void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // pollUpgradeStatus returns only true or false, never null, so unboxing here cannot
            // throw.
            if (result) {
                AppHelper.showToastRes(PlcVersionActivity.this, R.string.plc_update_success);
                Intent intent = new Intent(PlcVersionActivity.this, HomePageActivity.class);
                startActivity(intent);
            } else {
                AppHelper.showToastRes(PlcVersionActivity.this, R.string.update_fail);
            }

        }

        private Boolean pollUpgradeStatus() {
            // Each pass sleeps 700 ms before polling. Status 1 returns true and 2 returns false.
            // Status 0 posts a progress update to the UI thread without counting the pass. A null
            // reply or any other status adds one to pollCount. Example: replies null, null, 7, 0,
            // 1 count to 3, post one update, then return true.
            while (pollCount < 5) {
                try {
                    // An interrupted sleep is only printed, and the poll still goes ahead.
                    Thread.sleep(700);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                PLCBaseParam param = new PLCBaseParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
                updateInfo = routerAccessor.execute(PlcHomeActivity.mManageDevice, "/view/router?method=get_upgrade", param, PLCGetUpdateInfo.class);
                if (updateInfo == null) {
                    pollCount++;
                    continue;
                }
                if (updateInfo.getStatus() == 2) {
                    return false;
                } else if (updateInfo.getStatus() == 1) {
                    return true;
                } else if (updateInfo.getStatus() == 0) {
                    runOnUiThread(new PlcVersionUpdateProgressRunnable(this));
                } else {
                    pollCount++;
                }
            }
            return false;
        }
    }

}

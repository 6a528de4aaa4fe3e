/*
 * Shows the device firmware version next to the latest remote version, and shows an update panel
 * when the remote version is newer and the device's net state is 1. Both versions can come in
 * through intent extras; if either one is missing, two AsyncTasks fetch both: one asks the device
 * with "request-version" over the socket accessor, and the other loads the remote version over
 * HTTP. Each task stores its result in the shared fields and calls `refreshVersionViews()`, so
 * that method runs up to three times, with the tasks finishing in either order. `startUpgrade`
 * sends "upgrade-start" with the remote URL and needs `remoteVersion` to be set.
 */
package com.norvidor.rmt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.net.JSONAccessor;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.net.data.M1BaseCommandParam;
import com.norvidor.rmt.net.data.M1RemoteVersionResult;
import com.norvidor.rmt.net.data.M1UpdateStartParam;
import com.norvidor.rmt.net.data.M1VersionInfoResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;

/**
 * M1版本页面
 */

public class M1VersionActivity extends TitleActivity {

    private TextView firmwareVersionView;
    private TextView remoteVersionView;
    private TextView formatUpdateView;
    private TextView updateContentView;
    private LinearLayout updateLayout;
    private Button forceUpdateButton;

    private M1VersionInfoResult versionInfo;
    JSONScoketAccessor accessor;
    M1RemoteVersionResult remoteVersion;

    // 通知设备按远程版本的地址开始升级
    static void startUpgrade(M1VersionActivity activity) {
        // `hasMessage` is a field on the shared accessor: set true here along with a progress
        // text, and set false before the version request, so each sender sets it just before
        // sending.
        activity.accessor.hasMessage = true;
        activity.accessor.setProgressMessage(R.string.setting);
        M1UpdateStartParam param = new M1UpdateStartParam();
        param.setCommand("upgrade-start");
        // The device receives the URL from the remote version record; a null `remoteVersion` would
        // throw here.
        param.setValue(activity.remoteVersion.getUrl());
        activity.accessor.sendAsync(RmtApplaction.currentDevice, param, HttpBaseResult.class,
                new M1VersionSendCallback(activity));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.m1_version_layout);

        setTitle(R.string.version_info);

        setBackVisible(R.drawable.m1_back, R.color.m1_orange);

        accessor = new JSONScoketAccessor(this);

        versionInfo = (M1VersionInfoResult) getIntent().getSerializableExtra("INTENT_ACTION");

        remoteVersion = (M1RemoteVersionResult) getIntent().getSerializableExtra("INTENT_UPDATE");

        firmwareVersionView = (TextView) findViewById(R.id.firmware_version);
        remoteVersionView = (TextView) findViewById(R.id.remote_version);
        formatUpdateView = (TextView) findViewById(R.id.format_update_content);
        updateContentView = (TextView) findViewById(R.id.update_content);
        updateLayout = (LinearLayout) findViewById(R.id.update_layout);
        forceUpdateButton = (Button) findViewById(R.id.btn_force_update);

        forceUpdateButton.setOnClickListener(new VersionUpdateClickListener(this));

        // The advanced-settings button is added only when the device's net state is 1.
        if (RmtApplaction.networkUnit.getDeviceNetState(RmtApplaction.currentDevice.getDeviceMac()) == 1) {
            setRightButtonOnClick(R.string.pro_setting, R.color.m1_orange, new VersionAdvancedUpdateClickListener(this));
        }

        // If either extra is missing, both values are fetched again, including one that was passed
        // in.
        if (versionInfo == null || remoteVersion == null) {
            new LocalVersionTask().execute();
            new RemoteVersionTask().execute();
        }
        // Fills the views at once with whatever came through the extras; each task calls this
        // again when it finishes.
        refreshVersionViews();
    }

    final class RemoteVersionTask extends AsyncTask<Void, Void, M1RemoteVersionResult> {

        @Override
        protected final M1RemoteVersionResult doInBackground(Void... params) {

            JSONAccessor jsonAccessor = new JSONAccessor(M1VersionActivity.this, 2);

            // A null result is ignored in `onPostExecute`, so the views keep their earlier text.
            M1RemoteVersionResult result = jsonAccessor.execute("https://upgrade.example/sw/musicbox/stable/version.html", null, M1RemoteVersionResult.class);

            return result;
        }

        @Override
        protected final void onPostExecute(M1RemoteVersionResult result) {

            super.onPostExecute(result);

            if (result != null) {
                remoteVersion = result;
                refreshVersionViews();
            }
        }
    }

    private void refreshVersionViews() {

        if (remoteVersion != null) {
            String[] array = remoteVersion.getVersion().split("-");
            remoteVersionView.setText(array[0]);
            formatUpdateView.setText(getString(R.string.format_update_content, array[0]));
            updateContentView.setText(remoteVersion.getUpdate());
        }

        if (versionInfo != null) {

            String version = versionInfo.getValue();
            String[] array = version.split("-");
            firmwareVersionView.setText(array[0]);

        }

        String lastVersion;
        String nowVersion;

        try {

            // The versions are read back from the views, so the comparison uses whatever was shown
            // by this call or an earlier one.
            lastVersion = remoteVersionView.getText().toString();
            nowVersion = firmwareVersionView.getText().toString();

            if (!TextUtils.isEmpty(lastVersion) && !TextUtils.isEmpty(nowVersion)) {

                // The dot is escaped because `split` takes a regular expression.
                String[] nowArray = nowVersion.split("\\.");
                String[] lastArray = lastVersion.split("\\.");

                // a.b.c.d 形式的版本号逐段比较
                int cmp = 0;
                for (int i = 0; i < 4; i++) {
                    int now = Integer.parseInt(nowArray[i]);
                    int last = Integer.parseInt(lastArray[i]);
                    if (cmp == 0 && last != now) {
                        cmp = last > now ? 1 : -1;
                    }
                }

                // The panel shows only when the remote version is newer and the net state is 1; an
                // equal or older remote version hides it.
                if (cmp > 0 && RmtApplaction.networkUnit.getDeviceNetState(RmtApplaction.currentDevice.getDeviceMac()) == 1) {
                    updateLayout.setVisibility(View.VISIBLE);
                } else {
                    updateLayout.setVisibility(View.GONE);
                }

            } else {
                updateLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("Vendor M1 Home Page", e.getMessage(), e);
        }
    }

    final class LocalVersionTask extends AsyncTask<Void, Void, M1VersionInfoResult> {

        @Override
        protected final M1VersionInfoResult doInBackground(Void... params) {

            M1BaseCommandParam comamndParam = new M1BaseCommandParam();
            comamndParam.setCommand("request-version");
            // Cleared so this request runs without the accessor's message flag.
            accessor.hasMessage = false;
            // Runs synchronously on the task's background thread; a null result leaves
            // `versionInfo` unchanged.
            M1VersionInfoResult infoResult = accessor.sendAndParse(RmtApplaction.currentDevice, comamndParam, M1VersionInfoResult.class);

            return infoResult;
        }

        @Override
        protected final void onPostExecute(M1VersionInfoResult result) {

            super.onPostExecute(result);

            if (result != null) {
                versionInfo = result;
                refreshVersionViews();
            }
        }
    }
}

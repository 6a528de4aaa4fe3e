/*
 * Backs up the app's data to a cloud server and offers a route to the list of backups. The list
 * button gets a BackupClickListener, and backupCloud shows a confirmation hint handled by
 * BackupConfirmListener. BackupUploadTask does the upload in three steps. onPreExecute shows a
 * blocking progress dialog. doInBackground packs the data into a temporary zip and posts it with
 * account headers built from RmtApplaction.userInfoUnit. onPostExecute reports success only for
 * response code 200. Upload progress reaches the dialog through publishTransferred and
 * onProgressUpdate.
 */
package com.norvidor.rmt.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.datashare.PutOutDataUnit;
import com.norvidor.rmt.net.JSONAccessor;
import com.norvidor.rmt.net.data.AppDataBackupFileParam;
import com.norvidor.rmt.net.data.AppDataBackupParam;
import com.norvidor.rmt.net.data.BackUpHttpHeader;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.view.AlertDialogs;

import java.io.File;

public class AppDataBackUpActivity extends TitleActivity {
    private Button listButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_data_backups_layout);

        setTitle(R.string.more_backups);
        setBackVisible();

        listButton = (Button) findViewById(R.id.btn_backup_list);

        listButton.setOnClickListener(new BackupClickListener(this));
    }

    /**
     * Shows the backup_cloud_hint message. What happens after confirmation is left to
     * BackupConfirmListener, which receives this activity.
     */
    public void backupCloud(View view) {
        AlertDialogs.showMessageRes(this, R.string.backup_cloud_hint, new BackupConfirmListener(this));
    }

    final class BackupUploadTask extends AsyncTask {
        ProgressDialog progressDialog;

        @Override
        protected Object doInBackground(Object... params) {
            // The new instance is not kept. Only the static backupData and tempZipPath are used
            // afterwards, and the constructor runs before them with this activity.
            new PutOutDataUnit(AppDataBackUpActivity.this);
            PutOutDataUnit.backupData();

            HttpBaseResult result = null;

            // If no zip was produced, result stays null and onPostExecute shows the network error
            // toast rather than a separate message.
            File backupFile = new File(PutOutDataUnit.tempZipPath);
            if (backupFile.exists()) {
                AppDataBackupFileParam param = new AppDataBackupFileParam();
                param.setAppData(backupFile);

                AppDataBackupParam appDataBackupParam = new AppDataBackupParam();
                appDataBackupParam.setTimestamp(System.currentTimeMillis());
                // Type 2 accounts send the bare user id, and every other type sends the user type
                // combined with the user id. The list and delete tasks apply the same rule.
                if (RmtApplaction.userInfoUnit.getUserType() == 2) {
                    appDataBackupParam.setID(RmtApplaction.userInfoUnit.getUserId());
                } else {
                    appDataBackupParam.setID(RmtApplaction.userInfoUnit.getUserType()
                            + RmtApplaction.userInfoUnit.getUserId());
                }
                appDataBackupParam.setUser(RmtApplaction.userInfoUnit.getUserName());

                JSONAccessor accessor = new JSONAccessor(AppDataBackUpActivity.this, 3);
                accessor.enableJsonLog(true);
                accessor.setUpLoadProgressListener(new BackupProgressListener(this));
                BackUpHttpHeader httpHeader = new BackUpHttpHeader();
                // The header depends on the user type. Type 2 uses the stored account's login
                // session with account type bl, while types 1 and 0 use the token with wb and qq.
                // Any other type leaves the header without id, session or account type.
                if (RmtApplaction.userInfoUnit.getUserType() == 2) {
                    httpHeader.setReqUserId(RmtApplaction.userInfoUnit.getUserId());
                    httpHeader.setReqUserSession(RmtApplaction.userInfoUnit.loadAccount().getLoginsession());
                    httpHeader.setAccountType("bl");
                } else if (RmtApplaction.userInfoUnit.getUserType() == 1) {
                    httpHeader.setReqUserId(RmtApplaction.userInfoUnit.getUserType()
                            + RmtApplaction.userInfoUnit.getUserId());
                    httpHeader.setReqUserSession(RmtApplaction.userInfoUnit.getToken());
                    httpHeader.setAccountType("wb");
                } else if (RmtApplaction.userInfoUnit.getUserType() == 0) {
                    httpHeader.setReqUserId(RmtApplaction.userInfoUnit.getUserType()
                            + RmtApplaction.userInfoUnit.getUserId());
                    httpHeader.setReqUserSession(RmtApplaction.userInfoUnit.getToken());
                    httpHeader.setAccountType("qq");
                }
                // The URL is built from the parameters and settingUnit, and the zip travels in
                // param. onPostExecute treats a null return as failure.
                result = accessor.executeAddHead(appDataBackupParam.toUrlString(RmtApplaction.settingUnit),
                        httpHeader, param, HttpBaseResult.class);

            }

            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // A null result and any code other than 200 both end in err_network. For example, a
            // response with code 500 shows the same toast as a missing zip.
            if (result != null && ((HttpBaseResult) result).getCode() == 200) {
                AppHelper.showToastRes(AppDataBackUpActivity.this, R.string.backup_success);
            } else {
                AppHelper.showToastRes(AppDataBackUpActivity.this, R.string.err_network);
            }
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            // The cast holds because publishTransferred hands its Integer[] to publishProgress as
            // the varargs array itself. Only the first element is read, and the dialog's max is
            // left at its default of 100.
            Integer[] process = (Integer[]) values;
            super.onProgressUpdate(process);
            progressDialog.setProgress(process[0]);
        }

        /** Lets the upload listener report progress (publishProgress is protected). */
        void publishTransferred(Integer[] values) {
            // Casting to Object[] passes the array itself rather than wrapping it in a one-element
            // Object[], which keeps the Integer[] cast in onProgressUpdate valid.
            publishProgress((Object[]) values);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This is created on the UI thread before doInBackground starts, so onProgressUpdate
            // and onPostExecute find it set. The user cannot cancel it, so it closes only through
            // the dismiss call in onPostExecute.
            progressDialog = new ProgressDialog(AppDataBackUpActivity.this);
            progressDialog.setMessage(getString(R.string.data_compressing));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }
    }
}

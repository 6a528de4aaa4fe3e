/*
 * Lists the current account's cloud backups for the item, long-click and restore handlers set up
 * in onCreate. onCreate fetches the list at once with GetBackupListTask, except for user type 2,
 * which first queries the account through AccountUnit with AccountSyncCallback. backupList is the
 * shared state. GetBackupListTask appends to it, DeleteBackupTask removes from it, and
 * BackupListAdapter renders it, marking the row at selectedPosition. Both tasks build the same
 * account headers from RmtApplaction.userInfoUnit and treat response code 200 as success.
 */
package com.norvidor.rmt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AccountUnit;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.AccountInfo;
import com.norvidor.rmt.net.JSONAccessor;
import com.norvidor.rmt.net.data.Account3partBindInfo;
import com.norvidor.rmt.net.data.BackUpDataDeleteParam;
import com.norvidor.rmt.net.data.BackUpHttpHeader;
import com.norvidor.rmt.net.data.GetAppDataBackupParam;
import com.norvidor.rmt.net.data.GetAppDataBackupResult;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class AppDataBackUpListActivity extends TitleActivity {
    private AccountUnit accountUnit;
    AccountInfo accountInfo;
    /**
     * Changed only in the tasks' onPostExecute on the UI thread, each time followed by
     * notifyDataSetChanged.
     */
    List<GetAppDataBackupResult.BackUpInfo> backupList = new ArrayList<GetAppDataBackupResult.BackUpInfo>();
    /**
     * Index of the highlighted row. The value -1 matches no position, so no row shows its select
     * image until something changes it.
     */
    int selectedPosition = -1;
    BackupListAdapter backupAdapter;
    private ListView backupListView;
    ArrayList<Account3partBindInfo> bindInfoList = new ArrayList<Account3partBindInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_backup_list_layout);
        setBackVisible();
        setTitle(R.string.backup_cloud_list);
        backupListView = (ListView) findViewById(R.id.backup_list);
        backupListView.setOnItemClickListener(new BackupListItemClickListener(this));
        backupListView.setOnItemLongClickListener(new BackupListLongClickListener(this));
        setRightButtonOnClick(R.string.restore, new BackupDownloadClickListener(this));

        backupAdapter = new BackupListAdapter();
        backupListView.setAdapter(backupAdapter);

        accountUnit = AccountUnit.getInstance(this);
        accountInfo = RmtApplaction.userInfoUnit.loadAccount();
        // Type 2 accounts go through queryAccount with the stored user id and login session first.
        // All other types request the list directly.
        if (RmtApplaction.userInfoUnit.getUserType() != 2) {
            new GetBackupListTask().execute();
        } else {
            accountUnit.queryAccount(accountInfo.getUserid(), accountInfo.getLoginsession(),
                    new AccountSyncCallback(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        accountUnit = AccountUnit.getInstance(this);
    }

    /**
     * Reads backupList directly, so any change to that list needs notifyDataSetChanged to reach
     * the screen. Item ids are plain positions.
     */
    final class BackupListAdapter extends BaseAdapter {
        @Override
        public Object getItem(int position) {
            return getBackUpInfo(position);
        }

        private GetAppDataBackupResult.BackUpInfo getBackUpInfo(int position) {
            return backupList.get(position);
        }

        @Override
        public int getCount() {
            return backupList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Rows are recycled. A row is inflated and its views cached in a ViewHolder tag only
            // when convertView is null.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.backup_list_item_layout, null);

                viewHolder.fileNameView = (TextView) convertView.findViewById(R.id.file_name);
                viewHolder.fileSizeView = (TextView) convertView.findViewById(R.id.file_size);
                viewHolder.selectView = (ImageView) convertView.findViewById(R.id.select);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.fileSizeView.setText(getBackUpInfo(position).getSize());
            // The regex splits on '/'. A pathname such as /a/b/f.zip gives an empty first element
            // followed by a, b and f.zip, so index 3 is the file name.
            String[] filename = getBackUpInfo(position).getPathname().split("\\/");
            viewHolder.fileNameView.setText(filename[3]);

            // Both branches set the visibility, because a recycled row may still carry the mark
            // from another position.
            if (selectedPosition == position) {
                viewHolder.selectView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectView.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        final class ViewHolder {
            TextView fileNameView;
            TextView fileSizeView;
            ImageView selectView;
        }
    }

    /**
     * Deletes one backup on the server and, on code 200, drops it from the list. The caller must
     * pass a GetAppDataBackupResult.BackUpInfo[] to execute. A single item passed as varargs would
     * arrive inside an Object[], and the cast would fail.
     */
    final class DeleteBackupTask extends AsyncTask {

        private MyProgressDialog progressDialog;
        /**
         * Kept from doInBackground so that onPostExecute removes the same object that was sent.
         */
        private GetAppDataBackupResult.BackUpInfo backupInfo;

        @Override
        protected Object doInBackground(Object... params) {
            backupInfo = ((GetAppDataBackupResult.BackUpInfo[]) params)[0];
            BackUpDataDeleteParam param = new BackUpDataDeleteParam();
            // A backup tied to a bound third-party account is addressed by that binding's type
            // combined with its openid. Otherwise the current user's id rule applies, as for
            // listing.
            if (backupInfo.getBindInfo() != null) {
                param.setOpenid(backupInfo.getBindInfo().getThird_part_type()
                        + backupInfo.getBindInfo().getThird_part_openid());
            } else {
                if (RmtApplaction.userInfoUnit.getUserType() == 2) {
                    param.setOpenid(RmtApplaction.userInfoUnit.getUserId());
                } else {
                    param.setOpenid(RmtApplaction.userInfoUnit.getUserType()
                            + RmtApplaction.userInfoUnit.getUserId());
                }
            }
            param.setPathname(backupInfo.getPathname());
            param.setTimestamp(System.currentTimeMillis());

            JSONAccessor accessor = new JSONAccessor(AppDataBackUpListActivity.this, 2);
            accessor.enableJsonLog(true);
            BackUpHttpHeader httpHeader = new BackUpHttpHeader();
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
            // No body is passed. The request consists only of the URL built from param and
            // settingUnit, plus the header.
            HttpBaseResult result = accessor.executeAddHead(
                    param.getUrlString(RmtApplaction.settingUnit), httpHeader, null, HttpBaseResult.class);

            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result != null && ((HttpBaseResult) result).getCode() == 200) {
                // remove works by equals and takes out the first matching entry.
                backupList.remove(backupInfo);
                backupAdapter.notifyDataSetChanged();
            } else {
                AppHelper.showToastRes(AppDataBackUpListActivity.this, R.string.err_network);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = MyProgressDialog.show(AppDataBackUpListActivity.this);
            MyProgressDialog.setMessage(R.string.deleting);
            progressDialog.show();
        }
    }

    /**
     * Fetches the backup list for the current account. When cancelled is set, onPostExecute skips
     * every UI update after closing the dialog.
     */
    final class GetBackupListTask extends AsyncTask {

        MyProgressDialog progressDialog;
        boolean cancelled = false;

        @Override
        protected Object doInBackground(Object... params) {
            GetAppDataBackupParam param = new GetAppDataBackupParam();
            if (RmtApplaction.userInfoUnit.getUserType() == 2) {
                param.setId(RmtApplaction.userInfoUnit.getUserId());
            } else {
                param.setId(RmtApplaction.userInfoUnit.getUserType() + RmtApplaction.userInfoUnit.getUserId());
            }
            param.setUser(RmtApplaction.userInfoUnit.getUserName());
            param.setTimestamp(System.currentTimeMillis());

            JSONAccessor accessor = new JSONAccessor(AppDataBackUpListActivity.this, 2);

            accessor.enableJsonLog(true);

            BackUpHttpHeader httpHeader = new BackUpHttpHeader();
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
            GetAppDataBackupResult result = accessor.executeAddHead(
                    param.getUrlSting(RmtApplaction.settingUnit), httpHeader, null, GetAppDataBackupResult.class);

            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // The dialog is dismissed before the cancelled and isFinishing checks, so it never
            // outlives the task.
            progressDialog.dismiss();

            if (!cancelled && !isFinishing()) {
                // Entries are appended without clearing the list first. Code -3 ends silently,
                // while null or any other code, such as 500, shows err_network.
                if (result != null && ((GetAppDataBackupResult) result).getCode() == 200) {
                    backupList.addAll(((GetAppDataBackupResult) result).getList());
                    backupAdapter.notifyDataSetChanged();
                } else if (result == null || ((GetAppDataBackupResult) result).getCode() != -3) {
                    AppHelper.showToastRes(AppDataBackUpListActivity.this, R.string.err_network);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(AppDataBackUpListActivity.this);
            // Back presses cannot cancel the dialog. The cancel listener still receives this task.
            progressDialog.setCancelable(false);
            MyProgressDialog.setMessage(R.string.account_query_backup_data);
            progressDialog.setOnCancelListener(new AccountCancelListener(this));
            progressDialog.show();
        }
    }
}

/*
 * Lists the programs of one channel, fetched page by page from a remote programs endpoint and
 * shown by name only. onCreate reads the channel from the INTENT_CONFIG extra, binds
 * ProgramAdapter to the programs list and loads page 1 with a progress dialog. Each successful
 * ProgramLoadTask appends its page and records the page number and response in the activity; a
 * failure changes neither. Item clicks and pull-from-end refresh go to listener classes that
 * receive this activity.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.M1BoundUnit;
import com.norvidor.rmt.net.JSONAccessor;
import com.norvidor.rmt.net.data.QtFmChannelListParam;
import com.norvidor.rmt.net.data.QtFmChannelListResult;
import com.norvidor.rmt.net.data.QtFmProGramListResult;
import com.norvidor.rmt.view.MyProgressDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Qingting FM Program list
 */
public class QtFmProgramListActivity extends TitleActivity {

    /* UI */
    private ListView        listView;
    PullToRefreshScrollView refreshView;

    private ProgramAdapter adapter;

    /* Data */
    QtFmChannelListResult.QtFmChannelInfo           channel;
    String                       action;
    /**
     * Response of the latest successful load.
     */
    QtFmProGramListResult         result;
    M1BoundUnit                   boundUnit;
    /**
     * Accumulates programs across pages. Each successful load appends to it.
     */
    List<QtFmProGramListResult.QtFmProgramInfo> programs = new ArrayList<QtFmProGramListResult.QtFmProgramInfo>();
    /**
     * Last page loaded successfully, starting at 1.
     */
    int                           page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xima_album_layout);
        setBackVisible(R.drawable.m1_back, R.color.m1_orange);

        boundUnit = new M1BoundUnit(this);
        action = getIntent().getStringExtra("INTENT_ACTION");
        // The channel must arrive as INTENT_CONFIG, because its name sets the title and its id is
        // sent with each request.
        channel = (QtFmChannelListResult.QtFmChannelInfo) getIntent().getSerializableExtra(
                "INTENT_CONFIG");

        refreshView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        listView = (ListView) findViewById(R.id.albumslist);

        listView.setOnItemClickListener(new QtFmProgramListItemClickListener(this));

        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshView
                .setOnRefreshListener(new QtFmProgramListRefreshListener(this));

        adapter = new ProgramAdapter(this, programs);
        listView.setAdapter(adapter);
        setTitle(channel.getName());
        new ProgramLoadTask(true).execute(page);
    }

    /**
     * Loads one page of programs. showProgress controls the dialog, and the first load from
     * onCreate passes true.
     */
    final class ProgramLoadTask extends
            AsyncTask<Integer, Void, QtFmProGramListResult> {

        private MyProgressDialog progressDialog;
        /**
         * Requested page, copied to the activity field only after a successful response.
         */
        private int                     page;
        private boolean                 showProgress;

        public ProgramLoadTask(boolean showProgress) {
            this.showProgress = showProgress;
        }

        @Override
        protected final QtFmProGramListResult doInBackground(Integer... params) {
            page = params[0];
            JSONAccessor accessor = new JSONAccessor(QtFmProgramListActivity.this,
                    2);
            // The channel-list parameter class is reused here, carrying the channel id, device id,
            // page size 20 and page number.
            QtFmChannelListParam qtFmChannelListParam = new QtFmChannelListParam();
            qtFmChannelListParam.setId(channel.getId());
            qtFmChannelListParam.setDeviceid(((TelephonyManager) getSystemService(TELEPHONY_SERVICE))
                    .getDeviceId());
            qtFmChannelListParam.setPagesize(20);
            qtFmChannelListParam.setCurpage(page);
            QtFmProGramListResult result = accessor.execute(
                    "https://api.qingting.fm/api/tongli/qtradiov4/programs",
                    qtFmChannelListParam, QtFmProGramListResult.class);
            return result;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            if (showProgress) {
                progressDialog = MyProgressDialog
                        .show(QtFmProgramListActivity.this);
                MyProgressDialog.setMessage(R.string.querying);
                progressDialog.show();
            }
        }

        @Override
        protected final void onPostExecute(QtFmProGramListResult result) {
            super.onPostExecute(result);
            // progressDialog is null when no dialog was created because showProgress was false.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Runs for every outcome so the refresh indicator is always reset.
            refreshView.onRefreshComplete();
            // On a null result or a non-zero errorno, nothing is appended and page and result keep
            // their previous values.
            if (result != null && result.getErrorno() == 0) {
                QtFmProgramListActivity.this.page = this.page;
                QtFmProgramListActivity.this.result = result;
                programs.addAll(result.getData());
                adapter.notifyDataSetChanged();
            }
        }
    }

    private final class ProgramAdapter extends
            ArrayAdapter<QtFmProGramListResult.QtFmProgramInfo> {

        public ProgramAdapter(Context context,
                List<QtFmProGramListResult.QtFmProgramInfo> objects) {
            super(context, 0, 0, objects);
        }

        @Override
        public final View getView(int position, View convertView,
                ViewGroup parent) {
            ProgramViewHolder holder;
            if (convertView == null) {
                holder = new ProgramViewHolder();
                // Only a new row is inflated. Recycled rows reuse the TextView cached in their
                // ProgramViewHolder tag.
                convertView = getLayoutInflater().inflate(
                        R.layout.qt_program_list_item_layout, null);
                holder.name = (TextView) convertView
                        .findViewById(R.id.program_name);

                convertView.setTag(holder);
            } else {
                holder = (ProgramViewHolder) convertView
                        .getTag();
            }

            holder.name.setText(getItem(position).getName());
            return convertView;
        }

        final class ProgramViewHolder {
            TextView  name;
        }
    }

}

/*
 * Lists the channels of one category, loaded page by page from a remote items endpoint, and lets a
 * channel be offered as a play list for the current device. onCreate reads the source key and the
 * category from the intent, attaches ChannelAdapter to the channels list and loads page 1 with a
 * progress dialog. Each successful ChannelLoadTask appends its page to channels and records the
 * page number and response in the activity fields. A failed load leaves all three unchanged.
 * Pull-from-end refresh and item clicks go to listener classes that receive this activity.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.M1BoundUnit;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.net.JSONAccessor;
import com.norvidor.rmt.net.data.BindSoureInfo;
import com.norvidor.rmt.net.data.QtCategoryResult;
import com.norvidor.rmt.net.data.QtFmChannelListParam;
import com.norvidor.rmt.net.data.QtFmChannelListResult;
import com.norvidor.rmt.view.MyProgressDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Qingting FM channel list
 */
public class QtFmChannelListActivity extends TitleActivity {

    /* UI */
    PullToRefreshScrollView refreshView;
    private ListView        channelListView;

    private ChannelAdapter adapter;

    /* Data */
    private QtCategoryResult.QtCategoryInfo        category;
    String                       action;
    /**
     * Response of the most recent successful load. Failed loads leave it as it was.
     */
    QtFmChannelListResult         result;
    M1BoundUnit                   boundUnit;
    /**
     * Grows across loads: each successful page is appended, and earlier pages are never replaced.
     */
    List<QtFmChannelListResult.QtFmChannelInfo> channels = new ArrayList<QtFmChannelListResult.QtFmChannelInfo>();
    /**
     * Last page loaded successfully. It starts at 1, which is also the page the first load
     * requests.
     */
    int                           page     = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xima_album_layout);
        setBackVisible(R.drawable.m1_back, R.color.m1_orange);

        boundUnit = new M1BoundUnit(this);
        action = getIntent().getStringExtra("INTENT_ACTION");
        // The category must be supplied as the INTENT_CONFIG extra, since its name sets the title
        // and its id is sent with every page request.
        category = (QtCategoryResult.QtCategoryInfo) getIntent()
                .getSerializableExtra(
                        "INTENT_CONFIG");

        refreshView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        channelListView = (ListView) findViewById(R.id.albumslist);

        channelListView.setOnItemClickListener(new QtFmChannelListItemClickListener(this));

        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshView
                .setOnRefreshListener(new QtFmChannelListRefreshListener(this));

        adapter = new ChannelAdapter(this, channels);
        channelListView.setAdapter(adapter);
        setTitle(category.getName());
        new ChannelLoadTask(true).execute(page);
    }

    /* Offers the channel as a play list: open its programs, bind it to the current device or play it */
    void bindChannel(QtFmChannelListResult.QtFmChannelInfo info) {
        // The entry name is the qingting_fm string, a dash and the channel name, and the type is a
        // play list. The URL embeds the channel id as id1 with id2 fixed at 0, so a channel id of
        // 42 gives a URL ending in "id1":42,"id2":0}.
        BindSoureInfo bindInfo = new BindSoureInfo();
        bindInfo.setName(getString(R.string.qingting_fm) + "-" + info.getName());
        bindInfo.setPbType(M1Constat.PBType.PLAY_LIST);
        bindInfo.setSource(action);
        bindInfo.setUrl(String.format("QINGTING:{\"feature\":3,\"id1\":%1$s,\"id2\":0}", info.getId()));
        // The dialog receives the current device, the bind entry, and a listener built from this
        // activity and the chosen channel.
        boundUnit.showSourceFolderDialog(RmtApplaction.currentDevice, bindInfo, new QtFmChannelListOpenClickListener(this, info));
    }

    /**
     * Loads one page of channels for the category. showProgress decides whether a dialog is shown;
     * onCreate passes true for the first page.
     */
    final class ChannelLoadTask
            extends
            AsyncTask<Integer, Void, QtFmChannelListResult> {

        private MyProgressDialog progressDialog;
        /**
         * Page requested by this task. It is copied to the activity only when the response
         * succeeds.
         */
        private int                     page;
        private boolean                 showProgress;

        public ChannelLoadTask(boolean showProgress) {
            this.showProgress = showProgress;
        }

        @Override
        protected final QtFmChannelListResult doInBackground(Integer... params) {
            page = params[0];
            JSONAccessor accessor = new JSONAccessor(QtFmChannelListActivity.this,
                    2);
            QtFmChannelListParam xm_album_param = new QtFmChannelListParam();
            xm_album_param.setId(category.getId());
            xm_album_param.setDeviceid(((TelephonyManager) getSystemService(TELEPHONY_SERVICE))
                    .getDeviceId());
            // Asks for 20 channels per page, at the page number given to execute.
            xm_album_param.setPagesize(20);
            xm_album_param.setCurpage(page);
            QtFmChannelListResult result = accessor.execute(
                    "https://api.qingting.fm/api/tongli/qtradiov4/items",
                    xm_album_param, QtFmChannelListResult.class);
            return result;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            if (showProgress) {
                progressDialog = MyProgressDialog
                        .show(QtFmChannelListActivity.this);
                MyProgressDialog.setMessage(R.string.querying);
                progressDialog.show();
            }
        }

        @Override
        protected final void onPostExecute(QtFmChannelListResult result) {
            super.onPostExecute(result);
            // progressDialog stays null when showProgress is false, so this check skips a dialog
            // that was never created.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Called on every outcome so the pull-to-refresh indicator resets even after a failed
            // load.
            refreshView.onRefreshComplete();
            if (result != null && result.getErrorno() == 0) {
                QtFmChannelListActivity.this.page = this.page;
                QtFmChannelListActivity.this.result = result;
                // Appends rather than clears, so the list grows page by page.
                channels.addAll(result.getData());
                adapter.notifyDataSetChanged();
            }
        }
    }

    private final class ChannelAdapter extends
            ArrayAdapter<QtFmChannelListResult.QtFmChannelInfo> {
        /**
         * Image helper obtained once per adapter and used to load each channel's cover into its
         * row icon.
         */
        private ImageHelper    imageLoader;
        private LayoutInflater inflater;

        public ChannelAdapter(Context context,
                List<QtFmChannelListResult.QtFmChannelInfo> objects) {
            super(context, 0, 0, objects);
            imageLoader = ImageHelper.getInstance(context);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public final View getView(int position, View convertView,
                ViewGroup parent) {
            ChannelViewHolder holder;
            // Views are looked up only when a row is first inflated. Recycled rows take them from
            // their ChannelViewHolder tag.
            if (convertView == null) {
                holder = new ChannelViewHolder();
                convertView = inflater.inflate(
                        R.layout.xima_album_item_layout, null);
                holder.icon = (ImageView) convertView
                        .findViewById(R.id.album_icon);
                holder.name = (TextView) convertView
                        .findViewById(R.id.album_name);
                holder.tags = (TextView) convertView
                        .findViewById(R.id.album_tags);
                convertView.setTag(holder);
            } else {
                holder = (ChannelViewHolder) convertView
                        .getTag();
            }

            imageLoader.displayImage(holder.icon, getItem(
                            position).getCover());
            holder.name.setText(getItem(position).getName());
            holder.tags.setText(getItem(position)
                    .getDisplayname());

            return convertView;
        }

        final class ChannelViewHolder {
            ImageView icon;
            TextView  name;
            TextView  tags;
        }
    }
}

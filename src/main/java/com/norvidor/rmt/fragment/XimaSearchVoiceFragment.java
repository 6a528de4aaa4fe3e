/*
 * Shows voice-track search results for the keyword typed into the hosting search activity, fetched
 * page by page from a remote search endpoint. createContentView wires up the list and the pull-up
 * scroll view, reads the keyword once and, if it is not empty, starts SearchTask for page 1.
 * SearchTask builds and sends the request in the background, then on the UI thread appends the
 * returned tracks to the shared tracks list that the adapter displays. The fragment must be hosted
 * by XimaSearchActivity, because it casts getActivity() and reads that activity's searchView and
 * deviceId.
 */
package com.norvidor.rmt.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.activity.XimaSearchActivity;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.net.JSONAccessor;
import com.norvidor.rmt.net.data.XimaSearchParam;
import com.norvidor.rmt.net.data.XimaVoiceResult;
import com.norvidor.rmt.net.data.XimaVoiceResult.TrackInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class XimaSearchVoiceFragment extends BaseFragment {
    PullToRefreshScrollView refreshScrollView;
    private ListView albumsListView;
    private SearchResultAdapter trackAdapter;
    /**
     * Most recent successful response. It is replaced only when a search returns ret 0, so a
     * failed page leaves the previous result in place.
     */
    XimaVoiceResult lastResult;
    XimaSearchActivity searchActivity;
    /**
     * Backing list handed to the adapter. SearchTask appends to it, so results from successive
     * pages accumulate instead of replacing each other.
     */
    List<TrackInfo> tracks = new ArrayList<TrackInfo>();
    private JSONAccessor accessor;
    private String keyword;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.xima_album_layout, container, false);
        searchActivity = (XimaSearchActivity) getActivity();
        accessor = new JSONAccessor(getActivity(), 2);
        refreshScrollView = (PullToRefreshScrollView) v.findViewById(R.id.pull_refresh_scrollview);
        albumsListView = (ListView) v.findViewById(R.id.albumslist);
        albumsListView.setOnItemClickListener(new XimaSearchVoiceItemClickListener(this));
        // Only pulling up at the bottom of the scroll view triggers a refresh; pulling down at the
        // top does nothing.
        refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshScrollView.setOnRefreshListener(new XimaSearchVoicePullUpListener(this));
        trackAdapter = new SearchResultAdapter(getActivity(), tracks);
        albumsListView.setAdapter(trackAdapter);

        // The keyword is captured once here and reused for every later page request.
        keyword = searchActivity.searchView.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            // An empty keyword skips the first request and leaves the list empty.
            new SearchTask().execute(1);
        }
        return v;
    }

    final class SearchResultAdapter extends ArrayAdapter<TrackInfo> {
        private ImageHelper imageLoader;
        private LayoutInflater inflater;

        public SearchResultAdapter(Context context, List<TrackInfo> objects) {
            // Resource ids of 0 are passed because getView inflates its own row layout and never
            // uses ArrayAdapter's default binding.
            super(context, 0, 0, objects);
            imageLoader = ImageHelper.getInstance(context);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row already carries its ViewHolder in its tag, so the findViewById
            // lookups run only when a new row is inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated without a parent, so the layout parameters on the row's root element in
                // the XML are not applied.
                convertView = inflater.inflate(R.layout.xima_voice_list_item_layout, null);
                holder.coverImage = (ImageView) convertView.findViewById(R.id.category_icon);
                holder.titleView = (TextView) convertView.findViewById(R.id.category_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Cover and title are set on every call, for recycled rows too, so a reused row never
            // keeps the previous track's data.
            imageLoader.displayImage(holder.coverImage, getItem(position).getCover_url_small());
            holder.titleView.setText(getItem(position).getTitle());
            return convertView;
        }

        final class ViewHolder {
            ImageView coverImage;
            TextView titleView;
        }
    }

    /**
     * Takes the page number as its single parameter in params[0].
     */
    final class SearchTask extends AsyncTask<Integer, Object, Object> {

        @Override
        protected final Object doInBackground(Integer... params) {
            // The request carries the host activity's device id, the requested page and the
            // keyword captured in createContentView.
            XimaSearchParam param = new XimaSearchParam(searchActivity.deviceId);
            param.setPage(params[0]);
            param.setQ(keyword);
            // The blocking network call runs here on AsyncTask's background thread. Its result,
            // which may be null, is passed to onPostExecute on the UI thread.
            return accessor.execute("https://3rd.ximalaya.com/search/tracks", param,
                    XimaVoiceResult.class);
        }

        @Override
        protected final void onPostExecute(Object result) {
            XimaVoiceResult res = (XimaVoiceResult) result;
            super.onPostExecute(res);
            // The refresh indicator is stopped before the result is checked, so it ends even when
            // the request failed or returned null.
            refreshScrollView.onRefreshComplete();
            // Only ret 0 counts as success; any other code, or a null response, leaves the list
            // unchanged. For example, a page 2 response with ret 0 and 20 tracks grows a 20-item
            // list to 40.
            if (res != null && res.getRet() == 0) {
                lastResult = res;
                tracks.addAll(res.getTracks());
                trackAdapter.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Searches albums by the text in the host activity's search box and lists the results in a
 * pull-to-refresh scroll view. createContentView reads the keyword once and, if it is non-empty,
 * starts SearchTask for page 1. SearchTask sends the device id, page and keyword. Each successful
 * page is appended to albums, which XimaAlbumAdapter shares. The pull-up listener is given this
 * fragment to drive later requests.
 */
package com.norvidor.rmt.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.activity.XimaSearchActivity;
import com.norvidor.rmt.adapter.XimaAlbumAdapter;
import com.norvidor.rmt.net.JSONAccessor;
import com.norvidor.rmt.net.data.XiMaAlbumsResult;
import com.norvidor.rmt.net.data.XimaSearchParam;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class XimaSearchAlbumFragment extends BaseFragment{

    PullToRefreshScrollView scrollView;

    private ListView albumsListView;

    private XimaAlbumAdapter adapter;

    XimaSearchActivity activity;

    private String keyword;

    private JSONAccessor jsonAccessor;

    /**
     * Shared by reference with XimaAlbumAdapter; pages are appended and never cleared in this
     * file.
     */
    List<XiMaAlbumsResult.XiMaAlbumInfo> albums = new ArrayList<XiMaAlbumsResult.XiMaAlbumInfo>();

    /**
     * The last successful response; failed requests leave it unchanged.
     */
    XiMaAlbumsResult result;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.xima_album_layout, container, false);
        // The host must be XimaSearchActivity; its searchView and deviceId are read below and in
        // SearchTask.
        activity = (XimaSearchActivity) getActivity();

        jsonAccessor = new JSONAccessor(getActivity(), 2);

        scrollView = (PullToRefreshScrollView) parent.findViewById(R.id.pull_refresh_scrollview);
        
        
        albumsListView = (ListView) parent.findViewById(R.id.albumslist);
        albumsListView.setOnItemClickListener(new XimaSearchAlbumItemClickListener(this));

        // Only pulling at the bottom triggers the refresh listener.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        scrollView.setOnRefreshListener(new XimaSearchAlbumPullUpListener(this));

        adapter = new XimaAlbumAdapter(getActivity(), albums);
        albumsListView.setAdapter(adapter);
        
        // Read once when the view is created, so later edits in the search box do not change it
        // here.
        keyword = activity.searchView.getText().toString();
        
        if (!TextUtils.isEmpty(keyword)) {
            // Page 1; an empty keyword starts no request and the list stays empty.
            new SearchTask().execute(1);
        }
        

        return parent;

    }

    /**
     * Its single Integer argument is the page number to request.
     */
    final class SearchTask extends AsyncTask<Integer, Integer, XiMaAlbumsResult>{

        @Override
        protected XiMaAlbumsResult doInBackground(Integer... params) {
            XimaSearchParam param = new XimaSearchParam(activity.deviceId);
            param.setPage(params[0]);
            param.setQ(keyword);

            // Logging is switched on before every request.
            jsonAccessor.enableJsonLog(true);

            return jsonAccessor.execute("https://3rd.ximalaya.com/search/albums", param, XiMaAlbumsResult.class);
        }

        @Override
        protected void onPostExecute(XiMaAlbumsResult resp) {
            super.onPostExecute(resp);

            // Called before the result check, so the pull indicator stops even when the request
            // fails.
            scrollView.onRefreshComplete();
            
            // A ret of 0 counts as success; anything else, or a null response, appends nothing.
            if (resp != null && resp.getRet() == 0) {
                result = resp;
                albums.addAll(result.getAlbums());
                adapter.notifyDataSetChanged();
            } 
        }
    }
}

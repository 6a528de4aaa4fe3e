/*
 * Lists song results for the text in the hosting search screen. The ListView shares
 * mSearchSongInfos with its adapter. When the view is built, a SongSearchTask is started with the
 * search field's text if it is not empty. The task requests the song search method in the
 * background, then on the main thread refills the shared list and notifies the adapter.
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
import com.norvidor.rmt.activity.XiamiSearchActivity;
import com.norvidor.rmt.adapter.SongSearchAdapter;
import com.norvidor.rmt.common.TaobaoApiClient;
import com.norvidor.rmt.net.data.SearchSongResult;
import com.norvidor.rmt.net.data.SongInfo;
import com.norvidor.rmt.net.data.XiamiSearchParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果歌曲列表
 */
public class SearchSongFragment extends BaseFragment {
    
    private ListView                       mListView;
    XiamiSearchActivity                    mActivity;
    /**
     * Shared by reference with songSearchAdapter, so updates must change this list in place.
     */
    List<SongInfo>                         mSearchSongInfos   = new ArrayList<SongInfo>();
    private SongSearchAdapter songSearchAdapter;
    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup parentView, Bundle savedInstanceState) {
        
        View contentView = inflater.inflate(R.layout.serach_song_layout, parentView, false);

        // Throws ClassCastException if the fragment is attached to any other activity type, since
        // searchView is read from it below.
        mActivity = (XiamiSearchActivity) getActivity();
        mListView = (ListView) contentView.findViewById(R.id.listview);
        mListView.setOnItemClickListener(new SearchSongItemClickListener(this));
        songSearchAdapter = new SongSearchAdapter(this.getActivity(), mSearchSongInfos);
        mListView.setAdapter(songSearchAdapter);

        String input = mActivity.searchView.getText().toString();
        if (!TextUtils.isEmpty(input)) {
            new SongSearchTask().execute(input);
        }
        
        return contentView;
    }
    
    final class SongSearchTask extends AsyncTask<String, String, SearchSongResult> {

        @Override
        protected SearchSongResult doInBackground(String... param) {
            
            TaobaoApiClient clinet = new TaobaoApiClient();
            XiamiSearchParam xiamiParam = new XiamiSearchParam();
            xiamiParam.setKey(param[0]);
            
            // Returns whatever the client parsed into SearchSongResult. A null reply is ignored by
            // onPostExecute, which keeps the old rows.
            return clinet.execute(xiamiParam, "alibaba.xiami.api.search.songs.get", SearchSongResult.class);
        }

        @Override
        protected void onPostExecute(SearchSongResult result) {
            super.onPostExecute(result);
            if(result != null) {
                // Old songs are dropped before the new ones are added, so each finished search
                // fully replaces the list.
                mSearchSongInfos.clear();
                mSearchSongInfos.addAll(result.getUser_get_response().getData().getSongs());
                songSearchAdapter.notifyDataSetChanged();
            }
        }
     
    }
}

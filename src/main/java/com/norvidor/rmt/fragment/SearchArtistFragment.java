/*
 * Grid of artist results for the search screen. It uses the same layout and grid id as the album
 * grid. When the view is created it takes the host's current search text and, if that text is not
 * empty, runs one background search. The results then replace the list contents on the UI thread.
 * An empty key leaves the grid empty.
 */
package com.norvidor.rmt.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.activity.XiamiSearchActivity;
import com.norvidor.rmt.adapter.ArtistAdapter;
import com.norvidor.rmt.common.TaobaoApiClient;
import com.norvidor.rmt.net.data.ArtistInfo;
import com.norvidor.rmt.net.data.SearchArtistInfoResult;
import com.norvidor.rmt.net.data.XiamiSearchParam;

import java.util.ArrayList;
import java.util.List;

public class SearchArtistFragment extends BaseFragment {

    private GridView         artistGrid;

    List<ArtistInfo>         artists = new ArrayList<ArtistInfo>();

    private ArtistAdapter    adapter;

    XiamiSearchActivity      searchActivity;

    @Override
    public final View createContentView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

        View layout = inflater.inflate( R.layout.xiami_collect_layout, container, false );

        // The cast requires the host to be the search activity, whose searchView must already hold
        // the search text.
        searchActivity = (XiamiSearchActivity)getActivity();

        artistGrid = (GridView)layout.findViewById( R.id.xiam1_collect_layout );

        artistGrid.setOnItemClickListener( new SearchArtistItemClickListener( this ) );
        adapter = new ArtistAdapter( getActivity(), artists );
        // Three columns, set before the adapter is attached.
        artistGrid.setNumColumns( 3 );
        artistGrid.setAdapter( adapter );

        String key = searchActivity.searchView.getText().toString();
        if ( !TextUtils.isEmpty( key ) ) {
            // A new task is created for each search because an AsyncTask instance can only be
            // executed once.
            new SearchArtistTask().execute( key );
        }

        return layout;
    }

    final class SearchArtistTask extends AsyncTask<String, Void, SearchArtistInfoResult> {

        @Override
        protected SearchArtistInfoResult doInBackground( String... params ) {

            // A new client and parameter object are built for each search, so nothing is shared
            // between runs.
            TaobaoApiClient apiClient = new TaobaoApiClient();
            XiamiSearchParam param = new XiamiSearchParam();

            param.setKey( params[0] );

            SearchArtistInfoResult result = apiClient.execute( param, "alibaba.xiami.api.search.artists.get",
                    SearchArtistInfoResult.class );
            return result;
        }

        @Override
        protected void onPostExecute( SearchArtistInfoResult result ) {
            super.onPostExecute( result );
            // A null result leaves the current artists unchanged. Otherwise the list is cleared
            // and refilled in place, and the nested getters expect the response and data objects
            // to be present.
            if ( result != null ) {
                artists.clear();
                artists.addAll( result.getUser_get_response().getData().getArtists() );
                adapter.notifyDataSetChanged();
            }
        }
    }

}

/*
 * Grid of album results for the search screen. When the view is created it reads the current text
 * from the host activity's searchView and, if that text is not empty, starts a background search.
 * The results then replace the grid's contents on the UI thread. The search runs once per view
 * creation, so an empty key leaves the grid empty until the view is built again.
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
import com.norvidor.rmt.adapter.XiamiAlbumsAdapter;
import com.norvidor.rmt.common.TaobaoApiClient;
import com.norvidor.rmt.net.data.XiamiAlbumsInfo;
import com.norvidor.rmt.net.data.XiamiAlbumsResult;
import com.norvidor.rmt.net.data.XiamiSearchParam;

import java.util.ArrayList;
import java.util.List;

public class SearchAlbumsFragment extends BaseFragment {

    private GridView        albumGrid;

    List<XiamiAlbumsInfo>   albums = new ArrayList<XiamiAlbumsInfo>();

    private XiamiAlbumsAdapter adapter;

    XiamiSearchActivity     searchActivity;

    @Override
    public final View createContentView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View layout = inflater.inflate( R.layout.xiami_collect_layout, container, false );

        // The cast requires the host to be the search activity, whose searchView must already hold
        // the search text.
        searchActivity = (XiamiSearchActivity)getActivity();

        albumGrid = (GridView)layout.findViewById( R.id.xiam1_collect_layout );

        albumGrid.setOnItemClickListener( new SearchAlbumItemClickListener( this ) );
        adapter = new XiamiAlbumsAdapter( getActivity(), albums );
        // Three columns, set before the adapter is attached.
        albumGrid.setNumColumns( 3 );
        albumGrid.setAdapter( adapter );

        String key = searchActivity.searchView.getText().toString();
        if ( !TextUtils.isEmpty( key ) ) {
            // A new task is created for each search because an AsyncTask instance can only be
            // executed once.
            new SearchAlbumsTask().execute( key );
        }

        return layout;
    }

    final class SearchAlbumsTask extends AsyncTask<String, Void, XiamiAlbumsResult> {

        @Override
        protected XiamiAlbumsResult doInBackground( String... params ) {

            TaobaoApiClient apiClient = new TaobaoApiClient();
            XiamiSearchParam param = new XiamiSearchParam();

            param.setKey( params[0] );

            XiamiAlbumsResult result = apiClient.execute( param, "alibaba.xiami.api.search.albums.get",
                    XiamiAlbumsResult.class );
            return result;
        }

        @Override
        protected void onPostExecute( XiamiAlbumsResult result ) {
            super.onPostExecute( result );
            // A null result leaves the current albums unchanged. Otherwise the nested getters
            // expect the response and data objects to be present.
            if ( result != null ) {
                // Results replace whatever albums the list already holds.
                albums.clear();
                albums.addAll( result.getUser_get_response().getData().getAlbums() );
                adapter.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Fills a grid with collection results for the text in the hosting search screen. When the view is
 * built, the grid gets an adapter over the shared mCollectInfos list, and a CollectSearchTask is
 * started if the search field holds text. The task calls the remote search method off the main
 * thread. Back on the main thread it swaps the list contents and tells the adapter to redraw. The
 * host must be an XiamiSearchActivity, because its searchView is read directly.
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
import com.norvidor.rmt.adapter.XiamiCollectAdapter;
import com.norvidor.rmt.common.TaobaoApiClient;
import com.norvidor.rmt.net.data.XiaMiCollectInfo;
import com.norvidor.rmt.net.data.XiaMiCollectResult;
import com.norvidor.rmt.net.data.XiamiSearchParam;

import java.util.ArrayList;
import java.util.List;

public class SearchCollectFragment extends BaseFragment {
    
    private GridView mGridView;
    XiamiSearchActivity                    mActivity;
    /**
     * The adapter holds this same list object, so it is only cleared and refilled, never replaced.
     * Assigning a new list here would leave the grid showing stale rows.
     */
    List<XiaMiCollectInfo>                 mCollectInfos   = new ArrayList<XiaMiCollectInfo>();
    private XiamiCollectAdapter collectAdapter;
    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup parentView, Bundle savedInstanceState) {
        
        View contentView = inflater.inflate(R.layout.xiami_collect_layout, parentView, false);

        mActivity = (XiamiSearchActivity) getActivity();
        mGridView = (GridView) contentView.findViewById(R.id.xiam1_collect_layout);
        mGridView.setOnItemClickListener(new SearchCollectItemClickListener(this));
        collectAdapter = new XiamiCollectAdapter(this.getActivity(), mCollectInfos);
        mGridView.setAdapter(collectAdapter);
        
        String input = mActivity.searchView.getText().toString();
        // With an empty search field no request is made and the grid stays empty.
        if(!TextUtils.isEmpty(input)) {
            new CollectSearchTask().execute(input);
        }
        
        return contentView;
    }
    
    final class CollectSearchTask extends AsyncTask<String, String, XiaMiCollectResult> {

        @Override
        protected XiaMiCollectResult doInBackground(String... param) {
            
            TaobaoApiClient clinet = new TaobaoApiClient();
            XiamiSearchParam xiamiParam = new XiamiSearchParam();
            xiamiParam.setKey(param[0]);
            
            // The key is the only parameter set, and the reply is parsed into a
            // XiaMiCollectResult. A null return leaves the current grid contents untouched in
            // onPostExecute.
            XiaMiCollectResult xiaMiCollectResult = clinet.execute(xiamiParam, 
                    "alibaba.xiami.api.search.collects.get", XiaMiCollectResult.class);
            
            return xiaMiCollectResult;
        }

        @Override
        protected void onPostExecute(XiaMiCollectResult result) {
            super.onPostExecute(result);
            if(result != null) {
                // Clearing first means a new search replaces the earlier results instead of adding
                // to them.
                mCollectInfos.clear();
                mCollectInfos.addAll(result.getUser_get_response().getData().getCollects());
                collectAdapter.notifyDataSetChanged();
            }
        }
    }

}

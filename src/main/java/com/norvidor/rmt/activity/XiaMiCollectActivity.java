/*
 * Shows a grid of recommended Xiami collections, first from a cached response and then refreshed
 * from the Taobao API. onCreate reads the first line of the "collect" file in Settings.CACHE_PATH,
 * parses it with Gson and fills the list that the grid adapter shares. If any step fails, the
 * exception is logged and the grid starts empty. CollectRecommendTask calls the recommend API with
 * caching to that same file, so the next launch starts from the latest response; it replaces the
 * list unless the activity is finishing.
 */
package com.norvidor.rmt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.GridView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.adapter.XiamiCollectAdapter;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.M1BoundUnit;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.common.TaobaoApiClient;
import com.norvidor.rmt.net.data.XiaMiCollectInfo;
import com.norvidor.rmt.net.data.XiaMiCollectResult;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class XiaMiCollectActivity extends TitleActivity {

    private GridView                gridView;

    /**
     * Shared by reference with XiamiCollectAdapter, so clearing and refilling it then notifying
     * updates the grid.
     */
    List<XiaMiCollectInfo>          collects = new ArrayList<XiaMiCollectInfo>();

    private XiamiCollectAdapter     adapter;

    M1BoundUnit                     m1BoundUnit;

    String                          intentAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiami_collect_layout);
        setBackVisible(R.drawable.m1_back, R.color.m1_orange);
        setTitle(R.string.xiami_collect);

        intentAction = getIntent().getStringExtra("INTENT_ACTION");
        m1BoundUnit = new M1BoundUnit(this);

        // The catch-all covers a missing file, malformed JSON and null nested fields, so a bad
        // cache only leaves the list empty.
        try {
            String content = FileUtils.readFirstLine(Settings.CACHE_PATH + File.separator + "collect");

            if (!TextUtils.isEmpty(content)) {
                XiaMiCollectResult result = new Gson().fromJson(content, XiaMiCollectResult.class);
                if (result != null) {
                    collects.clear();
                    // A null at any level of this chain throws and is caught below.
                    collects.addAll(result.getUser_get_response().getData().getCollects());
                }
            }
        } catch (Exception e) {
            Log.i(">>>>>xiami collect", e.getMessage(), e);

        }

        gridView = (GridView) findViewById(R.id.xiam1_collect_layout);
        gridView.setOnItemClickListener(new XiaMiCollectSelectListener(this));
        adapter = new XiamiCollectAdapter(this, collects);
        gridView.setAdapter(adapter);

        new CollectRecommendTask().execute();
    }

    final class CollectRecommendTask extends AsyncTask<Void, Void, XiaMiCollectResult> {

        @Override
        protected XiaMiCollectResult doInBackground(Void... voids) {
            TaobaoApiClient add = new TaobaoApiClient();
            // Caches under the same path and name that onCreate reads.
            add.enableCache(Settings.CACHE_PATH, "collect");
            return add.execute(null, "alibaba.xiami.api.collect.recommend.get", XiaMiCollectResult.class);
        }

        @Override
        protected void onPostExecute(XiaMiCollectResult result) {
            super.onPostExecute(result);
            // Skips the update once the activity is finishing; a null result leaves the cached
            // list shown.
            if (result != null && !XiaMiCollectActivity.this.isFinishing()) {
                collects.clear();
                collects.addAll(result.getUser_get_response().getData().getCollects());
                adapter.notifyDataSetChanged();
            }
        }
    }
}

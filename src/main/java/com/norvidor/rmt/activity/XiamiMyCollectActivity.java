package com.norvidor.rmt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.GridView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.adapter.XiamiCollectAdapter;
import com.norvidor.rmt.common.M1BoundUnit;
import com.norvidor.rmt.common.TaobaoApiClient;
import com.norvidor.rmt.net.data.XiaMiAuthResult;
import com.norvidor.rmt.net.data.XiaMiCollectInfo;
import com.norvidor.rmt.net.data.XiaMiCollectResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the collections the signed-in user keeps; a tap binds one to the device's source.
 */
public class XiamiMyCollectActivity extends TitleActivity {

    List<XiaMiCollectInfo> collects = new ArrayList<XiaMiCollectInfo>();
    String action;
    M1BoundUnit boundUnit;
    private XiamiCollectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiami_collect_layout);
        setBackVisible(R.drawable.m1_back, R.color.m1_orange);
        setTitle(R.string.xiami_collect);
        action = getIntent().getStringExtra("INTENT_ACTION");
        boundUnit = new M1BoundUnit(this);
        GridView gridView = (GridView) findViewById(R.id.xiam1_collect_layout);
        gridView.setOnItemClickListener(new XiamiMyCollectSelectListener(this));
        adapter = new XiamiCollectAdapter(this, collects);
        gridView.setAdapter(adapter);
        XiaMiAuthResult auth = new XiaMiAuthResult();
        auth.setAccess_token(getIntent().getStringExtra("INTENT_SENSOR"));
        new MyCollectsTask().execute(auth);
    }

    /** Asks for the user's collections with the access token as a request parameter. */
    final class MyCollectsTask extends AsyncTask<XiaMiAuthResult, Void, XiaMiCollectResult> {
        @Override
        protected XiaMiCollectResult doInBackground(XiaMiAuthResult... params) {
            return new TaobaoApiClient().execute(params[0], "alibaba.xiami.api.library.collects.get", XiaMiCollectResult.class);
        }

        @Override
        protected void onPostExecute(XiaMiCollectResult result) {
            if (result != null && result.getUser_get_response() != null && !isFinishing()) {
                collects.clear();
                collects.addAll(result.getUser_get_response().getData().getCollects());
                adapter.notifyDataSetChanged();
            }
        }
    }
}

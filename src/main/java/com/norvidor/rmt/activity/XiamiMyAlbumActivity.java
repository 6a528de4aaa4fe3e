package com.norvidor.rmt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.GridView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.adapter.XiamiAlbumsAdapter;
import com.norvidor.rmt.common.M1BoundUnit;
import com.norvidor.rmt.common.TaobaoApiClient;
import com.norvidor.rmt.net.data.XiaMiAuthResult;
import com.norvidor.rmt.net.data.XiamiAlbumsInfo;
import com.norvidor.rmt.net.data.XiamiAlbumsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the albums the signed-in user keeps; a tap binds one to the device's source.
 */
public class XiamiMyAlbumActivity extends TitleActivity {

    List<XiamiAlbumsInfo> albums = new ArrayList<XiamiAlbumsInfo>();
    String action;
    M1BoundUnit boundUnit;
    private XiamiAlbumsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiami_collect_layout);
        setBackVisible(R.drawable.m1_back, R.color.m1_orange);
        setTitle(R.string.source_xiami);
        action = getIntent().getStringExtra("INTENT_ACTION");
        boundUnit = new M1BoundUnit(this);
        GridView gridView = (GridView) findViewById(R.id.xiam1_collect_layout);
        gridView.setOnItemClickListener(new XiamiAlbumSelectListener(this));
        adapter = new XiamiAlbumsAdapter(this, albums);
        gridView.setAdapter(adapter);
        XiaMiAuthResult auth = new XiaMiAuthResult();
        auth.setAccess_token(getIntent().getStringExtra("INTENT_SENSOR"));
        new MyAlbumsTask().execute(auth);
    }

    /** Asks for the user's albums with the access token as a request parameter. */
    final class MyAlbumsTask extends AsyncTask<XiaMiAuthResult, Void, XiamiAlbumsResult> {
        @Override
        protected XiamiAlbumsResult doInBackground(XiaMiAuthResult... params) {
            return new TaobaoApiClient().execute(params[0], "alibaba.xiami.api.library.albums.get", XiamiAlbumsResult.class);
        }

        @Override
        protected void onPostExecute(XiamiAlbumsResult result) {
            if (result != null && result.getUser_get_response() != null && !isFinishing()) {
                albums.clear();
                albums.addAll(result.getUser_get_response().getData().getAlbums());
                adapter.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Lists the hot albums of one category tag, fetched from the ximalaya hot_albums endpoint, and
 * appends each loaded page to a list view inside a pull-to-refresh scroll view. onCreate reads the
 * category and tag from the launching intent and wires up the list, then loads page 1 with a
 * progress dialog. Pulling past the end hands further loads to XimaAlbumsLoadMoreListener. Every
 * page lands in the shared albums list, which the adapter reads directly.
 */
package com.norvidor.rmt.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.adapter.XimaAlbumAdapter;
import com.norvidor.rmt.common.M1BoundUnit;
import com.norvidor.rmt.net.JSONAccessor;
import com.norvidor.rmt.net.data.XiMaAlbumsParam;
import com.norvidor.rmt.net.data.XiMaAlbumsResult;
import com.norvidor.rmt.net.data.XimaCategoriesResult;
import com.norvidor.rmt.net.data.XimaCategoryTagResult;
import com.norvidor.rmt.view.MyProgressDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class XimaAlbumsActivity extends TitleActivity {

    String action;
    private XimaCategoriesResult.Category category;
    private XimaCategoryTagResult.CategoryTagInfo categoryTag;
    private ListView albumsList;
    PullToRefreshScrollView refreshScrollView;
    /**
     * Holds the last successfully loaded page response; a failed load leaves the previous page
     * here.
     */
    XiMaAlbumsResult albumsResult;
    private XimaAlbumAdapter albumAdapter;
    /**
     * Backing list for albumAdapter; in this class it is only appended to, so it grows across
     * pages.
     */
    List<XiMaAlbumsResult.XiMaAlbumInfo> albums = new ArrayList<>();
    M1BoundUnit boundUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xima_album_layout);
        setBackVisible(R.drawable.m1_back,R.color.m1_orange);

        boundUnit = new M1BoundUnit(this);

        // 获取传入参数
        action = getIntent().getStringExtra("INTENT_ACTION");
        category = (XimaCategoriesResult.Category)getIntent().getSerializableExtra("INTENT_CONFIG");
        categoryTag = (XimaCategoryTagResult.CategoryTagInfo)getIntent().getSerializableExtra("INTENT_EDIT_TYPE");

        // 初始化UI
        refreshScrollView = (PullToRefreshScrollView)findViewById(R.id.pull_refresh_scrollview);
        albumsList = (ListView)findViewById(R.id.albumslist);
        albumsList.setOnItemClickListener(new XimaAlbumSelectListener(this));

        // 上拉加载
        refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshScrollView.setOnRefreshListener(new XimaAlbumsLoadMoreListener(this));

        // 初始化列表适配器
        albumAdapter = new XimaAlbumAdapter(this, albums);
        albumsList.setAdapter(albumAdapter);

        // Both the INTENT_CONFIG and INTENT_EDIT_TYPE extras must be present, because the title
        // and the request read categoryTag and category without null checks.
        setTitle(categoryTag.getName());

        // 数据加载
        new AlbumsLoadTask(true).execute(1);
    }

    final class AlbumsLoadTask extends AsyncTask<Integer, Void, XiMaAlbumsResult> {

        /**
         * False skips the dialog and leaves progressDialog null, which is why onPostExecute checks
         * it.
         */
        private boolean showProgress;
        MyProgressDialog progressDialog;

        public AlbumsLoadTask(boolean showProgress) {
            this.showProgress = showProgress;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(showProgress) {
                progressDialog = MyProgressDialog.show(XimaAlbumsActivity.this);
                MyProgressDialog.setMessage(R.string.querying);
                progressDialog.show();
            }
        }

        @Override
        protected final XiMaAlbumsResult doInBackground(
                Integer... types) {
            JSONAccessor jsonAccessor = new JSONAccessor(XimaAlbumsActivity.this,
                    2);

            // Requests carry the phone's device ID, which TelephonyManager.getDeviceId returns
            // only when the app holds phone-state permission.
            XiMaAlbumsParam params = new XiMaAlbumsParam(((TelephonyManager) getSystemService(Activity.TELEPHONY_SERVICE)).getDeviceId());
            // The first argument to execute is the page number, so execute(1) fetches page 1.
            params.setPage(types[0]);
            // The tag name goes as it is: JSONAccessor URL-encodes the query.
            params.setTag(XimaAlbumsActivity.this.categoryTag.getName());

            jsonAccessor.enableJsonLog(true);

            return jsonAccessor.execute(String.format("https://3rd.ximalaya.com/categories/%1$s/hot_albums", XimaAlbumsActivity.this.category.getId()), params, XiMaAlbumsResult.class);
        }

        @Override
        protected final void onPostExecute(final XiMaAlbumsResult result) {
            super.onPostExecute(result);
            if (progressDialog != null) progressDialog.dismiss();

            // The refresh is ended before the result check, so the pull indicator resets even when
            // the load fails.
            XimaAlbumsActivity.this.refreshScrollView.onRefreshComplete();
            if (result != null && result.getRet() == 0) {
                XimaAlbumsActivity.this.albumsResult = result;
                // Results are appended rather than replacing the list, so loading page 1 again
                // would show its albums twice.
                XimaAlbumsActivity.this.albums.addAll(result.getAlbums());
                XimaAlbumsActivity.this.albumAdapter.notifyDataSetChanged();
            }
        }

    }
}

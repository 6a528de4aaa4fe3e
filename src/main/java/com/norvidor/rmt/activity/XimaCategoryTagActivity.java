/*
 * Shows the tags of one category, taken from the launching intent, as a three-column grid of cover
 * images and names. onCreate wires the grid and its click listener, then runs TagsLoadTask once.
 * That task fetches the ximalaya tags endpoint for the category id behind a progress dialog. A
 * successful response replaces the shared tags list that TagAdapter reads, and the adapter is then
 * notified to redraw.
 */
package com.norvidor.rmt.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.net.JSONAccessor;
import com.norvidor.rmt.net.data.XimaBaseParam;
import com.norvidor.rmt.net.data.XimaCategoriesResult;
import com.norvidor.rmt.net.data.XimaCategoryTagResult;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class XimaCategoryTagActivity extends TitleActivity {

    String action;
    XimaCategoriesResult.Category category;
    private GridView gridView;
    private TagAdapter tagAdapter;
    /**
     * Shared between TagsLoadTask, which refills it on the UI thread in onPostExecute, and
     * TagAdapter, which reads it by position.
     */
    List<XimaCategoryTagResult.CategoryTagInfo> tags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiami_collect_layout);
        setBackVisible(R.drawable.m1_back,R.color.m1_orange);

        // 获取传入参数
        action = getIntent().getStringExtra("INTENT_ACTION");
        category = (XimaCategoriesResult.Category)getIntent().getSerializableExtra("INTENT_CONFIG");

        // 初始化UI
        gridView = (GridView)findViewById(R.id.xiam1_collect_layout);
        gridView.setOnItemClickListener(new XimaCategoryTagSelectListener(this));
        //设置GridView列数
        gridView.setNumColumns(3);
        //设置适配器
        tagAdapter = new TagAdapter();
        gridView.setAdapter(tagAdapter);

        // The INTENT_CONFIG extra must hold a Category; without it, getTitle here throws.
        setTitle(category.getTitle());

        // 数据加载
        new TagsLoadTask().execute();
    }

    final class TagsLoadTask extends AsyncTask<Void, Void, XimaCategoryTagResult> {

        MyProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is always created here, so onPostExecute can dismiss it without a null
            // check.
            progressDialog = MyProgressDialog.show(XimaCategoryTagActivity.this);
            MyProgressDialog.setMessage(R.string.querying);
            progressDialog.show();
        }

        @Override
        protected final XimaCategoryTagResult doInBackground(
                Void... types) {
            JSONAccessor jsonAccessor = new JSONAccessor(XimaCategoryTagActivity.this,
                    2);

            // Only the base parameters built from the device ID are sent; the category itself goes
            // into the URL path.
            XimaBaseParam params = new XimaBaseParam(((TelephonyManager) getSystemService(Activity.TELEPHONY_SERVICE)).getDeviceId());

            return jsonAccessor.execute(String.format("https://3rd.ximalaya.com/categories/%1$s/tags", XimaCategoryTagActivity.this.category.getId()), params, XimaCategoryTagResult.class);
        }

        @Override
        protected final void onPostExecute(final XimaCategoryTagResult result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result != null && result.getRet() == 0) {

                // Clearing before addAll makes each successful load replace the tags; a failed
                // load or a non-zero ret keeps the old grid.
                XimaCategoryTagActivity.this.tags.clear();
                XimaCategoryTagActivity.this.tags.addAll(result.getTags());
                XimaCategoryTagActivity.this.tagAdapter.notifyDataSetChanged();
            }
        }
    }

    private final class TagAdapter extends BaseAdapter {

        /**
         * Square cell size is a third of the screen width minus 15, so a 1080-pixel screen gives
         * 345. It is read once when the adapter is built, so Settings.screenWidth must already be
         * set.
         */
        private int columnWidth = Settings.screenWidth/3-15;

        private ImageHelper imageLoader = ImageHelper.getInstance(XimaCategoryTagActivity.this);

        public TagAdapter() {
        }

        @Override
        public final int getCount() {
            return XimaCategoryTagActivity.this.tags.size();
        }

        private XimaCategoryTagResult.CategoryTagInfo getTagInfo(int position) {
            return XimaCategoryTagActivity.this.tags.get(position);
        }

        @Override
        public final Object getItem(int position) {
            return this.getTagInfo(position);
        }

        @Override
        public final long getItemId(int position) {
            // IDs are just positions, so they shift whenever the tag list is reloaded.
            return position;
        }

        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;

            // A new row is inflated once and its child views are cached in a ViewHolder tag;
            // recycled rows reuse that holder.
            if (convertView == null) {

                viewHolder = new ViewHolder();

                convertView = XimaCategoryTagActivity.this.getLayoutInflater().inflate(
                        R.layout.xiami_collect_item_layout, null);

                viewHolder.icon = (ImageView)convertView.findViewById(R.id.icon);
                viewHolder.name = (TextView)convertView.findViewById(R.id.name);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder)convertView.getTag();
            }
            // Image, name and size are set on every call, because a recycled row still shows the
            // previous tag's values.
            this.imageLoader.displayImage(viewHolder.icon, getTagInfo(position).getCover_url_small());
            viewHolder.name.setText(getTagInfo(position).getName());
            viewHolder.name.setGravity(Gravity.CENTER);
            // Forces the icon into a columnWidth-by-columnWidth square using LinearLayout params,
            // so the icon's parent in the item layout must be a LinearLayout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth,columnWidth);
            viewHolder.icon.setLayoutParams(params);
            return convertView;
        }

        final class ViewHolder {
            public ImageView icon;
            public TextView name;
        }
    }
}

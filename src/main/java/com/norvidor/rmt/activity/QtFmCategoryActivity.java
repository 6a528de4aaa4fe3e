/*
 * Shows a list of audio categories fetched from a remote categories endpoint, along with a label
 * naming the device source this screen was opened for. onCreate reads the source key from the
 * intent, binds CategoryAdapter to the categories list and starts CategoryLoadTask. When the task
 * succeeds, it refills that same list in place and notifies the adapter, so the list object must
 * not be replaced. Each row shows the category name and an icon chosen by the category's numeric
 * id. Item and search clicks go to listener classes that receive this activity.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.JSONAccessor;
import com.norvidor.rmt.net.data.QtCategoryResult;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Qingting FM category list
 */
public class QtFmCategoryActivity extends TitleActivity {

    /* UI */
    private FrameLayout searchLayout;
    private View        searchView;
    private TextView    boundSourceName;
    private ListView    radioListView;

    private CategoryAdapter adapter;

    /* Data */
    List<QtCategoryResult.QtCategoryInfo> categories = new ArrayList<QtCategoryResult.QtCategoryInfo>();
    /**
     * Source key passed in as the INTENT_ACTION extra. It must be non-null, because
     * getM1BoundSound calls equals on it.
     */
    String               action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ximalaya_radio_list_layout);
        setBackVisible(R.drawable.m1_back, R.color.m1_orange);

        /* Get bound source */
        action = getIntent().getStringExtra("INTENT_ACTION");

        /* Get view */
        searchLayout = (FrameLayout) findViewById(R.id.search_layout);
        searchView = findViewById(R.id.search_view);
        boundSourceName = (TextView) findViewById(R.id.select_bound_source_name);
        radioListView = (ListView) findViewById(R.id.radio_listview);

        // A click listener is attached here even though the search layout is set to GONE at the
        // end of onCreate.
        searchView.setOnClickListener(new QtFmCategoryNoopClickListener(this));
        radioListView
                .setOnItemClickListener(new QtFmCategoryItemClickListener(this));

        // The bound-source label names the source by position: getM1BoundSound gives the index of
        // action in M1Constat.SOURCE_ARRAY, and that index is read from whichever display array
        // matches the device version. Both display arrays therefore need an entry for every index
        // of SOURCE_ARRAY.
        setTitle(R.string.qingting_fm);
        // Devices with firmware version 71 or newer use a different source list
        boundSourceName
                .setText(getString(
                        R.string.format_m1_bound_source,
                        getString(R.string.music),
                        RmtApplaction.settingUnit.getLocalVersion(RmtApplaction.currentDevice
                                .getDeviceMac()) >= 71 ? getResources()
                                .getStringArray(R.array.m1_source_v71_array)[getM1BoundSound()]
                                : getResources().getStringArray(
                                        R.array.m1_source_array)[getM1BoundSound()]));

        // The adapter wraps the categories list itself, so the load task can clear and refill it
        // and only needs notifyDataSetChanged to redraw.
        adapter = new CategoryAdapter(this, categories);
        radioListView.setAdapter(adapter);
        // Loading starts only after the adapter is attached, so onPostExecute always finds a
        // non-null adapter.
        new CategoryLoadTask().execute();
        searchLayout.setVisibility(View.GONE);
    }

    /**
     * Linear search for action in M1Constat.SOURCE_ARRAY that stops at the first match. If action
     * equals SOURCE_ARRAY[3], the loop breaks at i = 3 and returns 3. If nothing matches, 0 is
     * returned, so the first display name is used.
     */
    private int getM1BoundSound() {
        int boundSound = 0;
        for (int i = 0; i < M1Constat.SOURCE_ARRAY.length; i++) {
            if (action.equals(M1Constat.SOURCE_ARRAY[i])) {
                boundSound = i;
                break;
            }
        }
        return boundSound;
    }

    /**
     * Fetches the whole category list in a single request with no paging. doInBackground runs off
     * the UI thread, and the pre/post hooks run on it.
     */
    final class CategoryLoadTask extends
            AsyncTask<Void, Void, QtCategoryResult> {

        private MyProgressDialog progressDialog;

        @Override
        protected final QtCategoryResult doInBackground(Void... params) {
            // The telephony device id is formatted into the URL as the deviceid query value. No
            // parameter object is passed, unlike the paged channel and program requests.
            QtCategoryResult result = new JSONAccessor(
                    QtFmCategoryActivity.this, 2).execute(
                    String.format("https://api.qingting.fm/api/tongli/qtradiov4/categories?id=507&deviceid=%1$s",
                            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId()),
                    null, QtCategoryResult.class);
            return result;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown on the UI thread before the request starts, and onPostExecute
            // dismisses it whatever the outcome.
            progressDialog = MyProgressDialog
                    .show(QtFmCategoryActivity.this);
            MyProgressDialog.setMessage(R.string.querying);
            progressDialog.show();
        }

        @Override
        protected final void onPostExecute(QtCategoryResult result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // A null result or a non-zero errorno leaves the current list untouched.
            if (result != null && result.getErrorno() == 0) {
                // Clearing first makes a repeated load replace the entries rather than append
                // duplicates.
                categories.clear();
                categories.addAll(result.getData());
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Layout and text view ids are 0 because getView inflates its own row layout and never uses
     * ArrayAdapter's default view.
     */
    private final class CategoryAdapter extends
            ArrayAdapter<QtCategoryResult.QtCategoryInfo> {

        public CategoryAdapter(Context context,
                List<QtCategoryResult.QtCategoryInfo> objects) {
            super(context, 0, 0, objects);
        }

        @Override
        public final View getView(int position, View convertView,
                ViewGroup parent) {
            CategoryViewHolder holder;
            // A row is inflated, and its views cached in a CategoryViewHolder tag, only when
            // convertView is null. Recycled rows reuse the cached views.
            if (convertView == null) {
                holder = new CategoryViewHolder();
                convertView = getLayoutInflater().inflate(
                        R.layout.xima_category_list_item_layout,
                        null);
                holder.icon = (ImageView) convertView
                        .findViewById(R.id.category_icon);
                holder.name = (TextView) convertView
                        .findViewById(R.id.category_name);
                convertView.setTag(holder);
            } else {
                holder = (CategoryViewHolder) convertView
                        .getTag();
            }

            holder.name.setText(getItem(position).getName());

            // The icon is chosen by exact category id. Several ids share a drawable; for example,
            // 521 and 3427 both get the novel icon.
            switch (getItem(position).getId()) {
            case 17:
                holder.icon
                        .setImageResource(R.drawable.xima_radio);
                break;
            case 521:
                holder.icon
                        .setImageResource(R.drawable.xima_novel);
                break;
            case 523:
                holder.icon
                        .setImageResource(R.drawable.xima_music);
                break;
            case 527:
                holder.icon
                        .setImageResource(R.drawable.xima_crosstalk);
                break;
            case 529:
                holder.icon
                        .setImageResource(R.drawable.xiami_mine);
                break;
            case 531:
                holder.icon
                        .setImageResource(R.drawable.xima_history);
                break;
            case 533:
                holder.icon
                        .setImageResource(R.drawable.xima_economy);
                break;
            case 535:
                holder.icon
                        .setImageResource(R.drawable.xima_technology);
                break;
            case 537:
                holder.icon
                        .setImageResource(R.drawable.xima_teacher);
                break;
            case 539:
                holder.icon
                        .setImageResource(R.drawable.xima_health);
                break;
            case 543:
                holder.icon
                        .setImageResource(R.drawable.xima_english);
                break;
            case 545:
                holder.icon
                        .setImageResource(R.drawable.xima_news);
                break;
            case 547:
                holder.icon
                        .setImageResource(R.drawable.xima_variety);
                break;
            case 1585:
                holder.icon
                        .setImageResource(R.drawable.xima_student);
                break;
            case 1599:
                holder.icon
                        .setImageResource(R.drawable.xima_child);
                break;
            case 1737:
                holder.icon
                        .setImageResource(R.drawable.xima_broadcast);
                break;
            case 2733:
                holder.icon.setImageResource(R.drawable.xima_hot);
                break;
            case 3251:
                holder.icon
                        .setImageResource(R.drawable.xima_teacher);
                break;
            case 3427:
                holder.icon
                        .setImageResource(R.drawable.xima_novel);
                break;
            case 3276:
                holder.icon
                        .setImageResource(R.drawable.xima_opera);
                break;
            case 3302:
                holder.icon
                        .setImageResource(R.drawable.xima_variety);
                break;
            case 0:
                holder.icon
                        .setImageResource(R.drawable.xima_student);
                break;
            case 3330:
                holder.icon.setImageResource(R.drawable.xima_love);
                break;
            case 11:
                holder.icon.setImageResource(R.drawable.xima_other);
                break;
            // Any id not listed above gets the same generic icon as case 11.
            default:
                holder.icon.setImageResource(R.drawable.xima_other);
                break;
            }

            return convertView;
        }

        final class CategoryViewHolder {
            ImageView icon;
            TextView  name;
        }
    }
}

/*
 * Lists radio categories fetched from the Ximalaya categories endpoint under a header naming the
 * source the current device is bound to. onCreate reads the bound source from the "INTENT_ACTION"
 * extra and picks the source-name array by the device's local version. It then finds the source's
 * position in M1Constat.SOURCE_ARRAY and starts CategoryLoadTask. The task shows a progress
 * dialog, fetches the categories on a background thread with the phone's device ID, and on success
 * replaces the list that the adapter shares. The adapter maps category ids to icons.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.JSONAccessor;
import com.norvidor.rmt.net.data.XimaBaseParam;
import com.norvidor.rmt.net.data.XimaCategoriesResult;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class XiMaLaYaRadioListActivity extends TitleActivity {

    private View                        searchView;

    private ListView                    radioListView;

    private TextView                    sourceNameView;

    /**
     * Shared by reference with the adapter; replaced only by a successful load.
     */
    List<XimaCategoriesResult.Category> categories = new ArrayList<XimaCategoriesResult.Category>();

    private CategoryAdapter             adapter;

    /**
     * The loop in onCreate calls equals on this value, so the extra must be present.
     */
    String                              boundSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ximalaya_radio_list_layout);
        setBackVisible(R.drawable.m1_back, R.color.m1_orange);

        boundSource = getIntent().getStringExtra("INTENT_ACTION");

        searchView = findViewById(R.id.search_view);
        sourceNameView = (TextView) findViewById(R.id.select_bound_source_name);
        radioListView = (ListView) findViewById(R.id.radio_listview);

        searchView.setOnClickListener(new XimaRadioClickListener(this));
        radioListView.setOnItemClickListener(new RadioListItemClickListener(this));

        setTitle(R.string.ximalaya);

        // Version 71 or higher selects the v71 name array, e.g. version 70 uses m1_source_array.
        String[] sourceNames = (RmtApplaction.settingUnit.getLocalVersion(RmtApplaction.currentDevice.getDeviceMac()) >= 71)
                ? getResources().getStringArray(R.array.m1_source_v71_array)
                : getResources().getStringArray(R.array.m1_source_array);
        // index of the bound source, first entry when it is not listed
        int sourceIndex = 0;
        // The index found in SOURCE_ARRAY is used directly on sourceNames, so the chosen array
        // must list sources in the same order and be at least as long; e.g. a match at
        // SOURCE_ARRAY[2] shows sourceNames[2].
        for (int i = 0; i < M1Constat.SOURCE_ARRAY.length; i++) {
            if (boundSource.equals(M1Constat.SOURCE_ARRAY[i])) {
                sourceIndex = i;
                break;
            }
        }

        sourceNameView.setText(getString(R.string.format_m1_bound_source,
                getString(R.string.music),
                sourceNames[sourceIndex]));

        adapter = new CategoryAdapter(this, categories);
        radioListView.setAdapter(adapter);

        // Started after the adapter is attached, so notifyDataSetChanged in the task shows the
        // results.
        new CategoryLoadTask().execute();
    }

    private final class CategoryAdapter extends ArrayAdapter<XimaCategoriesResult.Category> {

        /**
         * Both resource ids are 0 because getView inflates its own layout instead of using the
         * default one.
         */
        public CategoryAdapter(Context context, List<XimaCategoriesResult.Category> pImages) {
            super(context, 0, 0, pImages);
        }

        final class ViewHolder {
            ImageView iconView;

            TextView  titleView;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.xima_category_list_item_layout, null);
                holder.iconView = (ImageView) convertView.findViewById(R.id.category_icon);
                holder.titleView = (TextView) convertView.findViewById(R.id.category_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // getItem reads from the shared categories list.
            holder.titleView.setText(getItem(position).getTitle());
            // Ids 0 to 18 each have a fixed icon; id 11 and any other id both show xima_other,
            // e.g. id 5 shows xima_english and id 42 falls to the default.
            switch (getItem(position).getId()) {
                case 0:
                    holder.iconView.setImageResource(R.drawable.xima_hot);
                    break;
                case 1:
                    holder.iconView.setImageResource(R.drawable.xima_news);
                    break;
                case 2:
                    holder.iconView.setImageResource(R.drawable.xima_music);
                    break;
                case 3:
                    holder.iconView.setImageResource(R.drawable.xima_novel);
                    break;
                case 4:
                    holder.iconView.setImageResource(R.drawable.xima_variety);
                    break;
                case 5:
                    holder.iconView.setImageResource(R.drawable.xima_english);
                    break;

                case 6:
                    holder.iconView.setImageResource(R.drawable.xima_child);
                    break;
                case 7:
                    holder.iconView.setImageResource(R.drawable.xima_health);
                    break;
                case 8:
                    holder.iconView.setImageResource(R.drawable.xima_economy);
                    break;

                case 9:
                    holder.iconView.setImageResource(R.drawable.xima_history);
                    break;
                case 10:
                    holder.iconView.setImageResource(R.drawable.xima_love);
                    break;
                case 11:
                    holder.iconView.setImageResource(R.drawable.xima_other);
                    break;

                case 12:
                    holder.iconView.setImageResource(R.drawable.xima_crosstalk);
                    break;
                case 13:
                    holder.iconView.setImageResource(R.drawable.xima_student);
                    break;
                case 14:
                    holder.iconView.setImageResource(R.drawable.xima_teacher);
                    break;

                case 15:
                    holder.iconView.setImageResource(R.drawable.xima_broadcast);
                    break;
                case 16:
                    holder.iconView.setImageResource(R.drawable.xima_opera);
                    break;
                case 17:
                    holder.iconView.setImageResource(R.drawable.xima_radio);
                    break;
                case 18:
                    holder.iconView.setImageResource(R.drawable.xima_technology);
                    break;

                default:
                    holder.iconView.setImageResource(R.drawable.xima_other);
                    break;
            }

            return convertView;
        }
    }

    final class CategoryLoadTask extends AsyncTask<Void, Void, XimaCategoriesResult> {

        MyProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread before the background work starts; the message is set
            // through the static setter.
            progressDialog = MyProgressDialog.show(XiMaLaYaRadioListActivity.this);
            MyProgressDialog.setMessage(R.string.querying);
            progressDialog.show();
        }

        @Override
        protected XimaCategoriesResult doInBackground(Void... voids) {
            // The IMEI is sent in the request parameters as the device identifier.
            String imei = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
            return new JSONAccessor(XiMaLaYaRadioListActivity.this, 2)
                    .execute("https://3rd.ximalaya.com/categories",
                                    new XimaBaseParam(imei),
                                    XimaCategoriesResult.class);
        }

        @Override
        protected void onPostExecute(XimaCategoriesResult result) {
            super.onPostExecute(result);
            // Dismissed first, whatever the result.
            progressDialog.dismiss();

            // Only a non-null result with ret 0 replaces the list; otherwise the previous
            // categories stay shown.
            if (result != null && result.getRet() == 0) {
                categories.clear();
                categories.addAll(result.getCategories());
                adapter.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Sets up a search screen that shows matches from the `results` list through a row adapter. Text
 * edits, result taps and the cancel button are each handed to a separate listener class that
 * receives this activity and can reach its fields. A main-thread handler and a runnable are kept
 * on the activity so search work can be posted. The data access object is created from
 * `getHelper()`; if that throws, it stays null.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.M1BoundUnit;
import com.norvidor.rmt.db.dao.M1NetRadioInfoDao;
import com.norvidor.rmt.db.data.M1NetRadioInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class M1SearchNetRadioActivity extends BaseActivity {

    EditText searchView;
    private ListView resultList;
    private Button cancelButton;

    // adapter
    NetRadioAdapter adapter;
    /**
     * Passed to the adapter at creation, and ArrayAdapter keeps that same list, so code that
     * refills `results` and calls `notifyDataSetChanged()` updates the shown rows.
     */
    List<M1NetRadioInfo> results = new ArrayList<M1NetRadioInfo>();
    String action;

    /**
     * Created while the activity is built on the main thread, so it posts to the main looper.
     */
    Handler handler = new Handler();
    Runnable searchRunnable = new SearchNetRadioQueryTask(this);

    M1NetRadioInfoDao netRadioDao;

    M1BoundUnit boundUnit;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.m1_search_net_radio_layout);

        action = getIntent().getStringExtra("INTENT_ACTION");

        boundUnit = new M1BoundUnit(this);

        searchView = (EditText) findViewById(R.id.search_view);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        resultList = (ListView) findViewById(R.id.temp_list);

        cancelButton.setOnClickListener(new SearchNetRadioCloseClickListener(this));

        searchView.addTextChangedListener(new SearchTextWatcher2(this));

        resultList.setOnItemClickListener(new SearchNetRadioItemClickListener(this));

        try {
            // On SQLException only the stack trace is printed and `netRadioDao` stays null, so
            // code that uses it must allow for null.
            netRadioDao = new M1NetRadioInfoDao(getHelper());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        adapter = new NetRadioAdapter(this, results);
        resultList.setAdapter(adapter);
    }

    final class NetRadioAdapter extends ArrayAdapter<M1NetRadioInfo> {

        public NetRadioAdapter(Context context, List<M1NetRadioInfo> list) {
            // The layout id given to the superclass is not used for rows, because `getView` below
            // inflates its own layout.
            super(context, 1, 0, list);
        }

        final class ViewHolder {

            TextView nameView;
        }

        @Override
        public final long getItemId(int position) {

            // The row id is just the position, not an id taken from the record.
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;

            // A layout is inflated only when no recycled view is offered; the holder stored in the
            // tag lets recycled rows skip `findViewById`.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.m1_search_radio_item_layout, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.source_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            M1NetRadioInfo netRadioInfo = getItem(position);

            holder.nameView.setText(netRadioInfo.getChannelName());
            return convertView;
        }

    }

}

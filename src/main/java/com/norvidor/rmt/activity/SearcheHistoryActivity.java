/*
 * Search screen that shows past search keys and hands a chosen or typed key to an intent supplied
 * by the caller. onCreate loads the history once, in the order queryAllByTime returns, and
 * prefills the box from INTENT_NAME and INTENT_HINT. It also keeps the INTENT_ACTION intent for
 * startAction. The separate listener classes receive the activity and call its static helpers.
 * Those helpers save the key or clear the table through SearchHistoryInfoDao, and refreshView
 * hides the clear button while the list is empty.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.dao.SearchHistoryInfoDao;
import com.norvidor.rmt.db.data.SearchHistoryInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SearcheHistoryActivity extends BaseActivity {

    private EditText                searchView;
    private Button                  cancelButton;
    private Button                  clearButton;
    private ListView                historyList;

    List<SearchHistoryInfo>         history = new ArrayList<SearchHistoryInfo>();
    private HistoryAdapter          adapter;
    Intent                          actionIntent;

    // Passes the search key to the action intent and leaves this screen
    static void startAction(SearcheHistoryActivity activity, String searchKey) {
        // Without an INTENT_ACTION extra nothing happens and the screen stays open.
        if (activity.actionIntent != null) {
            activity.actionIntent.putExtra("INTENT_NAME", searchKey);
            activity.startActivity(activity.actionIntent);
            // back() runs after the target activity has been started, so this screen leaves once
            // the key has been handed on.
            activity.back();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_history_layout);
        searchView = (EditText) findViewById(R.id.search_view);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        clearButton = (Button) findViewById(R.id.btn_clear_history);
        historyList = (ListView) findViewById(R.id.temp_list);

        historyList.setOnItemClickListener(new SearchHistoryItemClickListener(this));
        cancelButton.setOnClickListener(new SearchHistoryBackClickListener(this));
        clearButton.setOnClickListener(new SearchHistoryClearClickListener(this));
        searchView.setOnEditorActionListener(new SearchHistoryEditorActionListener(this));

        try {
            SearchHistoryInfoDao dao = new SearchHistoryInfoDao(getHelper());
            // The list is filled only here. saveHistory writes to the database but not to this
            // list, so a new key appears the next time the screen opens.
            history.addAll(dao.queryAllByTime());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        searchView.setText(getIntent().getStringExtra("INTENT_NAME"));
        searchView.setHint(getIntent().getStringExtra("INTENT_HINT"));
        actionIntent = getIntent().getParcelableExtra("INTENT_ACTION");
        adapter = new HistoryAdapter(this, history);
        historyList.setAdapter(adapter);
        // Places the cursor after any prefilled key.
        searchView.setSelection(searchView.getText().length());
        refreshView();
    }

    final void refreshView() {
        if (history.isEmpty()) {
            // INVISIBLE hides the clear button but keeps its space in the layout.
            clearButton.setVisibility(View.INVISIBLE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    // Stores the search key; when the history holds 10 entries the last one is removed first
    static void saveHistory(SearcheHistoryActivity activity, String searchKey) {
        try {
            SearchHistoryInfoDao dao = new SearchHistoryInfoDao(activity.getHelper());
            // The cap is checked against the list loaded in onCreate, so exactly 10 entries makes
            // room by deleting the last one in queryAllByTime order. deleteById takes the search
            // key, so the key serves as the row id.
            if (activity.history.size() == 10) {
                dao.deleteById(activity.history.get(activity.history.size() - 1).getSearchKey());
            }
            SearchHistoryInfo info = new SearchHistoryInfo();
            info.setSearchKey(searchKey);
            // The current time is stored with the key; queryAllByTime orders the history by it.
            info.setSearchTime(System.currentTimeMillis());
            dao.createOrUpdate(info);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    static void clearHistory(SearcheHistoryActivity activity) {
        try {
            // The table is cleared first. The list is cleared and redrawn only if that call does
            // not throw.
            new SearchHistoryInfoDao(activity.getHelper()).clearTable();
            activity.history.clear();
            activity.refreshView();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    final class HistoryAdapter extends ArrayAdapter<SearchHistoryInfo> {

        public HistoryAdapter(Context context, List<SearchHistoryInfo> objects) {
            // Resource ids are 0 because getView inflates its own row layout. The adapter holds
            // the activity's history list, so changes to it show after notifyDataSetChanged.
            super(context, 0, 0, objects);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.search_history_item_layout, null);
                viewHolder.historyView = (TextView) convertView.findViewById(R.id.history_view);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.historyView.setText(getItem(position).getSearchKey());
            return convertView;
        }

        final class ViewHolder {
            TextView historyView;
        }
    }
}

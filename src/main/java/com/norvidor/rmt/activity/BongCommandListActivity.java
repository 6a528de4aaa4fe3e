/*
 * Shows every stored bong as a row with its name and a trigger icon and label, and opens the add,
 * item-click and long-press handlers from the title bar and the list. Each time the screen
 * resumes, it reloads `bongList` from `BongDataDao` and refreshes the adapter, so changes made on
 * other screens appear when the user returns. The adapter reads the shared `bongList` field on
 * each call, and `DeleteBongTask` removes one bong on a background thread before running the same
 * reload on the UI thread. `actionNames` is indexed 0 to 3 in trigger order, so the string array
 * must hold at least four entries.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.BongConstant;
import com.norvidor.rmt.db.dao.BongDataDao;
import com.norvidor.rmt.db.data.BongData;
import com.norvidor.rmt.view.AlertDialogs;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BongCommandListActivity extends TitleActivity {

    /**
     * The activity itself, kept as a `Context` so the static `showDeleteDialog` can show its
     * dialog on this screen.
     */
    Context        context  = this;

    /**
     * `loadBongs` replaces this list rather than filling it, so `notifyDataSetChanged` must follow
     * each load for the adapter to see the new list.
     */
    List<BongData> bongList = new ArrayList<BongData>();
    private ListView           listView;
    private CommandListAdapter adapter;
    private BongDataDao        bongDao;
    private String[]           actionNames;

    // Asks for confirmation before deleting the given bong
    static void showDeleteDialog(BongCommandListActivity activity, BongData data) {
        AlertDialogs.showMessageRes(activity.context, R.string.bong_delete_hint, new BongCommandDeleteListener(activity, data));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bong_data_list_layout);
        setBackVisible();
        setTitle(R.string.bong_command_list);

        // Labels for the four triggers, picked by index in `getView`: up 0, down 1, left 2, right
        // 3.
        actionNames = getResources().getStringArray(R.array.bong_action_array);

        setBackVisible();
        this.listView = (ListView) findViewById(R.id.listview);
        setRightImageButtonClick(R.drawable.add_btn, new BongCommandAddClickListener(this));
        this.listView.setOnItemClickListener(new BongCommandItemClickListener(this));
        this.listView.setOnItemLongClickListener(new BongCommandItemLongClickListener(this));

        this.adapter = new CommandListAdapter();
        this.listView.setAdapter(this.adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in `onCreate` picks up bongs that were added or edited while
        // another screen was in front.
        loadBongs();
        adapter.notifyDataSetChanged();
    }

    private void loadBongs() {
        try {
            // The DAO is built once and then reused by later loads and by `DeleteBongTask`.
            if (this.bongDao == null) {
                this.bongDao = new BongDataDao(getHelper());
            }
            // If the query throws, the trace is printed and `bongList` keeps its previous
            // contents.
            bongList = this.bongDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes only the first bong passed to `execute`, off the UI thread, then reloads the list.
     */
    final class DeleteBongTask extends AsyncTask<BongData, Void, Void> {
        @Override
        protected final Void doInBackground(BongData... params) {
            return deleteBong(params);
        }

        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // `onPostExecute` runs on the UI thread, so the list field can be replaced and the
            // adapter told here.
            loadBongs();
            adapter.notifyDataSetChanged();
        }

        private Void deleteBong(BongData[] params) {
            try {
                bongDao.deleteBongByBongId(params[0]);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    private final class CommandListAdapter extends BaseAdapter {

        public final Object getItem(int position) {
            return getBong(position);
        }

        public final int getCount() {
            return bongList.size();
        }

        private BongData getBong(int position) {
            return bongList.get(position);
        }

        public final long getItemId(int position) {
            // The id is the row position, not the bong's database id.
            return position;
        }

        public final View getView(int position, View convertView, ViewGroup parent) {
            CommandViewHolder holder;

            // New rows are inflated and their views cached in a holder; recycled rows reuse the
            // holder stored in the tag.
            if (convertView == null) {
                holder = new CommandViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.bong_data_list_item_layout, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.trigger_icon);
                holder.triggerText = (TextView) convertView.findViewById(R.id.bong_trigger);
                holder.nameText = (TextView) convertView.findViewById(R.id.bong_name);

                convertView.setTag(holder);

            } else {
                holder = (CommandViewHolder) convertView.getTag();
            }

            BongData bong = getBong(position);

            holder.nameText.setText(bong.getName());
            // Any trigger value outside the four constants sets neither label nor icon, so the row
            // keeps whatever the layout or its previous binding showed.
            switch (bong.getTrigger()) {
                case BongConstant.TRIGGER_UP:
                    holder.triggerText.setText(actionNames[0]);
                    holder.icon.setImageResource(R.drawable.bong_action_up);
                    break;
                case BongConstant.TRIGGER_DOWN:
                    holder.triggerText.setText(actionNames[1]);
                    holder.icon.setImageResource(R.drawable.bong_action_down);
                    break;
                case BongConstant.TRIGGER_LEFT:
                    holder.triggerText.setText(actionNames[2]);
                    holder.icon.setImageResource(R.drawable.bong_action_left);
                    break;
                case BongConstant.TRIGGER_RIGHT:
                    holder.triggerText.setText(actionNames[3]);
                    holder.icon.setImageResource(R.drawable.bong_action_right);
                    break;
                default:
                    break;
            }

            return convertView;
        }

        final class CommandViewHolder {
            ImageView icon;
            TextView  triggerText;
            TextView  nameText;
        }

    }

}

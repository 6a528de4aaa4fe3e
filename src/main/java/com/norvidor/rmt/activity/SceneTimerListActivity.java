/*
 * Lists the timers of one scene and keeps them in the shared timers list, which the adapter reads
 * directly. onCreate reads the scene from the intent and attaches the add, item click and
 * long-click listeners. onResume reloads the timers from the database each time the screen comes
 * back to the front, so the list matches the stored rows after returning from another screen. Each
 * row shows the name, the formatted time, the chosen weekdays and an enable switch whose listener
 * gets that row's position.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.SceneTimerDao;
import com.norvidor.rmt.db.data.SceneData;
import com.norvidor.rmt.db.data.SceneTimerData;
import com.norvidor.rmt.view.AlertDialogs;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SceneTimerListActivity extends TitleActivity {

    private TextView    warningView;
    private ListView    timerListView;
    SceneData           scene;
    List<SceneTimerData> timers = new ArrayList<SceneTimerData>();
    TimerAdapter adapter;

    // Opens the timer editor for the given timer of the current scene
    static void openTimerEditor(SceneTimerListActivity activity, SceneTimerData timer) {
        Intent intent = new Intent();
        intent.setClass(activity, SceneTimerActivity.class);
        // The scene comes from the field set in onCreate, so the editor gets the same scene this
        // list was opened with.
        intent.putExtra("INTENT_SCENE", activity.scene);
        intent.putExtra("INTENT_SCENE_CONTENT", timer);
        activity.startActivity(intent);
        // The transition override is called after startActivity so that it applies to this launch.
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    // Asks the user to confirm deleting the given timer
    static void showDeleteDialog(SceneTimerListActivity activity, SceneTimerData timer) {
        // The listener is given both the activity and the timer, so a confirmed delete acts on
        // this one timer only.
        AlertDialogs.showMessageRes(activity, R.string.delete_task_hint, new SceneTimerDeleteDialogListener(activity, timer));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_timer_list_layout);
        setBackVisible();
        setTitle(R.string.time_task);
        // The caller must supply INTENT_SCENE, because onResume calls scene.getId() without a null
        // check.
        scene = (SceneData) getIntent().getSerializableExtra("INTENT_SCENE");
        warningView = (TextView) findViewById(R.id.warning_tv);
        timerListView = (ListView) findViewById(R.id.timer_listview);

        // The warning text is hidden only when AppHelper.isJapanese returns true.
        if (AppHelper.isJapanese(this)) {
            warningView.setVisibility(View.GONE);
        }
        setRightAddButtonOnClick(new SceneTimerAddClickListener(this));
        timerListView.setOnItemClickListener(new SceneTimerItemClickListener(this));
        timerListView.setOnItemLongClickListener(new SceneTimerItemLongClickListener(this));
        // The adapter reads the timers field, so refilling that list and calling
        // notifyDataSetChanged is enough to redraw the rows.
        adapter = new TimerAdapter();
        timerListView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            SceneTimerDao action = new SceneTimerDao(getHelper());
            // The list is cleared before addAll so a repeated resume replaces the rows instead of
            // appending a second copy.
            timers.clear();
            timers.addAll(action.queryTimerListBySceneId(scene.getId()));
            adapter.notifyDataSetChanged();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    final class TimerAdapter extends BaseAdapter {

        final SceneTimerListActivity activity = SceneTimerListActivity.this;

        /**
         * weekNames is read once when the adapter is built. Index i of a timer's weeks array is
         * shown with weekNames[i], so the array must hold at least as many names as weeks has
         * entries.
         */
        private String[]    weekNames = getResources().getStringArray(R.array.week_array);

        public TimerAdapter() {
        }

        @Override
        public final int getCount() {
            return timers.size();
        }

        public final SceneTimerData getTimer(int position) {
            return timers.get(position);
        }

        @Override
        public final Object getItem(int position) {
            return getTimer(position);
        }

        @Override
        public final long getItemId(int position) {
            // Item ids are row positions, not database ids.
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // A recycled row reuses the holder stored in its tag, so findViewById runs only when a
            // row is first inflated.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.scene_timer_item_layout, null);
                viewHolder.timeView = (TextView) convertView.findViewById(R.id.item_time);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.item_name);
                viewHolder.weeksView = (TextView) convertView.findViewById(R.id.weeks);
                viewHolder.enableButton = (Button) convertView.findViewById(R.id.btn_enable);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.nameView.setText(getTimer(position).getName());
            viewHolder.timeView.setText(AppHelper.formatTime(getTimer(position).getHour(), getTimer(position).getMin()));
            TextView weeksView = viewHolder.weeksView;
            byte[] weeks = getTimer(position).getWeeks();
            StringBuffer weeksName = new StringBuffer();
            boolean isEveryDay = true;
            // Each day flagged 1 adds its name and a comma. Any other value clears isEveryDay. For
            // example, [1,0,1,0,0,0,0] gives "Mon,Wed," and isEveryDay false, taking the names
            // from week_array.
            for (int i = 0; i < weeks.length; i++) {
                if (weeks[i] == 1) {
                    weeksName.append(weekNames[i]).append(",");
                } else {
                    isEveryDay = false;
                }
            }
            // No flagged day (including an empty weeks array) shows run_one_time. All days flagged
            // shows every_day. Otherwise the text is cut at the last comma, so "Mon,Wed," becomes
            // "Mon,Wed".
            weeksView.setText(TextUtils.isEmpty(weeksName) ? getString(R.string.run_one_time) : isEveryDay ? getString(R.string.every_day) : weeksName
                    .toString().substring(0, weeksName.toString().lastIndexOf(",")));

            // An enable value of 0 shows the off switch, and any other value shows on.
            if (getTimer(position).getEnable() == 0) {
                viewHolder.enableButton.setBackgroundResource(R.drawable.switch_off);
            } else {
                viewHolder.enableButton.setBackgroundResource(R.drawable.switch_on);
            }

            // A new listener is attached on every bind with the current position, so a recycled
            // row acts on the timer it now shows.
            viewHolder.enableButton.setOnClickListener(new SceneTimerEnableClickListener(this, position));

            return convertView;
        }

        final class ViewHolder {
            TextView    timeView;
            TextView    nameView;
            TextView    weeksView;
            Button      enableButton;
        }
    }
}

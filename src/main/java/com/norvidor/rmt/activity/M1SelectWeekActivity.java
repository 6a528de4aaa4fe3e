/*
 * Shows the weekday names, with a check mark on each day whose flag is 1 and an "every day" mark
 * that shows when no flag is 0. The flag array comes from the `INTENT_ADD_TIMER` extra and is
 * shared with the save, select-all and row-tap listeners, which receive this activity. The adapter
 * reads `selectedDays` and `weekNames` by the same position, so the flag array needs at least as
 * many entries as there are names. The extra must be present, because `updateEveryDayState()` runs
 * at the end of `onCreate` and reads the array's length.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;

/**
 * 选择星期的页面
 */

public class M1SelectWeekActivity extends TitleActivity {

    ImageView everyDaySelect;
    /**
     * One flag per weekday in the order of `weekNames`: 1 marks a row as selected, and 0 clears
     * the every-day mark.
     */
    int[] selectedDays;
    private RelativeLayout everyDayLayout;
    private ListView weekList;
    private String[] weekNames;
    WeekAdapter weekAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.m1_select_week_layout);

        setTitle(R.string.repeat);

        setBackVisible(R.drawable.m1_back, R.color.m1_orange);

        selectedDays = getIntent().getIntArrayExtra("INTENT_ADD_TIMER");
        weekNames = getResources().getStringArray(R.array.m1_week_array);

        everyDayLayout = (RelativeLayout) findViewById(R.id.every_day_layout);
        everyDaySelect = (ImageView) findViewById(R.id.every_day_select);
        weekList = (ListView) findViewById(R.id.week_lsit);

        setRightButtonOnClick(R.string.save, R.color.m1_orange, new SelectWeekConfirmClickListener(this));

        everyDayLayout.setOnClickListener(new SelectWeekSelectAllClickListener(this));

        weekList.setOnItemClickListener(new SelectWeekItemClickListener(this));

        weekAdapter = new WeekAdapter();

        weekList.setAdapter(weekAdapter);

        updateEveryDayState();

    }

    final class WeekAdapter extends BaseAdapter {

        final class ViewHolder {

            TextView weekView;
            ImageView selectView;
        }

        @Override
        public final int getCount() {

            // The row count comes from the name array, not the flag array.
            return weekNames.length;
        }

        @Override
        public final Object getItem(int position) {

            // Returns the boxed position, not the day name.
            return position;
        }

        @Override
        public final long getItemId(int position) {

            return position;
        }

        @Override
        public final View getView(int position, View view, ViewGroup parent) {

            ViewHolder holder = null;

            if (view == null) {
                holder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.m1_weeks_item_layout, null);
                holder.weekView = (TextView) view.findViewById(R.id.week);
                holder.selectView = (ImageView) view.findViewById(R.id.select);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.weekView.setText(weekNames[position]);

            // Only a flag of exactly 1 shows the mark; any other value hides it.
            if (selectedDays[position] == 1) {
                holder.selectView.setVisibility(View.VISIBLE);
            } else {
                holder.selectView.setVisibility(View.GONE);
            }

            return view;
        }

    }

    /**
     * The every-day mark is shown only when no flag is 0. For example, {1,1,1,1,1,1,0} hides it,
     * and an empty array leaves `isEveryDay` true, so it shows.
     */
    final void updateEveryDayState() {

        boolean isEveryDay = true;

        for (int i = 0; i < selectedDays.length; i++) {
            if (selectedDays[i] == 0) {
                isEveryDay = false;
                break;
            }
        }

        if (isEveryDay) {
            everyDaySelect.setVisibility(View.VISIBLE);
        } else {
            everyDaySelect.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows a router's Wi-Fi timer entries and deletes them on request. The entries arrive under the
 * "TIMER_LIST" extra and are kept in the public static timerList, which TimerAdapter shows row by
 * row. Adding, tapping and long-pressing are handled by separate click classes that receive this
 * activity. DeleteTimerTask asks the router to delete the entry at a position and removes it from
 * the list only after a 200 reply.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.PLCRouterAccessor;
import com.norvidor.rmt.plc.data.PLCBaseResult;
import com.norvidor.rmt.plc.data.PLCTimerDelParam;
import com.norvidor.rmt.plc.data.PLCMacTimerInfo;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class PlcWifiTimeMissionActivity extends TitleActivity {

    private ListView                               listView;

    private TimerAdapter                           adapter;
    private Button                                 addButton;

    private PLCRouterAccessor                      routerAccessor;

    /**
     * The adapter keeps the list object assigned in onCreate, so changes show only when they are
     * made to that same object; assigning a new list here is not seen by the adapter, and back()
     * sets the field to null.
     */
    public static ArrayList<PLCMacTimerInfo>      timerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.plc_timing_mission_layout);

        listView = (ListView) findViewById(R.id.lv_timer);
        addButton = (Button) findViewById(R.id.btn_add_timer);
        setTitleBackground(getResources().getDrawable(R.drawable.bg_title));
        setBackVisible(R.drawable.back_white, R.color.white);
        setTitle(R.string.plc_time_mission, R.color.white);
        routerAccessor = new PLCRouterAccessor(this);
        // Without the extra the list starts empty, so the adapter reports zero rows instead of
        // dereferencing null.
        timerList = getIntent()
                .getParcelableArrayListExtra("TIMER_LIST");
        if (timerList == null) {
            timerList = new ArrayList<PLCMacTimerInfo>();
        }
        adapter = new TimerAdapter(this, timerList);
        listView.setAdapter(adapter);

        addButton.setOnClickListener(new PlcWifiTimeMissionAddClick(this));
        listView.setOnItemClickListener(new PlcWifiTimeMissionItemClick(this));
        listView.setOnItemLongClickListener(new PlcWifiTimeMissionItemLongClick(this));

        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from the current contents of the shared list, so changes made to it while this
        // screen was paused appear on return.
        adapter.notifyDataSetChanged();
    }

    private final class TimerAdapter extends BaseAdapter {

        Context                  context;
        private LayoutInflater   inflater;
        private List<PLCMacTimerInfo> timers;

        public TimerAdapter(Context context, List<PLCMacTimerInfo> timers) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.timers = timers;
        }

        @Override
        public final int getCount() {
            return timers.size();
        }

        @Override
        public final Object getItem(int position) {
            return timers.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {

            TimerViewHolder holder = null;
            View view = convertView;
            if (view == null) {
                holder = new TimerViewHolder();
                view = inflater.inflate(R.layout.plc_timing_mission_item, null);
                holder.timeText = (TextView) view.findViewById(R.id.tv_time);
                view.setTag(holder);
            } else {
                holder = (TimerViewHolder) view.getTag();
            }
            PLCMacTimerInfo timer = timers.get(position);
            // An ATime of 1 shows the whole day; otherwise the first five characters of start and
            // end are joined, so "08:30:00" and "18:00:00" give "08:30-18:00", and both strings
            // must be at least five characters long.
            if (timer.getATime() == 1) {
                holder.timeText.setText("00:00-23:59");
            } else {
                holder.timeText.setText(timer.getSTime().substring(0, 5) + "-"
                        + timer.getETime().substring(0, 5));
            }
            return view;
        }

        private final class TimerViewHolder {
            public TextView timeText;
        }

    }

    @Override
    public void back() {
        super.back();
        timerList = null;
    }

    final class DeleteTimerTask extends AsyncTask<Object, Object, PLCBaseResult> {

        MyProgressDialog progressDialog;
        /**
         * Index into timerList fixed when the task is built; it picks the entry whose num is sent
         * and the entry removed on success.
         */
        private int      position;

        @Override
        protected PLCBaseResult doInBackground(Object... params) {

            PLCTimerDelParam param = new PLCTimerDelParam(PlcHomeActivity.mUUID,
                    PlcHomeActivity.mUserAdminPassword);
            // The entry's num is copied only while the position is still inside the list;
            // otherwise the request goes out with num as the constructor left it.
            if (timerList.size() > position) {
                param.setNum(timerList.get(position).getNum());
            }
            PLCBaseResult result = routerAccessor.execute(PlcHomeActivity.mManageDevice,
                    "/admin/router?method=wifi_timer_del", param, PLCBaseResult.class);
            return result;
        }

        public DeleteTimerTask(int position) {
            this.position = position;
        }

        @Override
        protected void onPostExecute(PLCBaseResult result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // The bounds test is repeated because the list is read again on the UI thread after
            // the network call; a null result or any code other than 200 leaves the list unchanged
            // and shows the network error toast.
            if (result != null && result.getCode() == 200) {
                if (timerList.size() > position) {
                    timerList.remove(position);
                    adapter.notifyDataSetChanged();
                }
            } else {
                AppHelper.showToastRes(PlcWifiTimeMissionActivity.this, R.string.err_network);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = MyProgressDialog.show(PlcWifiTimeMissionActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressDialog.show();
        }

    }
}

/*
 * Shows the scheduled timers of one device and deletes them on the router. The device is
 * identified by the MAC passed in the intent. The list arrives in the intent's TIMER_LIST extra
 * and is kept in a static field, so the save task of PlcMacTimeSetActivity can replace its
 * contents. onResume then drops any entry whose lowercased MAC differs from this screen's MAC
 * before redrawing. Deletion runs in DeleteTimerTask, which calls the router and removes the row
 * locally only after a 200 reply.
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
import com.norvidor.rmt.plc.data.PLCMacTimerInfo;
import com.norvidor.rmt.plc.data.PLCTimerDelParam;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class PlcMacTimeMissionActivity extends TitleActivity {

    
    private ListView   timerListView;
    private Button     addTimerButton;
    private TimerAdapter adapter;
    String mac;
    /**
     * Shared through this static field with the save task of PlcMacTimeSetActivity, which clears
     * and refills it; back() sets it to null.
     */
    public static ArrayList<PLCMacTimerInfo> timerList;
    
    private PLCRouterAccessor routerAccessor;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.plc_timing_mission_layout);
        
        timerListView = (ListView) findViewById(R.id.lv_timer);
        addTimerButton = (Button) findViewById(R.id.btn_add_timer);
        
        setTitleBackground(getResources().getDrawable(R.drawable.bg_title));
        setBackVisible(R.drawable.back_white, R.color.white);
        setTitle(R.string.plc_time_mission, R.color.white);
        
        routerAccessor = new PLCRouterAccessor(this);
        mac = getIntent().getStringExtra("MAC");
        // A missing extra falls back to an empty list, so the adapter and onResume never see null.
        timerList = getIntent().getParcelableArrayListExtra("TIMER_LIST");
        if (timerList == null)
        {
            timerList = new ArrayList<PLCMacTimerInfo>();
        }
        
        adapter = new TimerAdapter(this, timerList);
        timerListView.setAdapter(adapter);
        
        addTimerButton.setOnClickListener(new AddTimerClickListener4(this));
        
        timerListView.setOnItemClickListener(new TimerItemClickListener4(this));
        timerListView.setOnItemLongClickListener(new TimerItemLongClickListener4(this));
        
        adapter.notifyDataSetChanged();
    }
    
    
    
    @Override
    protected void onResume() {
        super.onResume();
        // Walks backwards so that removing index j does not shift the entries still to be checked.
        // Only the timer's MAC is lowercased, so a match needs the MAC extra to be lowercase
        // already; e.g. extra "aa:bb" keeps a timer whose MAC is "AA:BB".
        for (int j = timerList.size()-1; j >= 0; j--)
        {
            PLCMacTimerInfo temp = timerList.get(j);
            if (!mac.equals(temp.getMac().toLowerCase()))
            {
                timerList.remove(j);
            }
        }
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }



    @Override
    public void back() {
        super.back();
        // Releases the static list on leaving; onCreate always assigns it again from the intent.
        timerList = null;
    }
    
    /**
     * Deletes the timer at the given list position on the router, with a progress dialog shown
     * meanwhile.
     */
    final class DeleteTimerTask extends AsyncTask<Object, Object, Object>{
        
        MyProgressDialog progressDialog;
        private int itemIndex = 0;

        public DeleteTimerTask(int index)
        {
            itemIndex = index;
        }
        
        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(PlcMacTimeMissionActivity.this);
            MyProgressDialog.setMessage(R.string.loading);
            progressDialog.show();
        }
        @Override
        protected final Object doInBackground(Object... params) 
        {
            PLCTimerDelParam param = new PLCTimerDelParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
            // The index is checked against the current size because onResume or the save task can
            // change the list after the task was built. When it is out of range, the request goes
            // out without a number set.
            if (timerList.size() > itemIndex)
            {
                param.setNum(timerList.get(itemIndex).getNum());
            }
            PLCBaseResult result = routerAccessor.execute(PlcHomeActivity.mManageDevice, 
                    "/admin/router?method=mac_timer_del", param, PLCBaseResult.class);
            return result;
        }
        
        @Override
        protected final void onPostExecute(Object result) 
        {
            PLCBaseResult ret = (PLCBaseResult)result;
            super.onPostExecute(ret);
            progressDialog.dismiss();
            // A null reply or any code other than 200 keeps the row and shows a network error.
            if (ret == null || ret.getCode() != 200) 
            {
                AppHelper.showToastRes(PlcMacTimeMissionActivity.this, R.string.err_network);
                return;
            } 
            else
            {
                // Size is checked again before removing, for the same reason as in doInBackground.
                if(timerList.size() > itemIndex)
                {
                    timerList.remove(itemIndex);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
    
    /**
     * Holds the same list object as timerList, so changes to that list appear after
     * notifyDataSetChanged.
     */
    private final class TimerAdapter extends BaseAdapter{  
        
        Context context;

        private LayoutInflater inflater;
        private List<PLCMacTimerInfo> items;
        public TimerAdapter(Context context, List<PLCMacTimerInfo> items){  
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.items = items;
        }  
          
        @Override  
        public final int getCount() {  
            return items.size();
        }  
      
        @Override  
        public final Object getItem(int position) {  
            return items.get(position);
        }  
      
        @Override  
        public final long getItemId(int position) {  
            return position;  
        }  
      
        @Override  
        public final View getView(int position, View convertView, ViewGroup parent) {  
            
            ViewHolder holder;  
            // A row is inflated only when no recycled view is given; the holder caches the time
            // TextView in the view's tag.
            if(convertView == null){  
                holder = new ViewHolder();  
                convertView = inflater.inflate(R.layout.plc_timing_mission_item, null);  
                holder.timeText = (TextView)convertView.findViewById(R.id.tv_time);
                convertView.setTag(holder);  
            }else{  
                holder = (ViewHolder)convertView.getTag();  
            }  
            
            PLCMacTimerInfo timer = items.get(position);
            // An all-day timer shows a fixed range. Otherwise the first five characters of each
            // time keep hours and minutes, e.g. "08:30:00" and "17:45:00" show as "08:30-17:45".
            if (timer.getATime() == 1)
            {
                holder.timeText.setText("00:00-23:59");
            }
            else
            {
                holder.timeText.setText(
                        (timer.getSTime().substring(0, 5) + "-"
                                + timer.getETime().substring(0, 5)));
            }
            
            return convertView;  
        }  
          
        private final class ViewHolder{  
            public TextView timeText;  
        }  
          
    }  
}

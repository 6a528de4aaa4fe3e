/*
 * Shows the current device's power for today: a graph of half-hourly readings with a matching
 * scale, and a single current-power figure. onResume loads the readings once through the
 * activity's presenter and starts a Timer that runs SpEnergyTodayRefreshTask every 5 seconds.
 * onPause cancels that Timer, so polling runs only between resume and pause. LoadPowerTask copies
 * the first reply's powers into powerList and redraws through showPowerGraph. queryCurrentPower
 * sends a fixed command to the device, turns the reply bytes into currentPower and hands display
 * to the UI thread.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.view.SpminiPlusEnergyLineGraph;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.SpMiniActivity;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.data.DevRealTimePowerInfo;
import com.norvidor.rmt.udp.DataConverter;
import com.norvidor.rmt.view.ScaleView;
import com.norvidor.rmt.view.ShapeContainer;
import com.norvidor.rmt.view.ShapeNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class SpEnergyTodayFragment extends BaseFragment {
    private SpminiPlusEnergyLineGraph        graph;
    private ScaleView        scaleView;
    private LinearLayout     powerLayout;
    private LinearLayout     statisticsLayout;
    private Gallery          gallery;
    TextView                 timePowerText;
    TextView                 powerValueText;
    ManageDevice             device;
    private Timer            refreshTimer;
    
    /**
     * Written by queryCurrentPower as a non-negative value rounded to two decimals, before
     * SpEnergyTodayPowerRunnable is posted.
     */
    float                    currentPower;
    
    /**
     * Reused between loads; it is cleared and refilled in place.
     */
    ArrayList<Float>         powerList   = new ArrayList<Float>();
    
    private SpMiniActivity   spMiniActivity;
    
    /** Draws the half-hourly power values, newest last, labelled with their time. */
    static void showPowerGraph(SpEnergyTodayFragment fragment) {
        ShapeContainer container = new ShapeContainer();
        
        int hour = AppHelper.getCurrentHour();
        // The current time is rounded down to its half hour, so 14:47 becomes 14:30.
        int minute = (AppHelper.getCurrentMinute() < 30 ? 0 : 30);
        int mNodeIndex = -1;
        // Walks powerList from its last entry back, moving the label back 30 minutes at each step.
        // At 14:47 with three entries, the last gets x 0 and 14:30, the middle x 1 and 14:00, and
        // the first x 2 and 13:30.
        for (int i = fragment.powerList.size() - 1; i >= 0; i--) {
            Log.i("mTodayDataList index", String.valueOf(i));
            ShapeNode node = new ShapeNode();
            node.x = fragment.powerList.size() - i - 1;
            node.text = String.format("%02d:%02d", hour, minute);
            node.y = fragment.powerList.get(i);
            container.addShape(node);
            if (minute == 0) {
                hour--;
                minute = 30;
            } else {
                minute = 0;
            }
            // Wraps past midnight, so the step before 00:00 is labelled 23:30.
            if (hour < 0) {
                hour += 24;
            }
            // Records an index the first time the label hour reaches 0 after a step, and stays -1
            // if it never does. At 01:10 with five entries, the step after 01:00 gives hour 0 at i
            // = 4. mNodeIndex is then 5 - 4 + 1 = 2, the x of the node labelled 00:00.
            if ((hour == 0) && (mNodeIndex == -1)) {
                mNodeIndex = fragment.powerList.size() - i + 1;
            }
        }
        
        ViewGroup.LayoutParams layoutParams = fragment.graph.getLayoutParams();
        // 50 dp per reading, so 48 readings make a graph 2400 dp wide.
        layoutParams.width = fragment.powerList.size() * AppHelper.dipToPx(fragment.getActivity(), 50);
        fragment.graph.setLayoutParams(layoutParams);
        fragment.graph.setSubValue(mNodeIndex);
        fragment.graph.setLineToFill(0);
        fragment.graph.addLine(container);
        // The scale view gets the same points as the graph.
        fragment.scaleView.setData(container);
    }
    
    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup parentView, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.sp3_energy_content_layout, parentView, false);
        device = RmtApplaction.currentDevice;
        spMiniActivity = (SpMiniActivity) getActivity();
        
        graph = (SpminiPlusEnergyLineGraph) contentView.findViewById(R.id.energy_graph);
        scaleView = (ScaleView) contentView.findViewById(R.id.scale_view);
        powerLayout = (LinearLayout) contentView.findViewById(R.id.power_layout);
        statisticsLayout = (LinearLayout) contentView.findViewById(R.id.statistics_layout);
        timePowerText = (TextView) contentView.findViewById(R.id.time_power);
        powerValueText = (TextView) contentView.findViewById(R.id.power_value);
        gallery = (Gallery) contentView.findViewById(R.id.time_gallery);
        
        graph.setOnPointClickedListener(new SpEnergyTodayPointClickListener(this));
        // Today has no period to choose, so the gallery is hidden and the current-power area
        // replaces the statistics area.
        gallery.setVisibility(View.GONE);
        powerLayout.setVisibility(View.VISIBLE);
        statisticsLayout.setVisibility(View.INVISIBLE);
        
        scaleView.setUnit("W");
        graph.setDrawVScale(false);
        
        return contentView;
    }
    
    private final class LoadPowerTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return spMiniActivity.presenter.getRealTimePowerInfo(device);
        }
        
        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(Object result) {
            final List<DevRealTimePowerInfo> powerInfos = (List<DevRealTimePowerInfo>) result;
            super.onPostExecute(result);
            // The reply is used only while the fragment is attached to a running activity and at
            // least one entry came back.
            if ((getActivity() != null) && !getActivity().isFinishing() && (powerInfos != null) && (powerInfos.size() > 0)) {
                powerList.clear();
                DevRealTimePowerInfo timePower = powerInfos.get(0);
                for (int i = 0; i < timePower.getPowers().length; i++) {
                    powerList.add(timePower.getPowers()[i]);
                }
                if (powerList != null) {
                    showPowerGraph(SpEnergyTodayFragment.this);
                }
            }
        }
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null) {
            return;
        }
        // A Timer is created only when none exists, so a second onResume without onPause does not
        // start a second one. Its first run is immediate.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.schedule(new SpEnergyTodayRefreshTask(this), 0, 5 * 1000);
        }
        
        // Each resume reloads the graph once, separately from the timer above.
        new LoadPowerTask().execute();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // A cancelled Timer cannot be scheduled again, so it is dropped and onResume builds a new
        // one. SpEnergyFragment also calls onPause when it hides this tab.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        
    }
    
    /**
     * Queries the device for its current power. Bytes 6-7 of the reply hold the
     * integer part, byte 5 the hundredths.
     */
    static void queryCurrentPower(SpEnergyTodayFragment fragment) {
        byte[] command = {8, 0, -2, 1, 5, 1, 0, 0, 0, 45};
        SendDataResultInfo info = RmtApplaction.networkUnit.sendData(fragment.device.getDeviceMac(), command, 2, 3, 2);
        // Bytes up to index 7 are read, so the reply must have at least 8. A failed or short reply
        // leaves currentPower unchanged.
        if (info != null && info.resultCode == 0 && info.data.length >= 8) {
            try {
                // Java bytes are signed, so adding 256 maps -128..-1 onto 128..255.
                int lowByte = info.data[6] >= 0 ? (int) info.data[6] : info.data[6] + 256;
                // With byte 6 at 44 and byte 7 at 1, the integer value is 44 + 256 = 300.
                int highByte = (info.data[7] >= 0 ? (int) info.data[7] : info.data[7] + 256) << 8;
                int fractionByte = info.data[5] >= 0 ? (int) info.data[5] : info.data[5] + 256;
                float integerPart = Integer.parseInt(DataConverter.intToString(lowByte + highByte));
                // The fraction byte is divided by 100 and added to the integer part.
                fragment.currentPower = Integer.parseInt(DataConverter.intToString(fractionByte)) / 100.0F + integerPart;
                // Rounds to two decimals, so 300.4567 becomes 300.46.
                fragment.currentPower = (float) (Math.round(fragment.currentPower * 100.0F) / 100.0);
                // Text views may only be touched on the UI thread, so the update is posted there,
                // and only while the fragment still has an activity.
                if (fragment.getActivity() != null && fragment.currentPower >= 0.0F) {
                    fragment.getActivity().runOnUiThread(new SpEnergyTodayPowerRunnable(fragment));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}

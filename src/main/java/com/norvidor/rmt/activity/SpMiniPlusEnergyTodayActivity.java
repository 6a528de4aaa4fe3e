/*
 * Shows today's power readings for the current plug as a line graph in watts. It reuses the month
 * layout, removes the gallery and makes the statistics invisible. onCreate sends a day-energy
 * request in fast mode with TodayQueryCallback as the receiver. showTodayGraph draws todayData,
 * newest reading first, at half-hour steps.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.norvidor.rmt.view.ShapeContainer;
import com.norvidor.rmt.view.ShapeNode;
import com.norvidor.rmt.view.SpminiPlusEnergyLineGraph;

import java.util.ArrayList;

public class SpMiniPlusEnergyTodayActivity extends BaseActivity {
    TextView totalPowerView;

    SpminiPlusEnergyLineGraph energyGraph;

    private Gallery timeGallery;

    private ManageDevice device;

    BLNetworkDataParse dataParser;

    private LinearLayout statisticsLayout;

    private TextView unitView;

    private TextView typeView;

    /**
     * Readings in time order with the newest last, as showTodayGraph reads from the end.
     */
    ArrayList<Float> todayData = new ArrayList<Float>();

    /**
     * Labels start at the current time rounded down to :00 or :30 and step back 30 minutes,
     * wrapping hour -1 to 23. At 01:40 with 48 readings, the labels are 01:30 and then 01:00, and
     * the next step reaches hour 0 at index 46, so midnightIndex is 48 - 46 + 1 = 3. It stays -1
     * if hour 0 is never reached.
     */
    static void showTodayGraph(SpMiniPlusEnergyTodayActivity activity) {
        ShapeContainer container = new ShapeContainer();
        int hour = AppHelper.getCurrentHour();
        int minute = AppHelper.getCurrentMinute() < 30 ? 0 : 30;
        int index = activity.todayData.size() - 1;
        int midnightIndex = -1;
        // Newest value first, stepping back half an hour per point
        for (; index >= 0; index--) {
            Log.i("mTodayDataList index", String.valueOf(index));
            ShapeNode node = new ShapeNode();
            // x is 0 at the newest reading and grows toward older ones.
            node.x = activity.todayData.size() - index - 1;
            node.text = String.format("%02d:%02d", hour, minute);
            node.y = activity.todayData.get(index).floatValue();
            container.addShape(node);
            if (minute == 0) {
                hour--;
                minute = 30;
            } else {
                minute = 0;
            }
            if (hour < 0) {
                hour += 24;
            }
            midnightIndex = hour == 0 && midnightIndex == -1 ? activity.todayData.size() - index + 1 : midnightIndex;
        }
        ViewGroup.LayoutParams lp = activity.energyGraph.getLayoutParams();
        // 50 dp per point, so 48 readings ask for 2400 dp.
        lp.width = activity.todayData.size() * AppHelper.dipToPx(activity, 50f);
        activity.energyGraph.setLayoutParams(lp);
        activity.energyGraph.setSubValue(midnightIndex);
        activity.energyGraph.setUnit("W");
        activity.energyGraph.setLineToFill(0);
        activity.energyGraph.addLine(container);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spmini_plus_energy_content_layout);
        device = RmtApplaction.currentDevice;
        dataParser = BLNetworkDataParse.getInstance();
        energyGraph = (SpminiPlusEnergyLineGraph)findViewById(R.id.energy_graph);
        statisticsLayout = (LinearLayout)findViewById(R.id.statistics_layout);
        totalPowerView = (TextView)findViewById(R.id.total_power);
        unitView = (TextView)findViewById(R.id.unit);
        typeView = (TextView)findViewById(R.id.type_view);
        unitView.setText("W");
        typeView.setText(R.string.energy_real_time_power);
        timeGallery = (Gallery)findViewById(R.id.time_gallery);
        energyGraph.setOnPointClickedListener(new TodayGraphPointListener(this));
        timeGallery.setVisibility(View.GONE);
        // INVISIBLE keeps the statistics' space in the shared layout, while GONE removes the
        // gallery's.
        statisticsLayout.setVisibility(View.INVISIBLE);
        DeviceDataSender sender = new DeviceDataSender();
        sender.setFastMode();
        sender.send(device, dataParser.BLSP2GetDayEnergyBytes(), new TodayQueryCallback(this));
        energyGraph.setDrawVScale(false);
    }

}

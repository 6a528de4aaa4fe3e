/*
 * Shows today's power as a line graph with one point per value in powerValues, labelled at
 * half-hour steps counted back from now. onCreate hides the month gallery and statistics, shows
 * the power layout, and sends a day-energy request whose callback gets this activity.
 * showTodayEnergy turns powerValues into graph nodes and passes the graph the x position where the
 * labels reach midnight.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.SpminiPlusEnergyLineGraph;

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
import com.norvidor.rmt.view.ScaleView;
import com.norvidor.rmt.view.ShapeContainer;
import com.norvidor.rmt.view.ShapeNode;

import java.util.ArrayList;

public class Sp2EnergyTodayActivity extends BaseActivity{
	TextView timePowerView;
	TextView powerValueView;
	
	SpminiPlusEnergyLineGraph energyGraph;
	private Gallery timeGallery;
	ScaleView scaleView;

	private LinearLayout powerLayout;
	private LinearLayout statisticsLayout;
	
	
	/**
	 * Power readings in time order, the last taken as the current half hour; showTodayEnergy reads
	 * them.
	 */
	ArrayList<Float> powerValues = new ArrayList<Float>();
	private ManageDevice device;
	BLNetworkDataParse dataParser;

	// Fills the graph with half-hour points counted back from the current time
	void showTodayEnergy() {
		ShapeContainer container = new ShapeContainer();
		int hour = AppHelper.getCurrentHour();
		// Rounds the current time down to the half hour, e.g. 14:47 becomes 14:30.
		int minute = AppHelper.getCurrentMinute() < 30 ? 0 : 30;
		int midnightIndex = -1;
		for (int i = powerValues.size() - 1; i >= 0; i--) {
			Log.i("mTodayDataList index", String.valueOf(i));
			ShapeNode shapeNode = new ShapeNode();
			// The newest value gets x = 0 and older values lie further right.
			shapeNode.x = powerValues.size() - i - 1;
			shapeNode.text = String.format("%02d:%02d", hour, minute);
			shapeNode.y = powerValues.get(i);
			container.addShape(shapeNode);
			if (minute == 0) {
				hour--;
				minute = 30;
			} else {
				minute = 0;
			}
			// Stepping back from 00:00 wraps to 23:30 of the previous day.
			if (hour < 0) {
				hour += 24;
			}
			// Records the x of the first step that reaches hour 0. With 10 values at 01:15, the
			// first step gives hour 0, so midnightIndex = 10 - 9 + 1 = 2, the x of the node
			// labelled 00:00.
			midnightIndex = hour == 0 && midnightIndex == -1 ? powerValues.size() - i + 1 : midnightIndex;
		}
		ViewGroup.LayoutParams layoutParams = energyGraph.getLayoutParams();
		// Gives each point 50dp, e.g. 48 values need 2400dp.
		layoutParams.width = powerValues.size() * AppHelper.dipToPx(this, 50);
		energyGraph.setLayoutParams(layoutParams);
		energyGraph.setSubValue(midnightIndex);
		energyGraph.setLineToFill(0);
		energyGraph.addLine(container);
		scaleView.setShapeContainer(container);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sp2_energy_content_layout);
		
		device = RmtApplaction.currentDevice;
		dataParser = BLNetworkDataParse.getInstance();
		
		energyGraph = (SpminiPlusEnergyLineGraph) findViewById(R.id.energy_graph);
		scaleView = (ScaleView) findViewById(R.id.scale_view);

		powerLayout = (LinearLayout) findViewById(R.id.power_layout);
		statisticsLayout = (LinearLayout) findViewById(R.id.statistics_layout);

		timePowerView = (TextView) findViewById(R.id.time_power);
		powerValueView = (TextView) findViewById(R.id.power_value);
		timeGallery = (Gallery) findViewById(R.id.time_gallery);
		
		energyGraph.setOnPointClickedListener(new Sp2EnergyTodayPointClickListener(this));
		
		timeGallery.setVisibility(View.GONE);
		
		powerLayout.setVisibility(View.VISIBLE);
		statisticsLayout.setVisibility(View.INVISIBLE);
		
				// Builds the day-energy request, which is sent with a callback that receives this
				// activity.
				byte[] status = dataParser.BLSP2GetDayEnergyBytes();
				DeviceDataSender dataSender = new DeviceDataSender();
				dataSender.setFastMode();
				dataSender.send(device, status, new TodayEnergyQueryCallback(Sp2EnergyTodayActivity.this));
		// The vertical scale is labelled in watts.
		scaleView.setUnit("W");
		energyGraph.setDrawVScale(false);
		
	}
}

/*
 * Handles each current-power reply. On code 0 it parses the power, shows it in watts, adds it to
 * the shared graph data (kept to 10 points) and redraws the power graph. Failed or null replies
 * are ignored.
 */
package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.SpminiPlusEnergyLineGraph;

import android.util.Log;

import cn.com.broadlink.blnetworkdataparse.BLSP2CurrentPower;
import cn.com.broadlink.blnetworkunit.SendDataResultInfo;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.udp.SendCallback;
import com.norvidor.rmt.view.ShapeContainer;
import com.norvidor.rmt.view.ShapeNode;

final class Sp2PowerQueryCallback implements SendCallback {
	
	final Sp2ControlActivity	activity;

	Sp2PowerQueryCallback(Sp2ControlActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onResult(SendDataResultInfo result) {

		if (result != null && result.resultCode == 0) {

			BLSP2CurrentPower commonSettingInfo = activity.dataParser
					.BLSP2GetCurrentPowerResultParse(result.data);
			
			if (RmtApplaction.isOverseas) {
				Log.i("============power===========",
						commonSettingInfo.power + "");
			}

			// The graph data is locked while it is changed and handed to the graph, so other code
			// synchronizing on it never sees a half-updated series.
			synchronized (activity.graphData) {

				// Raw power is divided by 1000 and rounded to two decimals, e.g. 12346 gives
				// 12.346, times 100 is 1234.6, which rounds to 1235, giving 12.35.
				float value = (float) (Math.round(commonSettingInfo.power / 1000f
						* 100) / 100.0);
				activity.powerValueText.setText(value + "W");

				ShapeNode node = new ShapeNode();
				node.y = value;
				activity.graphData.addShape(node);

				// One node is dropped per reply, so once full the series keeps the newest 10
				// values.
				if (activity.graphData.shapes.size() > 10) {
					activity.graphData.shapes.remove(0);
				}
				
				// hand the updated series to the graph and redraw it
				SpminiPlusEnergyLineGraph graph = activity.powerGraph;
				ShapeContainer data = activity.graphData;
				graph.clearGraph();
				graph.addLine(data);
				// postInvalidate schedules the redraw on the UI thread and can be called from any
				// thread.
				graph.postInvalidate();
			}
		}
	}
	
}

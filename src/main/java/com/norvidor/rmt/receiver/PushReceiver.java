/*
 * Declares a broadcast receiver whose onReceive does nothing. It holds a log tag and a table of
 * ten notification labels for timer, power-saving and home/away events.
 */
package com.norvidor.rmt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushReceiver extends BroadcastReceiver {
	private static final String TAG = "MyReceiver";
	
	private static final String[] notification = new String[]{
		"定时器开启设备",
		"定时器关闭设备",
		"进入自动省电模式",
		"回家", 
		"离家", 
		"自动开启设备",
		"自动关闭设备",
		"定时工作",
		"回家自动工作",
		"离家自动工作"
	};
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}

package com.norvidor.rmt.common;

import android.content.Context;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.data.BindSoureInfo;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.net.data.M1BindSourceResult;
import com.norvidor.rmt.net.data.M1Info;
import com.norvidor.rmt.net.data.M1PlaySourceParam;
import com.norvidor.rmt.udp.JSONScoketAccessor;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.TitledMenuDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends bind and play commands to an M1 device over the socket accessor. The context is also used
 * to show the menus.
 */
public class M1BoundUnit {
	Context context;
	JSONScoketAccessor socketAccessor;

	public M1BoundUnit(Context context) {
		super();
		this.context = context;
		socketAccessor = new JSONScoketAccessor(context);
	}

	/**
	 *
	 * Description: 查找音源在音源列表中的位置，找不到时返回0
	 *
	 * @param source
	 */
	static int getSourceIndex(String source) {
		// Index 0 is returned both for the first entry and for an unknown source, so callers
		// cannot tell them apart.
		for (int i = 0; i < M1Constat.SOURCE_ARRAY.length; i++) {
			if (M1Constat.SOURCE_ARRAY[i].equals(source)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 *
	 * Description: 播放音源地址
	 *
	 * @param unit
	 * @param device
	 * @param item
	 */
	static void playSourceUrl(M1BoundUnit unit, ManageDevice device, BindSoureInfo item) {
		M1PlaySourceParam param = new M1PlaySourceParam();
		param.setValue(item.getUrl());
		// Asynchronous. BoundListenResultCallback receives the item and device to act on the reply.
		unit.socketAccessor.sendAsync(device, param, HttpBaseResult.class,
				new BoundListenResultCallback(unit, item, device));
	}

	/**
	 *
	 * Description: 绑定音源到设备
	 *
	 * @param unit
	 * @param device
	 * @param m1Info
	 * @param item
	 */
	static void bindSource(M1BoundUnit unit, ManageDevice device, M1Info m1Info, BindSoureInfo item) {
		// Only one source is bound per request. The same list is handed to the listener.
		List<BindSoureInfo> list = new ArrayList<BindSoureInfo>();
		list.add(item);
		M1BindSourceResult param = new M1BindSourceResult();
		param.setCommand("source-setting");
		param.setMap(list);
		unit.socketAccessor.sendAsync(device, param, HttpBaseResult.class,
				new BoundResultCallback(unit, m1Info, item, list, device));
	}

	/** Binds the source to the device, with the device's own M1 info. */
	public final void bindSource(ManageDevice device, BindSoureInfo item) {
		bindSource(this, device, device.getM1Info(), item);
	}

	/**
	 *
	 * Description: 播放已绑定的音源
	 *
	 * @param unit
	 * @param device
	 * @param item
	 */
	static void playSource(M1BoundUnit unit, ManageDevice device, BindSoureInfo item) {
		M1PlaySourceParam param = new M1PlaySourceParam();
		// Plays by source id, whereas playSourceUrl sends the item's URL.
		param.setValue(item.getSource());
		unit.socketAccessor.sendAsync(device, param, HttpBaseResult.class,
				new PlaySourceResultListener(unit));
	}

	/**
	 *
	 * Description: 选择设备文件夹
	 *
	 * @param device
	 * @param item
	 * @param listener
	 */
	public final void showSourceFolderDialog(final ManageDevice device,
										  final BindSoureInfo item, DelayedClickListener listener) {
		// The menu entries come from m1_sd_folder_array. BoundDialogClickListener handles the
		// choice.
		TitledMenuDialog.showMenu(
				context,
				null,
				context.getResources().getStringArray(
						R.array.m1_sd_folder_array),
				// 回调接口
				new BoundDialogClickListener(this, listener, device, item));
	}

	/**
	 *
	 * Description:绑定音源
	 *
	 * @param device
	 * @param item
	 */
	public final void showBoundSourceDialog(final ManageDevice device,
										 final BindSoureInfo item) {
		TitledMenuDialog.showMenu(
				context,
				null,
				context.getResources().getStringArray(
						R.array.m1_bound_source_array),
				new BoundOptionClickListener(this, device, item));
	}

}

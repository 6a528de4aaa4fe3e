/*
 * Response carrying two lists, channel entries and area entries, on top of the fields inherited
 * from HttpBaseResult.
 */
package com.norvidor.rmt.net.data;

import com.norvidor.rmt.db.data.M1ChannelAreaInfo;
import com.norvidor.rmt.db.data.M1NetRadioInfo;

import java.util.ArrayList;
import java.util.List;

public class M1NetRadioInfoResult extends HttpBaseResult{

	/**
	 * Both lists start empty, so an object whose setters never run returns empty lists rather than
	 * null.
	 */
	private List<M1NetRadioInfo> channelinfo = new ArrayList<M1NetRadioInfo>();
	
	private List<M1ChannelAreaInfo> areainfo = new ArrayList<M1ChannelAreaInfo>();

	public List<M1NetRadioInfo> getChannelinfo() {
		return channelinfo;
	}

	public void setChannelinfo(List<M1NetRadioInfo> channelinfo) {
		this.channelinfo = channelinfo;
	}

	public List<M1ChannelAreaInfo> getAreainfo() {
		return areainfo;
	}

	public void setAreainfo(List<M1ChannelAreaInfo> areainfo) {
		this.areainfo = areainfo;
	}
	
	
}

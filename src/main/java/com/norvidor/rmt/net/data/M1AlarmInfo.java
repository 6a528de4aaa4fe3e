package com.norvidor.rmt.net.data;

import android.os.Parcel;
import android.os.Parcelable;

public class M1AlarmInfo implements Parcelable {

	private int enable;
	private int hour;
	private int min;
	private int[] weeks = new int[7];
	private int recycle;
	private String url;
	private int mode;

	public M1AlarmInfo() {
	}

	private M1AlarmInfo(Parcel in) {
		enable = in.readInt();
		hour = in.readInt();
		min = in.readInt();
		weeks = in.createIntArray();
		recycle = in.readInt();
		url = in.readString();
		mode = in.readInt();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(enable);
		out.writeInt(hour);
		out.writeInt(min);
		out.writeIntArray(weeks);
		out.writeInt(recycle);
		out.writeString(url);
		out.writeInt(mode);
	}

	public static final Parcelable.Creator<M1AlarmInfo> CREATOR = new Parcelable.Creator<M1AlarmInfo>() {
		public M1AlarmInfo createFromParcel(Parcel in) {
			return new M1AlarmInfo(in);
		}

		public M1AlarmInfo[] newArray(int size) {
			return new M1AlarmInfo[size];
		}
	};

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMin() {
		return min;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public int[] getWeeks() {
		return weeks;
	}

	public void setWeeks(int[] weeks) {
		this.weeks = weeks;
	}

	public int getRecycle() {
		return recycle;
	}

	public void setRecycle(int recycle) {
		this.recycle = recycle;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
}

/*
 * Timer record that Android can pass between components as a Parcelable: writeToParcel flattens
 * the eight fields in a fixed order, and CREATOR rebuilds an object through the private Parcel
 * constructor, reading them back in that same order. The public no-arg constructor and setters
 * build instances directly.
 */
package com.norvidor.rmt.plc.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PLCMacTimerInfo implements Parcelable {
	int en;
	int Eday;
	int num;
	String week;
	int ATime;
	String ETime;
	String STime;
	String mac;

	public int getEn() {
		return en;
	}

	public void setEn(int en) {
		this.en = en;
	}

	public int getEday() {
		return Eday;
	}

	public void setEday(int eday) {
		Eday = eday;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public int getATime() {
		return ATime;
	}

	public void setATime(int aTime) {
		ATime = aTime;
	}

	public String getSTime() {
		return STime;
	}

	public void setSTime(String sTime) {
		STime = sTime;
	}

	public String getETime() {
		return ETime;
	}

	public void setETime(String eTime) {
		ETime = eTime;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	@Override
	public int describeContents() {
		// 0 marks that the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The order is the wire format: STime is written before ETime even though ETime is
		// declared first, and the Parcel constructor must read the same sequence or values land in
		// the wrong fields.
		out.writeInt(en);
		out.writeInt(Eday);
		out.writeInt(num);
		out.writeString(week);
		out.writeInt(ATime);
		out.writeString(STime);
		out.writeString(ETime);
		out.writeString(mac);
	}

	/**
	 * Android finds this public static field by the name CREATOR when unparcelling, so renaming or
	 * removing it stops instances being read back.
	 */
	public static final Parcelable.Creator<PLCMacTimerInfo> CREATOR = new Parcelable.Creator<PLCMacTimerInfo>() {
		@Override
		public PLCMacTimerInfo createFromParcel(Parcel in) {
			return new PLCMacTimerInfo(in);
		}

		@Override
		public PLCMacTimerInfo[] newArray(int size) {
			// Only allocates the array; every slot is null until filled.
			return new PLCMacTimerInfo[size];
		}
	};

	/** 读取出所有成员变量的值 */
	private PLCMacTimerInfo(Parcel in) {
		// Each read mirrors one write in writeToParcel; adding a field means adding it in both
		// places at the same position.
		en = in.readInt();
		Eday = in.readInt();
		num = in.readInt();
		week = in.readString();
		ATime = in.readInt();
		STime = in.readString();
		ETime = in.readString();
		mac = in.readString();
	}

	public PLCMacTimerInfo() {

	}
}

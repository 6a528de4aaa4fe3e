package com.norvidor.rmt.net.data;

import android.os.Parcel;
import android.os.Parcelable;

public class XiaMiRadioInfo implements Parcelable {

	private int id;
	private String name;
	private String logo;

	public XiaMiRadioInfo() {
	}

	private XiaMiRadioInfo(Parcel in) {
		id = in.readInt();
		name = in.readString();
		logo = in.readString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(name);
		out.writeString(logo);
	}

	public static final Parcelable.Creator<XiaMiRadioInfo> CREATOR = new Parcelable.Creator<XiaMiRadioInfo>() {
		public XiaMiRadioInfo createFromParcel(Parcel in) {
			return new XiaMiRadioInfo(in);
		}

		public XiaMiRadioInfo[] newArray(int size) {
			return new XiaMiRadioInfo[size];
		}
	};

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}
}

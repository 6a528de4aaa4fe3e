package com.norvidor.rmt.net.data;

import android.os.Parcel;
import android.os.Parcelable;

public class XiaMiRankInfo implements Parcelable {

	private int object_id;
	private String title;
	private String logo;
	private String type;

	public XiaMiRankInfo() {
	}

	private XiaMiRankInfo(Parcel in) {
		object_id = in.readInt();
		title = in.readString();
		logo = in.readString();
		type = in.readString();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(object_id);
		out.writeString(title);
		out.writeString(logo);
		out.writeString(type);
	}

	public static final Parcelable.Creator<XiaMiRankInfo> CREATOR = new Parcelable.Creator<XiaMiRankInfo>() {
		public XiaMiRankInfo createFromParcel(Parcel in) {
			return new XiaMiRankInfo(in);
		}

		public XiaMiRankInfo[] newArray(int size) {
			return new XiaMiRankInfo[size];
		}
	};

	public int getObject_id() {
		return object_id;
	}

	public void setObject_id(int object_id) {
		this.object_id = object_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}

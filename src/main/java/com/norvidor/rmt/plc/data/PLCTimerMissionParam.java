package com.norvidor.rmt.plc.data;

public class PLCTimerMissionParam extends PLCBaseParam {

	private int num;
	private int enable;
	private int everyday;
	private String week;
	private int alltime;
	private String starttime;
	private String endtime;

	public PLCTimerMissionParam(String uuid, String adminpwd) {
		super(uuid, adminpwd);
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}

	public int getEveryday() {
		return everyday;
	}

	public void setEveryday(int everyday) {
		this.everyday = everyday;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public int getAlltime() {
		return alltime;
	}

	public void setAlltime(int alltime) {
		this.alltime = alltime;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
}

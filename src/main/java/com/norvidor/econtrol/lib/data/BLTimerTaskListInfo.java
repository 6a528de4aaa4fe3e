/*
 * Serializable container holding two separate task lists, one of timer tasks and one of period
 * tasks. Both lists start empty, and the getters hand back the stored lists themselves, so edits
 * through them change this object.
 */
package com.norvidor.econtrol.lib.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BLTimerTaskListInfo implements Serializable {
	/**
	 * Fixed so serialized forms stay readable while the field layout is unchanged.
	 */
	private static final long serialVersionUID = 6937502174676796053L;

	private ArrayList<BLTimerTaskInfo> timerlist = new ArrayList<BLTimerTaskInfo>();

	private ArrayList<BLPeriodTaskInfo> periodlist = new ArrayList<BLPeriodTaskInfo>();


	/**
	 * Typed as List but returns the stored ArrayList itself, not a copy.
	 */
	public List<BLTimerTaskInfo> getTimerlist() {
		return timerlist;
	}

	public void setTimerlist(ArrayList<BLTimerTaskInfo> timerlist) {
		this.timerlist = timerlist;
	}

	public ArrayList<BLPeriodTaskInfo> getPeriodlist() {
		return periodlist;
	}

	public void setPeriodlist(ArrayList<BLPeriodTaskInfo> periodlist) {
		this.periodlist = periodlist;
	}
}

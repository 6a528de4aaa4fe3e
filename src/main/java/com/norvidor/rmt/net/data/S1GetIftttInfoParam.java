/*
 * Request that adds a task id to the header fields S1BaseHeader builds from the Context passed to
 * the constructor.
 */
package com.norvidor.rmt.net.data;

import android.content.Context;

public class S1GetIftttInfoParam extends S1BaseHeader{

	private String taskid;
	
	public S1GetIftttInfoParam(Context context) {
        super(context);
    }

	public String getTaskid() {
		return taskid;
	}

	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}
	
}

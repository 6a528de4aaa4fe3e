/*
 * BaseParam extended with one scene id string, which is null until set.
 */
package com.norvidor.rmt.net.data;

public class QuerySceneTimerParam extends BaseParam {

	private String sceneid;

	public String getSceneid() {
		return sceneid;
	}

	public void setSceneid(String sceneid) {
		this.sceneid = sceneid;
	}
	
}

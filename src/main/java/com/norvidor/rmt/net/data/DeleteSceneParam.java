/*
 * BaseParam subclass that adds one sceneid string, null until set.
 */
package com.norvidor.rmt.net.data;

public class DeleteSceneParam extends BaseParam{
    
    private String sceneid;

    public String getSceneid() {
        return sceneid;
    }

    public void setSceneid(String sceneid) {
        this.sceneid = sceneid;
    }

}

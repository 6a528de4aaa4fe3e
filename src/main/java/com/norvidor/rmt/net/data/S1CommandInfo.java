/*
 * Serializable container for the two command lists a rule runs: device commands and scene
 * commands.
 */
package com.norvidor.rmt.net.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class S1CommandInfo implements Serializable{
    
    private static final long            serialVersionUID = 3677882346259285367L;

    private List<S1CommandDevicelInfo>   deviceCommandList;
    private List<S1CommandSceneInfo>     sceneCommandList;

    /**
     * Creates both lists up front so neither getter returns null on a new object; only passing
     * null to a setter can change that.
     */
    public S1CommandInfo() {
        deviceCommandList = new ArrayList<S1CommandDevicelInfo>();
        sceneCommandList = new ArrayList<S1CommandSceneInfo>();
    }

    public List<S1CommandDevicelInfo> getDeviceCommandList() {
        return deviceCommandList;
    }

    /**
     * Stores the given list itself, so later changes made by the caller show up here.
     */
    public void setDeviceCommandList( List<S1CommandDevicelInfo> deviceCommandList ) {
        this.deviceCommandList = deviceCommandList;
    }

    public List<S1CommandSceneInfo> getSceneCommandList() {
        return sceneCommandList;
    }

    public void setSceneCommandList( List<S1CommandSceneInfo> sceneCommandList ) {
        this.sceneCommandList = sceneCommandList;
    }

}

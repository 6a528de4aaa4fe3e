package com.norvidor.econtrol.lib.data;

import java.util.ArrayList;

/**
 * Probe request: the dids to look for (white list).
 */
public class BLDevProbeParam {
    private ArrayList<String> white;

    public ArrayList<String> getWhite() {
        return white;
    }

    public void setWhite(ArrayList<String> white) {
        this.white = white;
    }
}

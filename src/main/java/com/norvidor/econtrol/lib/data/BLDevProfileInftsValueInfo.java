package com.norvidor.econtrol.lib.data;

import java.util.List;

/**
 * One value description of a profile interface: the values it takes (in).
 */
public class BLDevProfileInftsValueInfo {
    private List<Integer> in;

    public List<Integer> getIn() {
        return in;
    }

    public void setIn(List<Integer> in) {
        this.in = in;
    }
}

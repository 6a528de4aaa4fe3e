package com.norvidor.rmt.common;

/** The name of a preference file. */
public final class PrefNameHolder {
    public final String prefName;

    PrefNameHolder(String prefName) {
        this.prefName = prefName;
    }
}

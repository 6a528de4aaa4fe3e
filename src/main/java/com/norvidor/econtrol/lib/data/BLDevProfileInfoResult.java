/*
 * Result wrapper that adds one device profile object to the shared base result fields.
 */
package com.norvidor.econtrol.lib.data;

public class BLDevProfileInfoResult extends BLBaseResult {
    private BLDevProfileInfo profile;

    public BLDevProfileInfo getProfile() {
        return profile;
    }

    public void setProfile(BLDevProfileInfo profile) {
        this.profile = profile;
    }
}

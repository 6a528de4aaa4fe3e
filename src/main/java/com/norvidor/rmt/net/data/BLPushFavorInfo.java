/*
 * An entry of a push favor-type request: an action plus a target user whose type defaults to app.
 */
package com.norvidor.rmt.net.data;

public class BLPushFavorInfo {
    public static class ToUser {
        public String touser = "";
        public String tousertype = "app";
    }

    public String action;

    public ToUser tokentype = new ToUser();
}

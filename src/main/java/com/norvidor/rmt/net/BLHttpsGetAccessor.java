package com.norvidor.rmt.net;

import android.content.Context;

/**
 * Account-server GET over HTTPS: the params object's fields go into the query string and the
 * header object's fields become request headers.
 */
public class BLHttpsGetAccessor extends BLAccountHttpsAccessor {

    public BLHttpsGetAccessor(Context context) {
        // 2: GET
        super(context, 2);
    }
}

/*
 * Holds result codes compared against server results; getErrorMsg ignores its argument and always
 * returns the network error string.
 */
package com.norvidor.rmt.net;

import com.norvidor.neutralapp.R;

public class BLHttpErrCode {
    
    public static final int SUCCESS         = 0;
    
    public static final int SESSION_INVALID         = -1000;
    public static final int THRID_ACCOUNT_UNBIND = -1018;

    
    public static int getErrorMsg(int error) {
        return R.string.err_network;
    }
}

/*
 * Keeps only the Context passed to its constructor and defines no other members.
 */
package com.norvidor.rmt.common;

import android.content.Context;

public class UserLoginUnit {
    private Context context;

    public UserLoginUnit(Context context) {
        this.context = context;
    }
}

/*
 * Shares one Toast through a public static field that any code can replace.
 */
package com.norvidor.rmt.common;

import android.widget.Toast;

public final class ToastHolder
{
    public static Toast toast;
}

/*
 * Visibility flags for custom buttons, where 0 means visible.
 */
package com.norvidor.rmt.data;

public class CustomButtonType {

    public static final int VISIBLE = 0;

    public static final int INVISIBLE = 1;
}

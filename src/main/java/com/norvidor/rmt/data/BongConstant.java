/*
 * Four direction trigger codes, up to right, numbered consecutively from 6 to 9.
 */
package com.norvidor.rmt.data;

public class BongConstant {

    public static final int TRIGGER_UP              = 6;

    public static final int TRIGGER_DOWN            = 7;

    public static final int TRIGGER_LEFT            = 8;

    public static final int TRIGGER_RIGHT           = 9;

}

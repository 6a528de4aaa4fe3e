/*
 * Callback that receives a value's old and new integer.
 */
package com.norvidor.rmt.view;

public interface OnValueChangedListener
{

    public abstract void onValueChanged(int oldValue, int newValue);
}

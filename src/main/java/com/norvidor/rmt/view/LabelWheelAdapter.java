/*
 * Wheel adapter that shows labels from a string array. Positions run from 0 to maxValue, because
 * minValue stays 0.
 */
package com.norvidor.rmt.view;

public final class LabelWheelAdapter
    implements WheelAdapter
{

    private LabelWheelAdapter(byte byte0)
    {
        // The no-argument path gives maxValue 9 and no items, so there are 10 positions and
        // getItem always returns null.
        this(9, null);
    }

    public LabelWheelAdapter()
    {
        this((byte)0);
    }

    /**
     * Since minValue stays 0, getItemCount is maxValue + 1, and getItem indexes items directly, so
     * items needs at least maxValue + 1 entries.
     */
    public LabelWheelAdapter(int maxValue, String items[])
    {
        this.maxValue = maxValue;
        this.items = items;
    }

    @Override
    public final String getItem(int position)
    {
        // Out-of-range positions or a missing array yield null instead of throwing.
        if(items != null && position >= 0 && position < getItemCount())
            return items[position];
        else
            return null;
    }

    @Override
    public final int getItemCount()
    {
        return (1 + maxValue) - minValue;
    }

    @Override
    public final int getMaxLength()
    {
        // Width of the widest bound in digits. For maxValue 9 and minValue 0 this is 1; a negative
        // minValue adds 1 for the sign.
        int length = Integer.toString(Math.max(Math.abs(maxValue), Math.abs(minValue))).length();
        if(minValue < 0)
            length++;
        return length;
    }

    private String items[];
    private int maxValue;
    private int minValue = 0;
}

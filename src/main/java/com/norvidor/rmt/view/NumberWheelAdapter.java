/*
 * Wheel adapter for consecutive integers from minValue to maxValue inclusive. Each item is the
 * value as text, optionally passed through a String.format pattern.
 */
package com.norvidor.rmt.view;

public final class NumberWheelAdapter
    implements WheelAdapter
{

    public NumberWheelAdapter()
    {
        this(0, 9);
    }

    public NumberWheelAdapter(int minValue, int maxValue)
    {
        this(minValue, maxValue, null);
    }

    public NumberWheelAdapter(int minValue, int maxValue, String format)
    {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public final String getItem(int position)
    {
        if(position < 0 || position >= getItemCount())
            return null;
        // Position maps linearly to value. With minValue 5 and maxValue 12 there are 8 items, and
        // position 3 gives 8, or "08" with format "%02d".
        int value = minValue + position;
        if(format != null)
            return String.format(format, new Object[] {
                Integer.valueOf(value)
            });
        else
            return Integer.toString(value);
    }

    @Override
    public final int getItemCount()
    {
        return (1 + maxValue) - minValue;
    }

    @Override
    public final int getMaxLength()
    {
        // Digits of the larger bound's magnitude, plus one for a minus sign. For example, minValue
        // -15 and maxValue 9 give "15", so length 2 plus 1 equals 3.
        int length = Integer.toString(Math.max(Math.abs(maxValue), Math.abs(minValue))).length();
        if(minValue < 0)
            length++;
        return length;
    }

    private String format;
    private int maxValue;
    private int minValue;
}

package com.norvidor.rmt.view;

/**
 * Items are the consecutive integers minValue to maxValue inclusive, optionally shaped by a
 * String.format pattern.
 */
public final class NumberWheelAdapter
    implements WheelAdapter
{

    public NumberWheelAdapter()
    {
        this(0, 9);
    }

    public NumberWheelAdapter(int i, int j)
    {
        this(i, j, null);
    }

    public NumberWheelAdapter(int i, int j, String s)
    {
        minValue = i;
        maxValue = j;
        format = s;
    }

    @Override
    public final String getItem(int i)
    {
        // Out-of-range positions give null rather than throwing.
        if(i < 0 || i >= getItemCount())
            return null;
        int j = minValue + i;
        if(format != null)
            return String.format(format, new Object[] {
                Integer.valueOf(j)
            });
        else
            return Integer.toString(j);
    }

    @Override
    public final int getItemCount()
    {
        // The range is inclusive, so 0 to 9 yields 10 items.
        return (1 + maxValue) - minValue;
    }

    @Override
    public final int getMaxLength()
    {
        // Digits of the larger magnitude plus one for a minus sign; for example, -5 to 12 gives 2
        // + 1 = 3.
        int i = Integer.toString(Math.max(Math.abs(maxValue), Math.abs(minValue))).length();
        if(minValue < 0)
            i++;
        return i;
    }

    private String format;
    private int maxValue;
    private int minValue;
}

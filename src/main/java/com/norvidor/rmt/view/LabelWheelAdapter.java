package com.norvidor.rmt.view;

public final class LabelWheelAdapter
    implements WheelAdapter
{

    private LabelWheelAdapter(byte byte0)
    {
        this(9, null);
    }

    public LabelWheelAdapter()
    {
        this((byte)0);
    }

    /**
     * Since minValue stays 0, getItemCount is i + 1, and getItem indexes items directly, so items
     * needs at least i + 1 entries.
     */
    public LabelWheelAdapter(int i, String as[])
    {
        maxValue = i;
        items = as;
    }

    @Override
    public final String getItem(int i)
    {
        if(items != null && i >= 0 && i < getItemCount())
            return items[i];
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
        // The width comes from the digits of maxValue, not from the label strings.
        int i = Integer.toString(Math.max(Math.abs(maxValue), Math.abs(minValue))).length();
        if(minValue < 0)
            i++;
        return i;
    }

    private String items[];
    private int maxValue;
    private int minValue = 0;
}

/*
 * Serves a fixed string array to a wheel: the count is the array length and each position maps
 * straight to its element.
 */
package com.norvidor.rmt.view;

public final class ArrayWheelAdapter
    implements WheelAdapter
{

    public ArrayWheelAdapter(String items[])
    {
        this.items = items;
    }

    @Override
    public final int getItemCount()
    {
        return items.length;
    }

    @Override
    public final String getItem(int position)
    {
        // No bounds check, so a position outside 0 to length minus 1 throws.
        return items[position];
    }

    @Override
    public final int getMaxLength()
    {
        // Always reports 0, whatever the items hold.
        return 0;
    }

    private String items[];
}

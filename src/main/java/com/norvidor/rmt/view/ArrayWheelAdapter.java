package com.norvidor.rmt.view;

public final class ArrayWheelAdapter
    implements WheelAdapter
{

    public ArrayWheelAdapter(String as[])
    {
        items = as;
    }

    @Override
    public final int getItemCount()
    {
        return items.length;
    }

    @Override
    public final String getItem(int i)
    {
        // Unlike the other adapters there is no bounds check, so an out-of-range position throws.
        return items[i];
    }

    @Override
    public final int getMaxLength()
    {
        return 0;
    }

    private String items[];
}

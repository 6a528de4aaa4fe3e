/*
 * Contract for wheel items: an item by position, the item count and a maximum length.
 */
package com.norvidor.rmt.view;

public interface WheelAdapter
{

    public abstract String getItem(int position);

    public abstract int getItemCount();

    public abstract int getMaxLength();
}

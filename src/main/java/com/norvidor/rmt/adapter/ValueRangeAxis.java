/*
 * Supplies a wheel with evenly spaced float values, as strings, starting at min and rising by
 * step.
 */
package com.norvidor.rmt.adapter;

import com.norvidor.rmt.view.WheelAdapter;

public final class ValueRangeAxis implements WheelAdapter {
    private float min;
    private float max;
    private float step;
    
    public ValueRangeAxis(float min, float max, float step) {
        super();
        this.min = min;
        this.max = max;
        this.step = step;
    }
    
    @Override
    public int getItemCount() {
        // The count is truncated, so max itself is not listed: 16 to 30 by 0.5 gives 28 items,
        // 16.0 through 29.5.
        return (int) ((max - min) / step);
    }
    
    @Override
    public String getItem(int position) {
        return String.valueOf(min + position * step);
    }
    
    @Override
    public int getMaxLength() {
        // Takes the wider integer part: min -20 and max 50 give 2 digits.
        int maxValue = Math.max(Math.abs((int) max), Math.abs((int) min));
        int maxLen = Integer.toString(maxValue).length();
        // room for the minus sign
        if (min < 0) {
            maxLen++;
        }
        return maxLen;
    }
    
}

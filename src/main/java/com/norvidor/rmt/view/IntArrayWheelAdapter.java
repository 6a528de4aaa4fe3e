/*
 * Shows an int array as wheel items by turning each value into its decimal string. The array is
 * kept by reference, so later changes to it appear in the wheel.
 */
package com.norvidor.rmt.view;

public final class IntArrayWheelAdapter implements WheelAdapter {
    private int[] values;

    /**
     * Constructor
     * @param values the array with values
     */
    public IntArrayWheelAdapter(int[] values) {
    	this.values = values;
    }

    @Override
    public int getItemCount() {
		return values.length;
	}

    @Override
    public String getItem(int index) {
        return String.valueOf(values[index]);
    }
    
    @Override
    public int getMaxLength() {
    	return 0;
    }
}

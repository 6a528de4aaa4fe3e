package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

/**
 * Converts a picked delay string to milliseconds. A non-numeric string makes Float.parseFloat
 * throw.
 */
final class SceneDelayInputListener implements TimePickerDialogs.StringIndexSelectListener {
    final AddSceneActivity.SceneItemAdapter adapter;
    final int position;

    SceneDelayInputListener(AddSceneActivity.SceneItemAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(String value, int index) {
        // An index up to 120 means value is in seconds, so "1.5" becomes 1500. Above 120, value is in
        // minutes, so "2" becomes 120000.
        if (index <= 120) {
            adapter.getItem(position).setDelay((int) (Float.parseFloat(value) * 1000F));
        } else {
            // The float-to-int cast saturates at Integer.MAX_VALUE.
            adapter.getItem(position).setDelay((int) ((Float.parseFloat(value) * 60F) * 1000F));
        }
        adapter.notifyDataSetChanged();
    }
}

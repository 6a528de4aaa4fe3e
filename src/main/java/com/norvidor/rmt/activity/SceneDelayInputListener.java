package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.TimePickerDialogs;

/**
 * Converts a picked delay string to milliseconds. A non-numeric string makes Float.parseFloat
 * throw.
 */
final class SceneDelayInputListener implements TimePickerDialogs.StringIndexSelectListener {
    final AddSceneActivity.SceneItemAdapter adapter;
    final int position;

    SceneDelayInputListener(AddSceneActivity.SceneItemAdapter b1, int i) {
        super();
        adapter = b1;
        position = i;
    }

    @Override
    public void onClick(String s, int i) {
        // An index up to 120 means s is in seconds, so "1.5" becomes 1500. Above 120, s is in
        // minutes, so "2" becomes 120000.
        if (i <= 120) {
            adapter.getItem(position).setDelay((int) (Float.parseFloat(s) * 1000F));
        } else {
            // The float-to-int cast saturates at Integer.MAX_VALUE.
            adapter.getItem(position).setDelay((int) ((Float.parseFloat(s) * 60F) * 1000F));
        }
        adapter.notifyDataSetChanged();
    }
}

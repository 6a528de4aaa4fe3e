/*
 * Ties the temperature seek bar to the air conditioner state. Dragging updates the stored index
 * and the displayed value, and releasing the bar sends the command.
 */
package com.norvidor.rmt.activity;

import android.widget.SeekBar;

final class SuperAcTempSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SuperAcActivity activity;

    SuperAcTempSeekBarListener(SuperAcActivity context) {
        activity = context;
    }
    
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        activity.currentInfo.setTem(seekBar.getProgress());
        SuperAcActivity.sendCommand(activity);
    }
    
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}
    
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.currentInfo.setTem(progress);
        // The bar's progress is an index into acInfo's temperature table. For example, progress 2
        // displays the table's third entry.
        activity.temView.setText(String.valueOf(activity.acInfo.getTem()[activity.currentInfo.getTem()]));
    }
}

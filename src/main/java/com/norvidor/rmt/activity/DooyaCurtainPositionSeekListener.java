/*
 * Keeps the curtain's two leaf views and the second seek bar mirrored while this bar moves, and
 * sends a position command when the drag ends.
 */
package com.norvidor.rmt.activity;

import android.widget.SeekBar;

final class DooyaCurtainPositionSeekListener implements SeekBar.OnSeekBarChangeListener {
    final DooyaCurtainActivity activity;

    DooyaCurtainPositionSeekListener(final DooyaCurtainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Progress 0..100 maps to a 0..1 leaf fraction. For example, progress 30 sets the left
        // leaf to 0.3, the right leaf to 0.7 and the right bar to 70.
        this.activity.leftLeafView.setProgress(progress / 100.0f);
        this.activity.rightLeafView.setProgress((100 - progress) / 100.0f);
        this.activity.rightSeekBar.setProgress(100 - progress);
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        // Stopping at 30 stores rightProgress 30 and leftProgress 70, then sends dooyaControl(0,
        // 70). Command 0 carries a position, unlike the button commands, which pass 0.
        this.activity.rightProgress = seekBar.getProgress();
        this.activity.leftProgress = 100 - this.activity.rightProgress;
        DooyaCurtainActivity.sendData(this.activity, this.activity.dataParser.dooyaControl(0, this.activity.leftProgress));
    }
}

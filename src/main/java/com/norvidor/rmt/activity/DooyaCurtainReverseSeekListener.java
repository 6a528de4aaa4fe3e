/*
 * Mirror of the position listener for the other seek bar: moves both leaf views and the opposite
 * bar, and sends a position when the drag ends.
 */
package com.norvidor.rmt.activity;

import android.widget.SeekBar;

final class DooyaCurtainReverseSeekListener implements SeekBar.OnSeekBarChangeListener {
    final DooyaCurtainActivity activity;

    DooyaCurtainReverseSeekListener(final DooyaCurtainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Progress 30 sets the right leaf to 0.3, the left leaf to 0.7 and the left bar to 70.
        this.activity.rightLeafView.setProgress(progress / 100.0f);
        this.activity.leftLeafView.setProgress((100 - progress) / 100.0f);
        this.activity.leftSeekBar.setProgress(100 - progress);
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        // Stopping at 30 stores leftProgress 30 and rightProgress 70 and sends dooyaControl(0,
        // 30). Both listeners send leftProgress.
        this.activity.leftProgress = seekBar.getProgress();
        this.activity.rightProgress = 100 - this.activity.leftProgress;
        DooyaCurtainActivity.sendData(this.activity, this.activity.dataParser.dooyaControl(0, this.activity.leftProgress));
    }
}

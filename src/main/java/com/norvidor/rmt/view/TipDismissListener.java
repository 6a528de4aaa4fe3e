package com.norvidor.rmt.view;

/**
 * The timer-type tip's "got it" button: the dialog closes itself, nothing else is done.
 */
final class TipDismissListener implements AlertDialogs2.ButtonListener {
    final TimerTypeAdapter adapter;

    TipDismissListener(TimerTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(int button) {
    }
}

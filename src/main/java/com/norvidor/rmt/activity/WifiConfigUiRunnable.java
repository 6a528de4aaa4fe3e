package com.norvidor.rmt.activity;

final class WifiConfigUiRunnable implements Runnable {

    final WifiConfigResultUiListener uiListener;

    WifiConfigUiRunnable(final WifiConfigResultUiListener uiListener) {
        this.uiListener = uiListener;
    }

    @Override
    public final void run() {
        // On the UI thread, the failure dialog is shown first, then the UI is reset.
        WifiConfigActivity.showConfigFailDialog(uiListener.activity);
        uiListener.activity.resetUi();
    }
}

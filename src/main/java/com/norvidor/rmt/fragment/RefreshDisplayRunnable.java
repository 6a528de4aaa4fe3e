/*
 * Redraws the control fragment's switch buttons and then its module time display in one pass.
 */
package com.norvidor.rmt.fragment;

final class RefreshDisplayRunnable implements Runnable {
    final SpMiniV2ControlFragment fragment;

    RefreshDisplayRunnable(final SpMiniV2ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.refreshSwitchButtons();
        fragment.updateModuleTime();
    }
}

/*
 * Runnable that asks the control fragment to redraw its switch button each time it runs.
 */
package com.norvidor.rmt.fragment;

final class ControlRefreshRunnable implements Runnable {
    final SpMiniControlFragment fragment;

    ControlRefreshRunnable(SpMiniControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    final public void run() {
        fragment.updateSwitchButton();
    }
}

/*
 * Dialog button listener in which button index 0 calls powerOff on the fragment, reached through
 * the click handler. Every other index does nothing.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.view.AlertDialogs;

final class CloseConfirmListener implements AlertDialogs.ButtonListener {
    
    CloseConfirmListener(CloseClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }
    
    @Override
    public final void onClick(int index) {
        if (index == 0) {
            clickHandler.fragment.powerOff();
        }
    }
    
    final CloseClickHandler clickHandler;
    
}

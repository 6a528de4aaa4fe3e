package com.norvidor.rmt.activity;

import com.norvidor.rmt.view.AlertDialogs2;

/**
 * Receives the button choice from the bind confirmation dialog.
 */
final class BindDialogListener implements AlertDialogs2.ButtonListener {

    final RelateBindClickListener parent;

    BindDialogListener(final RelateBindClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(final int which) {

    }

}

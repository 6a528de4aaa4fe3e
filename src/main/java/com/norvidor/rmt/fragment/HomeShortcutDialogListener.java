/*
 * Handles the button chosen in a shortcut alert dialog by deleting the captured shortcut through
 * the home fragment's DeleteShortcutTask.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.db.data.ShortcutData;
import com.norvidor.rmt.view.AlertDialogs;

final class HomeShortcutDialogListener implements AlertDialogs.ButtonListener {
    
    final HomeFragment fragment;
    final ShortcutData shortcut;
    
    HomeShortcutDialogListener(HomeFragment fragment, ShortcutData shortcut) {
        this.fragment = fragment;
        this.shortcut = shortcut;
    }

    @Override
    public final void onClick(int which) {
        switch (which) {
            // Button index 0 starts the deletion; every other index does nothing.
            case 0:
                fragment.new DeleteShortcutTask().execute(shortcut);
                break;
            default:
                break;
        }
    }
}

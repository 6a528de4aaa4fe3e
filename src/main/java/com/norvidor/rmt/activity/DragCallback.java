/*
 * Reacts to long touches and drags in the draggable button grid: a long touch opens a menu or
 * delete dialog for the touched item, the start of a long touch first dismisses open dialogs, and
 * the end of a drag saves the new button order on a new thread.
 */
package com.norvidor.rmt.activity;

import android.util.Log;

import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.view.DragGridView;
import com.norvidor.rmt.view.GridMenuDialog;

final class DragCallback implements DragGridView.OnItemLongTouchListener {
    final RmCustom1Actity activity;

    DragCallback(RmCustom1Actity parent) {
        activity = parent;
    }

    @Override
    public final void onItemLongTouch(int index) {
        Log.i(">>>>>>>>>>>", "onItemLongClick");
        // Buttons of type 1 get no menu and are passed straight to showDeleteDialog.
        if (activity.buttons.get(index).getType() == 1) {
            activity.showDeleteDialog(activity.buttons.get(index));
        } else {
            if (activity.device.getDeviceType() == DeviceType.RM1) {
                // The dialog is kept on the activity so onLongTouchStart can dismiss it later; RM1
                // devices get the four-entry menu, others the five-entry one.
                activity.dialog = GridMenuDialog.showGridMenu(activity, null, activity.defaultMenu,
                        new CustomButtonMenuListener(this, index));
            } else {
                activity.dialog = GridMenuDialog.showGridMenu(activity, null, activity.customMenu,
                        new CustomButtonExtendedMenuListener(this, index));
            }
            activity.dialog.show();
        }
    }

    @Override
    public final void onLongTouchStart() {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
            // Clearing the field records that no menu is open; deleteDialog is dismissed but its
            // field stays set.
            activity.dialog = null;
        }
        if (activity.deleteDialog != null) {
            activity.deleteDialog.dismiss();
        }
    }

    @Override
    public final void onDragEnd() {
        // SaveButtonOrderThread is an inner class of the activity, so it is created through the
        // activity instance.
        activity.new SaveButtonOrderThread().start();
    }
}

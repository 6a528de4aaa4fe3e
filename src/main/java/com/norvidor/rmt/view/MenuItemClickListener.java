/*
 * Handles a row tap in MenuDialog's list by forwarding the row position to the MenuClickListener,
 * dismissing the menu, and returning focus to the list.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {

    final MenuDialog.MenuClickListener listener;

    final Dialog menuDialog;

    final ListView listView;

    MenuItemClickListener(MenuDialog.MenuClickListener listener, Dialog menuDialog, ListView listView) {
        this.listener = listener;
        this.menuDialog = menuDialog;
        this.listView = listView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {

        // The listener runs while the dialog is still showing and must be non-null, because it is
        // called without a check.
        listener.onClick(position);

        menuDialog.dismiss();

        listView.requestFocus();

    }
}

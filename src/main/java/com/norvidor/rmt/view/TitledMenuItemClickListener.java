/*
 * Handles a row tap in TitledMenuDialog's list by converting the list position to an item index,
 * reporting it, closing the menu and returning focus to the list.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class TitledMenuItemClickListener implements AdapterView.OnItemClickListener {

    final String title;

    final TitledMenuDialog.TitledMenuClickListener listener;

    final Dialog menuDialog;

    final ListView listView;

    TitledMenuItemClickListener(String title, TitledMenuDialog.TitledMenuClickListener listener, Dialog menuDialog, ListView listView) {
        this.title = title;
        this.listener = listener;
        this.menuDialog = menuDialog;
        this.listView = listView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {

        // With a title, the first list row is the title, so item indexes shift by one
        if (title != null && !title.equals("") && position - 1 >= 0) {

            // For example, with a title set, tapping position 1 (the first item) reports 0.
            listener.onClick(position - 1);

            menuDialog.dismiss();

            listView.requestFocus();

        } else {
            // This branch runs with a null or empty title, and also for position 0 when titled, so
            // the title row reports 0 just as the first item does. Untitled, position 3 reports 3.
            listener.onClick(position);

            menuDialog.dismiss();

            listView.requestFocus();
        }

    }
}

/*
 * Handles a tap on a grid menu cell by passing the cell's position to the caller's
 * OnGridItemClickListener, closing the menu dialog, and then moving focus to the grid.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

final class GridItemClickListener implements AdapterView.OnItemClickListener {

    final GridMenuDialog.OnGridItemClickListener listener;

    final Dialog menuDialog;

    final GridView gridView;

    GridItemClickListener(GridMenuDialog.OnGridItemClickListener listener,
                          Dialog menuDialog, GridView gridView) {
        this.listener = listener;
        this.menuDialog = menuDialog;
        this.gridView = gridView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {

        // The listener runs before dismissal and must be non-null, because it is called without a
        // check.
        listener.onClick(position);

        menuDialog.dismiss();

        gridView.requestFocus();

    }
}

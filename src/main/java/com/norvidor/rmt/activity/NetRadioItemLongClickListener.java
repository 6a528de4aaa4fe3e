/*
 * A long press on a radio entry opens a titled menu with edit and delete. The pressed position
 * goes to NetRadioActionDialogListener, which acts on the choice.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.TitledMenuDialog;

final class NetRadioItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final M1NetRadioActivity activity;

    NetRadioItemLongClickListener(M1NetRadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The order matters: the action listener maps index 0 to edit and 1 to delete.
        String[] menus = {
                activity.getString(R.string.edit),
                activity.getString(R.string.delete)
        };
        TitledMenuDialog.showMenu(
                activity,
                activity.getString(R.string.hint),
                menus,
                new NetRadioActionDialogListener(this, position)
        );
        // Returning true consumes the long press, so no ordinary item click follows.
        return true;
    }
}

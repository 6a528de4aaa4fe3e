/*
 * A tap on the custom remote grid sends the tapped button's code, except on the last item, which
 * opens the editor for a new button.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.db.data.ButtonData;

import java.sql.SQLException;
import java.util.List;

final class GridItemClickListener implements AdapterView.OnItemClickListener {
    final RmCustom1Actity activity;

    GridItemClickListener(RmCustom1Actity parent) {
        activity = parent;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        if (index != activity.buttons.size() - 1) {
            activity.sendButtonCode(index);
        } else {
            // the last grid item adds a new button after the highest existing index
            try {
                List<ButtonData> remoteList = activity.buttonDao.queryCoustomButtonBySubIdOrderByIndex(activity.subRm.getId());

                if ((remoteList != null) && (!(remoteList.isEmpty()))) {
                    // Example: if the last button returned by the query has index 4, the editor
                    // opens at index 5; a null or empty result opens it at 0.
                    activity.editButton(remoteList.get(remoteList.size() - 1).getIndex() + 1);
                } else {
                    activity.editButton(0);
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}

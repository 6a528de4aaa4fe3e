/*
 * On click of a gesture screen button, starts learning when the button has no saved data for this
 * sub-device. Otherwise it sends the button's code.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.db.data.ButtonData;
import com.norvidor.rmt.view.DelayedClickListener;

import java.sql.SQLException;

final class GestureButtonClickListener extends DelayedClickListener {

    final RmGestureActivity activity;

    GestureButtonClickListener(RmGestureActivity activity) {

        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {

        int index = Integer.parseInt(String.valueOf(v.getTag()));
        try {
            // Existence is checked against the database on every click, so a button learned in the
            // meantime is sent on the next click.
            ButtonData buttonData = activity.buttonDao.checkButtonExist(activity.subIrTable.getId(), index);
            if (buttonData == null) {
                RmGestureActivity.startStudy(activity, index);
            } else {
                RmGestureActivity.sendButtonCode(activity, index);
            }
        } catch (SQLException e) {
            // On a database error, the click neither learns nor sends.
            e.printStackTrace();
        }
    }

}

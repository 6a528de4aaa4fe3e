/*
 * Turns a tap on the environment value list into a saved sensor condition. The first and last rows
 * save at once. A middle row opens an up-or-down trend menu, whose choice EnvirValueSelectListener
 * handles.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.TitledMenuDialog;

final class EnvirValueItemClickListener
		implements AdapterView.OnItemClickListener {
  final A1SelectEnvirValueActivity activity;

  EnvirValueItemClickListener(A1SelectEnvirValueActivity activity) {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // selectedPosition holds the value index. For sensor type 0 it is shifted by rangeStart, so
    // rangeStart 10 and row 3 give 13. Every other type uses the row as it stands.
    if (this.activity.sensorType == 0) {
      this.activity.selectedPosition = (A1SelectEnvirValueActivity.rangeStart + position);
    } else {
      if (this.activity.sensorType == 1) {
        this.activity.selectedPosition = (position + 0);
      } else {
        this.activity.selectedPosition = position;
      }
    }

    // Row 0 saves with flag 1 and the last row saves with flag 0, with no trend menu for either.
    if (position == 0) {
      A1SelectEnvirValueActivity.saveSensorCondition(this.activity, this.activity.selectedPosition, 1);
    } else {
      if (position == this.activity.items.size() - 1) {
        A1SelectEnvirValueActivity.saveSensorCondition(this.activity, this.activity.selectedPosition, 0);
      } else {
        // displayNames is reused across taps: slots 0 and 1 are refilled with this row's text in
        // format_up and format_down before the menu reads them.
        this.activity.displayNames[0] = this.activity.getString(R.string.format_up, new Object[] { this.activity.items.get(position) });
        this.activity.displayNames[1] = this.activity.getString(R.string.format_down, new Object[] { this.activity.items.get(position) });
        TitledMenuDialog.showTitledMenu(this.activity, this.activity.getString(R.string.select_change_trend), this.activity.displayNames, "", new EnvirValueSelectListener(this));
      }
    }
  }
}

package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.TitledMenuDialog;

final class EnvirValueItemClickListener
		implements AdapterView.OnItemClickListener {
  final A1SelectEnvirValueActivity activity;

  EnvirValueItemClickListener(A1SelectEnvirValueActivity the) {
    activity = the;
  }

  public final void onItemClick(AdapterView<?> arg1, View paramView, int paramInt, long paramLong)
  {
    // Only sensor type 0 shifts the row by rangeStart, so rangeStart 5 and row 3 give 8. Every
    // other type keeps the raw row.
    if (this.activity.sensorType == 0) {
      this.activity.selectedPosition = (A1SelectEnvirValueActivity.rangeStart + paramInt);
    } else {
      if (this.activity.sensorType == 1) {
        this.activity.selectedPosition = (paramInt + 0);
      } else {
        this.activity.selectedPosition = paramInt;
      }
    }

    // The first row finishes at once with flag 1 and the last row with flag 0. Middle rows ask
    // whether the value goes up or down.
    if (paramInt == 0) {
      A1SelectEnvirValueActivity.saveSensorCondition(this.activity, this.activity.selectedPosition, 1);
    } else {
      if (paramInt == this.activity.items.size() - 1) {
        A1SelectEnvirValueActivity.saveSensorCondition(this.activity, this.activity.selectedPosition, 0);
      } else {
        // displayNames is reused and needs at least two slots. Index 0 is up and index 1 is down.
        this.activity.displayNames[0] = this.activity.getString(R.string.format_up, new Object[] { this.activity.items.get(paramInt) });
        this.activity.displayNames[1] = this.activity.getString(R.string.format_down, new Object[] { this.activity.items.get(paramInt) });
        TitledMenuDialog.showTitledMenu(this.activity, this.activity.getString(R.string.select_change_trend), this.activity.displayNames, "", new EnvirValueSelectListener(this));
      }
    }
  }
}

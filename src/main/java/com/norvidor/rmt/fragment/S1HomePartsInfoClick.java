/*
 * Button handler in the add-sensor dialog. If the button reads the localized yes text, it opens
 * S1PartsInfoActivity with addedSensor and lastAddedCloudSensor as extras. Either way it marks the
 * AddSensorTask cancelled and cancels the dialog.
 */
package com.norvidor.rmt.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.activity.S1PartsInfoActivity;
import com.norvidor.rmt.view.DelayedClickListener;

final class S1HomePartsInfoClick extends DelayedClickListener {
  final S1HomeFragment fragment;
    final Dialog dialog;
    final Button button;
    final S1HomeFragment.AddSensorTask state;

    S1HomePartsInfoClick(S1HomeFragment fragment, Button button, S1HomeFragment.AddSensorTask state, Dialog dialog) {
        super();
        this.fragment = fragment;
        this.button = button;
        this.state = state;
        this.dialog = dialog;
    }

    @Override
    public final void doOnClick(View view) {
      // The branch depends on the label shown, so changing the button's text or the yes string
      // changes the outcome.
      if (button.getText().toString().equals(fragment.getString(R.string.yes)))  {
            Intent intent = new Intent();
            intent.putExtra("INTENT_ACTION", fragment.addedSensor);
            intent.putExtra("INTENT_INDEX", fragment.lastAddedCloudSensor);
            intent.setClass(fragment.getActivity(), S1PartsInfoActivity.class);
            fragment.startActivity(intent);
        }
        state.cancelled = true;
        dialog.cancel();
    }
}

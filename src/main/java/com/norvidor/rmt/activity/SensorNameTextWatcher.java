/*
 * Watches the sensor name field. After every edit it logs the text and its length and calls
 * limitNameLength on S1EditSensorNameActivity.
 */
package com.norvidor.rmt.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

final class SensorNameTextWatcher implements TextWatcher {

    final S1EditSensorNameActivity activity;

    SensorNameTextWatcher(S1EditSensorNameActivity s1EditSensorNameActivity) {
        activity = s1EditSensorNameActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Log.d("textWatcher", new StringBuilder("onTextChanged: ").append(editable.toString())
                .append(", count: ").append(editable.length()).toString());
        // If limitNameLength edits the text, afterTextChanged fires again for that edit.
        activity.limitNameLength();
    }

    /**
     * The before-change and on-change callbacks are empty, so all work happens after the change.
     */
    @Override
    public final void beforeTextChanged(CharSequence charsequence, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence charsequence, int start, int before, int count) {}
}

package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class CustomRadioSaveClick extends DelayedClickListener {
    final M1AddCustomRadioActivity activity;

    CustomRadioSaveClick(M1AddCustomRadioActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View v) {
        // saveRadio runs only if checkInput passes. A failed check does nothing here.
        if (M1AddCustomRadioActivity.checkInput(this.activity)) {
            M1AddCustomRadioActivity.saveRadio(this.activity);
        }
    }
}

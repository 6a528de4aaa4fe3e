/*
 * Click listener that only dismisses the given edit-text alert. Unlike the confirm listener, it
 * changes no strip label and no stored preference.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.BLEditTextAlert;

/**
 * 关闭编辑框
 */
final class DismissClickListener implements View.OnClickListener {
    private final HonyarMs4Activity activity;
    private final BLEditTextAlert alert;

    DismissClickListener(HonyarMs4Activity honyarMs4Activity, BLEditTextAlert editTextAlert) {
        this.activity = honyarMs4Activity;
        this.alert = editTextAlert;
    }

    @Override
    public void onClick(View v) {
        alert.dismiss();
    }
}

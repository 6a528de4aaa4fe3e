/*
 * Handles a tap on a lamp color button: its tag is the color index, stored as the selection and
 * used to pick the operate value from range9From11.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.Button;

import com.norvidor.rmt.activity.RmCustomLampActivity.LampColorAdapter;
import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.view.DelayedClickListener;

final class LampButtonRepeatClickListener extends DelayedClickListener {

    final LampColorAdapter holder;

    LampButtonRepeatClickListener(LampColorAdapter holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void doOnClick(View v) {
        // A tag that is not integer text throws NumberFormatException here, before anything is
        // sent.
        holder.activity.selectedColorIndex = Integer.parseInt(String.valueOf(v.getTag()));
        RmCustomLampActivity.sendCommand(holder.activity, "operate", ConstantArrays.range9From11[Integer.parseInt(String.valueOf(v.getTag()))], (Button) v);
    }

}

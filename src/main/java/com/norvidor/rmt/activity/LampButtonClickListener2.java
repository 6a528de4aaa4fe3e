/*
 * On click of a lamp colour button, records the button's tag as the selected colour index. It then
 * sends an operate command with the matching range9From11 entry.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.Button;

import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.view.DelayedClickListener;

final class LampButtonClickListener2 extends DelayedClickListener {

    final RmCustomLampActivity.LampColorAdapter adapter;

    LampButtonClickListener2(RmCustomLampActivity.LampColorAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void doOnClick(View view) {

        adapter.activity.selectedColorIndex = Integer.parseInt(String.valueOf(view.getTag()));
        // The tag is parsed again and used as the array index, so its value must lie within the
        // bounds of range9From11.
        RmCustomLampActivity.sendCommand(adapter.activity, "operate", ConstantArrays.range9From11[Integer.parseInt(String.valueOf(view.getTag()))], (Button) view);
    }

}

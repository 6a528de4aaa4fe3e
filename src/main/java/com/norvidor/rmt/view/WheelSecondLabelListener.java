/*
 * Switches a unit label as a wheel moves. Values up to and including 120 show the seconds string
 * and anything above shows minutes, e.g. 120 shows seconds while 121 shows minutes.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.widget.TextView;

import com.norvidor.neutralapp.R;

/**
 * 秒滚轮指示器变化监听类
 */
public final class WheelSecondLabelListener implements OnValueChangedListener {
    final TextView label;
    final Context context;

    public WheelSecondLabelListener(TextView label, Context context){
        this.label = label;
        this.context = context;
    }
    @Override
    public final void onValueChanged(int wheel, int val) {
        if (val <= 120){
            label.setText(context.getString(R.string.second));
        } else {
            label.setText(context.getString(R.string.min));
        }
    }
}

/*
 * Updates a unit label as a wheel moves. Value 0 clears the label, and any other value shows the
 * minute string resource, so a zero reading appears without a unit.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.widget.TextView;

import com.norvidor.neutralapp.R;

/**
 * 分钟滚轮指示器变化监听类
 */
final class WheelMinuteLabelListener implements OnValueChangedListener {
    final TextView label;
    final Context context;

    WheelMinuteLabelListener(TextView label, Context context){
        this.label = label;
        this.context = context;
    }
    @Override
    public final void onValueChanged(int wheel, int val) {
        if (val == 0){
            label.setText("");
        } else {
            label.setText(context.getString(R.string.min));
        }
    }
}

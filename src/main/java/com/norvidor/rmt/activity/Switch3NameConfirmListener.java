package com.norvidor.rmt.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.BLEditTextAlert;

final class Switch3NameConfirmListener implements View.OnClickListener {
    final NewSwitch3Activity activity;
    final EditText        text;
    final BLEditTextAlert alert;

    Switch3NameConfirmListener(NewSwitch3Activity ms3activity, EditText edittext,
                               BLEditTextAlert bleittextalert) {

        activity = ms3activity;
        text = edittext;
        alert = bleittextalert;
    }

    @Override
    public final void onClick(View view) {
        if (text.getText().toString().trim().equals(""))
            AppHelper.showToastRes(activity.context, R.string.m4_name_not_null);
        else {
            NewSwitch3Activity ms3activity = activity;
            int i = NewSwitch3Activity.selectedLine;
            String s = text.getText().toString();
            if (i == 1)
                ms3activity.switchName1.setText(s);
            else if (i == 2)
                ms3activity.switchName2.setText(s);
            else if (i == 3)
                ms3activity.switchName3.setText(s);
            NewSwitch3Activity ms3activity1 = activity;
            int j = NewSwitch3Activity.selectedLine;
            String s1 = text.getText().toString();
            SharedPreferences.Editor editor = ms3activity1.prefs.edit();
            // The key is the device MAC with the line number appended, giving one entry per line
            // per device. The untrimmed text is stored even when selectedLine matches no view.
            editor.putString((new StringBuilder()).append(ms3activity1.device.getDeviceMac()).append(j).toString(), s1);
            // commit writes synchronously before the alert is dismissed.
            editor.commit();
            alert.dismiss();
        }
    }
}

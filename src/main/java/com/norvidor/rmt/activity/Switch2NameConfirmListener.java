package com.norvidor.rmt.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.BLEditTextAlert;

final class Switch2NameConfirmListener implements View.OnClickListener {
    final NewSwitch2Activity activity;
    final EditText text;
    final BLEditTextAlert alert;

    Switch2NameConfirmListener(NewSwitch2Activity newswitch2activity, EditText edittext,
                               BLEditTextAlert bleittextalert) {
        activity = newswitch2activity;
        text = edittext;
        alert = bleittextalert;
    }

    @Override
    public final void onClick(View view) {
        if (text.getText().toString().trim().equals(""))
            AppHelper.showToastRes(activity.context, R.string.m4_name_not_null);
        else {
            NewSwitch2Activity ms2activity = activity;
            int i = NewSwitch2Activity.switchIndex;
            String s = text.getText().toString();
            if (i == 1) {
                ms2activity.line1NameText.setText(s);
            } else if (i == 2) {
                ms2activity.line2NameText.setText(s);
            }
            NewSwitch2Activity ms2activity1 = activity;
            int j = NewSwitch2Activity.switchIndex;
            String s1 = text.getText().toString();
            SharedPreferences.Editor editor = ms2activity1.prefs.edit();
            // The key is the device MAC with the line number appended, so each line of each device
            // has its own entry. The stored text is untrimmed. A switchIndex other than 1 or 2
            // still writes an entry, even though no view changes.
            editor.putString((new StringBuilder()).append(ms2activity1.device.getDeviceMac()).append(j).toString(), s1);
            // commit writes synchronously, so the name is on disk before the alert is dismissed.
            editor.commit();
            alert.dismiss();
        }
    }
}

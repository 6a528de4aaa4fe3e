/*
 * Sends a firmware upgrade command with a URL the user types to the current device. The button is
 * wired to AdvancedUpdateClick. startUpdate checks the URL and sends an upgrade-start command over
 * the JSON socket accessor, and the reply goes to UpdateResultCallback.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.net.data.M1UpdateStartParam;
import com.norvidor.rmt.udp.JSONScoketAccessor;

public class M1AdvancedUpdateActivity extends TitleActivity {

    JSONScoketAccessor         socketAccessor;

    private Button             updateButton;
    EditText                   urlEdit;

    static void startUpdate(M1AdvancedUpdateActivity activity) {
        String url = activity.urlEdit.getText().toString().trim();
        if (TextUtils.isEmpty(url)) {
            AppHelper.showToast(activity, R.string.url);
        } else if (!AppHelper.isMatch("http(s)?://([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?", url)) {
            AppHelper.showToast(activity, R.string.err_url);
        } else {
            // The flag and progress message are set on the shared accessor before the send.
            activity.socketAccessor.hasMessage = true;
            activity.socketAccessor.setProgressMessage(R.string.setting);
            M1UpdateStartParam updateStartParam = new M1UpdateStartParam();
            updateStartParam.setCommand("upgrade-start");
            updateStartParam.setValue(url);
            activity.socketAccessor.sendAsync(RmtApplaction.currentDevice, updateStartParam, HttpBaseResult.class,
                    new UpdateResultCallback(activity));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firmware_high_update_layout);
        setTitle(R.string.pro_setting);
        setBackVisible(R.drawable.m1_back, R.color.m1_orange);
        socketAccessor = new JSONScoketAccessor(this);
        urlEdit = (EditText)findViewById(R.id.force_update_url);
        updateButton = (Button) findViewById(R.id.btn_force_update);
        updateButton.setOnClickListener(new AdvancedUpdateClick(this));
    }

}

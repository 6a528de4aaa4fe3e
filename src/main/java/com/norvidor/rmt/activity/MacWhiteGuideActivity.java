/*
 * Shows a device's MAC and name from intent extras, then calls `hideMacWhiteGuide` with that MAC.
 * `onNewIntent` repeats both steps with the new intent's extras, so a reused instance shows and
 * records the newer device.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;

/**
 * 显示MAC地址和设备名称的白名单提示页面
 */

public class MacWhiteGuideActivity extends TitleActivity {

    private TextView infoView;
    private String name;
    private String mac;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mac_white_guide_layout);

        setTitle(R.string.mac_white_guide_title);

        mac = getIntent().getStringExtra("INTENT_DEVICE");

        name = getIntent().getStringExtra("INTENT_NAME");

        infoView = (TextView) findViewById(R.id.device_info);

        // A missing extra is joined as the text "null".
        infoView.setText("mac:" + mac + "\n" + getString(R.string.name) + ":" + name);

        RmtApplaction.settingUnit.hideMacWhiteGuide(mac);

        setRightButtonOnClick(R.string.mac_white_guide_close, new MacWhiteGuideCloseClickListener(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // `getIntent()` still returns the first intent here, so the new values are read from the
        // parameter.
        super.onNewIntent(intent);

        mac = intent.getStringExtra("INTENT_DEVICE");

        name = intent.getStringExtra("INTENT_NAME");

        infoView.setText("mac:" + mac + "\n" + getString(R.string.name) + ":" + name);

        RmtApplaction.settingUnit.hideMacWhiteGuide(mac);

    }

}

/*
 * Shows the QR sharing screen with its title in the switch title colour, and hands the SMS and
 * email buttons to click listeners that each receive this activity.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.widget.Button;

import com.norvidor.neutralapp.R;

public class ShareQRActivity extends TitleActivity {

    private Button smsButton;
    private Button emailButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBackVisible();
        setContentView(R.layout.share_qr_layout);
        setTitle(R.string.more_share_qr);
        setTitleColor(getResources().getColor(R.color.switch_title_color));

        smsButton = (Button) findViewById(R.id.share_sms);
        emailButton = (Button) findViewById(R.id.share_email);

        smsButton.setOnClickListener(new ShareSmsClick(this));
        emailButton.setOnClickListener(new EmailClickListener(this));
    }
}

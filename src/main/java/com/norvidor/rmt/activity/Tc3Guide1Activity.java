/*
 * Shows the first guide page for a TC3 switch. A timer cycles the guide image while the page is
 * visible, a next button and an underlined help text are wired to listeners bound to the activity,
 * and going back opens the template list again.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;

import java.util.Timer;

public class Tc3Guide1Activity extends TitleActivity {
    Button nextButton;

    ImageView guideView;

    private TextView errText;

    private Timer guideTimer;

    boolean timerRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tc3_guide_1_layout);

        setBodyBackGroundSmall(R.drawable.wifi_config_bg);

        setBackVisible();

        guideView = (ImageView) findViewById(R.id.config_guide_view);
        errText = (TextView) findViewById(R.id.err_text);
        nextButton = (Button) findViewById(R.id.btn_next);

        nextButton.setOnClickListener(new Tc3Guide1NextListener(this));
        errText.setOnClickListener(new Tc3Guide1HelpListener(this));

        errText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    /**
     * Starts AddRMTempActivity before super.back runs, so going back lands on that screen.
     */
    @Override
    public void back() {
        Intent intent = new Intent();
        intent.setClass(this, AddRMTempActivity.class);
        startActivity(intent);
        super.back();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (guideTimer == null) {
            guideTimer = new Timer();
            // The image cycles every 700 ms. onPause cancels the timer and clears it, because a
            // cancelled Timer cannot be reused.
            guideTimer.schedule(new Tc3Guide1FlipTask(this), 0, 700);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (guideTimer != null) {
            guideTimer.cancel();
            guideTimer = null;
        }
    }

}

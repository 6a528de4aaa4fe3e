/*
 * Shows a setup guide screen with a next button, an underlined help text and a guide image,
 * flipped by a task every 700 ms while the screen is visible. Back opens AddRMTempActivity before
 * the normal back handling runs.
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

public class Tc2Guide1Activity extends TitleActivity {

    ImageView configGuideView;

    private Button    nextButton;

    private TextView  errText;

    private Timer     timer;

    /**
     * Package-private, like configGuideView, so Tc2Guide1FlipTask and the listeners that receive
     * this activity can read it.
     */
    boolean           guideActive;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tc2_guide_1_layout);
        setBodyBackGroundSmall(R.drawable.wifi_config_bg);
        setBackVisible();

        configGuideView = (ImageView) findViewById(R.id.config_guide_view);
        errText = (TextView) findViewById(R.id.err_text);
        nextButton = (Button) findViewById(R.id.btn_next);

        nextButton.setOnClickListener(new Tc2Guide1NextListener(this));
        errText.setOnClickListener(new Tc2Guide1HelpListener(this));
        errText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    public void back() {
        // Starts AddRMTempActivity first, then lets the base back handling close this screen.
        Intent intent = new Intent();
        intent.setClass(Tc2Guide1Activity.this, AddRMTempActivity.class);
        startActivity(intent);

        super.back();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (timer == null) {
            timer = new Timer();
            // Runs at once, then every 700 ms on the Timer thread. onPause cancels it and clears
            // the field, so the next resume starts a new Timer.
            timer.schedule(new Tc2Guide1FlipTask(this), 0, 700);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}

/*
 * Hosts the S1 device home screen, with an S1HomeFragment in the content frame and an
 * S1IFTTTFragment in a sliding menu. onCreate sets up both fragments, configures the sliding menu,
 * and wires the title's more button and three menu buttons to click handlers that receive this
 * activity. When the activity is reused, onNewIntent passes an intent extra on to the home
 * fragment's DownloadSensorTask.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.fragment.BaseFragment;
import com.norvidor.rmt.fragment.S1HomeFragment;
import com.norvidor.rmt.fragment.S1IFTTTFragment;

public class S1HomeActivity extends HomeTitleFragmentActivity {

    private S1HomeFragment homeFragment;
    /**
     * Menu fragment; it is created on first launch and otherwise recovered from the fragment
     * manager, so a restored activity reuses the existing instance.
     */
    protected BaseFragment mContent;

    private Button        linkageButton2;
    private Button        addPartsButton;
    private Button        commonSettingButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.titleLayout.setBackgroundColor(Color.TRANSPARENT);
        initMenuFrame();
        setContentView(R.layout.content_frame);
        if (savedInstanceState == null) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            mContent = new S1IFTTTFragment();
            transaction.replace(R.id.menu_frame, mContent);
            transaction.commit();
        } else {
            // The cast requires the fragment in menu_frame to be an S1IFTTTFragment.
            mContent = (S1IFTTTFragment) this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        }

        getSlidingMenu().setBehindOffsetRes(R.dimen.slidingmenu_offset);
        getSlidingMenu().setShadowWidth(2);
        getSlidingMenu().setFadeDegree(0.35f);
        getSlidingMenu().setMode(1);
        getSlidingMenu().setTouchModeAbove(1);

        homeFragment = new S1HomeFragment();

        // Unlike the menu fragment, homeFragment is created and replaced on every onCreate,
        // including restores; onNewIntent relies on this field holding the attached instance.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, homeFragment).commit();

        linkageButton2 = (Button) findViewById(R.id.s1_linkage);
        addPartsButton = (Button) findViewById(R.id.s1_add_parts);
        commonSettingButton = (Button) findViewById(R.id.s1_common_setting);

        deviceButton.setVisibility(View.VISIBLE);
        deviceButton.setImageResource(R.drawable.more_white);
        deviceButton.setOnClickListener(new HomeMenuShowClick(this));

       linkageButton2.setOnClickListener(new HomeMenuHideClick(this));
        addPartsButton.setOnClickListener(new HomeScanClick(this));
        commonSettingButton.setOnClickListener(new HomeSettingClick(this));

        // RmtApplaction.currentDevice must be set before this activity starts.
        setTitleText(RmtApplaction.currentDevice.getDeviceName());

        showHomeUpLayout();
        setBackButton(R.drawable.white_back, R.color.white);

    }

   


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // An "INTENT_ACTION" extra (the scanned sensor list) is forwarded to the home fragment's
        // DownloadSensorTask; intents without it are ignored.
        String actionString = intent.getStringExtra("INTENT_ACTION");
        if (intent.getStringExtra("INTENT_ACTION") != null) {
            homeFragment.new DownloadSensorTask().execute(actionString);
        }
    }

}

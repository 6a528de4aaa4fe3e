/*
 * Opens a device screen whose content is A1HomeFragment and whose sliding menu opens from the
 * right. It wires the header buttons to listener classes, and on each resume it closes itself when
 * no current device is set, otherwise it titles itself with that device's name.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.fragment.A1HomeFragment;
import com.norvidor.rmt.fragment.BaseFragment;

public class A1Activity extends A1BaseActivity {

    protected BaseFragment contentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    	// The menu slides in from the right and can be pulled from anywhere on the screen.
    	getSlidingMenu().setMode(SlidingMenu.RIGHT);
    	getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

        contentFragment = new A1HomeFragment();

        setContentView(R.layout.content_frame);
        // The fragment replaces whatever is in content_frame, so the layout must be set before
        // this transaction.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, contentFragment).commit();

        showBackButton();
        deviceButton.setVisibility(View.VISIBLE);
        deviceButton.setImageResource(R.drawable.more_blue);
        deviceButton.setOnClickListener(new ActivityClickListener(this));
        linkageButton.setOnClickListener(new A1HideLoadingClick(this));
        setButton.setOnClickListener(new A1OpenSetListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();

        // A null current device means there is nothing to show, so the screen closes instead of
        // reading the name.
        if (RmtApplaction.currentDevice == null) {
            finish();
        } else {
            titleView.setTextColor(getResources().getColor(R.color.eair_text_black));
            titleView.setText(RmtApplaction.currentDevice.getDeviceName());
        }
    }
}

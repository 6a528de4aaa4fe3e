/*
 * Hosts an A1IFTTTFragment in the sliding menu frame and sets the menu's offset, shadow width and
 * fade.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.fragment.A1IFTTTFragment;
import com.norvidor.rmt.fragment.BaseFragment;

public class A1BaseActivity extends HomeTitleFragmentActivity {
    protected BaseFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMenuFrame();

        // On a fresh start the fragment is created and added. After recreation the fragment
        // manager has already restored it, so it is looked up instead, which avoids adding a
        // second copy.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            fragment = new A1IFTTTFragment();
            transaction.replace(R.id.menu_frame, fragment);
            transaction.commit();
        }else {
            fragment = (A1IFTTTFragment) this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        }

        getSlidingMenu().setBehindOffsetRes(R.dimen.slidingmenu_offset);
        getSlidingMenu().setShadowWidth(2);
        getSlidingMenu().setFadeDegree(0.35f);
    }
}

package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Stand-in for SlidingFragmentActivity of the SlidingMenu library: a FragmentActivity whose
 * content view lies above a menu view in the SlidingMenu of mHelper.
 */
public class SlidingFragmentActivity extends FragmentActivity {

    private SlidingActivityHelper mHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new SlidingActivityHelper(this);
    }

    /** The layout becomes the content above the menu. */
    @Override
    public void setContentView(int layoutResID) {
        mHelper.mSlidingMenu.setContent(getLayoutInflater().inflate(layoutResID, mHelper.mSlidingMenu, false));
        if (mHelper.mSlidingMenu.getParent() == null) {
            super.setContentView(mHelper.mSlidingMenu);
        }
    }

    /** The layout becomes the menu behind the content. */
    public void setBehindContentView(int layoutResID) {
        mHelper.mSlidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, mHelper.mSlidingMenu, false));
    }

    public SlidingMenu getSlidingMenu() {
        return mHelper.mSlidingMenu;
    }

    public void showMenu() {
        mHelper.mSlidingMenu.showMenu(true);
    }

    public void showSecondaryMenu() {
        mHelper.mSlidingMenu.showSecondaryMenu(true);
    }

    public void showContent() {
        mHelper.mSlidingMenu.showContent(true);
    }
}

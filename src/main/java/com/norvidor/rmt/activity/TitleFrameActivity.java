/*
 * Builds the same title-bar frame for subclasses of BaseFrameActivity: onCreate installs
 * title_layout, looks up its views, wires the return button and makes the bar partly transparent,
 * and setContentView then inflates subclass layouts into the body frame.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;

public class TitleFrameActivity extends BaseFrameActivity
{
    private FrameLayout mBody;
    private ImageButton mSettingButton;
    private ImageButton mAddButton;
    private Button      mRefreshButton;
    /**
     * These fields have package access, so other classes in this package can reach the return
     * button, title bar, title and right image button directly.
     */
    Button              mReturnButton;
    RelativeLayout      mTitleLayout;
    TextView            mTitle;
    private Button      mRightButton;
    ImageButton         mRightAddButton;
    private FrameLayout mBodyBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.title_layout);
        this.mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        this.mBody = (FrameLayout) findViewById(R.id.body);
        this.mBodyBg = (FrameLayout) findViewById(R.id.body_bg);
        this.mReturnButton = (Button) findViewById(R.id.btn_return);
        this.mRefreshButton = (Button) findViewById(R.id.btn_refresh);
        this.mSettingButton = (ImageButton) findViewById(R.id.btn_setting);
        this.mAddButton = (ImageButton) findViewById(R.id.btn_add);
        this.mRightAddButton = (ImageButton) findViewById(R.id.btn_right_add);
        this.mRightButton = (Button) findViewById(R.id.btn_right);
        this.mTitle = (TextView) findViewById(R.id.title);
        this.mReturnButton.setOnClickListener(new TitleFrameBackClick(this));
        // An alpha of 155 out of 255 makes the bar background about 61 percent opaque.
        this.mTitleLayout.getBackground().setAlpha(155);
    }

    @Override
    public void setContentView(int layoutResID) {
        getLayoutInflater().inflate(layoutResID, this.mBody, true);
    }

    @Override
    public void setTitleColor(int color) {
        // Takes a raw color value and applies it to the custom title TextView.
        this.mTitle.setTextColor(color);
    }

    @Override
    public void setTitle(int resid) {
        this.mTitle.setText(resid);
    }

    public final void showBackButton(int resid, int color) {
        this.mReturnButton.setCompoundDrawablesWithIntrinsicBounds(resid, 0, 0, 0);
        // Unlike setTitleColor, the color argument here is a resource id resolved through
        // getResources.
        this.mReturnButton.setTextColor(getResources().getColor(color));
        this.mReturnButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void back() {
        finish();
        // No enter animation for the screen that appears; this screen leaves with roll_down.
        overridePendingTransition(0,
                R.anim.roll_down);
    }
    
    @Override
    public void onBackPressed() {
        // The hardware back key follows the same path as the return button.
        back();
    }
}

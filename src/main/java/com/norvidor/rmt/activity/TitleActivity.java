/*
 * Gives activities a shared frame: a title bar with a title and optional buttons above a body area
 * that holds each subclass's own layout. onCreate installs title_layout through the superclass,
 * looks up every view once, wires the return button and makes the bar background partly
 * transparent. After that, the overridden setContentView inflates a subclass layout into the body
 * frame rather than replacing the window content. The setters show a hidden button, set its text,
 * icon or color and attach a DelayedClickListener. Subclasses must call super.onCreate before
 * setContentView or any setter, because the view fields stay null until findView runs.
 */
package com.norvidor.rmt.activity;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.BitmapUtils;
import com.norvidor.rmt.view.DelayedClickListener;

public class TitleActivity extends BaseActivity{
    
    /**
     * Parent for subclass layouts: setContentView inflates into it, and setTitleBarVisble and
     * setBodyNullPadding change its top padding.
     */
    private FrameLayout mBody;
    /**
     * Separate frame used only for the body background, so a background can change without
     * touching the inflated content.
     */
    private FrameLayout mBodyBg;
    private Button      mReturnButton;
    private Button      mLeftButton;
    private Button      mRefreshButton;

    private ImageButton mSettingButton;
    private ImageButton mAddButton;
    private ImageButton mRightAddButton;
    private RelativeLayout mTitleLayout;
    private Button      mRightButton;
    private TextView    mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass version on purpose, because this class's own setContentView would
        // try to inflate into mBody, which is still null here.
        super.setContentView(R.layout.title_layout);
        findView();
        setListener();
        // Drawable alpha runs from 0 to 255, so 155 leaves the bar background about 61 percent
        // opaque.
        mTitleLayout.getBackground().setAlpha(155);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Passing true attaches the inflated views to mBody at once, so repeated calls stack
        // several layouts in the same body.
        getLayoutInflater().inflate(layoutResID, mBody, true);
    }

    private void findView() {
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mBody = (FrameLayout) findViewById(R.id.body);
        mBodyBg = (FrameLayout) findViewById(R.id.body_bg);
        mReturnButton = (Button) findViewById(R.id.btn_return);
        mLeftButton = (Button) findViewById(R.id.btn_left);
        mRefreshButton = (Button) findViewById(R.id.btn_refresh);
        mSettingButton = (ImageButton) findViewById(R.id.btn_setting);
        mAddButton = (ImageButton) findViewById(R.id.btn_add);
        mRightAddButton = (ImageButton) findViewById(R.id.btn_right_add);
        mRightButton = (Button) findViewById(R.id.btn_right);
        mTitle = (TextView) findViewById(R.id.title);
    }

    public void setBodyBackGround(int resid) {
        mBodyBg.setBackgroundResource(resid);
    }
    
    public void setBodyBackGroundSmall(int resid) {
        // Unlike setBodyBackGround, this decodes the resource through BitmapUtils and wraps the
        // resulting bitmap in a BitmapDrawable before setting it.
        mBodyBg.setBackgroundDrawable(new BitmapDrawable(BitmapUtils.decodeResource(this, resid)));
    }

    public void setTitleBackground(Drawable background) {
        mTitleLayout.setBackgroundDrawable(background);
    }
    
    public void setTitleBackgroundColor(int color) {
        mTitleLayout.setBackgroundColor(color);
    }

    @Override
    public void setTitle(int resid) {
        // Overrides Activity.setTitle, so the text goes to the custom title TextView instead of
        // the window title.
        mTitle.setText(resid);
    }

    public void setTitle(int resid, int color) {
        mTitle.setText(resid);
        // The color argument is a color resource id resolved through getResources, not a raw ARGB
        // value; setRightButtonTextColor is the one setter here that takes a raw value.
        mTitle.setTextColor(getResources().getColor(color));
    }

    public void setTitle(String title, int color) {
        mTitle.setText(title);
        mTitle.setTextColor(getResources().getColor(color));
    }

    public void setTitle(String title, DelayedClickListener listener) {
        mTitle.setText(title);
        mTitle.setOnClickListener(listener);
    }

    public void setTitleDrawable(int left, int top, int right, int bottom) {
        // Each argument is a drawable resource id, and 0 leaves that side without a drawable.
        mTitle.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
    
    public void setBackVisible() {
        mReturnButton.setVisibility(View.VISIBLE);
    }

    public void setBackVisible(int resid, int color, int text) {
        // Only the left compound drawable is set; passing 0 for top, right and bottom clears any
        // drawable on those sides.
        mReturnButton.setCompoundDrawablesWithIntrinsicBounds(resid, 0, 0, 0) ;
        mReturnButton.setText(text); 
        mReturnButton.setTextColor(getResources().getColor(color));
        mReturnButton.setVisibility(View.VISIBLE);
    }

    public void setBackVisible(int resid, int color) {
        mReturnButton.setCompoundDrawablesWithIntrinsicBounds(resid, 0, 0, 0) ; 
        mReturnButton.setTextColor(getResources().getColor(color));
        mReturnButton.setVisibility(View.VISIBLE);
    }

    public void setRefreshButtonOnClick(DelayedClickListener listener) {
        // Buttons start hidden in the layout and become visible only when a listener is attached
        // through one of these setters.
        mRefreshButton.setVisibility(View.VISIBLE);
        mRefreshButton.setOnClickListener(listener);
    }

    public void setSettingButtonOnclick(DelayedClickListener listener) {
        mSettingButton.setVisibility(View.VISIBLE);
        mSettingButton.setOnClickListener(listener);
    }

    public void setRightAddButtonOnClick(DelayedClickListener listener) {
        mRightAddButton.setVisibility(View.VISIBLE);
        mRightAddButton.setOnClickListener(listener);
    }
    
    /**
     * Uses the same btn_right_add view as setRightAddButtonOnClick, and also replaces its image.
     */
    public void setRightImageButtonClick(int resid,DelayedClickListener listener) {
        mRightAddButton.setImageResource(resid) ;
        mRightAddButton.setVisibility(View.VISIBLE);
        mRightAddButton.setOnClickListener(listener);
    }
    
    /**
     * GONE rather than INVISIBLE, so the button stops taking space in the title bar.
     */
    public void setRightImageButtonGone(){
        mRightAddButton.setVisibility(View.GONE);
    }
    
    public void setRightImageButtonVisible() {
        mRightAddButton.setVisibility(View.VISIBLE);
    }
    
    public void setRightImageButtonResource(int resid) {
        mRightAddButton.setImageResource(resid) ;
    }

    public void setAddButtonOnClick(DelayedClickListener listener) {
        mAddButton.setVisibility(View.VISIBLE);
        mAddButton.setOnClickListener(listener);
    }

    private void setListener() {
        // The return button gets its click handler here once; setBackVisible only changes how it
        // looks and whether it shows.
        mReturnButton.setOnClickListener(new TitleBackClick(this));
    }
    
    public void setRightButtonOnClick(int resId,DelayedClickListener listener){
        mRightButton.setText(resId);
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setOnClickListener(listener);
    }
    
    public void setLeftButtonOnClick(int resId,DelayedClickListener listener){
        mLeftButton.setText(resId);
        mLeftButton.setVisibility(View.VISIBLE);
        mLeftButton.setOnClickListener(listener);
    }
    
    public void setLeftButtonOnClick(int resId,int color,int drawble,DelayedClickListener listener){
        mLeftButton.setCompoundDrawablesWithIntrinsicBounds(drawble, 0, 0, 0);
        mLeftButton.setText(resId);
        mLeftButton.setTextColor(getResources().getColor(color));
        mLeftButton.setVisibility(View.VISIBLE);
        mLeftButton.setOnClickListener(listener);
    }
    public void setLeftButtonOnClick(String resId,DelayedClickListener listener){
        mLeftButton.setText(resId);
        mLeftButton.setVisibility(View.VISIBLE);
        mLeftButton.setOnClickListener(listener);
    }
    
    public void setRightButtonOnClick(int resId, int color, DelayedClickListener listener) {
        mRightButton.setText(resId);
        mRightButton.setTextColor(this.getResources().getColor(color));
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setOnClickListener(listener);
    }
    
    public void setRightButtonTextColor(int color) {
        // Raw color value, for example 0xFFFFFFFF for opaque white, not a resource id.
        mRightButton.setTextColor(color);
    }
    
    @Override
    public void back() {
        finish();
        // Passing 0 as the enter animation means no animation for the screen that appears, while
        // this screen leaves with roll_down.
        overridePendingTransition(0, R.anim.roll_down);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mBodyBg != null) {
            // Clears the body background when the activity is destroyed so the frame no longer
            // holds a reference to that drawable.
            mBodyBg.setBackgroundDrawable(null);
        }
    }
    
    @Override
    public void onBackPressed() {
        // Sends the hardware back key through back, so it gets the same finish and animation as
        // the title button.
        this.back();
    }
    
    public int getTitleHeight() {
        // The bar height is 45 dp converted to pixels; setTitleBarVisble uses the same 45 dp as
        // the body's top padding.
        return AppHelper.dipToPx(this, 45f);
    }
    
    public void setTitleBarGone() {
        mTitleLayout.setVisibility(View.GONE);
        // Removes the body's top padding as well, so the content moves up into the space the bar
        // used.
        setBodyNullPadding();
    }
    
    public void setTitleBarVisble() {
        mTitleLayout.setVisibility(View.VISIBLE);
        // Restores a 45 dp top padding so the content starts below the bar instead of underneath
        // it.
        mBody.setPadding(0, AppHelper.dipToPx(this, 45f), 0, 0);
    }
    
    public void setBodyNullPadding() {
        mBody.setPadding(0, 0, 0, 0);
    }
}

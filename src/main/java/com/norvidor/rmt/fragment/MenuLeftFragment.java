/*
 * Builds the side menu and keeps its account area current. createContentView inflates the layout,
 * stores each view in a field and gives every button its own click handler object, each holding
 * this fragment, while the static helpers openActivity and openWebPage start screens with their
 * slide animations. onResume reads the account state from the application-wide user info unit each
 * time the fragment comes back to the foreground, and shows either the signed-in panel with name
 * and avatar or the login panel. onResume uses the view fields, so it depends on createContentView
 * having run first.
 */
package com.norvidor.rmt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.WebActivity;
import com.norvidor.rmt.common.AccountConfig;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.data.AccountInfo;
import com.norvidor.rmt.image.ImageHelper;

import java.io.File;

public class MenuLeftFragment extends BaseFragment {

    private Button        backupsButton;
    private Button        shareButton;
    private Button        buyButton;
    private Button        activityButton;
    private Button        setButton;
    private Button        helpButton;
    private Button        demoButton;
    private Button        addDeviceButton;
    private LinearLayout  loginLayout;
    private LinearLayout  userInfoLayout;
    private LinearLayout  weatherInfoLayout;
    private Button        loginButton;
    private TextView      usernameView;
    private TextView      loginHintView;
    private TextView      weatherPlaceView;
    private TextView      weatherTemView;
    private TextView      weatherView;
    private View          buyLineView;
    private View          demoLineView;
    private Button        weixinControlButton;
    private View          weixinControlLineView;

    ImageView             userIconView;

    /**
     * Image loader fetched in createContentView through ImageHelper.getInstance; onResume uses it
     * to load the avatar into userIconView.
     */
    ImageHelper           imageLoader;

    /** Opens the given activity with the roll-up animation. */
    static void openActivity( MenuLeftFragment fragment, Class<?> activityClass ) {
        // The fragment must be attached, because both the intent's context and the transition call
        // go through getActivity(), which returns null once the fragment is detached.
        Intent intent = new Intent();
        intent.setClass( fragment.getActivity(), activityClass );
        fragment.startActivity( intent );
        // overridePendingTransition only affects the transition when it is called straight after
        // startActivity, so these two calls must stay in this order.
        fragment.getActivity().overridePendingTransition( R.anim.roll_up, R.anim.roll );
    }

    /** Opens the web page screen for the given url and action. */
    static void openWebPage( MenuLeftFragment fragment, String url, String action ) {
        Intent intent = new Intent();
        intent.setClass( fragment.getActivity(), WebActivity.class );
        // The extras are keyed by plain strings, so renaming a key breaks any screen that reads
        // it.
        intent.putExtra( "INTENT_URL", url );
        intent.putExtra( "INTENT_ACTION", action );
        fragment.startActivity( intent );
        fragment.getActivity().overridePendingTransition( R.anim.top_roll_down, R.anim.roll );
    }

    @Override
    public final View createContentView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // attachToRoot is false because the inflated view is returned to the caller instead of
        // being added to container here.
        View layout = inflater.inflate( R.layout.menu_left_layout, container, false );

        imageLoader = ImageHelper.getInstance( getActivity() );

        backupsButton = (Button)layout.findViewById( R.id.btn_backups );
        shareButton = (Button)layout.findViewById( R.id.btn_share );
        buyButton = (Button)layout.findViewById( R.id.btn_buy );
        activityButton = (Button)layout.findViewById( R.id.btn_activity );
        setButton = (Button)layout.findViewById( R.id.btn_set );
        helpButton = (Button)layout.findViewById( R.id.btn_help );
        demoButton = (Button)layout.findViewById( R.id.btn_demo );
        addDeviceButton = (Button)layout.findViewById( R.id.btn_add_device );
        weixinControlButton = (Button)layout.findViewById( R.id.btn_weixin_control );

        loginLayout = (LinearLayout)layout.findViewById( R.id.ll_login );
        userInfoLayout = (LinearLayout)layout.findViewById( R.id.ll_userinfo );
        weatherInfoLayout = (LinearLayout)layout.findViewById( R.id.ll_weatherinfo );

        loginButton = (Button)layout.findViewById( R.id.btn_login );
        userIconView = (ImageView)layout.findViewById( R.id.btn_usericon );
        usernameView = (TextView)layout.findViewById( R.id.username );
        loginHintView = (TextView)layout.findViewById( R.id.login_hint_view );

        weatherPlaceView = (TextView)layout.findViewById( R.id.weather_place );
        weatherTemView = (TextView)layout.findViewById( R.id.weather_tem );
        weatherView = (TextView)layout.findViewById( R.id.weather );
        buyLineView = layout.findViewById( R.id.buy_line_view );
        demoLineView = layout.findViewById( R.id.demo_line );
        weixinControlLineView = layout.findViewById( R.id.weixin_control_line );

        // Each listener gets a reference to this fragment, not its own copy of the views, so it
        // acts on the same state that onResume updates.
        addDeviceButton.setOnClickListener( new WifiConfigClickHandler( this ) );
        loginButton.setOnClickListener( new MenuLeftAccountLoginClick( this ) );
        userIconView.setOnClickListener( new MenuLeftAccountManageClick( this ) );

        backupsButton.setOnClickListener( new MenuLeftBackUpClick( this ) );

        setButton.setOnClickListener( new MenuLeftSettingClick( this ) );
        shareButton.setOnClickListener( new MenuLeftShareClick( this ) );
        helpButton.setOnClickListener( new MenuLeftHelpClick( this ) );
        buyButton.setOnClickListener( new MenuLeftBuyClick( this ) );
        demoButton.setOnClickListener( new MenuLeftDemoClick( this ) );
        weixinControlButton.setOnClickListener( new WeixinClickHandler( this ) );

        // The buy entry and its divider line are hidden as soon as the view is built, and nothing
        // in this file makes them visible again.
        buyButton.setVisibility( View.GONE );
        buyLineView.setVisibility( View.GONE );

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();

        AppHelper.isChinese( getActivity() );

        // Each hidden button is paired with its divider line so that no stray separator is left in
        // the menu. This runs on every resume, so a change made elsewhere is undone when the
        // fragment returns.
        weixinControlButton.setVisibility( View.GONE );
        weixinControlLineView.setVisibility( View.GONE );

        demoButton.setVisibility( View.GONE );
        demoLineView.setVisibility( View.GONE );

        // Three-way branch on the stored user type: 2 loads the saved account and prefers a local
        // avatar file, 0 or 1 take name and icon straight from the user info unit, and any other
        // value shows the login panel instead.
        if ( RmtApplaction.userInfoUnit.getUserType() == 2 ) {
            userInfoLayout.setVisibility( View.VISIBLE );
            loginLayout.setVisibility( View.GONE );
            AccountInfo data = RmtApplaction.userInfoUnit.loadAccount();
            usernameView.setText( data.getNickname() );

            // Avatar priority for type 2: if the file at accountIconPath exists it is loaded with
            // AvatarLoadListener. Otherwise a non-empty getUserIcon() value is loaded with
            // AvatarThumbnailListener. If both are missing, the avatar drawable is set as the
            // background.
            File userFile = new File( AccountConfig.accountIconPath );
            if ( userFile.exists() ) {
                imageLoader.displayImageWithListener( userIconView, AccountConfig.accountIconPath, new AvatarLoadListener( this ) );
            }
            else {
                if ( !TextUtils.isEmpty( RmtApplaction.userInfoUnit.getUserIcon() ) ) {
                    imageLoader.displayImageWithListener( userIconView, RmtApplaction.userInfoUnit.getUserIcon(),
                            new AvatarThumbnailListener( this ) );
                }
                else {
                    userIconView.setBackgroundResource( R.drawable.avatar );
                }
            }
        }
        else if ( RmtApplaction.userInfoUnit.getUserType() == 0
                || RmtApplaction.userInfoUnit.getUserType() == 1 ) {
            userInfoLayout.setVisibility( View.VISIBLE );
            loginLayout.setVisibility( View.GONE );
            // Unlike the type 2 branch, the icon value goes straight to the loader with no empty
            // check, and AvatarBackgroundListener handles the result.
            imageLoader.displayImageWithListener( userIconView, RmtApplaction.userInfoUnit.getUserIcon(), new AvatarBackgroundListener( this ) );
            usernameView.setText( RmtApplaction.userInfoUnit.getUserName() );
        }
        else {
            userInfoLayout.setVisibility( View.GONE );
            loginLayout.setVisibility( View.VISIBLE );
            // INVISIBLE rather than GONE keeps the hint's space in the layout, so the login panel
            // keeps the same shape for Japanese users.
            if ( AppHelper.isJapanese( getActivity() ) ) {
                loginHintView.setVisibility( View.INVISIBLE );
            }
            else {
                loginHintView.setVisibility( View.VISIBLE );
            }
        }
    }
}

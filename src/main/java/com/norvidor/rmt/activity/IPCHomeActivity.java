/*
 * Builds the camera home screen. onCreate looks up the body flipper, four tab labels, the menu and
 * the bottom view, and clears the current device's news flag, saving the device when that flag was
 * set. onConfigurationChanged shows the menu and the bottom view in portrait and hides both in any
 * other orientation.
 */
package com.norvidor.rmt.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.dao.ManageDeviceDao;

import java.sql.SQLException;

public class IPCHomeActivity extends BaseActivity {

    private final int       videoTabIndex   = 0;
    private final int       messageTabIndex = 1;
    private final int       linkageTabIndex = 2;
    private final int       settingTabIndex = 3;

    private int             selectedTab     = -1;

    private View            bottomView;
    private LinearLayout    menuLayout;

    private ViewFlipper     bodyFlipper;
    private TextView        videoTab, messageTab, linkageTab, settingTab;

    /**
     * Starts as portrait and is updated only in onConfigurationChanged.
     */
    private int             orientation     = Configuration.ORIENTATION_PORTRAIT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.camera_home_layout);

        bodyFlipper = (ViewFlipper) findViewById(R.id.ipc_body);

        videoTab = (TextView) findViewById(R.id.tv_video);

        messageTab = (TextView) findViewById(R.id.tv_message);

        linkageTab = (TextView) findViewById(R.id.tv_linkage);

        settingTab = (TextView) findViewById(R.id.tv_setting);

        menuLayout = (LinearLayout) findViewById(R.id.menu_layout);

        bottomView = findViewById(R.id.view_bottom);

        // The flag is cleared in memory before the save. If createOrUpdate throws SQLException,
        // the stack trace is printed and the screen still opens with the in-memory flag already
        // false.
        if (RmtApplaction.currentDevice.isNews()) {
            RmtApplaction.currentDevice.setNews(false);
            try {
                new ManageDeviceDao(getHelper()).createOrUpdate(RmtApplaction.currentDevice);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation;
        // Any orientation other than portrait, including landscape, takes the else branch and
        // hides both views.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            bottomView.setVisibility(View.VISIBLE);
            menuLayout.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
            menuLayout.setVisibility(View.GONE);
        }
    }
}

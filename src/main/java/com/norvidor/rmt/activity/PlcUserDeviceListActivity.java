/*
 * Shows a two-page tabbed list of router clients, with a PLCAllDeviceFragment on the first page
 * and a PLCBlackDeviceFragment on the second. onCreate builds the accessor and request parameter
 * from login values in PlcHomeActivity's static fields, then connects the adapter, the ViewPager
 * and the tab strip. reloadDeviceLists fetches the online list and the blacklist in the background
 * and refills the shared static lists mDeviceList and mBlackList. It then calls onOptionClick on
 * both fragments.
 */
package com.norvidor.rmt.activity;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.fragment.PLCAllDeviceFragment;
import com.norvidor.rmt.fragment.PLCBlackDeviceFragment;
import com.norvidor.rmt.net.PLCRouterAccessor;
import com.norvidor.rmt.plc.data.PLCBaseParam;
import com.norvidor.rmt.plc.data.PLCBlackInfoList;
import com.norvidor.rmt.plc.data.PLCDeviceInfoList;
import com.norvidor.rmt.view.PagerSlidingTabStrip;

public class PlcUserDeviceListActivity extends TitleFrameActivity {

    private PagerSlidingTabStrip    tabStrip;
    private ViewPager               viewPager;
    private MyPagerAdapter          pagerAdapter;
    private PLCAllDeviceFragment    allDeviceFragment;
    private PLCBlackDeviceFragment  blackDeviceFragment;
    /**
     * Built once in onCreate; every LoadDevicesTask reuses this accessor and baseParam for both of
     * its requests.
     */
    public PLCRouterAccessor        routerAccessor;
    public PLCBaseParam             baseParam;

    TextView                        allDevicesText;
    TextView                        denyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plc_user_device_home_layout);
        showBackButton(R.drawable.back_white, R.color.white);
        Drawable titleDrawable = getResources().getDrawable(R.drawable.bg_title);
        mTitleLayout.setBackgroundDrawable(titleDrawable);
        mTitle.setText(R.string.device_list);
        mTitle.setTextColor(getResources().getColor(R.color.white));
        routerAccessor = new PLCRouterAccessor(this);
        // The login values are read from PlcHomeActivity's static fields when the screen is
        // created, so they need to be set before this activity starts.
        baseParam = new PLCBaseParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        denyText = (TextView) findViewById(R.id.tv_deny);
        allDevicesText = (TextView) findViewById(R.id.tv_all);
        tabStrip.setOnPageChangeListener(new PlcUserDeviceListPageChangeListener(this));
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // 将ViewPager设置给Tab
        tabStrip.setViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Creates a new task on every call because an AsyncTask instance can be executed only once.
     */
    public final void reloadDeviceLists() {
        LoadDevicesTask loadDevicesTask = new LoadDevicesTask();
        loadDevicesTask.execute();
    }

    /**
     * Has exactly two pages because getCount returns the length of tabTitles; position 0 maps to
     * the all-devices fragment and any other position to the blacklist fragment.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private final String[] tabTitles = {
        "", ""                          };

        public MyPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter can return a fragment the FragmentManager already holds without
            // calling getItem, so the returned instance is stored to keep the activity's fields
            // pointing at the fragments actually on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                allDeviceFragment = (PLCAllDeviceFragment) fragment;
            } else {
                blackDeviceFragment = (PLCBlackDeviceFragment) fragment;
            }
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                // Reuses the cached fragment, so repeated calls for the same page return one
                // instance.
                if (allDeviceFragment == null) {
                    allDeviceFragment = new PLCAllDeviceFragment();
                }
                return allDeviceFragment;

            } else {
                if (blackDeviceFragment == null) {
                    blackDeviceFragment = new PLCBlackDeviceFragment();
                }
                return blackDeviceFragment;

            }
        }

    }

    final class LoadDevicesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected final Void doInBackground(Void... params) {
            // Both requests run one after another on the background thread, and either may come
            // back null.
            PLCDeviceInfoList deviceInfoList = routerAccessor.execute(PlcHomeActivity.mManageDevice, "/view/router?method=get_online",
                    baseParam, PLCDeviceInfoList.class);
            PLCBlackInfoList blackInfoList = routerAccessor.execute(PlcHomeActivity.mManageDevice, "/view/router?method=get_blacklist",
                    baseParam, PLCBlackInfoList.class);

            // Each shared list is replaced only when its own request succeeded: if the online list
            // loads but the blacklist fails, mDeviceList gets the new entries and mBlackList keeps
            // its old ones.
            if (deviceInfoList != null) {
                PlcHomeActivity.mDeviceList.clear();
                PlcHomeActivity.mDeviceList.addAll(deviceInfoList.getList());
            }
            if (blackInfoList != null) {
                PlcHomeActivity.mBlackList.clear();
                PlcHomeActivity.mBlackList.addAll(blackInfoList.getList());
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Skips the refresh once the activity is finishing; otherwise both fragment fields are
            // dereferenced, so the adapter must already have set them.
            if (!isFinishing()) {
                allDeviceFragment.onOptionClick();
                blackDeviceFragment.onOptionClick();

            }
        }
    }

}

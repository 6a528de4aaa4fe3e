/*
 * Sets up the two side menus of the home screens: the left menu holds MenuLeftFragment and the
 * right secondary menu holds DeviceListFragment. Subclasses also get a database helper that is
 * fetched lazily and released in onDestroy.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.db.DatabaseHelper;
import com.norvidor.rmt.fragment.DeviceListFragment;
import com.norvidor.rmt.fragment.MenuLeftFragment;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class HomePageBaseActivity extends HomeTitleFragmentActivity {

	private MenuLeftFragment menuFragment;
	private SlidingMenu slidingMenu;

	private volatile DatabaseHelper databaseHelper;

	/**
	 * Fetches the helper from OpenHelperManager on first use and keeps it; onDestroy releases it
	 * once and clears the field, so each acquisition is matched by one release.
	 */
	public final DatabaseHelper getDatabaseHelper() {
		if (this.databaseHelper == null) {
			this.databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
		}
		return this.databaseHelper;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initMenuFrame();

		// After recreation the fragment manager restores the menu fragment itself, so it is looked
		// up rather than added a second time.
		if (savedInstanceState == null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			menuFragment = new MenuLeftFragment();
			ft.replace(R.id.menu_frame, menuFragment);
			ft.commit();
		} else {
			menuFragment = (MenuLeftFragment) this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		}

		slidingMenu = getSlidingMenu();
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_home_offset);
		slidingMenu.setShadowWidth(2);
		slidingMenu.setShadowDrawable(R.drawable.menu_shadow);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);

		slidingMenu.setSecondaryMenu(R.layout.home_right_menu_layout);
		// The right menu fragment is replaced on every onCreate, including recreation.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.right_menu_frame, new DeviceListFragment()).commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.databaseHelper != null) {
			OpenHelperManager.releaseHelper();
			this.databaseHelper = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every activity result to the left menu fragment, so results of screens started
		// from that menu reach it.
		this.menuFragment.onActivityResult(requestCode, resultCode, data);
	}

}

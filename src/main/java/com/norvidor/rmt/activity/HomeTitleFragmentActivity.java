/*
 * Serves as the base of the home activities. It installs slide_menu_layout as the window content,
 * looks up the title bar buttons and popup panels, and routes setContentView into bodyContainer so
 * subclass layouts sit inside the frame. A touch outside an open popup panel closes the panel and
 * is consumed.
 */
package com.norvidor.rmt.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public class HomeTitleFragmentActivity extends SlidingFragmentActivity {

	protected RmtApplaction app;

	FrameLayout bodyContainer;
	public RelativeLayout titleLayout;
	protected LinearLayout addLayout;
	protected LinearLayout a1MoreLayout;
	protected LinearLayout s1MoreLayout;
	protected RelativeLayout homeUpLayout;
	protected ImageButton leftMenuButton;
	protected ImageButton deviceButton;
	protected TextView titleView;
	protected Button backButton;
	protected Button addRemoteButton;
	protected Button addScreenButton;
	protected Button addDeviceButton;
	protected Button deviceListButton;
	protected Button homeButton;
	protected Button linkageButton;
	protected Button setButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Calls the superclass method because the override below inflates into bodyContainer,
		// which can only be found after this frame layout is the window content.
		super.setContentView(R.layout.slide_menu_layout);

		// Every findViewById below depends on slide_menu_layout containing these ids.
		this.app = (RmtApplaction) this.getApplication();
		this.bodyContainer = (FrameLayout) this.findViewById(R.id.body);
		this.addLayout = (LinearLayout) this.findViewById(R.id.add_layout);
		this.a1MoreLayout = (LinearLayout) this.findViewById(R.id.a1_more_layout);
		this.s1MoreLayout = (LinearLayout) this.findViewById(R.id.s1_more_layout);
		this.homeUpLayout = (RelativeLayout) this.findViewById(R.id.s1_home_up_layout);
		this.titleLayout = (RelativeLayout) this.findViewById(R.id.title_layout);
		this.leftMenuButton = (ImageButton) this.findViewById(R.id.slide_left_menu);
		this.homeButton = (Button) this.findViewById(R.id.slide_home);
		this.deviceButton = (ImageButton) this.findViewById(R.id.slide_device);
		this.backButton = (Button) this.findViewById(R.id.btn_back);
		this.linkageButton = (Button) this.findViewById(R.id.btn_linkage);
		this.setButton = (Button) this.findViewById(R.id.btn_set);

		this.addRemoteButton = (Button) this.findViewById(R.id.add_remote_btn);

		this.addScreenButton = (Button) this.findViewById(R.id.add_screen);

		this.addDeviceButton = (Button) this.findViewById(R.id.add_device);

		this.deviceListButton = (Button) this.findViewById(R.id.device_list);

		this.titleView = (TextView) this.findViewById(R.id.title);

		this.backButton.setOnClickListener(new HomeTitleCloseClick(this));
	}

	/**
	 * Puts the menu_frame layout behind the content; subclasses then place their menu fragment in
	 * R.id.menu_frame.
	 */
	protected final void initMenuFrame() {
		// Subclasses call this before placing their menu fragment, so that R.id.menu_frame exists.
		setBehindContentView(R.layout.menu_frame);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Each call appends the inflated layout as another child of bodyContainer, so calling it
		// twice stacks both layouts.
		this.getLayoutInflater().inflate(layoutResID, this.bodyContainer, true);
	}

	protected final void showBackButton() {
		this.backButton.setVisibility(View.VISIBLE);
	}

	public final void setBackButton(int resid, int color) {
		this.backButton.setCompoundDrawablesWithIntrinsicBounds(resid, 0, 0, 0);
		this.backButton.setText(R.string.back);
		// color is a color resource id and is resolved through getResources, not an ARGB value.
		this.backButton.setTextColor(getResources().getColor(color));
		this.backButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void setTitle(int titleId) {
		// Changes only the text, unlike setTitleText, which also forces the color to white.
		this.titleView.setText(titleId);
	}

	public final void setTitleText(String text) {
		this.titleView.setText(text);
		this.titleView.setTextColor(Color.WHITE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Panels are checked in order and only the first visible one touched outside is hidden.
		// Returning true consumes that touch, so it does not reach the views underneath. Touches
		// inside a panel, or with no panel open, go through normal dispatch.
		if (addLayout.getVisibility() == View.VISIBLE && !isTouchInside(addLayout, ev)) {
			addLayout.setVisibility(View.GONE);
			return true;
		} else if (a1MoreLayout.getVisibility() == View.VISIBLE && !isTouchInside(a1MoreLayout, ev)) {
			a1MoreLayout.setVisibility(View.GONE);
			return true;
		} else if (s1MoreLayout.getVisibility() == View.VISIBLE && !isTouchInside(s1MoreLayout, ev)) {
			s1MoreLayout.setVisibility(View.GONE);
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Compares the touch point with the view's window position and size. Both edges count as
	 * inside. Example: a view at (100, 200) sized 50 by 40 accepts x from 100 to 150 and y from
	 * 200 to 240; x = 151 is outside.
	 */
	private static boolean isTouchInside(View view, MotionEvent event) {
		int location[] = new int[2];
		view.getLocationInWindow(location);
		int x = location[0];
		int y = location[1];
		return event.getX() < x ? false : event.getX() > (x + view.getWidth()) ? false : event.getY() < y ? false : event
				.getY() <= (y + view.getHeight());
	}

	public final void showHomeUpLayout() {
		this.homeUpLayout.setVisibility(View.VISIBLE);
	}
}

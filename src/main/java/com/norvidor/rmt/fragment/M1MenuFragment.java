/*
 * Shows the M1 settings menu. The alarm, music source, version and more-settings buttons each get
 * a handler object holding this fragment. openActivity starts a given activity class with a plain
 * intent.
 */
package com.norvidor.rmt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norvidor.neutralapp.R;

public class M1MenuFragment extends BaseFragment {

	private Button alarmButton;
	
	private Button musicButton;
	
	private Button versionButton;
	private Button backgroundButton;
	private Button moreSetButton;
	
	private String tempImageName = "temp_image.png";

	/**
	 * Takes the fragment as an argument and starts the class with no extras; the fragment must be
	 * attached for getActivity() to work.
	 */
	static void openActivity(M1MenuFragment fragment, Class activityClass) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), activityClass);
		fragment.startActivity(intent);
	}

	@Override
	public final View createContentView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {

		View contentView = inflater.inflate(R.layout.m1_menu_layout, container, false);
		alarmButton = (Button) contentView.findViewById(R.id.btn_alarm);
		musicButton = (Button) contentView.findViewById(R.id.btn_set_music);
		versionButton = (Button) contentView.findViewById(R.id.btn_version);
		moreSetButton = (Button) contentView.findViewById(R.id.btn_more_set);
		backgroundButton = (Button) contentView.findViewById(R.id.btn_set_bg);
		alarmButton.setOnClickListener(new AlarmMenuClickHandler(this));
		musicButton.setOnClickListener(new SourceMenuClickHandler(this));
		versionButton.setOnClickListener(new VersionMenuClickHandler(this));
		moreSetButton.setOnClickListener(new MoreSetMenuClickHandler(this));
		return contentView;
	}
}

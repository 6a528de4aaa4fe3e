/*
 * Inflates the music-source settings layout and returns it for the base frame; no views are looked
 * up or wired here.
 */
package com.norvidor.rmt.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvidor.neutralapp.R;

public class M1SetMusicSourceFragment extends BaseFragment {

	@Override
	public final View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(
				R.layout.m1_set_music_source_layout, container, false);
		return contentView;
	}

}

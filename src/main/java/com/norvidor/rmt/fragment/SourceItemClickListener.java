package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.data.M1Constat;

import java.util.Arrays;

final class SourceItemClickListener implements AdapterView.OnItemClickListener {
    
    SourceItemClickListener(M1HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the playing source toggles it: playing pauses; a paused source in SOURCE_ARRAY
        // resumes, otherwise it is played again. Tapping the selected cover plays it.
        if (fragment.currentSourceIndex == position) {
            if (fragment.isPlaying) {
                fragment.pause();
            }
            else {
                if (Arrays.asList(M1Constat.SOURCE_ARRAY).contains(fragment.currentSource)) {
                    fragment.playCurrentSource();
                }
                else {
                    fragment.playSource(position);
                }
            }
        }
        else if (fragment.coverFlow.getSelectedItemPosition() == position) {
            fragment.playSource(position);
        }
    }
    
    final M1HomeFragment fragment;
    
}

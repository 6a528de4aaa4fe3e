/*
 * Socket callback for choosing a source by index. On a non-null reply with code 200 it records the
 * index, marks playback on, looks up the source in M1Constat.SOURCE_ARRAY and redraws the CD and
 * play views. Any other reply changes nothing.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;

final class SelectSourceCallback implements JSONScoketAccessor.ResultCallback {
    
    /**
     * The index is stored as position and used only after a successful reply.
     */
    SelectSourceCallback(M1HomeFragment fragment, int index) {
        this.fragment = fragment;
        this.position = index;
    }
    
    @Override
    public final <T> void onResult(T result) {
    	HttpBaseResult baseResult = (HttpBaseResult) result;
    	if (null != baseResult &&
    			baseResult.getCode() == 200) {
            // Position must index SOURCE_ARRAY. State is set first, so updateCdView and
            // updatePlayViews see the new source.
            fragment.currentSourceIndex = position;
            fragment.isPlaying = true;
            fragment.currentSource = M1Constat.SOURCE_ARRAY[position];
            fragment.updateCdView();
            fragment.updatePlayViews();
    	}
    }
    
    final M1HomeFragment fragment;
    final int position;
    
}

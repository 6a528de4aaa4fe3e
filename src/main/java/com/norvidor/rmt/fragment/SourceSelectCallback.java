package com.norvidor.rmt.fragment;

import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;

final class SourceSelectCallback implements JSONScoketAccessor.ResultCallback {
    
    SourceSelectCallback(M1HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final <T> void onResult(T result) {
    	HttpBaseResult baseResult = (HttpBaseResult) result;
    	if (null != baseResult &&
    			baseResult.getCode() == 200) {
            // The index is read from the cover flow when the reply arrives, not when sent. It must be
            // a valid SOURCE_ARRAY index.
            fragment.currentSourceIndex = fragment.coverFlow.getSelectedItemPosition();
            fragment.currentSource = M1Constat.SOURCE_ARRAY[fragment.currentSourceIndex];
            fragment.isPlaying = true;
            fragment.updateCdView();
    	}
    }
    
    final M1HomeFragment fragment;
    
}

package com.norvidor.rmt.fragment;

import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;

final class SourceSelectCallback implements JSONScoketAccessor.ResultCallback {
    
    SourceSelectCallback(M1HomeFragment fragment) {
        this.fragment = fragment;
        this.sentIndex = fragment.coverFlow.getSelectedItemPosition();
    }
    
    @Override
    public final <T> void onResult(T result) {
    	HttpBaseResult baseResult = (HttpBaseResult) result;
    	if (null != baseResult &&
    			baseResult.getCode() == 200) {
            // The index is read from the cover flow when the request is sent, not when the reply arrives. It must be
            // a valid SOURCE_ARRAY index.
            fragment.currentSourceIndex = sentIndex;
            fragment.currentSource = M1Constat.SOURCE_ARRAY[fragment.currentSourceIndex];
            fragment.isPlaying = true;
            fragment.updateCdView();
    	}
    }
    
    final M1HomeFragment fragment;
    
    private final int sentIndex;
    
}

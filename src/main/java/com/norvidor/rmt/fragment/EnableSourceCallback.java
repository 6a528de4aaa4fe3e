package com.norvidor.rmt.fragment;

import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;

/**
 * Callback for the play request; on a 200 reply, sets isPlaying to true and redraws the CD view.
 */
final class EnableSourceCallback implements JSONScoketAccessor.ResultCallback {
    
    EnableSourceCallback(M1HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final <T> void onResult(T result) {
    	HttpBaseResult baseResult = (HttpBaseResult) result;
    	if (null != baseResult &&
    			baseResult.getCode() == 200) {
            fragment.isPlaying = true;
            fragment.updateCdView();
    	}
    }
    
    final M1HomeFragment fragment;
    
}

package com.norvidor.rmt.fragment;

import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;

/**
 * Callback for the enable request; sets sourceEnabled to true and redraws the source controls.
 */
final class EnableSourceCallback implements JSONScoketAccessor.ResultCallback {
    
    EnableSourceCallback(M1HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final <T> void onResult(T result) {
    	fragment.sourceEnabled = true;
        fragment.updateSourceUi();
    	
    	HttpBaseResult baseResult = (HttpBaseResult) result;
    	if (null != baseResult &&
    			baseResult.getCode() == 200) {
            fragment.sourceEnabled = true;
            fragment.updateSourceUi();
    	}
    }
    
    final M1HomeFragment fragment;
    
}

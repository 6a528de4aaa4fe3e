package com.norvidor.rmt.fragment;

import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;

/**
 * Callback for the disable request; sets sourceEnabled to false and redraws the source controls.
 */
final class DisableSourceCallback implements JSONScoketAccessor.ResultCallback {
    
    DisableSourceCallback(M1HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final <T> void onResult(T result) {
        fragment.sourceEnabled = false;
        fragment.updateSourceUi();
    	
    	HttpBaseResult baseResult = (HttpBaseResult) result;
    	if (null != baseResult &&
    			baseResult.getCode() == 200) {
            fragment.sourceEnabled = false;
            fragment.updateSourceUi();
    	}
    }
    
    final M1HomeFragment fragment;
    
}

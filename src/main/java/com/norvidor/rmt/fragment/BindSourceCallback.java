package com.norvidor.rmt.fragment;

import com.norvidor.rmt.net.data.BindSoureInfo;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;

final class BindSourceCallback implements JSONScoketAccessor.ResultCallback {
    
    BindSourceCallback(M1HomeFragment fragment, BindSoureInfo sourceInfo) {
        this.fragment = fragment;
        this.sourceInfo = sourceInfo;
    }
    
    @Override
    public final <T> void onResult(T result) {
    	// A null result or any code other than 200 is ignored; only a successful bind redraws
    	// the play-mode button.
    	HttpBaseResult baseResult = (HttpBaseResult) result;
    	if (null != baseResult &&
    			baseResult.getCode() == 200) {
            fragment.updatePbTypeIcon(sourceInfo);
    	}
    }
    
    final M1HomeFragment fragment;
    final BindSoureInfo sourceInfo;
}

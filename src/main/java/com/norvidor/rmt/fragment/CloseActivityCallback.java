/*
 * Socket callback that acts only on a non-null reply with code 200. It finishes the fragment's
 * activity and plays close_m1_anim as the exit animation. Any other reply leaves the screen open.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;

final class CloseActivityCallback implements JSONScoketAccessor.ResultCallback {
    
    CloseActivityCallback(M1HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final <T> void onResult(T result) {
    	HttpBaseResult baseResult = (HttpBaseResult) result;
    	if (null != baseResult &&
    			baseResult.getCode() == 200) {
            fragment.getActivity().finish();
            // This call must come after finish to set the exit animation. The 0 means no entering
            // animation.
            fragment.getActivity().overridePendingTransition(0, R.anim.close_m1_anim);
    	}
    }
    
    final M1HomeFragment fragment;
    
}

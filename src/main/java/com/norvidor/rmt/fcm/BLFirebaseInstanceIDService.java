/*
 * Runs when Firebase issues a new instance ID token, then reads that token back from
 * FirebaseInstanceId and writes it to the debug log under the "firebase" tag.
 */
package com.norvidor.rmt.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class BLFirebaseInstanceIDService extends FirebaseInstanceIdService {

    /**
     * Logs the refreshed token.
     */
    @Override
    public final void onTokenRefresh() {

        super.onTokenRefresh();

        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d("firebase", "Refreshed token: " + token);
    }

}

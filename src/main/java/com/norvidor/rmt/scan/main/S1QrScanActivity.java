package com.norvidor.rmt.scan.main;

import android.content.Intent;

import com.norvidor.rmt.activity.QRCaptureActivity;
import com.norvidor.rmt.activity.S1HomeActivity;

/**
 * The S1 screens' scan entry: the shared QR capture screen. The S1 screens open it without asking
 * for a result, so the code read goes to the S1 home as its "INTENT_ACTION" extra, where
 * onNewIntent downloads the sensors it names.
 */
public class S1QrScanActivity extends QRCaptureActivity {

    void deliver(String code) {
        startActivity(new Intent(this, S1HomeActivity.class).putExtra("INTENT_ACTION", code)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}

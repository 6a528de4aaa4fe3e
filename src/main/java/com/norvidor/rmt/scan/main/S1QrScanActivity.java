package com.norvidor.rmt.scan.main;

import com.norvidor.rmt.activity.QRCaptureActivity;

/**
 * The S1 screens' scan entry: the shared QR capture screen, which reads a code and returns it as
 * the "INTENT_ACTION" extra.
 */
public class S1QrScanActivity extends QRCaptureActivity {
}

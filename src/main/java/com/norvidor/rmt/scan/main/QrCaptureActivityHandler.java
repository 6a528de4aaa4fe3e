package com.norvidor.rmt.scan.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.norvidor.rmt.activity.QRCaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

/**
 * The scan loop of QRCaptureActivity: a code read beeps and is returned to the caller as the
 * "INTENT_ACTION" extra with RESULT_OK (the S1 scanner hands it to the S1 home instead).
 */
public final class QrCaptureActivityHandler extends CaptureHandler {
    private final QRCaptureActivity activity;

    public QrCaptureActivityHandler(QRCaptureActivity activity, Vector<BarcodeFormat> decodeFormats,
            String characterSet) {
        super(decodeFormats, characterSet);
        this.activity = activity;
        start();
    }

    @Override
    void onDecoded(Result result, Bitmap barcode) {
        activity.inactivityTimer.onActivity();
        if (activity.playBeep && activity.mediaPlayer != null) {
            activity.mediaPlayer.start();
        }
        if (activity instanceof S1QrScanActivity) {
            ((S1QrScanActivity) activity).deliver(result.getText());
        } else {
            Intent data = new Intent();
            data.putExtra("INTENT_ACTION", result.getText());
            activity.setResult(Activity.RESULT_OK, data);
        }
        activity.finish();
    }

    @Override
    void drawViewfinder() {
        if (activity.viewfinderView != null) {
            activity.viewfinderView.drawViewfinder();
        }
    }
}

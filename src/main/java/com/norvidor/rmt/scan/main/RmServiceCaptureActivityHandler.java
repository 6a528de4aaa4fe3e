package com.norvidor.rmt.scan.main;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

/**
 * The scan loop of the scan screens built on BaseQrScanActivity: a code read goes to their
 * handleDecode.
 */
public final class RmServiceCaptureActivityHandler extends CaptureHandler {
    private final BaseQrScanActivity activity;

    public RmServiceCaptureActivityHandler(BaseQrScanActivity activity, Vector<BarcodeFormat> decodeFormats,
            String characterSet) {
        super(decodeFormats, characterSet);
        this.activity = activity;
        start();
    }

    @Override
    void onDecoded(Result result, Bitmap barcode) {
        activity.handleDecode(result, barcode);
    }

    @Override
    void drawViewfinder() {
        if (activity.getViewfinderView() != null) {
            activity.getViewfinderView().drawViewfinder();
        }
    }
}

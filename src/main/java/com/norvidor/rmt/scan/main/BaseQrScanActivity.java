package com.norvidor.rmt.scan.main;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;

import com.norvidor.rmt.activity.TitleActivity;
import com.google.zxing.Result;

/**
 * The scan screens' common part: the capture handler that runs the scan loop, the viewfinder
 * laid over the preview, and the decoded code coming back through handleDecode.
 */
public abstract class BaseQrScanActivity extends TitleActivity implements SurfaceHolder.Callback {
    RmServiceCaptureActivityHandler handler;
    ViewfinderView viewfinderView;

    ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public abstract void handleDecode(Result obj, Bitmap barcode);
}

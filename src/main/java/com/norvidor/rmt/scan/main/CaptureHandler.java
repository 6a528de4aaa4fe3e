package com.norvidor.rmt.scan.main;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.scan.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

/**
 * Runs the scan loop of a scan screen on the main thread: asks the camera for frames and focus,
 * hands frames to the decode thread, and gives a decoded code to the screen.
 */
abstract class CaptureHandler extends Handler {
    static final int DECODE_SUCCEEDED = 3;
    static final int DECODE_FAILED = 4;
    static final int AUTO_FOCUS = 5;

    private enum State { PREVIEW, SUCCESS, DONE }

    private final DecodeThread decodeThread;
    private State state;

    CaptureHandler(Vector<BarcodeFormat> decodeFormats, String characterSet) {
        decodeThread = new DecodeThread(this, decodeFormats, characterSet);
        decodeThread.start();
        state = State.SUCCESS;
        CameraManager.get().startPreview();
    }

    /** Starts the first frame request; called once the subclass has set its screen. */
    final void start() {
        restartPreviewAndDecode();
    }

    /** The code read; barcode is a small grey picture of the frame it was found in. */
    abstract void onDecoded(Result result, Bitmap barcode);

    abstract void drawViewfinder();

    @Override
    public void handleMessage(Message message) {
        if (message.what == AUTO_FOCUS) {
            // Focus again only while still looking for a code.
            if (state == State.PREVIEW) {
                CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
            }
        } else if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == DECODE_SUCCEEDED) {
            state = State.SUCCESS;
            Bitmap barcode = message.getData() == null ? null
                    : (Bitmap) message.getData().getParcelable(DecodeHandler.BARCODE_BITMAP);
            onDecoded((Result) message.obj, barcode);
        } else if (message.what == DECODE_FAILED) {
            // Nothing in that frame: decode the next one.
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DecodeHandler.DECODE);
        }
    }

    /** Stops the preview and the decode thread, waiting up to half a second for it to end. */
    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        Message.obtain(decodeThread.getHandler(), DecodeHandler.QUIT).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // ends anyway
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DecodeHandler.DECODE);
            CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
            drawViewfinder();
        }
    }
}

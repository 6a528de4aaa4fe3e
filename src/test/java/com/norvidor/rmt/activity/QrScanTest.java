package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.scan.camera.CameraManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The activation screen's scanner: the camera opens on the preview surface, a frame without a code
 * keeps it scanning, and a frame holding a QR code returns the code's text to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    @Test
    public void aFrameWithAQrCodeReturnsItsTextAndAnEmptyFrameKeepsScanning() throws Exception {
        // the beep's sound file is accepted by the media player shadow
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ActivityController<StartScanQrActivity> start = Robolectric.buildActivity(StartScanQrActivity.class).setup();
        start.get().findViewById(R.id.scan_activation).performClick();
        Intent scan = shadowOf(start.get()).getNextStartedActivityForResult().intent;
        ActivityController<QRCaptureActivity> controller = Robolectric.buildActivity(QRCaptureActivity.class, scan).setup();
        QRCaptureActivity activity = controller.get();

        // the preview surface comes up and the camera opens on it
        SurfaceView preview = activity.findViewById(R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        Camera.Size size = camera.getParameters().getPreviewSize();

        // a white frame: no code, the scanner waits for the next frame
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 0xff);
        shadowOf(camera).invokePreviewCallback(frame);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        // a frame with a QR code in its middle (NV21: the luminance plane first)
        int side = Math.min(size.width, size.height) * 3 / 4;
        BitMatrix code = new QRCodeWriter().encode("NORVIDOR-0042", BarcodeFormat.QR_CODE, side, side);
        int left = (size.width - side) / 2;
        int top = (size.height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                frame[(top + y) * size.width + left + x] = code.get(x, y) ? 0 : (byte) 0xff;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        long until = System.currentTimeMillis() + 5000;
        while (!activity.isFinishing() && System.currentTimeMillis() < until) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("NORVIDOR-0042", shadowOf(activity).getResultIntent().getStringExtra("INTENT_ACTION"));
        controller.pause().stop().destroy();
        assertTrue(shadowOf(camera).isReleased());
        start.pause().stop().destroy();
    }
}

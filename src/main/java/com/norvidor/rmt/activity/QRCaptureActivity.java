/*
 * Runs a camera QR scan screen with a bar moving over the viewfinder. The camera opens only once a
 * preview surface exists, and then a QrCaptureActivityHandler is created with this activity.
 * onResume opens the camera at once or waits for surfaceCreated, and prepares a quiet beep player
 * when the ringer is in normal mode. onPause stops the handler and closes the camera; onDestroy
 * stops the inactivity timer and frees the player.
 */
package com.norvidor.rmt.activity;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.scan.camera.CameraManager;
import com.norvidor.rmt.scan.main.InactivityTimer;
import com.norvidor.rmt.scan.main.QrCaptureActivityHandler;
import com.norvidor.rmt.scan.main.ViewfinderView;
import com.google.zxing.BarcodeFormat;

import java.io.IOException;
import java.util.Vector;

public class QRCaptureActivity extends BaseActivity implements SurfaceHolder.Callback {


	public ViewfinderView viewfinderView;
	public boolean resumed;
	public QrCaptureActivityHandler captureHandler;
	private ImageView moveBar;
	private Animation moveBarAnimation;
	private Button returnButton;

    public InactivityTimer inactivityTimer;
	public MediaPlayer mediaPlayer;
	public boolean playBeep;

    /**
     * True between surfaceCreated and surfaceDestroyed; tells onResume whether it can open the
     * camera right away.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;

	/**
	 * One listener serves the whole life of the activity and is attached to each new MediaPlayer.
	 */
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new QRCaptureCompletionListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_qr_layout);
		
		// CameraManager is set up with the application before the CameraManager.get calls in
		// initCamera and onPause.
		CameraManager.init(getApplication());
        returnButton = (Button) findViewById(R.id.btn_return);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        moveBar = (ImageView) findViewById(R.id.move_bar);

        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);

		returnButton.setOnClickListener(new QRCaptureCloseClickListener(this));
        
        moveBarAnimation = AnimationUtils.loadAnimation(this, R.anim.move_bar_anim);
		moveBar.startAnimation(moveBarAnimation);
	}

	@Override
	protected void onResume() {
		super.onResume();

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		// Null formats and a null character set are handed to each new handler.
		decodeFormats = null;
		characterSet = null;

	    // only plays when in the NORMAL ringer mode.
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Any ringer mode other than normal turns the beep off for this resume.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// The player is built once and kept across pauses; only onDestroy or a failed load
		// releases it.
		if (playBeep && mediaPlayer == null) {
			// Play the beep on the music stream.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepCompletionListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				// A volume of 0.10 on both channels keeps the beep quiet.
				mediaPlayer.setVolume(0.10f, 0.10f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// If the beep asset cannot be loaded, the player is released and mediaPlayer stays
				// null.
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}

        resumed = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The handler is stopped and cleared here, so initCamera creates a new one on the next
		// resume.
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			// If opening the camera throws an IOException or RuntimeException, the method returns
			// without creating a handler.
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (captureHandler == null) {
			captureHandler = new QrCaptureActivityHandler(this, decodeFormats,
					characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
        // The guard opens the camera only once per surface, even if this callback fires again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so the next onResume waits for a new surface.
		hasSurface = false;

	}

}

/*
 * Scans a QR code with the camera, or takes typed text, and checks that its leading number matches
 * the device type the caller chose. A valid code starts three chained background tasks: a cloud
 * lookup of the code, then a download and decrypt of the returned script into the temp folder,
 * then a save step. The save step records a new sub-device, curtain row, shortcut and icon under
 * the current device and opens the next screen. Camera start depends on the preview surface:
 * initScan opens it at once when hasSurface is true, otherwise surfaceCreated does. The
 * INTENT_NAME and INTENT_TYPE extras read in onCreate drive validation, the stored records, the
 * icon choice and the next screen.
 */
package com.norvidor.rmt.scan.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.RmCurtainConfigActivity;
import com.norvidor.rmt.activity.RmCurtainBrandListActivity;
import com.norvidor.rmt.activity.RmCustomComDevConfigActivity;
import com.norvidor.rmt.activity.RmMenuActivity;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.AccountConfig;
import com.norvidor.rmt.common.CryptoUtils;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.db.dao.RmCurtainDataDao;
import com.norvidor.rmt.db.dao.ShortcutDataDao;
import com.norvidor.rmt.db.dao.SubIRTableDataDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.RmCurtainData;
import com.norvidor.rmt.db.data.SubIRTableData;
import com.norvidor.rmt.net.BLHttpGetAccessor;
import com.norvidor.rmt.net.HttpPostStringParamAccessor;
import com.norvidor.rmt.net.data.HttpBaseResponse;
import com.norvidor.rmt.net.data.RmCurtainBaseHeadParam;
import com.norvidor.rmt.net.data.RmServiceGetInfoByQrCodeResult;
import com.norvidor.rmt.scan.camera.CameraManager;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.MyProgressDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class RmServiceQrScanActivity extends BaseQrScanActivity {

	/**
	 * Parent device taken from the application's current device in onCreate; SaveTask uses its id
	 * and MAC to own the new sub-device, its folder and its shortcut.
	 */
	private ManageDevice mDevice;
	
	private static final String TAG = RmServiceQrScanActivity.class
			.getSimpleName();

	private CameraManager cameraManager;

	
	
	public static final int HISTORY_REQUEST_CODE = 0x0000bacc;

	/**
	 * Passed to RmServiceCaptureActivityHandler when that handler is created; initScan resets it
	 * and characterSet to null on every resume.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	TextView mTxtResult = null;

	private InactivityTimer mInactivityTimer = null;

	private MediaPlayer mMediaPlayer = null;
	/**
	 * Recomputed on every resume; it is true only while the ringer mode is normal.
	 */
	private boolean mPlayBeep = false;

	private static final float BEEP_VOLUME = 0.10f;
	private static final long VIBRATE_DURATION = 200L;

	private String characterSet;
	/**
	 * True between surfaceCreated and surfaceDestroyed; initScan reads it to decide whether the
	 * camera can be opened right away.
	 */
	private boolean hasSurface;
	private Animation mMoveAnim;// 上下移动动画
	private ImageView mMoveBar;// 扫描中的线
	private Button mQrInfoButton;// 手动输入Qr码添加设备

	private Button mBtnManual;

	EditText mQrInfoText;// 输入二维码信息文本

	// 传入intent的参数
	String name;
	/**
	 * Device type code from INTENT_TYPE, defaulting to 0. The values 18, 19, 20, 21 and 25 select
	 * the type id, the icon and the next screen.
	 */
	int mSelectType;
	
	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			// Rewinding keeps the prepared player at the start, so the next start() replays the
			// whole beep.
			mediaPlayer.seekTo(0);
		}
	};

	CameraManager getCameraManager() {
		return cameraManager;
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.rm_service_scan_qr_layout);
		// Must run before onResume and onPause call CameraManager.get().
		CameraManager.init(getApplication());
		hasSurface = false;
		name = getIntent().getStringExtra("INTENT_NAME");
		mSelectType = getIntent().getIntExtra("INTENT_TYPE", 0);
		mDevice = RmtApplaction.currentDevice;
		// init must run first because handleDecode uses the timer. findViews must run before
		// setListener and the animation start, which dereference the views.
		init();
		findViews();
		setTitle(R.string.scan_qr, R.color.white);
		setTitleBackgroundColor(Color.BLACK);
		setBackVisible();
		setListener();
		setBodyNullPadding();
		
		// 初始化动画对象
		mMoveAnim = AnimationUtils.loadAnimation(this, R.anim.move_bar_anim);
		// 开启anim动画效果
		mMoveBar.startAnimation(mMoveAnim);
	}
	

	private void init() {
		mInactivityTimer = new InactivityTimer(this);
	}

	private void findViews() {
		mMoveBar = (ImageView) findViewById(R.id.move_bar);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		mTxtResult = (TextView) findViewById(R.id.txtResult);
		mQrInfoText = (EditText) findViewById(R.id.qr_info_text);
		mQrInfoButton = (Button) findViewById(R.id.btn_add_qr);
		mBtnManual = (Button) findViewById(R.id.btn_manual_add);
		
	}

	// 由于界面的大小和位置，文字在中间，故文字位置作了调整
	private void setListener() {
		mTxtResult.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						// The padding is computed only once. Example: heightPixels 1000 and a
						// measured text height of 40 give (1000 - 830) / 2 - 20 = 65 pixels of
						// bottom padding. Returning true lets the current draw proceed.
						if (!mHasMeasured) {
							DisplayMetrics dm = new DisplayMetrics();
							getWindowManager().getDefaultDisplay().getMetrics(
									dm);
							int pad = (int) (((dm.heightPixels - dm.heightPixels * 0.83F) / 2) - mTxtResult
									.getMeasuredHeight() / 2.0F);
							if (pad > 0) {
								mTxtResult.setPadding(0, 0, 0, pad);
							}
							mHasMeasured = true;
						}

						return true;
					}
				});

		mQrInfoButton.setOnClickListener(new DelayedClickListener() {

			@Override
			public void doOnClick(View v) {
				// Typed text goes through the same check as scanned text before the cloud lookup.
				String qrInfo = mQrInfoText.getText().toString();
				if (checkQrInfoRight(qrInfo)) {
					queryQrCodeInfoFromCloud(qrInfo);
				} else {
					AppHelper.showToastRes(RmServiceQrScanActivity.this, R.string.msg_err);
				}
			}
		});

		mBtnManual.setOnClickListener(new DelayedClickListener() {

			@Override
			public void doOnClick(View v) {
				// Manual add skips scanning: it forwards the name and type to the brand list and
				// closes this screen.
				Intent intent = new Intent();
				intent.setClass(RmServiceQrScanActivity.this,
						RmCurtainBrandListActivity.class);
				intent.putExtra("INTENT_NAME", name);
				intent.putExtra("INTENT_TYPE", mSelectType);
				startActivity(intent);
				RmServiceQrScanActivity.this.finish();
			}

		});

	}

	boolean mHasMeasured = false;

	@Override
	protected void onResume() {
		super.onResume();
		initScan();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// The handler is stopped before the driver closes, so no decode runs against a closed
		// camera. Setting it to null lets initCamera build a fresh one on resume.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		mInactivityTimer.shutdown();
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard keeps a repeated callback from opening the camera twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	private void initScan() {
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

		decodeFormats = null;
		characterSet = null;

		mPlayBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent and vibrate ringer modes turn the beep off for this resume.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			mPlayBeep = false;
		}
		initBeepSound();

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void handleDecode(Result obj, Bitmap barcode) {
		mInactivityTimer.onActivity();
		playBeepSoundAndVibrate();
		String result = obj.getText();
		if (result != null) {
			// 扫描结果 查询设备
			String[] scanSubRes = result.split("\\$");
			if (checkQrInfoRight(scanSubRes[0])) {
				queryQrCodeInfoFromCloud(scanSubRes[0]);
			} else {
				// Pausing and resuming tears down and reopens the camera and handler, so scanning
				// continues after a rejected code.
				onPause();
				onResume();
				AppHelper.showToastRes(RmServiceQrScanActivity.this, R.string.msg_err);
			}
		}

	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		// If openDriver throws, the method returns without a handler, so no decoding starts.
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// An existing handler is reused rather than replaced.
		if (handler == null) {
			handler = new RmServiceCaptureActivityHandler(this, decodeFormats, characterSet);
		}
	}

	public void restartPreviewAfterDelay(long delayMS) {
		// Does nothing while paused, because onPause nulls the handler.
		if (handler != null) {
			handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
		}
	}

	private void initBeepSound() {
		// The player is built once and kept across resumes until onDestroy releases it. On an
		// IOException it is released and nulled, so playBeepSoundAndVibrate skips the sound.
		if (mPlayBeep && mMediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mMediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mMediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mMediaPlayer.prepare();
			} catch (IOException e) {
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
		}
	}

	/**
	 * Valid only when the text is non-empty, contains "|||", and the part before the first "|||"
	 * parses as an integer equal to getDevTypeId(). Example with mSelectType 19, whose type id is
	 * 5: "5|||x" passes, "4|||x" fails, and "abc|||x" fails through the caught
	 * NumberFormatException.
	 */
	final boolean checkQrInfoRight(String qrInfo) {
		boolean checkInfo = true;

		if (TextUtils.isEmpty(qrInfo)
				|| (!qrInfo.contains("|||"))) {
			checkInfo = false;
		} else {
			try {
				String[] scanSubRes = qrInfo.split("[|]{3}");
				int result = Integer.parseInt(scanSubRes[0]);
				if (result != getDevTypeId()) {
					checkInfo = false;
				}

			} catch (Exception e) {
				checkInfo = false;
			}

		}

		return checkInfo;
	}

	private int getDevTypeId() {
		// Mapping: 18 and 21 give 4, 19 gives 5, 20 gives 6, and 25 gives 8. Any other value,
		// including the default 0, keeps 4.
		int devTypeId = 4;

		if (mSelectType == 18) {
			devTypeId = 4;
		} else if (mSelectType == 19) {
			devTypeId = 5;
		} else if (mSelectType == 20) {
			devTypeId = 6;
		} else if (mSelectType == 21) {
			devTypeId = 4;
		} else if (mSelectType == 25) {
			devTypeId = 8;
		}

		return devTypeId;
	}

	

	private void playBeepSoundAndVibrate() {
		if (mPlayBeep && mMediaPlayer != null) {
			mMediaPlayer.start();
		}
		if (mVibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	@Override
	public void finish() {

		super.finish();
	}



	/**
	 * Starts the chain. Each task starts the next one only when it succeeds.
	 */
	final void queryQrCodeInfoFromCloud(String qrCodeInfoUrl) {
		QueryInfoByQrCodeUrlTask queryInfoByQrCodeUrlTask = new QueryInfoByQrCodeUrlTask();
		queryInfoByQrCodeUrlTask.execute(qrCodeInfoUrl);
	}

	/**
	 * Downloads the script from the first downloadinfo entry and decrypts it. The key is built
	 * from a fixed prefix plus that entry's randkey, together with AccountConfig.rawBytes. The
	 * result is written to TEMP_PATH/<pid>.script.
	 */
	class DownLoadScriptTask extends
			AsyncTask<Void, Integer, Boolean> {

		private RmServiceGetInfoByQrCodeResult rmServiceGetInfoByQrCodeResult;
		private MyProgressDialog myProgressDialog;

		public DownLoadScriptTask(
				RmServiceGetInfoByQrCodeResult rmServiceGetInfoByQrCodeResult) {
			this.rmServiceGetInfoByQrCodeResult = rmServiceGetInfoByQrCodeResult;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			myProgressDialog = MyProgressDialog
					.show(RmServiceQrScanActivity.this);
			MyProgressDialog.setMessage(R.string.downing);
			myProgressDialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			BLHttpGetAccessor getAccessor = new BLHttpGetAccessor(
					RmServiceQrScanActivity.this);
			String url = rmServiceGetInfoByQrCodeResult
					.getDownloadinfo().get(0).getDownloadurl();
			byte[] srcData = getAccessor.execute(url, null, null, byte[].class);
			// A failed download, or a null decrypt result below, returns false. onPostExecute then
			// only dismisses the dialog and shows no message.
			if (srcData == null) {
				return false;
			}

			String str = "aas45^#*"
					+ rmServiceGetInfoByQrCodeResult
							.getDownloadinfo().get(0).getRandkey();
			byte[] signKey = CryptoUtils.buildKey(str);
			byte[] realScriptData = CryptoUtils.decrypt(signKey,
					AccountConfig.rawBytes, srcData);

			if (realScriptData == null) {
				return false;
			}

			FileUtils
					.saveBytesToFile(
							realScriptData,
							new File(
									Settings.TEMP_PATH
											+ File.separator
											+ rmServiceGetInfoByQrCodeResult
													.getPid() + ".script"));
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			myProgressDialog.dismiss();
			if (result) {
				// The argument order (path, pid, did) must match the indexes
				// SaveTask.doInBackground reads: 0, 1 and 2.
				new SaveTask().execute(
						Settings.TEMP_PATH + File.separator
								+ rmServiceGetInfoByQrCodeResult.getPid()
								+ ".script",
						rmServiceGetInfoByQrCodeResult.getPid(),
						rmServiceGetInfoByQrCodeResult.getDid());
			}
		}
	}

	/**
	 * 根据二维码URL查询二维码信息
	 */

	private class QueryInfoByQrCodeUrlTask      //到网络查询类型
			extends
			AsyncTask<String, Void, HttpBaseResponse<RmServiceGetInfoByQrCodeResult>> {
		private MyProgressDialog progressDialog;

		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = MyProgressDialog
					.show(RmServiceQrScanActivity.this);
			progressDialog.show();
		}

		protected HttpBaseResponse<RmServiceGetInfoByQrCodeResult> doInBackground(
				String... params) {
			// Posts a JSON body of the form {"qrcode": <text>} with default head parameters. The
			// reply is parsed into RmServiceGetInfoByQrCodeResult.
			HttpPostStringParamAccessor accessor = new HttpPostStringParamAccessor(
					RmServiceQrScanActivity.this);
			RmCurtainBaseHeadParam baseParam = new RmCurtainBaseHeadParam();
		
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("qrcode", params[0]);
			accessor.enableJsonLog(true);
			HttpBaseResponse<RmServiceGetInfoByQrCodeResult> baseResponse = accessor
					.executeGeneral(
							"https://ircode.vendor.example/publicircode/v1/ec3/app/getinfobyqrcode",
							baseParam, jsonObject.toString(),
							RmServiceGetInfoByQrCodeResult.class);
			return baseResponse;
		}

		@Override
		protected void onPostExecute(
				HttpBaseResponse<RmServiceGetInfoByQrCodeResult> result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// A null response means a network error. A nonzero error code is shown through
			// ErrorCodeMessages.
			if (result == null) {
				AppHelper.showToastRes(RmServiceQrScanActivity.this, R.string.err_network);
			} else if (result.getError() != 0) {
				AppHelper.showToast((Context) RmServiceQrScanActivity.this, 
						ErrorCodeMessages.getErrorMessage(
								RmServiceQrScanActivity.this, result.getError()));
			} else { // success

				// Stops silently when the body, the download list or the pid is missing.
				// DownLoadScriptTask reads element 0 and the pid without checking them itself.
				if (result.getRespbody() == null
						|| result.getRespbody().getDownloadinfo() == null
						|| result.getRespbody().getDownloadinfo().isEmpty()
						|| TextUtils.isEmpty(result.getRespbody().getPid())) {
					return;

				}

				// down script
				DownLoadScriptTask downLoadScriptTask = new DownLoadScriptTask(
						result.getRespbody());
				downLoadScriptTask.execute();
			}
		}
	}

	/**
	 * Runs on the script path, pid and did. It stores the sub-device and its curtain row, copies
	 * the script and saves the icon, then opens the screen that fits the type and did.
	 */
	class SaveTask extends AsyncTask<String, Void, Boolean> {

		private SubIRTableData mIrDevice;
		private String pid;
		private String did;
		private MyProgressDialog progressDialog;

		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = MyProgressDialog
					.show(RmServiceQrScanActivity.this);
			progressDialog.setCanceledOnTouchOutside(false);
			MyProgressDialog.setMessage(getString(R.string.saving));
			progressDialog.show();
		}

		protected Boolean doInBackground(String... params) {

			pid = params[1];
			did = params[2];
			String destFilePath = Settings.DEVICE_DATA_PATH + File.separator
					+ mDevice.getDeviceMac();
			File destFileFile = new File(destFilePath);
			// Creates the per-device folder, named by the parent's MAC, together with a ".nomedia"
			// entry, which mkdirs creates as a directory.
			if (!destFileFile.exists()) {
				destFileFile.mkdirs();
				File file = new File(destFilePath, ".nomedia");
				file.mkdirs();
			}

			try {
				SubIRTableDataDao irSubDeviceDao = new SubIRTableDataDao(
						getHelper());
				List<SubIRTableData> deviceList = new ArrayList<SubIRTableData>();
				deviceList.addAll(irSubDeviceDao.queryAllorderById());

				mIrDevice = new SubIRTableData();
				mIrDevice.setDeviceId(mDevice.getId());
				mIrDevice.setName(name);
				mIrDevice.setType(mSelectType);
				// The new id is one past the last row returned by queryAllorderById. For example,
				// rows with ids 1, 2 and 7 give 8. An empty table gives 1.
				if (deviceList.isEmpty()) {
					mIrDevice.setId(1L);
				} else {
					mIrDevice.setId(deviceList.get(deviceList.size() - 1)
							.getId() + 1L);
				}
				// The icon file name comes from the id, so id 8 gives "device_8.png". The same
				// name is used for the bitmap saved below.
				mIrDevice.setIcon("device_" + mIrDevice.getId() + ".png");

				RmCurtainDataDao rmCurtainDataListDao = new RmCurtainDataDao(
						getHelper());
				RmCurtainData rmCurtainDate = new RmCurtainData();
				rmCurtainDate.setCurtainPid(pid);
				rmCurtainDate.setFlag("scan");
				rmCurtainDate.setDid(did);

				// The curtain row points to the sub-device by id and is written before the
				// sub-device row itself.
				rmCurtainDate.setSubIRId(mIrDevice.getId());
				rmCurtainDataListDao.createOrUpdate(rmCurtainDate);

				irSubDeviceDao.createOrUpdate(mIrDevice);
				// 复制文件到指定目录中
				File scriptFile = new File(params[0]);
				FileUtils.copyFile(
						scriptFile,
						new File(Settings.SCRIPT_PATH + File.separator + pid + ".script"));
				// 保存图标到指定目录中
				if (mSelectType == 18) {
					FileUtils.saveBitmap(
							BitmapFactory.decodeResource(getResources(),
									R.drawable.icon_curtain),
							destFilePath + File.separator + mIrDevice.getIcon());
				} else if (mSelectType == 19) {
					FileUtils
							.saveBitmap(
									BitmapFactory
											.decodeResource(
													getResources(),
													R.drawable.icon_custom_switch),
									destFilePath + File.separator
											+ mIrDevice.getIcon());
				} else if (mSelectType == 20) {
					FileUtils
							.saveBitmap(
									BitmapFactory
											.decodeResource(getResources(),
													R.drawable.icon_lamp),
									destFilePath + File.separator
											+ mIrDevice.getIcon());
				} else if (mSelectType == 21) {
					FileUtils
							.saveBitmap(
									BitmapFactory
											.decodeResource(getResources(),
													R.drawable.icon_door),
									destFilePath + File.separator
											+ mIrDevice.getIcon());
				} else if (mSelectType == 25) {
					FileUtils
							.saveBitmap(
									BitmapFactory
											.decodeResource(getResources(),
													R.drawable.icon_door_lock),
									destFilePath + File.separator
											+ mIrDevice.getIcon());
				}
				// createShort catches its own SQLException, so a shortcut failure does not fail
				// the save.
				createShort(mIrDevice);
			} catch (SQLException e) {
				e.printStackTrace();
				return false;
			}

			return true;
		}

		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			progressDialog.dismiss();
			if (!result) {

				pop(getString(R.string.config_fail));

			} else {
				Intent intent = new Intent();
				intent.putExtra("INTENT_SUB_RM", mIrDevice);
				intent.putExtra("INTENT_PID", pid);
				intent.putExtra("INTENT_TYPE", mSelectType);
				// An empty did picks a per-type screen: 18, 21 and 22 go to curtain config, and
				// 19, 20 and 25 go to custom device config. A non-empty did goes straight to
				// RmMenuActivity.
				if (TextUtils.isEmpty(did)) {
					if (mSelectType == 18) {
						intent.setClass(RmServiceQrScanActivity.this,
								RmCurtainConfigActivity.class);
					} else if (mSelectType == 19) {
						intent.setClass(RmServiceQrScanActivity.this,
								RmCustomComDevConfigActivity.class);
					} else if (mSelectType == 21) {
						intent.setClass(RmServiceQrScanActivity.this,
								RmCurtainConfigActivity.class);

					} else if (mSelectType == 22) {
						intent.setClass(RmServiceQrScanActivity.this,
								RmCurtainConfigActivity.class);
					} else if (mSelectType == 20) {
						intent.setClass(RmServiceQrScanActivity.this,
								RmCustomComDevConfigActivity.class);
					} else if (mSelectType == 25) {
						intent.setClass(RmServiceQrScanActivity.this,
								RmCustomComDevConfigActivity.class);
					}
				} else {
					intent.setClass(RmServiceQrScanActivity.this,
							RmMenuActivity.class);
					startActivity(intent);
					RmServiceQrScanActivity.this.finish();
					return;
				}
				startActivity(intent);
				RmServiceQrScanActivity.this.finish();
			}
		}

	}

	/*
	 * 生成一个跳转短键
	 */
	private void createShort(SubIRTableData device) {
		try {
			ShortcutDataDao dao = new ShortcutDataDao(getHelper());
			// Links the parent device id to the new sub-device id.
			dao.createShortcut(mDevice.getId(), device.getId());
		} catch (SQLException e) {

			e.printStackTrace();
		}
	}

	private boolean mVibrate = false;

}

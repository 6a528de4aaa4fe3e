/*
 * Runs a camera QR scanner that accepts a 20-character code and forwards it to a second guide
 * screen, along with the type and name from the launching intent. The code can come from the
 * preview decoder, from a text field, or from an input dialog. On each resume the activity opens
 * the camera driver, the decode handler and the beep player. On pause it stops the handler and
 * closes the driver, and on destroy it releases the player. A chain of background tasks is also
 * defined: fetch a script download address, download and decrypt the script, copy it and pair,
 * then save database rows, an icon file and a shortcut before moving to the next screen. Those
 * tasks share the activity's current device, name, type and scanned id.
 */
package com.norvidor.rmt.scan.main;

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
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.econtrol.lib.data.BLDevDataResult;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.RmMenuActivity;
import com.norvidor.rmt.activity.Tc3Guide1Activity;
import com.norvidor.rmt.activity.Tc3Guide2Activity;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.AccountConfig;
import com.norvidor.rmt.common.CryptoUtils;
import com.norvidor.rmt.common.CurtainDeviceHelper;
import com.norvidor.rmt.common.ConstantArrays;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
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
import com.norvidor.rmt.net.data.RmCurtainUrlResult;
import com.norvidor.rmt.scan.camera.CameraManager;
import com.norvidor.rmt.udp.ErrorCodeMessages;
import com.norvidor.rmt.view.AlertDialogs;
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

/**
 * The viewfinderView, handler, mActivity and getHelper used here are not declared in this class,
 * so they come from BaseQrScanActivity.
 */
public class RmTc3QrScanActivity extends BaseQrScanActivity {
    private static final String TAG = RmTc3QrScanActivity.class.getSimpleName();

    TextView mTxtResult = null;

    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; initScan uses it to either open the
     * camera at once or wait for the surface callback.
     */
    private boolean hasSurface;
    private InactivityTimer mInactivityTimer = null;
    private MediaPlayer mMediaPlayer = null;
    /**
     * Recomputed on every resume from the ringer mode, so the beep is on only while the ringer is
     * normal.
     */
    private boolean mPlayBeep = false;
    private static final float BEEP_VOLUME = 0.10f;
    /**
     * Vibration in playBeepSoundAndVibrate happens only while this is true.
     */
    private boolean mVibrate = false;
    private static final long VIBRATE_DURATION = 200L;

    /**
     * Makes the padding calculation in the pre-draw listener run only on the first draw pass.
     */
    boolean mHasMeasured = false;

    private Animation mMoveAnim;
    private ImageView mMoveBar;

    private Button mQrInfoButton;
    private Button mBtnManual;
    EditText mQrInfoText;

    /**
     * Replaced in onCreate by the INTENT_CONFIG extra, which falls back to 1 when absent, and
     * forwarded to every next screen and task.
     */
    int mTcType = ConstantArrays.TcTypes.TYPES[1];

    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private CameraManager cameraManager;

    /**
     * Comes from INTENT_NAME and may be null or empty; it drives the title, is passed to the guide
     * screens and becomes the saved record's name.
     */
    String name;
    /**
     * A copy of RmtApplaction.currentDevice taken in onCreate; SaveTask uses its MAC for the data
     * folder and its id for the record and shortcut, while PairTask reads
     * RmtApplaction.currentDevice again.
     */
    private ManageDevice mDevice;

    @Override
    ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns the field, but this class drives the camera through the static CameraManager.get()
     * instead.
     */
    CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rm_tc3_scan_qr_layout);

        // Must run before the CameraManager.get() calls in initCamera and onPause.
        CameraManager.init(getApplication());
        hasSurface = false;

        // A missing extra yields 1 here, not the field's initial value.
        mTcType = getIntent().getIntExtra("INTENT_CONFIG", 1);

        name = getIntent().getStringExtra("INTENT_NAME");
        mDevice = RmtApplaction.currentDevice;

        init();
        // Views must be looked up before setListener and the animation below dereference them.
        findViews();
        // With an empty or null name the plain scan_qr text is shown; otherwise the name is
        // formatted into fmt_scan_qr.
        setTitle(TextUtils.isEmpty(name) ? getString(R.string.scan_qr) : getString(R.string.fmt_scan_qr, name), R.color.white);
        setTitleBackgroundColor(Color.BLACK);
        setBackVisible();

        setListener();
        setBodyNullPadding();

        // The moving scan bar starts once here and is not restarted on resume.
        mMoveAnim = AnimationUtils.loadAnimation(this, R.anim.move_bar_anim);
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

    private void setListener() {

        // Runs before each draw, but the flag limits the work to the first pass, when mTxtResult
        // has a measured height.
        mTxtResult.getViewTreeObserver().addOnPreDrawListener(new OnPreDrawListener() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean onPreDraw() {
                if (!mHasMeasured) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    // Half of the 17% of screen height outside the 0.83 band, less half the text
                    // height; for example, 1920 px high and 60 px text gives (1920 - 1593.6) / 2 -
                    // 30 = 133.2, cast to 133.
                    int padding = (int) ((displayMetrics.heightPixels - (displayMetrics.heightPixels * 0.83f)) / 2.0f - (mTxtResult.getMeasuredHeight() / 2.0f));
                    // A zero or negative result leaves the existing padding unchanged.
                    if (padding > 0) {
                        mTxtResult.setPadding(0, 0, 0, padding);
                    }
                    mHasMeasured = true;
                }
                // Returning true lets the current draw go ahead.
                return true;
            }
        });
        // Typed text passes the same length check as a scan; a valid code leaves this screen at
        // once and an invalid one shows msg_err.
        mQrInfoButton.setOnClickListener(new DelayedClickListener() {

            @Override
            public void doOnClick(View v) {
                String result = mQrInfoText.getText().toString();
                if (checkQrInfoRight(result)) {
                    queryQrCodeInfoFromCloud(result);
                } else {
                    AppHelper.showToastRes(RmTc3QrScanActivity.this, R.string.msg_err);
                }

            }
        });

        // Skips scanning: opens the first guide screen with the same name and type and closes this
        // one.
        mBtnManual.setOnClickListener(new DelayedClickListener() {
            @Override
            public void doOnClick(View v) {
                Intent intent = new Intent();
                intent.setClass(RmTc3QrScanActivity.this, Tc3Guide1Activity.class);
                intent.putExtra("INTENT_NAME", name);
                intent.putExtra("INTENT_CONFIG", mTcType);
                startActivity(intent);
                finish();
            }
        });

        // The title's right button opens an input dialog with empty starting text and feeds its
        // result through the same check and hand-off.
        setRightButtonOnClick(R.string.scan_qr_right, new DelayedClickListener() {

            @Override
            public void doOnClick(View v) {
                // The dialog listener receives the entered string, which may be empty, and
                // checkQrInfoRight rejects it then.
                AlertDialogs.showEditDialog(RmTc3QrScanActivity.this, R.string.scan_qr_right, "", new AlertDialogs.InputListener() {

                    @Override
                    public void onClick(String result) {
                        if (checkQrInfoRight(result)) {
                            queryQrCodeInfoFromCloud(result);
                        } else {
                            AppHelper.showToastRes(RmTc3QrScanActivity.this, R.string.msg_err);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        // The camera is reopened on every resume because onPause closed the driver.
        super.onResume();
        initScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The decode handler is stopped and dropped before the driver closes, and nulling it lets
        // initCamera build a fresh one on the next resume.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        // Runs even when the handler was already null.
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        // The timer is shut down and the beep player released only here, so the player survives
        // pause and resume cycles.
        mInactivityTimer.shutdown();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first creation after a destroy opens the camera, so a repeated callback does
        // not open it twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    private void initScan() {
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // After a pause that kept the surface alive the camera opens at once; otherwise this
        // activity registers as the surface callback and opening waits for surfaceCreated.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        // Starts true each resume and is cleared below when the ringer is silent or vibrate-only;
        // initBeepSound then prepares the player if needed.
        mPlayBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Only RINGER_MODE_NORMAL keeps the beep on.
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
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Handles a scan result
     *
     * @param obj the decoded QR code
     */
    @Override
    public void handleDecode(Result obj, Bitmap barcode) {
        // Each decode counts as activity for the inactivity timer before the result is checked.
        mInactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        String result = obj.getText();
        if (result != null) {
            // A 20-character result leaves the screen through queryQrCodeInfoFromCloud; a null
            // text is ignored without feedback.
            if (checkQrInfoRight(result)) {
                queryQrCodeInfoFromCloud(result);
            } else {
                // Calling onPause then onResume tears down the handler and camera and opens them
                // again, so scanning restarts after a rejected code.
                onPause();
                onResume();
                AppHelper.showToastRes(this, R.string.msg_err);
            }
        }
    }

    /**
     * If opening the driver throws an IOException or RuntimeException, the method returns without
     * a handler, so no decoding runs until the next successful open.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // The handler is built only when none exists; onPause nulls it so each resume gets a new
        // one.
        if (handler == null) {
            handler = new RmServiceCaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    /**
     * Posts a restart_preview message after the given delay in milliseconds; while paused the
     * handler is null and nothing is posted.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
    }

    private void initBeepSound() {
        // The player is created at most once and kept while non-null, so later resumes reuse it.
        if (mPlayBeep && mMediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(beepListener);

            // The descriptor is closed right after setDataSource has taken the offset and length
            // it needs.
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mMediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mMediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mMediaPlayer.prepare();
            } catch (IOException e) {
                // On a load failure the player is released and nulled, so playBeepSoundAndVibrate
                // skips the beep and the next resume tries again.
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
    }

    final boolean checkQrInfoRight(String result) {
        // Only the length is checked: a 20-character string passes whatever its content, while
        // null, empty, 19 or 21 characters fail.
        return !TextUtils.isEmpty(result) && result.length() == 20;
    }

    /**
     * Rewinds the player when it finishes so the next start plays the beep from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Without the seek, a later start would begin at the end of the clip.
            mediaPlayer.seekTo(0);
        }
    };

    private int getDevTypeId() {
        // Always returns the constant 1000.
        return 1000;
    }

    private int getTempType(String pid) {
        // The first listed pid maps to 26 and the second to 27; the third and any other pid keep
        // 28. A null pid throws NullPointerException, as a switch on a String does.
        int type = 28;
        switch (pid) {
            case "00000000000000000000000025000100":
                type = 26;
                break;
            case "00000000000000000000000026000100":
                type = 27;
                break;
            // Deliberately falls into the default and keeps 28.
            case "00000000000000000000000027000100":
            default:
                break;
        }

        return type;
    }

    private void playBeepSoundAndVibrate() {
        // The beep needs both the ringer check and a prepared player.
        if (mPlayBeep && mMediaPlayer != null) {
            mMediaPlayer.start();
        }
        // Vibrates for VIBRATE_DURATION, 200 ms.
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
     * Set by queryQrCodeInfoFromCloud; PairTask sends it to the device and passes it as SaveTask's
     * third argument.
     */
    private String mDid = null;

    final void queryQrCodeInfoFromCloud(String did) {
        // Makes no network request: it stores the id and opens Tc3Guide2Activity with type, name
        // and id, then closes this screen.
        mDid = did;
        Intent intent = new Intent();
        intent.setClass(mActivity, Tc3Guide2Activity.class);
        intent.putExtra("INTENT_CONFIG", mTcType);
        intent.putExtra("INTENT_NAME", name);
        intent.putExtra("INTENT_ID", mDid);
        startActivity(intent);
        // Must follow startActivity for the roll-down transition to apply to this switch.
        overridePendingTransition(R.anim.top_roll_down, R.anim.roll);
        finish();
    }

    /**
     * Shows a modal progress dialog, sends an automatic operation to the current device in the
     * background, then on success asks to confirm and saves the record.
     */
    class PairTask extends AsyncTask<Void, Void, BLDevDataResult> {

        MyProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be dismissed by an outside touch, which keeps the user here while
            // pairing runs.
            progressDialog = MyProgressDialog.show(mActivity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected BLDevDataResult doInBackground(Void... params) {
            // Uses the curtain device id derived from mTcType, the scanned id mDid and the type
            // itself.
            return CurtainDeviceHelper.sendOperateAuto(RmtApplaction.currentDevice, CurtainDeviceHelper.getCurtainDeviceId(mTcType), mDid, mTcType);
        }

        @Override
        protected void onPostExecute(BLDevDataResult result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // On failure, a non-null result shows its status in fmt_opr_fail and a null result
            // shows the network error.
            if (CurtainDeviceHelper.isSuccess(result)) {
                AlertDialogs.showMessageRes(mActivity, R.string.message_add_tc3, new AlertDialogs.ButtonListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case 0:
                                // SaveTask reads the arguments by index: [0] is the source script
                                // path under SHARE_OUT_PATH, [1] the curtain device id used as
                                // pid, and [2] mDid as did.
                                new SaveTask().execute(Settings.SHARE_OUT_PATH + File.separator + CurtainDeviceHelper.getCurtainDeviceId(mTcType) + ".script",
                                        CurtainDeviceHelper.getCurtainDeviceId(mTcType), mDid);
                                break;
                        }
                    }
                }).show();
            } else {
                // A null result means no reply at all, so the network message is shown instead of
                // a status.
                if (result != null) {
                    AppHelper.showToast(mActivity, getString(R.string.fmt_opr_fail, result.getStatus()));
                } else {
                    AppHelper.showToastRes(mActivity, R.string.err_network);
                }
            }
        }

    }

    /**
     * Saves a new sub-device record, its curtain link, the script copy, an icon file and a
     * shortcut, then opens the next screen; mFailed is set only by an SQLException.
     */
    class SaveTask extends AsyncTask<String, Void, Void> {

        private MyProgressDialog progressDialog;
        private SubIRTableData mIrDevice;
        private String pid;
        private String did;
        private boolean mFailed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(RmTc3QrScanActivity.this);
            progressDialog.setCanceledOnTouchOutside(false);
            MyProgressDialog.setMessage(RmTc3QrScanActivity.this.getString(R.string.saving));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            // params[1] and params[2] are kept in fields because onPostExecute needs them after
            // the background work.
            pid = params[1];
            did = params[2];

            // Each device gets its own folder named by its MAC.
            String dirPath = Settings.DEVICE_DATA_PATH + File.separator + RmTc3QrScanActivity.this.mDevice.getDeviceMac();
            File dir = new File(dirPath);
            // The folder and a .nomedia entry are created only when the folder is missing.
            if (!dir.exists()) {
                dir.mkdirs();
                new File(dirPath, ".nomedia").mkdirs();
            }

            try {
                SubIRTableDataDao tableDao = new SubIRTableDataDao(getHelper());

                List<SubIRTableData> dataList = new ArrayList<>();
                // The rows come back in id order, so the last element holds the highest id.
                dataList.addAll(tableDao.queryAllorderById());
                mIrDevice = new SubIRTableData();
                mIrDevice.setDeviceId(RmTc3QrScanActivity.this.mDevice.getId());
                mIrDevice.setName(RmTc3QrScanActivity.this.name);
                mIrDevice.setType(getTempType(pid));

                // The new id is one past the last row, or 1 for an empty table; for example, a
                // last id of 7 gives 8 and the icon name device_8.png.
                if (dataList.isEmpty()) {
                    mIrDevice.setId(1L);
                } else {
                    SubIRTableData data = dataList.get(dataList.size() - 1);
                    mIrDevice.setId(data.getId() + 1L);
                }

                // The icon name depends on the id, so the id must be set first.
                mIrDevice.setIcon("device_" + mIrDevice.getId() + ".png");

                // The curtain row links the pid, the flag "scan", the did and the new sub-device
                // id, and is written before the sub-device row.
                RmCurtainDataDao dataDao = new RmCurtainDataDao(getHelper());
                RmCurtainData curtainData = new RmCurtainData();
                curtainData.setCurtainPid(pid);
                curtainData.setFlag("scan");
                curtainData.setDid(did);
                curtainData.setSubIRId(mIrDevice.getId());
                // createOrUpdate replaces a row with the same key instead of failing on a
                // duplicate.
                dataDao.createOrUpdate(curtainData);
                tableDao.createOrUpdate(mIrDevice);

                File file = new File(params[0]);
                // The script is copied into Settings.SCRIPT_PATH under the pid's name. The source path comes
                // from params[0].
                FileUtils.copyFile(file, new File(Settings.SCRIPT_PATH + File.separator + pid + ".script"));
                // The bundled drawable is stored as the device icon in the device folder under the
                // name chosen above.
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_tc1);
                FileUtils.saveBitmap(bmp, dirPath + File.separator + mIrDevice.getIcon());

                // createShort catches its own SQLException, so a shortcut failure does not set
                // mFailed.
                createShort(mIrDevice);

            } catch (SQLException e) {
                // The failure is only logged; rows written before the exception stay in place.
                e.printStackTrace();
                mFailed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // On failure the user stays on this screen with a msg_err toast.
            if (mFailed) {
                AppHelper.showToastRes(RmTc3QrScanActivity.this, R.string.msg_err);
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("INTENT_SUB_RM", mIrDevice);
            intent.putExtra("INTENT_PID", pid);
            intent.putExtra("INTENT_CONFIG", mTcType);
            intent.putExtra("INTENT_TYPE", getTempType(pid));
            // With an empty did the flow goes to the second guide screen with the name; with a did
            // it goes to the menu screen.
            if (TextUtils.isEmpty(did)) {
                intent.setClass(RmTc3QrScanActivity.this, Tc3Guide2Activity.class);
                intent.putExtra("INTENT_NAME", name);
            } else {
                intent.setClass(RmTc3QrScanActivity.this, RmMenuActivity.class);
            }
            startActivity(intent);
            finish();
        }

    }

    /**
     * Downloads the script named in the first download entry, decrypts it and stores it under
     * SHARE_OUT_PATH, then copies it and starts pairing.
     */
    class DownLoadScriptTask extends AsyncTask<Void, Integer, Boolean> {

        private MyProgressDialog myProgressDialog;
        private RmCurtainUrlResult rmCurtainUrlResult;

        public DownLoadScriptTask(RmCurtainUrlResult rmCurtainUrlResult) {
            this.rmCurtainUrlResult = rmCurtainUrlResult;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            myProgressDialog = MyProgressDialog.show(mActivity);
            MyProgressDialog.setMessage(R.string.downing);
            myProgressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            //下载
            BLHttpGetAccessor getAccessor = new BLHttpGetAccessor(mActivity);
            // Only the first entry of the download info list is used, and the body is fetched as
            // raw bytes.
            byte[] bytes = getAccessor.execute(rmCurtainUrlResult.getDownloadinfo().get(0).getDownloadurl(), null, null, byte[].class);

            // No body means the download failed, and onPostExecute then does nothing but close the
            // dialog.
            if (bytes == null) {
                return false;
            }
            // The key is built from a fixed prefix joined with the entry's randkey, so each
            // download has its own key.
            byte[] key = CryptoUtils.buildKey("KEY_PREFIX_PLACEHOLDER" + rmCurtainUrlResult.getDownloadinfo().get(0).getRandkey());
            byte[] result = CryptoUtils.decrypt(key, AccountConfig.rawBytes, bytes);

            // A null decryption result counts as failure, and the file is written only on success.
            if (result == null) {
                return false;
            } else {
                //保存脚本
                FileUtils.saveBytesToFile(result, new File(Settings.SHARE_OUT_PATH + File.separator + CurtainDeviceHelper.getCurtainDeviceId(mTcType) + ".script"));
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            myProgressDialog.dismiss();
            // A false result closes the dialog without showing any message.
            if (aBoolean) {
                String filePath = Settings.SHARE_OUT_PATH + File.separator + CurtainDeviceHelper.getCurtainDeviceId(mTcType) + ".script";
                File scriptFile = new File(filePath);
                // The script must be copied into Settings.SCRIPT_PATH before PairTask starts, so pairing
                // runs only after a successful download.
                FileUtils.copyFile(scriptFile, new File(Settings.SCRIPT_PATH + File.separator + CurtainDeviceHelper.getCurtainDeviceId(mTcType) + ".script"));
                new PairTask().execute();
            }
        }

    }

    /**
     * Asks the server for the script download address for the current type and, on success, starts
     * the download.
     */
    private class GetScriptUrlTask extends AsyncTask<Void, Void, HttpBaseResponse<RmCurtainUrlResult>> {

        private MyProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(mActivity);
            progressDialog.show();
        }

        @Override
        protected HttpBaseResponse<RmCurtainUrlResult> doInBackground(Void... params) {
            // Posts the shared header parameters and the curtain parameters for mTcType, and
            // parses the reply into RmCurtainUrlResult.
            HttpPostStringParamAccessor accessor = new HttpPostStringParamAccessor(mActivity);

            return accessor.executeGeneral("https://rccode.example/publicircode/v1/ec3/app/geturlbybrandversion",
                    new RmCurtainBaseHeadParam(), CurtainDeviceHelper.getCurtainParam(mTcType), RmCurtainUrlResult.class);
        }

        @Override
        protected void onPostExecute(HttpBaseResponse<RmCurtainUrlResult> result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // A null response means the request itself failed, so the network message is shown.
            if (result == null) {
                AppHelper.showToastRes(mActivity, R.string.err_network);
            } else if (result.getError() == 0) {
                // Error code 0 with a body starts the download; error 0 with no body ends
                // silently.
                if (result.getRespbody() != null) {
                    //下载
                    new DownLoadScriptTask(result.getRespbody()).execute();
                }
            } else {
                // Any non-zero error code is turned into text by ErrorCodeMessages.
                AppHelper.showToast(mActivity, ErrorCodeMessages.getErrorMessage(mActivity, result.getError()));
            }
        }

    }

    /**
     * Adds a shortcut that links the current device id to the new sub-device id.
     */
    private void createShort(SubIRTableData data) {
        try {
            ShortcutDataDao daoShortcut = new ShortcutDataDao(getHelper());
            daoShortcut.createShortcut(mDevice.getId(), data.getId());
        } catch (SQLException e) {
            // The exception is only logged, so the caller goes on as if the shortcut had been
            // made.
            e.printStackTrace();
        }
    }

}

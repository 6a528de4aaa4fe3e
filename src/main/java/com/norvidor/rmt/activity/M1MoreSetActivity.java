/*
 * Runs the settings screen for RmtApplaction.currentDevice. It shows switches for device lock,
 * sleep mode, TF sharing, voice reminder, connection play and a home-screen shortcut, and it
 * handles changing the device icon. The static helpers take the activity as an argument and work
 * on its package-visible fields. The JSON commands go through the shared socketAccessor, each with
 * a callback given the requested value, while the lock uses binary device-info bytes sent through
 * DeviceDataSender. refreshSwitches draws every switch from the cached device and query result
 * plus the shortcut database. Changing the icon chains camera (request 1) or picker (2) into
 * CropActivity (3), whose output is saved as the device MAC plus ".png".
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLDeviceInfo;
import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.BitmapUtils;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.dao.ShortcutDataDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.net.data.M1APInfo;
import com.norvidor.rmt.net.data.M1BaseCommandParam;
import com.norvidor.rmt.net.data.M1ConnectionPlayParam;
import com.norvidor.rmt.net.data.M1GetAPInfoReslut;
import com.norvidor.rmt.net.data.M1QueryDeviceInfoResult;
import com.norvidor.rmt.net.data.M1SetVoiceParam;
import com.norvidor.rmt.udp.DeviceDataSender;
import com.norvidor.rmt.udp.JSONScoketAccessor;
import com.norvidor.rmt.view.TitledMenuDialog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

public class M1MoreSetActivity extends
        TitleActivity {

    /**
     * Captured from RmtApplaction.currentDevice in onCreate. It must already hold M1 info there,
     * because deviceInfoResult is read from it straight away.
     */
    ManageDevice   device;
    /**
     * The cached query result that refreshSwitches reads for sleep mode, TF share, voice reminder
     * and connection play.
     */
    M1QueryDeviceInfoResult deviceInfoResult;
    /**
     * One accessor serves all JSON commands on this screen. Each send uses whatever progress
     * message or hasMessage setting was set on it last.
     */
    JSONScoketAccessor socketAccessor;
    
    private ImageView deviceIcon;
    private ImageHelper  imageHelper;
    /**
     * The camera writes to this fixed name under Settings.TEMP_PATH, so each new photo replaces
     * the last. Request 1 reads it back by the same name.
     */
    String         tempImageName       = "temp_image.png";
    
    private RelativeLayout deviceInfoLayout;
    private RelativeLayout firmwareUpdateLayout;
    private RelativeLayout backgroundLayout;
    private RelativeLayout ssidLayout;
    private RelativeLayout connectionPlayLayout;
    
    private TextView       tfShareHintView;
    private LinearLayout   tfHintLayout;
    private TextView       deviceNameView;
    TextView               ssidView;
    
    private ImageView      tfShareSwitch;
    ImageView              shortcutSwitch;
    private ImageView      voicePromptSwitch;
    private ImageView      deviceLockSwitch;
    private ImageView      sleepModeSwitch;
    private ImageView      connectionPlaySwitch;
                           
    private View           tfShareLineView;
    M1GetAPInfoReslut      apInfoResult;

    /**
     * Flips the lock: a current value of 1 becomes 0, and any other value becomes 1. The device
     * name goes in the same packet as UTF-8 bytes; UTF-8 is always available in Java, so the catch
     * is not reached in practice. The local device is not changed here; the callback receives the
     * info that was sent.
     */
    static void toggleDeviceLock(M1MoreSetActivity activity) {
        BLNetworkDataParse instance = BLNetworkDataParse.getInstance();
        DeviceDataSender accessor = new DeviceDataSender();
        BLDeviceInfo info = new BLDeviceInfo();
        if (activity.device.getDeviceLock() == 1) {
            info.deviceLock = 0;
        } else {
            info.deviceLock = 1;
        }
        try {
            info.deviceName = activity.device.getDeviceName().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] data = instance.BLSetV2DeviceInfoBytes(info);
        accessor.send(activity.device, data, new MoreSetDeviceLockCallback(activity, info));
    }

    /**
     * Sends the "TFShare" command with the given value and shows the R.string.setting progress
     * message while it waits.
     */
    static void setTfShare(M1MoreSetActivity activity, int value) {
        M1SetVoiceParam param = new M1SetVoiceParam();
        param.setCommand("TFShare");
        param.setValue(value);
        activity.socketAccessor.setProgressMessage(R.string.setting);
        activity.socketAccessor.sendAsync(activity.device, param, HttpBaseResult.class, new MoreSetTfShareCallback(activity, value));
    }

    static void startActivityWithAnim(M1MoreSetActivity activity, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(activity, cls);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
    }

    /**
     * Unlike the other switch commands, this one sets no progress message before sending.
     */
    static void setSleepMode(M1MoreSetActivity activity, int value) {
        M1SetVoiceParam param = new M1SetVoiceParam();
        param.setCommand("sleepMode");
        param.setValue(value);
        activity.socketAccessor.sendAsync(activity.device, param, HttpBaseResult.class, new MoreSetSleepModeCallback(activity, value));
    }

    /**
     * The command string "voiceRemaind" is sent exactly as written here.
     */
    static void setVoiceRemind(M1MoreSetActivity activity, int value) {
        M1SetVoiceParam param = new M1SetVoiceParam();
        param.setCommand("voiceRemaind");
        param.setValue(value);
        activity.socketAccessor.setProgressMessage(R.string.setting);
        activity.socketAccessor.sendAsync(activity.device, param, HttpBaseResult.class, new MoreSetVoiceCallback(activity, value));
    }

    /**
     * Uses M1ConnectionPlayParam rather than M1SetVoiceParam, but follows the same
     * command-and-value pattern.
     */
    static void setConnectionPlay(M1MoreSetActivity activity, int value) {
        M1ConnectionPlayParam param = new M1ConnectionPlayParam();
        param.setCommand("ConnectionPlay");
        param.setValue(value);
        activity.socketAccessor.setProgressMessage(R.string.setting);
        activity.socketAccessor.sendAsync(activity.device, param, HttpBaseResult.class, new MoreSetConnectionPlayCallback(activity, value));
    }

    /**
     * Shows the entries of R.array.change_icon_array as a titleless menu. The choice is handled by
     * MoreSetOptionClickListener.
     */
    static void showChangeIconDialog(M1MoreSetActivity activity) {
        TitledMenuDialog.showMenu(activity, null, activity.getResources().getStringArray(R.array.change_icon_array),
                new MoreSetOptionClickListener(activity));
    }

    static void openGallery(M1MoreSetActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, M1GalleryActivity.class);
        // Request code 4 has no branch of its own in onActivityResult; a result with data is only
        // passed to the parent.
        activity.startActivityForResult(intent, 4);
    }

    static void takePhoto(M1MoreSetActivity activity) {
        // The "output" extra makes the camera write the full image to the temp file. The result
        // for request 1 is therefore read from that file, not from the returned intent.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE", null);
        intent.putExtra("output", Uri.fromFile(new File(Settings.TEMP_PATH, activity.tempImageName)));
        activity.startActivityForResult(intent, 1);
    }

    static void pickPhoto(M1MoreSetActivity activity) {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request 2 returns the chosen image's content URI in the result intent's data.
        activity.startActivityForResult(intent, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m1_more_set_layout);
        setBackVisible(R.drawable.m1_back, R.color.m1_orange);
        setTitle(R.string.more_set);
        device = RmtApplaction.currentDevice;
        deviceInfoResult = device.getM1Info().getM1QueryDeviceInfoResult();
        socketAccessor = new JSONScoketAccessor(this);
        imageHelper = ImageHelper.getInstance(this);
        
        deviceInfoLayout = (RelativeLayout)findViewById(R.id.device_info_layout);
        firmwareUpdateLayout = (RelativeLayout)findViewById(R.id.set_firmware_update_layout);
        backgroundLayout = (RelativeLayout)findViewById(R.id.background_layout);
        
        tfHintLayout = (LinearLayout)findViewById(R.id.tf_hint_layout);
        ssidLayout   = (RelativeLayout)findViewById(R.id.ssid_layout);
        connectionPlayLayout = (RelativeLayout)findViewById(R.id.m1_connection_play_layout);
        
        deviceLockSwitch  = (ImageView)findViewById(R.id.btn_device_lock_enable);
        shortcutSwitch    = (ImageView)findViewById(R.id.create_shortcut);
        deviceIcon        = (ImageView)findViewById(R.id.device_icon);
        tfShareSwitch     = (ImageView)findViewById(R.id.tf_share_enable);
        voicePromptSwitch = (ImageView)findViewById(R.id.voice_prompt_enable);
        connectionPlaySwitch = (ImageView)findViewById(R.id.connection_play_enable);
        sleepModeSwitch   = (ImageView)findViewById(R.id.btn_sleep_mode_enable);
        
        deviceNameView    = (TextView)findViewById(R.id.device_name);
        ssidView          = (TextView)findViewById(R.id.link_ssid_view);
        tfShareHintView   = (TextView)findViewById(R.id.tf_share_hint);
        tfShareLineView  = findViewById(R.id.tf_share_line_view);
        
        deviceLockSwitch.setOnClickListener(new MoreSetRefreshClickListener(this));
        deviceInfoLayout.setOnClickListener(new MoreSetEditDeviceClickListener(this));
        shortcutSwitch.setOnClickListener(new MoreSetActionClickListener(this));
        firmwareUpdateLayout.setOnClickListener(new MoreSetVersionClickListener(this));
        tfShareSwitch.setOnClickListener(new MoreSetTfShareClickListener(this));
        sleepModeSwitch.setOnClickListener(new MoreSetSleepModeClickListener(this));
        voicePromptSwitch.setOnClickListener(new VoiceRemindToggleListener(this));
        connectionPlaySwitch.setOnClickListener(new ConnectionPlayToggleListener(this));
        backgroundLayout.setOnClickListener(new M1MoreSetClickListener(this));
        ssidLayout.setOnClickListener(new MoreSetSsidClickListener(this));
        
        // Must run after all the views above are found, because it writes to them directly.
        refreshSwitches();
    }

    
    /**
     * For each switch a stored value of 1 draws it on and any other value draws it off. This
     * redraws the images only and sends nothing to the device.
     */
    final void refreshSwitches() {
        /* lock device */
        if (device.getDeviceLock() == 1) {
            deviceLockSwitch.setImageResource(R.drawable.switch_on);
        } else {
            deviceLockSwitch.setImageResource(R.drawable.switch_off);
        }
        if (deviceInfoResult.getSleepMode() == 1) {
            sleepModeSwitch.setImageResource(R.drawable.switch_on);
        } else {
            sleepModeSwitch.setImageResource(R.drawable.switch_off);
        }
       
        // With TF sharing on, the hint shows the device's local IP looked up by MAC, and the
        // divider loses its left margin. With sharing off, the hint is hidden and the divider is
        // indented 10 dp, converted to pixels.
        if (deviceInfoResult.getTFShare() == 1) {
            tfShareSwitch.setImageResource(R.drawable.switch_on);
            tfHintLayout.setVisibility(View.VISIBLE);
            tfShareHintView.setText(getString(R.string.format_tf_share_hint,RmtApplaction.networkUnit.getDeivceLocalIP(device.getDeviceMac())));
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) tfShareLineView.getLayoutParams();
            param.leftMargin = 0;
            tfShareLineView.setLayoutParams(param);
            
        } else {
            tfShareSwitch.setImageResource(R.drawable.switch_off);
            tfHintLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) tfShareLineView.getLayoutParams();
            param.leftMargin = AppHelper.dipToPx(this, 10.0F);
            tfShareLineView.setLayoutParams(param);
            
        }
        if (deviceInfoResult.getVoiceRemaind() == 1) {
            voicePromptSwitch.setImageResource(R.drawable.switch_on);
        } else {
            voicePromptSwitch.setImageResource(R.drawable.switch_off);
        }
        /*connection play is only shown for version 71 and above*/
        if (RmtApplaction.settingUnit.getLocalVersion(device.getDeviceMac()) >= 71)  {
            connectionPlayLayout.setVisibility(View.VISIBLE);
            
            if (deviceInfoResult.getConnectionPlay() == 1) {
                connectionPlaySwitch.setImageResource(R.drawable.switch_on);
            } else {
                connectionPlaySwitch.setImageResource(R.drawable.switch_off);
            }
        } else {
            connectionPlayLayout.setVisibility(View.GONE);
        }
        
        // Shortcut state comes from the database, keyed by the device id and 0L. On an
        // SQLException the shortcut switch keeps its previous image.
        try {
            ShortcutDataDao  dao = new ShortcutDataDao(getHelper());
            if (dao.shortcutExist(device.getId(), 0L)) {
                shortcutSwitch.setImageResource(R.drawable.switch_on);
            } else {
                shortcutSwitch.setImageResource(R.drawable.switch_off);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A result code of 0 (RESULT_CANCELED) returns at once, so a cancelled camera, picker or
        // crop does nothing, and the parent is not called.
        if (resultCode == 0) {
            return;
        }
        // This branch sits before the null check on data because a camera given an output file may
        // return no intent. The photo is read from the temp path instead.
        if (requestCode == 1) {
            /**take photo*/
            startCrop(null, Settings.TEMP_PATH + File.separator + tempImageName);
        }
        if (data != null) {
            if (requestCode == 2) {
                /**select photo*/
                startCrop(data.getData(), null);
            }
            // CropActivity returns the cropped file's path in the "data" extra. It is decoded and
            // saved over the icon path for the device's MAC. That path's cache entry is cleared,
            // so the image shown in onResume, which runs after this, is read fresh from disk.
            if (requestCode == 3 ) {
                /*from CropActivity*/
                if (resultCode == RESULT_OK) {
                    String savePath = Settings.DEVICE_ICON_PATH + File.separator + RmtApplaction.currentDevice.getDeviceMac()+".png";
                    String path = data.getStringExtra("data");
                    FileUtils.saveBitmap(BitmapUtils.decodeFile(new File(path),0,0), savePath);
                    imageHelper.removeCache(savePath);
                }
            }
            // Only results that carry an intent reach the parent handler.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

   
    /**
     * Callers pass either a content URI (picked image) or a file path (camera image) and leave the
     * other null. The crop size comes from Settings, and the result returns as request 3.
     */
    private void startCrop(final Uri uri, final String imagePath) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_CROP_X", Settings.CROP_X);
        intent.putExtra("INTENT_CROP_Y", Settings.CROP_Y);
        intent.putExtra("INTENT_IMAGE_URI", uri);
        intent.putExtra("INTENT_IMAGE_PATH", imagePath);
        intent.setClass(this, CropActivity.class);
        startActivityForResult(intent, 3);
    }
    
 
    @Override
    protected void onResume() {
        super.onResume();
        // Asks the device for its network info on every resume, without a progress message, so the
        // SSID row refreshes each time the screen returns.
        M1BaseCommandParam param = new M1BaseCommandParam();
        param.setCommand("get-networkinfo");
        socketAccessor.hasMessage = false;
        socketAccessor.sendAsync(device, param, M1GetAPInfoReslut.class, new MoreSetApInfoCallback(this));
        
        deviceNameView.setText(device.getDeviceName());
        // This is the same path onActivityResult saves the cropped icon to, so a new icon appears
        // here once its cache entry has been cleared.
        imageHelper.displayImageWithListener(deviceIcon, Settings.DEVICE_ICON_PATH + File.separator + device.getDeviceMac() +".png",new MoreSetImageLoadingListener(this));
    }

    /**
     * If createShortcut returns false, the shortcut is deleted instead, so one tap acts as a
     * toggle. The switch image is then taken from a fresh existence check rather than from either
     * call's result.
     */
    static void toggleShortcut(M1MoreSetActivity activity) {
        try {
            ShortcutDataDao dao = new ShortcutDataDao(activity.getHelper());
            if (!dao.createShortcut(activity.device.getId(), 0L)) {
                dao.deleteShortcut(activity.device.getId(), 0L);
            }
            if (dao.shortcutExist(activity.device.getId(), 0L)) {
                activity.shortcutSwitch.setImageResource(R.drawable.switch_on);
            } else {
                activity.shortcutSwitch.setImageResource(R.drawable.switch_off);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the SSID of the first entry whose constatus is 1. If no entry matches, ssidView keeps
     * its previous text.
     */
    static void showConnectedSsid(M1MoreSetActivity activity, M1GetAPInfoReslut result) {
        for (M1APInfo info : result.getNetworkinfo()) {
            if (info.getConstatus() == 1) {
                activity.ssidView.setText(info.getSsid());
                break;
            }
        }
    }

}

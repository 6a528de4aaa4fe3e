/*
 * Lets the user rename a device and choose a new icon image. onCreate fills the name field and
 * loads the stored icon file named after the device MAC. The save button and the icon area are
 * handled by listener objects. The static helpers take the activity as a parameter so that code
 * outside the class can reach its fields. Pictures come from the camera (request 1) or the gallery
 * (request 2), both go through CropActivity (request 3), and the cropped file is scaled and shown
 * round. saveDeviceInfo encodes the name and sends it with the old or the new protocol depending
 * on device type.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.broadlink.blnetworkdataparse.BLDeviceInfo;
import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.BitmapUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.udp.OldDataSender;
import com.norvidor.rmt.udp.DeviceDataSender;

import java.io.File;
import java.io.UnsupportedEncodingException;

//编辑设备的界面
public class EditDeviceActivity extends TitleActivity
{

    ManageDevice  device;

    /**
     * The camera writes to this file name under the temp path, and the crop step later reads the
     * same path.
     */
    String        tempImageName = "temp_image.png";

    EditText      deviceNameEdit;

    ImageView     deviceImage;

    private RelativeLayout editIconLayout;

    private ImageHelper    imageLoader;

    // 检查设备名称是否为空
    static boolean checkName( EditDeviceActivity activity )
    {
        boolean valid;
        // Only an empty string fails, so a name made only of spaces passes this check.
        if( TextUtils.isEmpty( activity.deviceNameEdit.getText().toString() ) )
        {
            AppHelper.showToast( activity, R.string.err_null_name );
            valid = false;
        }
        else
        {
            valid = true;
        }
        return valid;
    }

    // 打开相机拍照
    static void openCamera( EditDeviceActivity activity )
    {
        Intent intent = new Intent( "android.media.action.IMAGE_CAPTURE", null );
        // The output extra makes the camera write the picture to the temp file, so the request 1
        // result does not need its intent data.
        intent.putExtra( "output", Uri.fromFile( new File( Settings.TEMP_PATH, activity.tempImageName ) ) );
        // Request codes 1, 2 and 3 let onActivityResult tell camera, gallery and crop results
        // apart.
        activity.startActivityForResult( intent, 1 );
    }

    // 从相册选择图片
    static void openAlbum( EditDeviceActivity activity )
    {
        Intent intent = new Intent( "android.intent.action.PICK" );
        intent.setData( MediaStore.Images.Media.EXTERNAL_CONTENT_URI );
        activity.startActivityForResult( intent, 2 );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.edit_device_layout );
        setTitle( R.string.edit_device );
        setBackVisible();
        imageLoader = ImageHelper.getInstance( this );
        device = RmtApplaction.currentDevice;
        deviceNameEdit = (EditText) findViewById( R.id.device_name );
        deviceImage = (ImageView) findViewById( R.id.device_image );
        editIconLayout = (RelativeLayout) findViewById( R.id.edit_device_icon_layout );
        deviceNameEdit.setText( device.getDeviceName() );

        // Icons are stored in the icon folder as the MAC address plus .png, so the MAC is the file
        // key.
        imageLoader.displayImage( deviceImage, Settings.DEVICE_ICON_PATH + File.separator + device.getDeviceMac() + ".png" );

        // 保存设备的点击事件
        setRightButtonOnClick( R.string.save, new EditDeviceSaveClick(this));

        // 选择照片的点击事件
        editIconLayout.setOnClickListener(new EditDevicePictureClick(this));

    }

    // 处理拍照、选图和裁剪的结果
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        // A cancelled result from any of the three requests is ignored.
        if( resultCode != RESULT_CANCELED )
        {
            if( requestCode == 1 )
            {
                // This branch runs even when data is null, because the picture is read from the
                // temp file and not from the intent.
                startCrop( null, Settings.TEMP_PATH + File.separator + tempImageName );
            }
            // Gallery and crop results need the intent: the gallery returns the image Uri, and
            // crop returns the output path in the data extra.
            if( data != null )
            {
                if( requestCode == 2 )
                {
                    startCrop( data.getData(), null );
                }
                // The crop result is scaled to 160 by 160 and made round only for display; nothing
                // here writes it to disk or sends it to the device.
                if( requestCode == 3 && resultCode == RESULT_OK )
                {
                    Bitmap bitmap = BitmapUtils.decodeFile( new File( data.getStringExtra( "data" ) ), 0, 0 );
                    bitmap = BitmapUtils.scaleBitmap( bitmap, 160, 160 );
                    deviceImage.setImageDrawable( new BitmapDrawable( BitmapUtils.toRoundBitmap( bitmap ) ) );
                }
                // The superclass only sees results that are not cancelled and that carry data.
                super.onActivityResult( requestCode, resultCode, data );
            }
        }
    }

    // 跳转到裁剪页面
    private void startCrop( final Uri uri, final String path )
    {
        Intent intent = new Intent();
        // Crop gets 100 and 100 extras. The camera path passes only a file path, and the gallery
        // path passes only a Uri.
        intent.putExtra( "INTENT_CROP_X", 100 );
        intent.putExtra( "INTENT_CROP_Y", 100 );
        intent.putExtra( "INTENT_IMAGE_URI", uri );
        intent.putExtra( "INTENT_IMAGE_PATH", path );
        intent.setClass( this, CropActivity.class );
        startActivityForResult( intent, 3 );
    }

    // 界面暂停时隐藏键盘
    @Override
    protected void onPause()
    {
        super.onPause();
        hideKeyboard();
    }

    // 点击屏幕外键盘消失
    @Override
    public boolean onTouchEvent(android.view.MotionEvent event)
    {
        if( event.getAction() == MotionEvent.ACTION_DOWN )
        {
            hideKeyboard();
        }
        return super.onTouchEvent( event );
    };

    // 点击屏幕外键盘消失共用函数
    private void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE );
        // Without a focused view and its window token there is no window to hide the keyboard
        // from, so the call is skipped.
        if( getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null )
        {
            imm.hideSoftInputFromWindow( getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS );
        }
    }

    // 没有当前设备时关闭界面
    @Override
    protected void onResume()
    {
        super.onResume();
        // Closes the screen when the shared current device has been cleared while the screen was
        // in the background.
        if( RmtApplaction.currentDevice == null )
        {
            finish();
        }
    }

    // 保存设备名称到设备,旧设备用gb2312编码,新设备用utf-8编码
    static void saveDeviceInfo( EditDeviceActivity activity )
    {
        BLNetworkDataParse parser = BLNetworkDataParse.getInstance();
        byte[] nameBytes = null;
        try
        {
            // Device types up to and including 10000 encode the name as gb2312, and larger types
            // use utf-8; for example, type 10000 takes the gb2312 branch and 10001 takes utf-8.
            nameBytes = activity.device.getDeviceType() <= 10000 ? activity.deviceNameEdit.getText().toString().getBytes( "gb2312" )
                    : activity.deviceNameEdit.getText().toString().getBytes( "utf-8" );
        }
        catch( UnsupportedEncodingException e )
        {
            e.printStackTrace();
        }
        BLDeviceInfo info = new BLDeviceInfo();
        // The lock value is copied from the device, so the request carries the existing lock along
        // with the new name.
        info.deviceLock = activity.device.getDeviceLock();
        info.deviceName = nameBytes;
        if( activity.device.getDeviceType() <= 10000 )
        {
            byte[] data = parser.BLSetV1DeviceInfoBytes( info );
            // Devices up to type 10000 get the V1 payload through OldDataSender with the short
            // code 8, and the result goes to EditDeviceSaveCallback.
            new OldDataSender().send( activity.device, (short) 8, data, new EditDeviceSaveCallback( activity ) );
        }
        else
        {
            byte[] data = parser.BLSetV2DeviceInfoBytes( info );
            // Larger device types get the V2 payload through DeviceDataSender, and the result goes
            // to EditDeviceUpdateCallback.
            new DeviceDataSender().send( activity.device, data, new EditDeviceUpdateCallback( activity ) );
        }
    }
}

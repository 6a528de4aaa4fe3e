/*
 * Adds or edits one saved Wi-Fi network on the current device. The intent carries the network
 * being edited, the device's full network list and that network's index, where -1 means a new
 * network. On save, saveNetworkInfo builds a copy of the list with the new or edited entry first
 * and sends it as a "set-networkinfo" command. The command object is also passed to the result
 * callback.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.net.data.M1APInfo;
import com.norvidor.rmt.net.data.M1GetAPInfoReslut;
import com.norvidor.rmt.net.data.M1SaveSSOIDParam;
import com.norvidor.rmt.udp.JSONScoketAccessor;

import java.util.ArrayList;
import java.util.List;

public class M1SSIDEditActivity extends TitleActivity{

    M1GetAPInfoReslut apInfoResult;
    M1APInfo apInfo;
    
    EditText ssidView;
    EditText passwordView;
    /**
     * Position of the edited network in the list. It is -1 when the INTENT_INDEX extra is absent,
     * which selects the add path.
     */
    int index;
    
    JSONScoketAccessor socketAccessor;
    
    // the new or edited network is put at the head of the list
    static void saveNetworkInfo( M1SSIDEditActivity activity ) {
        // Only the SSID must be non-empty, and an empty password is sent as it is.
        if( TextUtils.isEmpty( activity.ssidView.getText().toString() ) ){
            AppHelper.showToastRes( activity, R.string.err_null_name );
        }else{
            M1SaveSSOIDParam param = new M1SaveSSOIDParam();
            param.setCommand( "set-networkinfo" );
            if( activity.index == -1 ){
                // A new entry starts with connection status 0. The list is a fresh copy, so the
                // list inside apInfoResult is not changed by the insert.
                activity.apInfo = new M1APInfo();
                activity.apInfo.setPsk( activity.passwordView.getText().toString() );
                activity.apInfo.setSsid( activity.ssidView.getText().toString() );
                activity.apInfo.setConstatus( 0 );
                List<M1APInfo> list = new ArrayList<M1APInfo>();
                list.addAll( activity.apInfoResult.getNetworkinfo() );
                list.add( 0, activity.apInfo );
                param.setNetworkinfo( list );
            }else{
                // The edited entry is removed by position and put back first. For example, editing
                // C in [A, B, C] with index 2 sends [C', A, B].
                activity.apInfo.setPsk( activity.passwordView.getText().toString() );
                activity.apInfo.setSsid( activity.ssidView.getText().toString() );
                List<M1APInfo> list = new ArrayList<M1APInfo>();
                list.addAll( activity.apInfoResult.getNetworkinfo() );
                list.remove( activity.index );
                list.add( 0, activity.apInfo );
                param.setNetworkinfo( list );
            }
            activity.socketAccessor.setProgressMessage( R.string.saving );
            // The callback gets the command, so it can work with the list that was actually sent.
            activity.socketAccessor.sendAsync( RmtApplaction.currentDevice, param, HttpBaseResult.class, new SsidEditResultCallback( activity, param ) );
        }
    }
    
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.m1_ssid_edit_layout );
        
        setBackVisible( R.drawable.m1_back, R.color.m1_orange );
        setTitle( R.string.wifi_link );
        
        apInfo = (M1APInfo) getIntent().getSerializableExtra( "INTENT_ACTION" );
        apInfoResult = (M1GetAPInfoReslut) getIntent().getSerializableExtra( "INTENT_LIST" );
        index = getIntent().getIntExtra( "INTENT_INDEX", -1 );
        
        socketAccessor = new JSONScoketAccessor( this );
        
        ssidView = (EditText) findViewById( R.id.ssid_view );
        passwordView = (EditText) findViewById( R.id.password_view );
        
        setRightButtonOnClick( R.string.save, R.color.m1_orange, new SsidEditSaveClickListener( this ) );
        
        // Only the edit path receives a network to prefill. On the add path both fields start
        // empty.
        if( apInfo != null ){
            ssidView.setText( apInfo.getSsid() );
            passwordView.setText( apInfo.getPsk() );
        }
    }
    
}

/*
 * Shows the Wi-Fi networks saved on the current device and the one it is connected to. The network
 * list comes from the INTENT_ACTION extra, or, when that extra is absent, from a "get-networkinfo"
 * request whose callback gets this activity. apInfoResult holds the device's list, and refreshList
 * copies it into `ssidList` for the adapter. A deletion sends the whole list without the removed
 * entry. An edit screen answers through onActivityResult with request code 1 and returns the new
 * list in INTENT_LIST.
 */
package com.norvidor.rmt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.net.data.M1APInfo;
import com.norvidor.rmt.net.data.M1BaseCommandParam;
import com.norvidor.rmt.net.data.M1GetAPInfoReslut;
import com.norvidor.rmt.net.data.M1SaveSSOIDParam;
import com.norvidor.rmt.udp.JSONScoketAccessor;

import java.util.ArrayList;
import java.util.List;

public class M1SSIDListActivity extends TitleActivity{
    
    private TextView currentSsidView;
    private ListView wifiListView;
    SsidAdapter ssidAdapter;
    JSONScoketAccessor socketAccessor;
    
    /**
     * Backing list of the adapter, refilled from apInfoResult by refreshList.
     */
    List<M1APInfo> ssidList = new ArrayList<M1APInfo>();
    
    M1GetAPInfoReslut apInfoResult;
    
    static void deleteNetworkInfo( M1SSIDListActivity activity, int position ) {
        // Works on a copy: for [A, B, C] at position 1 it sends [A, C], and apInfoResult is left
        // unchanged. The reduced list is passed to the callback.
        List<M1APInfo> list = new ArrayList<M1APInfo>();
        list.addAll( activity.apInfoResult.getNetworkinfo() );
        list.remove( position );
        M1SaveSSOIDParam param = new M1SaveSSOIDParam();
        param.setCommand( "set-networkinfo" );
        param.setNetworkinfo( list );
        activity.socketAccessor.setProgressMessage( R.string.saving );
        activity.socketAccessor.sendAsync( RmtApplaction.currentDevice, param, HttpBaseResult.class, new SsidListSaveResultCallback( activity, list ) );
    }
    
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.m1_ssid_list_layout );
        
        setBackVisible( R.drawable.m1_back, R.color.m1_orange );
        setTitle( R.string.wifi_link );
        socketAccessor = new JSONScoketAccessor( this );
        
        apInfoResult = (M1GetAPInfoReslut) getIntent().getSerializableExtra( "INTENT_ACTION" );
        
        currentSsidView = (TextView) findViewById( R.id.current_ssid_view );
        wifiListView = (ListView) findViewById( R.id.wifi_listview );
        
        setRightImageButtonClick( R.drawable.m1_add, new SsidAddClickListener( this ) );
        wifiListView.setOnItemLongClickListener( new SsidItemLongClickListener( this ) );
        
        ssidAdapter = new SsidAdapter( this, ssidList );
        wifiListView.setAdapter( ssidAdapter );
        
        // Without a list from the caller, the list is fetched from the device. Otherwise it is
        // shown at once.
        if( apInfoResult == null ){
            M1BaseCommandParam commandParam = new M1BaseCommandParam();
            commandParam.setCommand( "get-networkinfo" );
            socketAccessor.sendAsync( RmtApplaction.currentDevice, commandParam, M1GetAPInfoReslut.class, new SsidListLoadCallback( this ) );            
        }else{
            refreshList();
        }
    }
    
    final void refreshList(){
        ssidList.clear();
        ssidList.addAll( apInfoResult.getNetworkinfo() );
        ssidAdapter.notifyDataSetChanged();
        
        // The first entry with status 1 is shown as the current network. If none has that status,
        // the text keeps its previous value.
        for( M1APInfo apInfo : ssidList ){
            if( apInfo.getConstatus() == 1 ){
                currentSsidView.setText( apInfo.getSsid() );
                break;
            }
        }
    }
    
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK replaces the list. The returned intent must carry
        // INTENT_LIST.
        if( requestCode == 1 ){
            if( resultCode == Activity.RESULT_OK ){
                apInfoResult = (M1GetAPInfoReslut) data.getSerializableExtra( "INTENT_LIST" );
                refreshList();
            }
        }
        
    }
    
    final class SsidAdapter extends ArrayAdapter<M1APInfo>{
        final M1SSIDListActivity activity = M1SSIDListActivity.this;

        public SsidAdapter( Context context, List<M1APInfo> apInfos ) {
            // Resource ids are 0 because getView inflates its own row layout.
            super(context, 0, 0, apInfos );
        }

        @Override
        public final View getView( int position, View convertView, ViewGroup parent ) {
            SsidViewHolder holder;
            if( convertView == null ){
                holder = new SsidViewHolder();
                convertView = getLayoutInflater().inflate( R.layout.m1_wifi_ssid_layout, null );
                holder.ssidText = (TextView) convertView.findViewById( R.id.ssid_view );
                holder.detailsIcon = (ImageView) convertView.findViewById( R.id.wifi_details );
                convertView.setTag( holder );
            }else{
                holder = (SsidViewHolder) convertView.getTag();
            }
            holder.ssidText.setText( getItem( position ).getSsid() );
            // only networks that are not connected can be edited
            if( getItem( position ).getConstatus() == 0 ){
                holder.detailsIcon.setVisibility( View.VISIBLE );
                // The listener is set again on every bind because recycled rows can show a
                // different position.
                holder.detailsIcon.setOnClickListener( new SsidEditItemClickListener( this, position ) );
            }else{
                holder.detailsIcon.setVisibility( View.GONE );
            }
            return convertView;
        }
        
        /**
         * Cached in the row's tag, so recycled rows skip the view lookups.
         */
        private final class SsidViewHolder{
            TextView ssidText;
            ImageView detailsIcon;
        }
        
    }

}

/*
 * Lists the folders and files of one path on the current device's SD card and lets the user bind
 * an entry as a playback source. onCreate builds one path request from the intent extras, and
 * loadSdPaths sends it over the JSON socket. addPathResult appends folders first, then files, to
 * `sdInfos`, the list the adapter shows. Opening a folder starts a new instance of this activity
 * for that subpath and passes the same source action along. Binding builds a play-list source
 * whose URL wraps the SD path.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.adapter.SdSourceAdapter;
import com.norvidor.rmt.common.M1BoundUnit;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.data.BindSoureInfo;
import com.norvidor.rmt.net.data.M1GetSDPathParam;
import com.norvidor.rmt.net.data.M1GetSDPathResult;
import com.norvidor.rmt.net.data.SDInfo;
import com.norvidor.rmt.udp.JSONScoketAccessor;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class M1SDSoureListActivity extends TitleActivity{
    
    SdSourceAdapter adapter;
    PullToRefreshScrollView pullToRefresh;
    private TextView pageName;
    private JSONScoketAccessor socketAccessor;
    M1GetSDPathParam pathParam;
    M1BoundUnit boundUnit;
    String action;
    
    private ListView listView;

    List<SDInfo> sdInfos = new ArrayList<SDInfo>();
    
    int page = 0;
    
    int pageCount = 0;
    
    private ManageDevice device;
    
    // folders first, then files
    static void addPathResult( M1SDSoureListActivity activity, M1GetSDPathResult result ) {
        int i = 0;
        // A null dir or file array is skipped. `sdInfos` is not cleared here, so each added result
        // appends to the entries already listed, and the adapter is not notified.
        if( result.getDir() != null ){
            for( String s : result.getDir() ){
                SDInfo info = new SDInfo();
                // A false value here marks the entry as a folder, and files below get true.
                info.setFile( false );
                info.setPath( s );
                activity.sdInfos.add( info );
            }
        }
        if( result.getFile() != null ){
            String[] file = result.getFile();
            int length = file.length;
            for( ; i < length; i++ ){
                String s = file[i];
                SDInfo info = new SDInfo();
                info.setFile( true );
                info.setPath( s );
                activity.sdInfos.add( info );
            }
        }
    }
    
    static void bindSource( M1SDSoureListActivity activity, SDInfo info ) {
        BindSoureInfo soureInfo = new BindSoureInfo();
        // The name is the last path segment: "/music/a.mp3" splits into ["", "music", "a.mp3"],
        // which gives "a.mp3". Trailing empty strings are dropped by split, so "/music/" gives
        // "music". The path must contain at least one character other than "/", or the index
        // becomes -1.
        String[] parts = info.getPath().split( "/" );
        soureInfo.setName( parts[parts.length - 1] );
        soureInfo.setPbType( M1Constat.PBType.PLAY_LIST );
        soureInfo.setSource( activity.action );
        // For example, the path "/music/a.mp3" becomes the URL "SD:/music/a.mp3:-:-".
        soureInfo.setUrl( String.format( "SD:%1$s:-:-", info.getPath() ) );
        activity.boundUnit.bindSource( RmtApplaction.currentDevice, soureInfo );
    }
    
    static void openFolder( M1SDSoureListActivity activity, String path ) {
        Intent intent = new Intent();
        intent.setClass( activity, M1SDSoureListActivity.class );
        intent.putExtra( "INTENT_ACTION", activity.action );
        // The child screen uses this path as its request value. Its title is the text after the
        // last "/": "/music/rock" gives "rock", and a path with no slash is used whole.
        intent.putExtra( "INTENT_POSITION", path );
        intent.putExtra( "INTENT_NAME", path.substring( path.lastIndexOf( "/" ) + 1 ) );
        activity.startActivity( intent );
    }
    
    /**
     * Same mapping as bindSource, but through the folder menu, whose first entry opens the folder.
     */
    static void bindSourceWithResult( M1SDSoureListActivity activity, SDInfo info ) {
        BindSoureInfo soureInfo = new BindSoureInfo();
        String[] parts = info.getPath().split( "/" );
        soureInfo.setName( parts[parts.length - 1] );
        soureInfo.setPbType( M1Constat.PBType.PLAY_LIST );
        soureInfo.setSource( activity.action );
        soureInfo.setUrl( String.format( "SD:%1$s:-:-", info.getPath() ) );
        activity.boundUnit.showSourceFolderDialog( RmtApplaction.currentDevice, soureInfo, new SourceFolderClickListener( activity, info ) );
    }
    
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        
        super.onCreate(savedInstanceState);
        setContentView( R.layout.m1_sd_list_layout );
        
        setBackVisible( R.drawable.m1_back, R.color.m1_orange);
        
        // Cached for loadSdPaths, which reads the device's SD flag from it.
        device = RmtApplaction.currentDevice;
        action = getIntent().getStringExtra( "INTENT_ACTION" );
        boundUnit = new M1BoundUnit( this );
        
        // Built once per screen. When the INTENT_POSITION extra is absent its value is null, as on
        // the top-level screen.
        pathParam = new M1GetSDPathParam();
        pathParam.setPage( page );
        pathParam.setValue( getIntent().getStringExtra( "INTENT_POSITION" ) );
        
        socketAccessor = new JSONScoketAccessor( this );
        
        pageName = (TextView) findViewById(R.id.page_name);
        listView = (ListView) findViewById(R.id.source_listview);
        pullToRefresh = (PullToRefreshScrollView) findViewById(R.id.pull_sd_list );
        // Only a pull at the bottom of the list triggers the refresh listener.
        pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        
        listView.setOnItemClickListener(new SourceListItemClickListener(this));
        
        pullToRefresh.setOnRefreshListener(new SourceListRefreshListener(this));
        
        adapter = new SdSourceAdapter( this, sdInfos );
        listView.setAdapter(adapter);
        
        String pathName = getIntent().getStringExtra( "INTENT_NAME" );
        // An empty or missing name, for example from a path ending in "/", falls back to the
        // generic SD title.
        if( TextUtils.isEmpty( pathName ) ){
            setTitle(R.string.source_sd);
        }else{
            setTitle( pathName );
        }
        
        // Finds the position of `action` in SOURCE_ARRAY and uses it to index the source names,
        // which must therefore be in the same order. No match leaves index at 0. INTENT_ACTION
        // must be present, since `action.equals` is called on it. Devices whose local version is
        // 71 or above use the second name array.
        int index = 0;
        String[] sources = RmtApplaction.settingUnit.getLocalVersion( RmtApplaction.currentDevice.getDeviceMac() ) >= 71 ? getResources().getStringArray( R.array.m1_source_v71_array ) : getResources().getStringArray( R.array.m1_source_array );
        for( int i = 0; i < M1Constat.SOURCE_ARRAY.length; i++ ){
            if( action.equals( M1Constat.SOURCE_ARRAY[i] ) ){
                index = i;
                break;
            }
        }
        pageName.setText( getString( R.string.format_m1_bound_source, getString( R.string.music ), sources[index] ) );
        loadSdPaths();
    }
    
    final void loadSdPaths(){
        // The request is sent only when the device's SD value is not 1. Otherwise nothing is sent
        // and the list stays empty.
        if( device.getM1Info().getM1QueryDeviceInfoResult().getSd() != 1 ){
            socketAccessor.sendAsync( device, pathParam, M1GetSDPathResult.class, new SourcePathResultCallback(this));
        }
        
    }
    
}

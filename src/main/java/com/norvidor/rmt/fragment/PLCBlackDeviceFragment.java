/*
 * Shows the blacklisted devices from PlcHomeActivity.mBlackList, each one filled in from the
 * matching record in mDeviceList when there is one. The list is rebuilt from these shared lists on
 * every resume and on option click, with no network request in this fragment. The vendor lookup
 * DAO built in createContentView goes only to the adapter, and its helper is closed in
 * onDestroyView.
 */
package com.norvidor.rmt.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.activity.PlcHomeActivity;
import com.norvidor.rmt.activity.PlcUserDeviceListActivity;
import com.norvidor.rmt.adapter.PlcDeviceAdapter;
import com.norvidor.rmt.db.OUIDatabaseHelper;
import com.norvidor.rmt.db.dao.OUIInfoDao;
import com.norvidor.rmt.plc.data.PLCBlackInfo;
import com.norvidor.rmt.plc.data.PLCDeviceInfo;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PLCBlackDeviceFragment extends BaseFragment {

    private PullToRefreshScrollView    pullView;
    private ListView                   deviceListView;
    PlcUserDeviceListActivity          activity;
    /**
     * Backing list of the adapter; it is cleared and refilled in place so the adapter keeps seeing
     * the same list object.
     */
    List<PLCDeviceInfo>                blackDevices = new ArrayList<PLCDeviceInfo>();
    private PlcDeviceAdapter           adapter;
    private OUIInfoDao                 ouiInfoDao;
    private OUIDatabaseHelper          ouiDatabaseHelper;

    @Override
    public final View createContentView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View layout = inflater.inflate( R.layout.plc_black_device_list_layout, container, false );

        activity = (PlcUserDeviceListActivity)getActivity();
        
        try {
            ouiDatabaseHelper = new OUIDatabaseHelper( getActivity() );
            ouiInfoDao = new OUIInfoDao( ouiDatabaseHelper );
        } catch ( SQLException e ) {
            e.printStackTrace();
        }

        pullView = (PullToRefreshScrollView)layout.findViewById( R.id.pull_view );
        deviceListView = (ListView)layout.findViewById( R.id.lv_device );
        pullView.setOnRefreshListener( new PLCBlackDeviceRefreshListener( this ) );
        deviceListView.setOnItemClickListener( new PLCBlackDeviceItemClick( this ) );
        adapter = new PlcDeviceAdapter( getActivity(), blackDevices, ouiInfoDao );
        deviceListView.setAdapter( adapter );
        return layout;
    }

    @Override
    public final void onOptionClick() {
        super.onOptionClick();
        pullView.onRefreshComplete();
        refreshBlackDevices();
    }

    /**
     * Makes exactly one entry per blacklist row, in blacklist order, keeping duplicates. Example:
     * a blacklisted MAC with no matching device record gets a new PLCDeviceInfo holding only that
     * MAC, with name and IP set to "".
     */
    private void refreshBlackDevices() {
        blackDevices.clear();
        for ( PLCBlackInfo black : PlcHomeActivity.mBlackList ) {
            PLCDeviceInfo resultDevice = null;
            boolean isFindDevice = false;
            for ( PLCDeviceInfo device : PlcHomeActivity.mDeviceList ) {
                // Exact string equality on the MAC, and the first match wins.
                if ( black.getMac().equals( device.getM() ) ) {
                    resultDevice = device;
                    isFindDevice = true;
                    break;
                }
            }
            if ( !isFindDevice ) {
                resultDevice = new PLCDeviceInfo();
                resultDevice.setM( black.getMac() );
            }
            // When a match was found, resultDevice is the shared object from mDeviceList itself,
            // so replacing a null name or IP with "" also changes that shared record.
            if ( resultDevice.getN() == null ) {
                resultDevice.setN( "" );
            }
            if ( resultDevice.getI() == null ) {
                resultDevice.setI( "" );
            }
            blackDevices.add( resultDevice );
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshBlackDevices();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if ( ouiDatabaseHelper != null ) {
            ouiDatabaseHelper.close();
            ouiDatabaseHelper = null;
        }
    }

}

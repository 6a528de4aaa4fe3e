/*
 * Lists the devices on the powerline network. Router-reported plug entries, marked as PLC, come
 * first, followed by devices from PlcHomeActivity's shared list after filtering. onResume rebuilds
 * the list at once and starts a repeating 15-second Timer. loadPlcDevices refreshes routerDevices
 * from the router and posts the redraw back with runOnUiThread. onPause cancels the timer, and a
 * null refreshTimer is also the signal that stops loadPlcDevices from posting UI work. The vendor
 * lookup database opened in createContentView feeds both the adapter and the header icon, and is
 * closed in onDestroyView.
 */
package com.norvidor.rmt.fragment;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.PlcHomeActivity;
import com.norvidor.rmt.activity.PlcUserDeviceListActivity;
import com.norvidor.rmt.activity.PlcUserWhiteDeviceDetailActivity;
import com.norvidor.rmt.adapter.PlcDeviceAdapter;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.OUIDatabaseHelper;
import com.norvidor.rmt.db.dao.OUIInfo;
import com.norvidor.rmt.db.dao.OUIInfoDao;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.plc.data.PLCBlackInfo;
import com.norvidor.rmt.plc.data.PLCDeviceInfo;
import com.norvidor.rmt.plc.data.PLCPartQos;
import com.norvidor.rmt.plc.data.PLCPartQosList;
import com.norvidor.rmt.plc.data.PLCPlugInfo;
import com.norvidor.rmt.plc.data.PLCPlugInfoList;
import com.norvidor.rmt.plc.data.PLCTotalQos;
import com.norvidor.rmt.view.MyProgressDialog;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class PLCAllDeviceFragment extends BaseFragment {

    private PullToRefreshScrollView pullView;
    private RelativeLayout          myDeviceLayout;
    private TextView                deviceNameView;
    private TextView                deviceIpView;
    private TextView                deviceMacView;
    private ImageView               deviceIconView;
    private ListView                deviceListView;
    /**
     * Router that all requests here are sent to, copied from PlcHomeActivity.mManageDevice when
     * the view is created.
     */
    ManageDevice                    device;
    /**
     * Non-null only between onResume and onPause; loadPlcDevices checks it before touching the UI.
     */
    Timer                           refreshTimer;
    PlcUserDeviceListActivity       activity;
    private PlcDeviceAdapter        adapter;
    /**
     * Backing list of the adapter; it is cleared and refilled in place so the adapter keeps seeing
     * the same list object.
     */
    public List<PLCDeviceInfo>      shownDevices = new ArrayList<PLCDeviceInfo>();
    /**
     * Latest plug list from the router. loadPlcDevices replaces its contents, and refreshDevices
     * copies it into shownDevices without filtering.
     */
    public List<PLCDeviceInfo>      routerDevices = new ArrayList<PLCDeviceInfo>();
    /**
     * Entry from the shared device list whose MAC equals this phone's Wi-Fi MAC; it is shown in
     * the header panel, not in the list.
     */
    private PLCDeviceInfo           selectedDevice;
    private OUIInfoDao              ouiInfoDao;
    private OUIDatabaseHelper       ouiDatabaseHelper;

    /** Loads the PLC plugs from the router and refreshes the list on the UI thread while the timer runs. */
    static void loadPlcDevices( PLCAllDeviceFragment fragment ) {
        // A null response or a null list leaves routerDevices unchanged, so the last good plug
        // list stays on screen.
        PLCPlugInfoList plugInfoList = fragment.activity.routerAccessor.execute( fragment.device,
                "/view/router?method=get_plc", fragment.activity.baseParam, PLCPlugInfoList.class );
        List<PLCPlugInfo> plugList;
        if ( plugInfoList != null ) {
            plugList = plugInfoList.getList();
        }
        else {
            plugList = null;
        }
        if ( plugList != null ) {
            List<PLCDeviceInfo> plcDevices = new ArrayList<PLCDeviceInfo>();
            for ( int i = 0; i < plugList.size(); i++ ) {
                PLCDeviceInfo info = new PLCDeviceInfo();
                // The MAC is lowercased so that it uses the same case as the lowercased phone MAC
                // used for matching in refreshDevices.
                info.setM( plugList.get( i ).getMac().toLowerCase() );
                info.setN( plugList.get( i ).getName() );
                info.setPLC( true );
                plcDevices.add( info );
            }
            // The contents are replaced in place rather than the field being reassigned, so the
            // public list object stays the same for anyone who holds it.
            fragment.routerDevices.clear();
            fragment.routerDevices.addAll( plcDevices );
            // No redraw is posted once onPause has cleared the timer.
            if ( fragment.refreshTimer != null ) {
                fragment.getActivity().runOnUiThread( new PLCAllDeviceLoadRunnable( fragment ) );
            }
        }
    }

    @Override
    public final View createContentView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View layout = inflater.inflate( R.layout.plc_all_device_list_layout, container, false );

        device = PlcHomeActivity.mManageDevice;
        // The cast requires the host to be a PlcUserDeviceListActivity; any other host throws
        // ClassCastException here.
        activity = (PlcUserDeviceListActivity)getActivity();
        
        // If the helper cannot be built, ouiInfoDao stays null. The adapter then receives a null
        // DAO and refreshDevices skips the icon lookup.
        try {
            ouiDatabaseHelper = new OUIDatabaseHelper( getActivity() );
            ouiInfoDao = new OUIInfoDao( ouiDatabaseHelper );
        } catch ( SQLException e ) {
            e.printStackTrace();
        }

        pullView = (PullToRefreshScrollView)layout.findViewById( R.id.pull_view );
        myDeviceLayout = (RelativeLayout)layout.findViewById( R.id.layout_my_device );
        deviceNameView = (TextView)layout.findViewById( R.id.tv_name );
        deviceIpView = (TextView)layout.findViewById( R.id.tv_ip );
        deviceMacView = (TextView)layout.findViewById( R.id.tv_mac );
        deviceIconView = (ImageView)layout.findViewById( R.id.iv_icon );

        deviceListView = (ListView)layout.findViewById( R.id.lv_device );

        pullView.setOnRefreshListener( new PLCAllDeviceRefreshListener( this ) );
        deviceListView.setOnItemClickListener( new PLCAllDeviceItemClick( this ) );
        adapter = new PlcDeviceAdapter( getActivity(), shownDevices, ouiInfoDao );
        deviceListView.setAdapter( adapter );

        return layout;
    }

    @Override
    public final void onOptionClick() {
        super.onOptionClick();
        pullView.onRefreshComplete();
        refreshDevices();
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds shownDevices as all router entries followed by each shared device that is not this
     * phone, not a managed device and not blacklisted, and has getO() == 1. Example: the phone's
     * own entry becomes selectedDevice, a device matching a managed MAC is skipped, and a device
     * with O == 0 is dropped. Synchronized on the fragment, so two calls cannot interleave.
     */
    public final synchronized void refreshDevices() {

        shownDevices.clear();

        for (PLCDeviceInfo routerDevice : routerDevices) {
            shownDevices.add(routerDevice);
        }
        selectedDevice = null;

        for ( PLCDeviceInfo device : PlcHomeActivity.mDeviceList ) {
            boolean isSelf = false;
            // The Wi-Fi connection info is read again for every device, but the result is the same
            // each time; "wifi" is the value of Context.WIFI_SERVICE.
            WifiManager wifiManager = (WifiManager)activity.getSystemService( "wifi" );
            WifiInfo info = wifiManager.getConnectionInfo();
            String mac = null;
            if ( info != null ) {
                mac = info.getMacAddress().toLowerCase();
            }
            // Matching is exact string equality, so the stored MAC must use the same case and
            // separator format as the lowercased phone MAC.
            if ( mac != null && device.getM().equals( mac ) ) {
                isSelf = true;
                selectedDevice = device;
            }

            boolean isManage = false;
            if ( !isSelf ) {
                for ( ManageDevice md : RmtApplaction.deviceList ) {
                    // Managed MACs are normalised with AppHelper.formatMacAddress before
                    // comparison, while the shared device MAC is used as stored.
                    if ( device.getM().equals( AppHelper.formatMacAddress( md.getDeviceMac() ) ) ) {
                        isManage = true;
                        break;
                    }
                }
            }

            boolean isBlack = false;
            // The blacklist is only scanned for devices that are neither this phone nor managed.
            if ( !isSelf && !isManage ) {
                for ( PLCBlackInfo blackInfo : PlcHomeActivity.mBlackList ) {
                    if ( device.getM().equals( blackInfo.getMac() ) ) {
                        isBlack = true;
                        break;
                    }
                }
            }

            if ( !isSelf && !isManage && !isBlack && device.getO() == 1 ) {
                 shownDevices.add(device);
            }
        }
        adapter.notifyDataSetChanged();

        // The header panel appears only when the phone's own MAC was found in the shared list;
        // otherwise it is hidden.
        if ( selectedDevice != null ) {
            deviceNameView.setText( selectedDevice.getN() );
            deviceIpView.setText( selectedDevice.getI() );
            deviceMacView.setText( selectedDevice.getM() );

            if ( ouiInfoDao != null ) {
                // Removes the separators to build the 6-character vendor prefix. Index 5 is
                // deleted before index 2 because deleting 2 first would shift the second
                // separator. Example: aa:bb:cc:dd:ee:ff becomes aa:bbcc:dd:ee:ff, then
                // aabbcc:dd:ee:ff, and the query key is AABBCC. This assumes a colon-style MAC
                // with two characters per octet.
                StringBuffer macBuffer = new StringBuffer( selectedDevice.getM() );
                macBuffer.deleteCharAt( 5 );
                macBuffer.deleteCharAt( 2 );
                try {
                    OUIInfo ouiInfo = ouiInfoDao.getInfoByMac( macBuffer.substring( 0, 6 ).toString().toUpperCase() );
                    if ( ouiInfo != null ) {
                        // The vendor name is uppercased and tested for keywords in a fixed order,
                        // and the first match sets the icon. A missing record or a name that
                        // matches no keyword gets the default icon.
                        String org = ouiInfo.getORG().toUpperCase();
                        if ( org.contains( "HUAWEI" ) ) {
                            deviceIconView.setImageResource( R.drawable.icon_huawei );
                        }
                        else if ( org.contains( "SAMSUNG" ) ) {
                            deviceIconView.setImageResource( R.drawable.icon_sansung );
                        }
                        else if ( org.contains( "APPLE" ) ) {
                            deviceIconView.setImageResource( R.drawable.icon_apple );
                        }
                        else if ( org.contains( "LENOVO" ) ) {
                            deviceIconView.setImageResource( R.drawable.icon_lenovo );
                        }
                        else if ( org.contains( "MOTOROLA" ) ) {
                            deviceIconView.setImageResource( R.drawable.icon_motor );
                        }
                        else if ( org.contains( "XIAOMI" ) ) {
                            deviceIconView.setImageResource( R.drawable.icon_xiaomi );
                        }
                        else if ( org.contains( "HTC" ) ) {
                            deviceIconView.setImageResource( R.drawable.icon_htc );
                        }
                        else if ( org.contains( "LG" ) ) {
                            deviceIconView.setImageResource( R.drawable.icon_lg );
                        }
                        else {
                            deviceIconView.setImageResource( R.drawable.icon_default );
                        }
                    }
                    else {
                        deviceIconView.setImageResource( R.drawable.icon_default );
                    }
                } catch ( SQLException e ) {
                    e.printStackTrace();
                }
            }

            myDeviceLayout.setVisibility( View.VISIBLE );
        }
        else {
            myDeviceLayout.setVisibility( View.GONE );
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshDevices();
        // The null check stops a second timer from starting if resume runs twice without a pause.
        // The first run happens at once, then every 15000 ms.
        if ( refreshTimer == null ) {
            refreshTimer = new Timer();
            refreshTimer.schedule( new PLCAllDeviceRefreshTask( this ), 0L, 15000L );
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A cancelled Timer cannot be scheduled again, so the field is cleared. onResume then
        // builds a new timer, and loadPlcDevices stops posting UI updates in the meantime.
        if ( refreshTimer != null ) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The helper is closed here, matching its creation in createContentView, rather than on
        // every pause.
        if ( ouiDatabaseHelper != null ) {
            ouiDatabaseHelper.close();
            ouiDatabaseHelper = null;
            // A refresh posted before the pause then skips the icon lookup.
            ouiInfoDao = null;
        }
    }

    /**
     * Fetches the per-IP QoS list and then the total QoS for one device, and opens the detail
     * screen only when both arrive. The inner device field is the entry passed to execute and is
     * sent to the detail screen. Router calls use the outer PLCAllDeviceFragment.this.device.
     */
    final class QueryQosTask extends AsyncTask<PLCDeviceInfo, Void, Void> {

        MyProgressDialog                progressDialog;
        PLCDeviceInfo                   device;
        PLCTotalQos                     totalQos;
        List<PLCPartQos>                partQosList;
        @Override
        protected Void doInBackground( PLCDeviceInfo... params ) {
            device = params[0];
            Log.d( "_broadlink", "QueryQosTask" );
            PLCPartQosList qosList = activity.routerAccessor.execute(
                    PLCAllDeviceFragment.this.device, "/view/router?method=get_qos_ip", activity.baseParam,
                    PLCPartQosList.class );
            if ( qosList != null ) {
                partQosList = qosList.getList();
            }
            Log.d( "_broadlink", "mPLCPartQosList:" + partQosList );
            // The total QoS request is skipped when the first request gave no list, so a failure
            // there means no navigation.
            if ( partQosList != null ) {
                totalQos = activity.routerAccessor.execute( PLCAllDeviceFragment.this.device,
                        "/view/router?method=get_qos", activity.baseParam,
                        PLCTotalQos.class );
            }
            Log.d( "_broadlink", "mPLcTotalQos:" + totalQos );
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show( getActivity() );
            MyProgressDialog.setMessage( R.string.loading );
            progressDialog.show();
        }

        @Override
        protected void onPostExecute( Void result ) {
            super.onPostExecute( result );
            progressDialog.dismiss();
            // The dialog is dismissed in every case; if either result is missing the task ends
            // without any message.
            if ( totalQos != null && partQosList != null ) {
                Intent intent = new Intent();
                intent.setClass( getActivity(), PlcUserWhiteDeviceDetailActivity.class );
                // These casts throw ClassCastException if the runtime objects are not
                // Serializable.
                intent.putExtra( "INTENT_DEVICE", (Serializable)device );
                intent.putExtra( "INTENT_ACTION", totalQos );
                intent.putExtra( "INTENT_CONFIG", (Serializable)partQosList );
                startActivity( intent );
            }
        }
    }

}

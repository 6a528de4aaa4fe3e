/*
 * Lets the user pick a Wi-Fi network, from a list that a BroadLink device reports, and sends that
 * network's credentials to the device while the phone is joined to the device's "BroadlinkProv"
 * access point. onCreate builds the network list and a full-screen password popup, attaches the
 * listener classes and then calls startApScan. startApScan either asks BroadLinkConfig for the
 * nearby AP list or shows a dialog asking the user to join the device's network. The static
 * helpers take the activity as an argument so the listener classes can show the popup, start
 * configuration and reset state. The inConfiguring flag is shared by scanning, configuring and
 * WifiStateReceiver, so a connectivity broadcast only triggers a new scan when neither is running.
 */
package com.norvidor.rmt.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.broadlink.broadlinkconfig.BroadLinkConfig;
import cn.com.broadlink.broadlinkconfig.WlanInfo;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.mavelconfigunit.WiFiUnit;
import com.norvidor.rmt.mavelconfigunit.WifiCredentials;
import com.norvidor.rmt.view.AlertDialogs;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class WifiExpertConfigActivity extends TitleActivity {

    /**
     * Unregistered in onDestroy only when non-null.
     */
    WifiStateReceiver         receiver;

    private WifiManager       wifiManager;

    private ListView          listView;

    PopupWindow               popupWindow;

    WifiNetworkAdapter        adapter;

    /**
     * The same list instance is handed to WifiNetworkAdapter, so changing it and calling
     * notifyDataSetChanged refreshes the list view.
     */
    List<WlanInfo>            wlanList = new ArrayList<WlanInfo>();

    BroadLinkConfig           broadLinkConfig;

    MyProgressDialog          progressDialog;

    TextView                  configTo;

    EditText                  passEdit;

    LinearLayout              passLayout;

    /**
     * Credentials chosen in the popup; startApConfig does nothing while this is null.
     */
    WifiCredentials           apConfig;

    WlanInfo                  selectedWlan;

    /**
     * Set true when a scan or configuration starts and reset by clearConfiguring; while true,
     * WifiStateReceiver does not start a scan.
     */
    boolean                   inConfiguring = false;

    /**
     * Preference file "shared_wifi" maps each SSID to its last password; WifiFastConfigActivity
     * reads the same file.
     */
    SharedPreferences         prefs;

    private WiFiUnit          wiFiUnit;

    /**
     * Shows progress, saves the password under the SSID, sets inConfiguring, encodes both strings
     * as GB2312 and starts AP configuration, then registers the result listener. If GB2312 is
     * unsupported, ssidBytes stays null and passwordBytes is set to null, and both nulls are
     * passed on.
     */
    static void startApConfig(WifiExpertConfigActivity activity) {
        if (activity.apConfig != null) {
            activity.progressDialog.show();
            SharedPreferences.Editor editor = activity.prefs.edit();
            // Saved before sending, so the password is stored even when configuration later fails.
            editor.putString(activity.apConfig.ssid, activity.apConfig.password);
            editor.commit();
            activity.inConfiguring = true;
            byte[] ssidBytes = null;
            byte[] passwordBytes;
            try {
                ssidBytes = activity.apConfig.ssid.getBytes("gb2312");
                passwordBytes = activity.apConfig.password.getBytes("gb2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                passwordBytes = null;
            }
            activity.broadLinkConfig.BroadLinkAPConfig(ssidBytes, passwordBytes, activity.apConfig.securityType, 0, null, null, null, null, null, 2, 3);
            activity.broadLinkConfig.setSmartConfgiCallbackListener(new WifiExpertConfigResultListener(activity));
        }
    }

    /**
     * Anchors the popup to the page root with no offset.
     */
    static void showConfigPopup(WifiExpertConfigActivity activity) {
        // 81 = bottom | center horizontal
        activity.popupWindow.showAtLocation((View) activity.findViewById(R.id.ap_config_page), 81, 0, 0);
    }

    /**
     * Only clears the flag; the result is false in every case.
     */
    static boolean clearConfiguring(WifiExpertConfigActivity activity) {
        activity.inConfiguring = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_expert_layout);
        setBackVisible();

        setTitle(R.string.ap_config);

        // Same file that startApConfig writes and WifiFastConfigActivity reads, so passwords saved
        // here are reused there.
        prefs = getSharedPreferences("shared_wifi", MODE_PRIVATE);

        broadLinkConfig = new BroadLinkConfig(this);
        wiFiUnit = new WiFiUnit(this);
        wifiManager = wiFiUnit.wifiManager;
        // One dialog is created here and reused for both scanning and configuring; its message is
        // changed before each show.
        progressDialog = MyProgressDialog.show(WifiExpertConfigActivity.this);
        MyProgressDialog.setMessage(getString(R.string.configing));
        listView = (ListView) findViewById(R.id.wifi_list);

        setRefreshButtonOnClick(new WifiExpertRefreshClickListener(this));
        listView.setOnItemClickListener(new WifiExpertItemClickListener(this));

        // The popup's content is inflated once; its listeners reach configTo, passEdit and
        // passLayout through the activity fields set below.
        View dialog_view = getLayoutInflater().inflate(R.layout.ap_config_dialog_layout, null);
        final Button confirmButton = (Button) dialog_view.findViewById(R.id.yes);
        final Button cancelButton = (Button) dialog_view.findViewById(R.id.cancel);
        final CheckBox pass_show = (CheckBox) dialog_view.findViewById(R.id.pass_show);

        configTo = (TextView) dialog_view.findViewById(R.id.config_to);
        passEdit = (EditText) dialog_view.findViewById(R.id.pass);
        passLayout = (LinearLayout) dialog_view.findViewById(R.id.pass_layout);

        cancelButton.setOnClickListener(new WifiExpertDismissClickListener(this));
        confirmButton.setOnClickListener(new WifiExpertSubmitClickListener(this));
        pass_show.setOnCheckedChangeListener(new WifiExpertPasswordToggleListener(this));
        // A focusable popup lets the password field take keyboard input; outside touches do not
        // dismiss it.
        popupWindow = new PopupWindow(dialog_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.AnimationPreview);

        adapter = new WifiNetworkAdapter(wlanList);
        listView.setAdapter(adapter);
        startApScan();
    }

    /**
     * Scans only when a network is connected and the current SSID contains "BroadlinkProv", e.g.
     * "\"BroadlinkProv_A1\"" passes while "\"Home\"" shows the join-network dialog. inConfiguring
     * is set before the request so broadcasts arriving meanwhile do not start another scan.
     */
    final void startApScan() {
        if(AppHelper.isNetworkConnected(this) && wifiManager.getConnectionInfo().getSSID().contains("BroadlinkProv")) {
            Log.i("start_scan_aplist", "APScanResultListener");
            MyProgressDialog.setMessage(getString(R.string.get_wifi_list));
            progressDialog.show();
            inConfiguring = true;
            broadLinkConfig.getNearbyAPList(10, 2);
            broadLinkConfig.setAPScanResultListener(new WifiExpertApScanListener(this));
        }else{
            AlertDialogs.showMessageRes(this, R.string.message_link_broadlink_wifi, new WifiExpertNavClickListener(this));
        }
    }
    
    /**
     * Reads the list by reference and recycles row views through a ViewHolder stored in each
     * view's tag.
     */
    final class WifiNetworkAdapter extends BaseAdapter {
        private List<WlanInfo> wlans;

        public WifiNetworkAdapter(List<WlanInfo> wlans) {
            super();
            this.wlans = wlans;
        }

        final class ViewHolder {
            TextView  ssidView;
            TextView  securityView;
            ImageView iconView;
        }

        @Override
        public final int getCount() {
            return wlans.size();
        }

        @Override
        public final Object getItem(int position) {
            return wlans.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.wifi_item_layout, null);
                holder.ssidView = (TextView) convertView.findViewById(R.id.wifi_name);
                holder.securityView = (TextView) convertView.findViewById(R.id.wifi_cecurity_type);
                holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Stored rssi is negated before use, e.g. 50 becomes -50 dBm; with 3 levels
            // calculateSignalLevel returns 0 to 2, and -50 is at or above -55 so it maps to 2 and
            // connect_ap_3, level 1 to connect_ap_2, level 0 to connect_ap_1.
            int rssi = wlans.get(position).rssi;
            holder.ssidView.setText(wlans.get(position).ssid);
            holder.securityView.setText(getString(R.string.format_security, WiFiUnit.getSecurityName(wlans.get(position).security)));
            holder.iconView
                    .setBackgroundResource(WifiManager.calculateSignalLevel(-rssi, 3) == 2
                            ? R.drawable.connect_ap_3 : (WifiManager.calculateSignalLevel(-rssi, 3) == 1
                            ? R.drawable.connect_ap_2 : R.drawable.connect_ap_1));
            return convertView;
        }
    }
    
    /**
     * On each broadcast it rechecks the Wi-Fi connection and rescans when idle and joined to a
     * BroadlinkProv network.
     */
    final class WifiStateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo state = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            Log.i("--------------mInConfiging--------------", inConfiguring+"");
            Log.i("--------------LinkSSID------------------",wifiManager.getConnectionInfo().getSSID()+"");

            // The inConfiguring check keeps a broadcast from starting a second scan or
            // interrupting a running configuration.
            if(!inConfiguring && state.isConnected()  && wifiManager.getConnectionInfo() != null && wifiManager.getConnectionInfo().getSSID().contains("BroadlinkProv")) {
                startApScan();
            }
        }
    }

    /**
     * Dismisses any showing dialog and popup so their windows do not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if(receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}

/*
 * Reacts to connectivity broadcasts by clearing the shared scan-pause flag and, when Wi-Fi is
 * connected, querying the gateway on a background thread. If the query returns gateway info, the
 * flag is set again. The gateway's SSID and password are then stored in the shared_wifi
 * preferences, keyed by SSID.
 */
package com.norvidor.rmt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import cn.com.broadlink.blnetworkunit.GatewayInfo;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;

public class NetWorkChangeReceive extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
      if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
          RmtApplaction.isScanPaused = false;
          if(AppHelper.isWifiConnected(context)){
              // The lookup runs on its own thread so that onReceive returns without waiting for
              // it. The context parameter is declared final so the Runnable can capture it.
              new Thread(new Runnable() {
                  @Override
                  public void run() {
                      getWifiInfo(context);
                  }
              }).start();
          }
      }
    }

    final void getWifiInfo(Context context) {
        if (null != RmtApplaction.networkUnit) {
            GatewayInfo gatewayInfo = RmtApplaction.networkUnit
                    .networkGatewayInfo(AppHelper.getWifiGatewayIp(context));
            if (gatewayInfo != null) {
                RmtApplaction.isScanPaused = true;
                SharedPreferences settings = context.getSharedPreferences(
                        "shared_wifi", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                // The entry is keyed by SSID, so a later connection to the same network overwrites
                // its stored password rather than adding a second entry.
                editor.putString(gatewayInfo.ssid, gatewayInfo.password);
                editor.commit();
            }
        }
    }
}

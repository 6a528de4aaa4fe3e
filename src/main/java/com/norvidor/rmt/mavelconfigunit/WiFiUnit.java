/*
 * Holds the system WifiManager and a snapshot of the current connection info, taken once in the
 * constructor and not refreshed later. getSecurityName turns a numeric security code into a label.
 */
package com.norvidor.rmt.mavelconfigunit;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WiFiUnit {
    private Context      context;
    public WifiManager   wifiManager;
    public WifiInfo      wifiInfo;

    public WiFiUnit(Context context) {
        this.context = context;
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        wifiInfo = wifiManager.getConnectionInfo();
    }

    public static String getSecurityName(int securityType) {
        if(securityType == 1){
            return "WEP";
        }
        if(securityType == 4){
            return "WPA/WPA2";
        }
        if ( securityType == 2 ) {
            return "WPA";
        }
        if ( securityType == 3 ) {
            return "WPA2";
        }
        // Codes 1 to 4 have names; any other value, including 0 and negatives, gives "NONE".
        return "NONE";
    }
}

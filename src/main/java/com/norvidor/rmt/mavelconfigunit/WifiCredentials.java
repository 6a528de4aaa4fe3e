/*
 * A plain holder for a network's SSID, password and numeric security type.
 */
package com.norvidor.rmt.mavelconfigunit;

public final class WifiCredentials {
    public String ssid;
    public String password;
    public int    securityType;
}

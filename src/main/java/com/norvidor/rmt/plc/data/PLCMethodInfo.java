/*
 * String paths for device requests and a few result codes. Every GET_ path starts with /view/ and
 * every write, delete, reboot or reset path with /admin/, each carrying a method= query. Relative
 * paths need a base address prepended, while GET_REMOTE_VERSION and UPDATE_PLC_URL are already
 * absolute.
 */
package com.norvidor.rmt.plc.data;

/**
 * Only static constants, so nothing here needs an instance.
 */
public class PLCMethodInfo {

    /**
     * Each read path has a write twin under /admin/, such as lan info and lan modify.
     */
    public static final String GET_LAN_INFO = "/view/lan?method=info";

    public static final String SET_LAN_INFO = "/admin/lan?method=modify";

    public static final String GET_WAN_INFO = "/view/wan?method=info";

    public static final String SET_WAN_INFO = "/admin/wan?method=modify";

    public static final String GET_WLAN_INFO = "/view/wlan?method=info";

    public static final String SET_WLAN_INFO = "/admin/wlan?method=modify";

    /**
     * Reading uses router?method=get_wl_en, while writing uses a separate wl_en resource.
     */
    public static final String GET_WLAN_ENABLE = "/view/router?method=get_wl_en";

    public static final String SET_WLAN_ENABLE = "/admin/wl_en?method=modify";

    public static final String GET_DEVICEINFO = "/view/router?method=get_devinfo";

    public static final String GET_ONLINE_DEVICE = "/view/router?method=get_online";

    public static final String GET_TOTAL_QOS = "/view/router?method=get_qos";

    public static final String GET_QOS_IP = "/view/router?method=get_qos_ip";

    public static final String GET_POWER = "/view/router?method=get_power";

    public static final String GET_TIME = "/view/router?method=get_time";

    public static final String GET_RUNTIME = "/view/router?method=get_runtime";

    public static final String GET_BLACK_LIST = "/view/router?method=get_blacklist";

    /**
     * The three QoS writes share /admin/router and differ only in method: qos, qos_add, qos_del.
     */
    public static final String SET_QOS_ENABLE = "/admin/router?method=qos";

    public static final String SET_QOS_ADD = "/admin/router?method=qos_add";

    public static final String SET_QOS_DEL = "/admin/router?method=qos_del";

    /**
     * Separate from the set calls, so a caller chooses when settings are saved.
     */
    public static final String SAVE_CONFIG = "/admin/router?method=savecfg";

    public static final String SET_BLACK_LIST = "/admin/router?method=black";

    /**
     * 电源
     */
    public static final String SET_POWER = "/admin/router?method=power";

    /**
     * Holds the same path as REBOOT_PLC, so both constants send the same request.
     */
    public static final String REBOOT = "/admin/router?method=reboot";

    /**
     * RESET
     */
    public static final String RESET_FACTORY = "/admin/router?method=factoryreset";

    /**
     * SET_TIME
     */
    public static final String SET_TIME = "/admin/router?method=time";

    /**
     * SET_PASSWORD
     */
    public static final String SET_PASSWORD = "/admin/router?method=newpassphase";

    /**
     * GET_REMOTE_VERSION
     */
    public static final String GET_REMOTE_VERSION = "http://203.0.113.42/sw/plc/stable/version";

    /**
     * GET_PING
     */
    public static final String GET_PING = "/view/router?method=get_ping";

    /**
     * GET_TREAM
     */
    public static final String GET_TREAM = "/view/router?method=get_tream";

    /**
     * GET_WIFI_TIMER
     */
    public static final String GET_WIFI_TIMER = "/view/router?method=get_wifi_timer";

    /**
     * GET_MAC_TIMER
     */
    public static final String GET_MAC_TIMER = "/view/router?method=get_mac_timer";

    /**
     * GET_UPDATE_PLC
     */
    public static final String GET_UPDATE_PLC = "/view/router?method=get_upgrade";

    /**
     * Follows the /view/router?method=get_ pattern of the other reads.
     */
    public static final String GET_PLC = "/view/router?method=get_plc";

    /**
     * SET_PING
     */
    public static final String SET_PING = "/admin/ping?method=modify";

    /**
     * SET_WIFI_TIMER
     */
    public static final String SET_WIFI_TIMER = "/admin/router?method=wifi_timer_add";

    /**
     * REBOOT_PLC
     */
    public static final String REBOOT_PLC = "/admin/router?method=reboot";

    /**
     * SET_MAC_TIMER
     */
    public static final String SET_MAC_TIMER = "/admin/router?method=mac_timer_add";

    /**
     * DEL_WIFI_TIMER
     */
    public static final String DEL_WIFI_TIMER = "/admin/router?method=wifi_timer_del";

    /**
     * DEL_MAC_TIMER
     */
    public static final String DEL_MAC_TIMER = "/admin/router?method=mac_timer_del";

    /**
     * UPDATE_PLC
     */
    public static final String UPDATE_PLC = "/admin/router?method=upgrade";

    /**
     * SET_WAN_TYPE
     */
    public static final String SET_WAN_TYPE = "/admin/router?method=wantype";

    /**
     * GET_WAN_TYPE
     */
    public static final String GET_WAN_TYPE = "/view/router?method=get_wan_type";

    /**
     * Absolute base ending in a slash, so a file name can be appended directly.
     */
    public static final String UPDATE_PLC_URL = "http://cloud.vendor.example/sw/plc/stable/";

    /**
     * Matches the HTTP OK status.
     */
    public static final int CODE_SUCCESS = 200;

    /**
     * Matches the HTTP Unauthorized status.
     */
    public static final int CODE_AUTH_FAIL = 401;

    /**
     * Negative, so it cannot collide with any HTTP status code.
     */
    public static final int CODE_FAILED = -1;

    /**
     * An upper bound kept here with the other constants; its unit is not set in this class.
     */
    public static final int MAX_TOTAL_QOS_STREAM = 98304;
}

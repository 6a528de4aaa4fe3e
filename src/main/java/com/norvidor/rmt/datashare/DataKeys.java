/*
 * Holds string keys for device, scene, timer, button, lamp and curtain fields as public static
 * String fields, each holding its own literal text. The fields are not final, so an assignment
 * anywhere changes the key every later reader sees. Keys are not unique: temKey and temAltKey both
 * hold "tem".
 */
package com.norvidor.rmt.datashare;

public final class DataKeys {
    public static String idKey = "id";
    public static String macKey = "mac";
    public static String typeKey = "type";
    public static String nameKey = "name";
    public static String passwordKey = "password";
    public static String lockKey = "lock";
    public static String newKey = "new";
    public static String publicKeyParam = "publicKey";
    public static String longitudeKey = "longitude";
    public static String latitudeKey = "latitude";
    public static String subDeviceKey = "subDevice";
    public static String terminalIdKey = "terminalId";
    public static String backgroundKey = "background";
    public static String orderKey = "order";
    public static String folderIdKey = "folderId";
    public static String sceneIdKey = "sceneId";
    public static String deviceIdKey = "deviceId";
    public static String actionKey = "action";
    public static String delayKey = "delay";
    public static String iconKey = "icon";
    public static String subIrIdKey = "subIRId";
    public static String xKey = "x";
    public static String yKey = "y";
    public static String indexKey = "index";
    public static String buttonIdKey = "buttonId";
    public static String codeKey = "code";
    public static String statusKey = "status";
    public static String modeKey = "mode";
    public static String temKey = "tem";
    public static String windSpeedKey = "windSpeed";
    public static String windSweeperKey = "windSweeper";
    public static String windIrectKey = "windIrect";
    public static String codeNameKey = "codeName";
    public static String hourKey = "hour";
    public static String minKey = "min";
    public static String enableKey = "enable";
    public static String weeksKey = "weeks";
    public static String triggerKey = "trigger";
    public static String bongIdKey = "bongId";
    public static String powerStateKey = "powerState";
    /**
     * Same text as temKey, so both name one entry in any map or JSON object keyed by them.
     */
    public static String temAltKey = "tem";
    public static String lightKey = "light";
    public static String colorKey = "color";
    public static String saturationKey = "saturation";
    public static String tinyLampStateKey = "tinyLampState";
    public static String colorLampStateKey = "colorLampState";
    /**
     * Same text as the deviceType column that DatabaseHelper adds to deviceTable when upgrading
     * from version 12 or below.
     */
    public static String deviceTypeKey = "deviceType";
    /**
     * Same text as the shortCutOrder column added to shortcutTable on upgrades from version 9 or
     * below.
     */
    public static String shortCutOrderKey = "shortCutOrder";
    public static String curtainPidKey = "curtainPid";
    /**
     * Same text as the flag column added to rmCurtainDataTable from version 12 or below; didKey
     * below matches the did column added from version 13 or below.
     */
    public static String flagKey = "flag";
    public static String didKey = "did";
}

package com.norvidor.rmt.common;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * The app's folders (all under its own files dir), screen metrics and fixed addresses.
 * Several names stand for one folder: callers read the same place under different names.
 * {@link #init(Context)} sets them once, from the Application's onCreate.
 */
public final class Settings {

    /** Where this network's public address is looked up (plain-text answer). */
    public static final String PUBLIC_IP_URL = "https://ip.vendor.example/";

    /**
     * Where a fixed address that the code names (a server's IP, the LAN broadcast) goes: the
     * system property rmt.host when it is set (the tests and the start point it at this machine),
     * else the address itself.
     */
    public static String fixedAddress(String named) {
        return System.getProperty("rmt.host", named);
    }

    /**
     * Where a fixed port that the code names goes: the system property rmt.port.<port> when it is
     * set (tests running side by side give each run its own), else the port itself.
     */
    public static int fixedPort(int named) {
        return Integer.getInteger("rmt.port." + named, named);
    }

    /**
     * Where a request to the cloud goes: when the system property rmt.cloud (scheme://host:port)
     * is set, it replaces the url's scheme, host and port, and the path and query stay; else the
     * url itself.
     */
    public static String cloudUrl(String url) {
        String cloud = System.getProperty("rmt.cloud");
        return cloud == null ? url : cloud + url.replaceFirst("^[a-zA-Z]+://[^/?#]*", "");
    }

    public static final String ACTION_WIFI_SETTINGS = android.provider.Settings.ACTION_WIFI_SETTINGS;

    /** Aspect of the crop box for pictures. */
    public static final int CROP_X = 1;
    public static final int CROP_Y = 1;

    // screen, in pixels
    public static int screenWidth;
    public static int screenHeight;
    public static int statusBarHeight;

    /** The storage root's path, e.g. /data/user/0/<package>/files. */
    public static String storagePaths;

    /** Root of all the app's folders. */
    public static String BASE_PATH;
    /** Per device, by MAC: buttons' icons and backgrounds, custom pictures, device files. */
    public static String DEVICE_DATA_PATH;
    /** The same folder (the code names both for <mac>/<icon> files); device icons, one <mac>.png each. */
    public static String DEVICE_ICON_PATH;
    /** Scratch files (camera shots, crops, downloads in progress). */
    public static String TEMP_PATH;
    /** Data exported for sharing, and the archive made of it. */
    public static String SHARED_DATA_PATH;
    public static String SHARE_OUT_PATH;
    /** Data received from another phone, unpacked. */
    public static String shareTempPath;
    /** Device control scripts and profiles, by product id or type. */
    public static String SCRIPT_PATH;
    /** The same folder (the code reads a type's files under both names): <type>/dnaInfo, dnaControlInfo ... */
    public static String DNA_INFO_PATH;
    /** IR code files. */
    public static String CLOUD_CODE_PATH;
    /** Scene icons and backgrounds. */
    public static String SCENE_IMAGE_PATH;
    public static String DOWNLOAD_PATH;
    /** Home screen background pictures. */
    public static String HOME_IMAGE_DIR;
    /** The vendor's custom resources: about icon, loading picture, remote types. */
    public static String CUSTOM_RES_PATH;
    public static String AD_FILE_PATH;
    public static String CACHE_PATH;
    public static String PIC_IMAGE_PATH, PIC_IMAGE_CACHE_PATH;
    /** Sensor descriptions fetched from the sensor cloud, one file per sensor. */
    public static String S1_SENSOR_CACHE_PATH;

    /** Sets the folders under the app's files dir (and makes them) and the screen metrics. */
    public static void init(Context context) {
        File files = context.getFilesDir();
        storagePaths = files.getAbsolutePath();
        BASE_PATH = dir(files, "rmt");
        DEVICE_DATA_PATH = dir(BASE_PATH, "device");
        DEVICE_ICON_PATH = DEVICE_DATA_PATH;
        TEMP_PATH = dir(BASE_PATH, "temp");
        SHARED_DATA_PATH = dir(BASE_PATH, "SharedData");
        SHARE_OUT_PATH = dir(BASE_PATH, "share_out");
        shareTempPath = dir(BASE_PATH, "shareTemp");
        SCRIPT_PATH = dir(BASE_PATH, "script");
        DNA_INFO_PATH = SCRIPT_PATH;
        CLOUD_CODE_PATH = dir(BASE_PATH, "code");
        SCENE_IMAGE_PATH = dir(BASE_PATH, "scene");
        DOWNLOAD_PATH = dir(BASE_PATH, "download");
        HOME_IMAGE_DIR = dir(BASE_PATH, "background");
        CUSTOM_RES_PATH = dir(BASE_PATH, "custom");
        AD_FILE_PATH = dir(BASE_PATH, "ad");
        CACHE_PATH = dir(BASE_PATH, "cache");
        PIC_IMAGE_PATH = dir(BASE_PATH, "pic");
        PIC_IMAGE_CACHE_PATH = dir(BASE_PATH, "pic_cache");
        S1_SENSOR_CACHE_PATH = dir(BASE_PATH, "s1_sensor");
        AccountConfig.init();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static String dir(Object parent, String name) {
        File f = new File(parent.toString(), name);
        f.mkdirs();
        return f.getAbsolutePath();
    }
}

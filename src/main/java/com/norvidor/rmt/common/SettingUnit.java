/*
 * Typed getters and setters over one SharedPreferences file, either named by the caller or the
 * default rm_vibrate file. Each setter commits synchronously, and each getter supplies a default
 * for a key that was never written. Several keys are built by joining caller values with fixed
 * text, so the same arguments must be passed to read back what was written.
 */
package com.norvidor.rmt.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Currency;
import java.util.Locale;

/**
 * @desc setting util
 */
public class SettingUnit {

    public SharedPreferences prefs;

    public Context           context;
    
    public SettingUnit(Context context, String filename) {
        // MODE_PRIVATE limits the file to this app.
        prefs = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        this.context = context;
    }
    
    public SettingUnit(Context context) {
        prefs = context.getSharedPreferences("rm_vibrate", Context.MODE_PRIVATE);
        this.context = context;
    }
    
    public final boolean isVibrate() {
        return prefs.getBoolean("vibrate", true);
    }
    
    public final void setVibrate(boolean flag) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("vibrate", flag);
        // commit writes synchronously, and its boolean result is ignored here, as in every setter
        // below.
        edit.commit();
    }
    
    public final boolean isPushMessage() {
        return prefs.getBoolean("push_message", true);
    }
    
    public final void setPushMessage(boolean flag) {
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("push_message", flag);
        edit.commit();
    }

    public final void setShowState(boolean flag) {
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("showState", flag);
        edit.commit();
    }

    public final boolean isShowState() {
        return prefs.getBoolean("showState", true);
    }

    public final String getCurrency() {
        // Currency.getInstance throws IllegalArgumentException when the default locale has no
        // supported country. It is called even when a currency is already stored.
        Currency currency = Currency.getInstance(Locale.getDefault());
        return prefs.getString("currency", currency.getSymbol());
    }

    public final void setLowTimeRange(String lowStartTime, String lowEndTime) {
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putString("lowStartTime", lowStartTime);
        edit.putString("lowEndTime", lowEndTime);
        edit.commit();
    }

    /**
     * Returns a two-element array, start then end; with nothing stored this is {"22:00", "06:00"}.
     */
    public final String[] getLowTimeRange() {
        String lowStartTime = prefs.getString("lowStartTime", "22:00");
        String lowEndTime = prefs.getString("lowEndTime", "06:00");
        return new String[] { lowStartTime, lowEndTime };
    }

    public final void setPeakAndLow(float peak, float low) {
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putFloat("peak", peak);
        edit.putFloat("low", low);
        edit.commit();
    }

    /**
     * setPeakAndLow always writes both values, so after one call neither the 0.6 default nor the
     * 0.5 default applies.
     */
    public final float getPeak() {
        return prefs.getFloat("peak", 0.6F);
    }

    public final float getLow() {
        return prefs.getFloat("low", 0.5F);
    }

    public final int getLocalVersion(String udid) {
        // The key is udid followed by localVersion, so udid abc reads abclocalVersion. -1 means no
        // version was stored.
        return prefs.getInt(udid + "localVersion", -1);
    }
    
    public final void saveAppVersion() {
        try {
            final PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            final SharedPreferences.Editor edit = prefs.edit();
            // Stores the versionCode of this app's own package. If the lookup fails, the error is
            // only printed and nothing is written.
            edit.putInt("app_version", pInfo.versionCode);
            edit.commit();
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final String getAppDistrict() {
        String district = prefs.getString("app_district", "CN");
        return district;
    }

    public final boolean isSkipLogin() {
        return prefs.getBoolean("skip_login", false);
    }

    public final boolean hasGift(String clientKey) {
        // The key is clientKey followed by gift1, and the result is false when it is absent.
        boolean skip = prefs.getBoolean(clientKey+"gift1", false);
        return skip;
    }

    public final boolean isUseFahrenheit() {
        boolean useFahrenheit = prefs.getBoolean("useFahrenheitState", false);
        return useFahrenheit;
    }

    public final void setUseFahrenheit(boolean isUseFahrenheit) {
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("useFahrenheitState", isUseFahrenheit);
        edit.commit();
    }

    public final String getHonyarms(String clientKey, int position, String str) {
        // The key joins clientKey, honyarms4 and position, so clientKey k with position 3 reads
        // khonyarms43. str is returned when the key is absent.
        return prefs.getString(clientKey+"honyarms4"+position, str);
    }
    public final String getMacRangeListInfo(String mac){
        // Returns an empty string, not null, when nothing is stored for this mac.
        return prefs.getString("macRangeListInfo"+mac, "");
    }
    public final void hideMacWhiteGuide(String mac){
        final SharedPreferences.Editor edit = prefs.edit();
        // Writes false rather than removing the key, so the entry stays present for this mac.
        edit.putBoolean("macWhiteShowGuidePage"+mac, false);
        edit.commit();
    }
}

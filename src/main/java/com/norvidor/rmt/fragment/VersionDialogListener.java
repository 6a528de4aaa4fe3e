/*
 * Listener for a version dialog raised by M1HomeFragment. It reaches the fragment, the device and
 * both version values through a VersionItem, and it holds one int value to store.
 */
package com.norvidor.rmt.fragment;

import android.content.Intent;
import android.content.SharedPreferences;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.activity.M1VersionActivity;
import com.norvidor.rmt.common.SettingUnit;
import com.norvidor.rmt.view.AlertDialogs;

final class VersionDialogListener implements AlertDialogs.ButtonListener {
   
    VersionDialogListener(M1HomeFragment.VersionItem item, int ver) {
        this.versionInfo = item;
        this.value = ver;
    }
    
    @Override
    public final void onClick(final int index) {
        // Button 0 opens the version screen with the item's local and remote versions. Button 1
        // stores value in preferences keyed by the device MAC. Other indexes do nothing.
        if ( index == 0 ) {
            Intent intent = new Intent();
            // The intent targets M1VersionActivity from the fragment's host activity and is then
            // started through the fragment itself.
            intent.setClass(versionInfo.fragment.getActivity(), M1VersionActivity.class);
            intent.putExtra("INTENT_ACTION", versionInfo.localVersionInfo);
            intent.putExtra("INTENT_UPDATE", versionInfo.remoteVersion);
            versionInfo.fragment.startActivity(intent);
        } else if (index == 1) {
            SettingUnit settingUnit = RmtApplaction.settingUnit;
            SharedPreferences.Editor editor = settingUnit.prefs.edit();
            // The key is the device MAC, so each device keeps its own stored value and a later
            // choice overwrites an earlier one for the same device.
            editor.putInt(versionInfo.fragment.device.getDeviceMac(), value);
            // commit writes synchronously on the calling thread and returns a success flag, which
            // is not checked here.
            editor.commit();
        }
    }
    
    final M1HomeFragment.VersionItem versionInfo;
    final int value;
    
}

/*
 * Confirm handler for the strip-rename alert. A non-blank entry becomes the label of the strip
 * given by HonyarMs4Activity.selectedStrip and is saved in shared preferences under the device
 * MAC, then "honyarms4", then the strip number. The alert then closes. A blank entry leaves the
 * alert open and shows a toast.
 */
package com.norvidor.rmt.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.SettingUnit;
import com.norvidor.rmt.view.BLEditTextAlert;

/**
 * 名称编辑 - 确定按钮监听
 */
final class NameEditConfirmListener implements View.OnClickListener {
    private final HonyarMs4Activity activity;
    private final EditText editText;
    private final BLEditTextAlert alert;

    NameEditConfirmListener(HonyarMs4Activity honyarMs4Activity, EditText editText, BLEditTextAlert editTextAlert) {
        this.activity = honyarMs4Activity;
        this.editText = editText;
        this.alert = editTextAlert;
    }

    @Override
    public void onClick(View v) {
        // The blank check trims the text, but the name shown and stored is the untrimmed text, so
        // " Lamp " keeps its spaces.
        if (!editText.getText().toString().trim().equals("")) {
            int stripIndex = HonyarMs4Activity.selectedStrip;
            String name = editText.getText().toString();
            // 修改文本显示内容
            if (stripIndex == 1) {
                activity.oneStripText.setText(name);
            } else if (stripIndex == 2) {
                activity.twoStripText.setText(name);
            } else if (stripIndex == 3) {
                activity.threeStripText.setText(name);
            } else {
                activity.fourStripText.setText(name);
            }
            // 保存名称
            SettingUnit settingUnit = activity.settingUnit;
            String deviceMac = activity.device.getDeviceMac();
            SharedPreferences.Editor editor = settingUnit.prefs.edit();
            editor.putString(deviceMac + "honyarms4" + HonyarMs4Activity.selectedStrip, editText.getText().toString());
            // commit writes synchronously, so the name is persisted before the alert is dismissed.
            editor.commit();
            alert.dismiss();
        } else {
            // 如果数据为空，提示用户输入
            AppHelper.showToastRes(activity.context, R.string.m4_name_not_null);
        }
    }
}

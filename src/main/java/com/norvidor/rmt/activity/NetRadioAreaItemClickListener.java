/*
 * Opens the radio list for the tapped area. It passes a display name, the area's English name as
 * the config value, and the action carried by this screen's own intent.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.common.AppHelper;

final class NetRadioAreaItemClickListener implements AdapterView.OnItemClickListener {
    final M1NetRadioAreaActivity activity;

    NetRadioAreaItemClickListener(M1NetRadioAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, M1NetRadioActivity.class);
        // The display name follows the UI language: the Chinese area name when AppHelper reports
        // Chinese, otherwise the English one.
        if (AppHelper.isChinese(activity)) {
            intent.putExtra("INTENT_NAME", activity.areaList.get(position).getChannelAreas());
        } else {
            intent.putExtra("INTENT_NAME", activity.areaList.get(position).getChannelEnAreas());
        }
        // The config extra is always the English name, whatever the language, so the next screen
        // gets the same value either way.
        intent.putExtra("INTENT_CONFIG", activity.areaList.get(position).getChannelEnAreas());
        // Forwards the action unchanged; it is null if this screen was started without one.
        intent.putExtra("INTENT_ACTION", activity.getIntent().getStringExtra("INTENT_ACTION"));
        activity.startActivity(intent);
    }
}

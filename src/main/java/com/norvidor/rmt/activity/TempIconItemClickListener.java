/*
 * Returns the tapped template icon's asset path to the caller as RESULT_OK, then closes the
 * picker.
 */
package com.norvidor.rmt.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

final class TempIconItemClickListener implements AdapterView.OnItemClickListener {
    final SelectorTempIconActivity activity;

    TempIconItemClickListener(SelectorTempIconActivity selectortempiconactivity) {
        activity = selectortempiconactivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {
        Intent intent = new Intent();
        // The path is assetDir, the file separator, then the name at the tapped position; icons
        // and tv.png give icons/tv.png.
        intent.putExtra("INTENT_ACTION", (new StringBuilder()).append(activity.assetDir).append(File.separator).append(activity.assetNames[position]).toString());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.back();
    }
}

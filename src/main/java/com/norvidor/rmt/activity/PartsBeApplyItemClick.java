/*
 * Returns the tapped entry's name and a derived index to the caller of S1PartsBeApplyActivity as
 * an OK result (-1), then closes the screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class PartsBeApplyItemClick implements android.widget.AdapterView.OnItemClickListener {

    final S1PartsBeApplyActivity activity;


    PartsBeApplyItemClick(S1PartsBeApplyActivity s1PartsBeApplyActivity) {
        activity = s1PartsBeApplyActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The last entry maps to 0 and every other entry to its position plus one; with four
        // items, positions 0 to 3 give 1, 2, 3 and 0.
        if(position == activity.items.length - 1) {
            intent.putExtra("INTENT_INDEX", 0);
        } else {
            intent.putExtra("INTENT_INDEX", 1 + position);
        }
        intent.putExtra("INTENT_NAME", activity.items[position]);
        intent.setClass(activity, S1SetPartsInfoActivity.class);
        activity.setResult(-1, intent);
        activity.back();
    }
}

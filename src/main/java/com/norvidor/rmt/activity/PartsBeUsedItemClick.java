/*
 * Sends back the name and an index for the tapped row of S1PartsBeUsedActivity as an OK result
 * (-1), then leaves the screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class PartsBeUsedItemClick implements android.widget.AdapterView.OnItemClickListener {

    final S1PartsBeUsedActivity activity;

    PartsBeUsedItemClick(S1PartsBeUsedActivity s1PartsBeUsedActivity) {
        activity = s1PartsBeUsedActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_NAME", activity.items[position]);
        // Index 0 is given to the last row and the other rows shift up by one; with three items,
        // rows 0, 1 and 2 yield 1, 2 and 0.
        if(position == activity.items.length - 1) {
            intent.putExtra("INTENT_INDEX", 0);
        } else {
            intent.putExtra("INTENT_INDEX", 1 + position);
        }
        intent.setClass(activity, S1SetPartsInfoActivity.class);
        activity.setResult(-1, intent);
        activity.back();
    }
}

/*
 * Routes a tap on a radio category. The first two categories lead to an area picker and all others
 * go straight to the radio list; both carry the category id, its name and this screen's action.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class NetRadioClassifyItemClickListener implements AdapterView.OnItemClickListener {
    final M1NetRadioClassifyActivity activity;

    NetRadioClassifyItemClickListener(M1NetRadioClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // Positions 0 and 1 open the area screen, and position 2 onward open the radio list
        // directly, so tapping the third entry skips the area step. Both branches put the same
        // three extras; only the target class differs.
        if (position < 2) {
            intent = new Intent();
            intent.setClass(activity, M1NetRadioAreaActivity.class);
            intent.putExtra("INTENT_INDEX", activity.classifies.get(position).getClassifyId());
            intent.putExtra("INTENT_NAME", activity.classifies.get(position).getClassifyName());
            intent.putExtra("INTENT_ACTION", activity.action);
            activity.startActivity(intent);
        } else {
            intent = new Intent();
            intent.setClass(activity, M1NetRadioActivity.class);
            intent.putExtra("INTENT_INDEX", activity.classifies.get(position).getClassifyId());
            intent.putExtra("INTENT_NAME", activity.classifies.get(position).getClassifyName());
            intent.putExtra("INTENT_ACTION", activity.action);
            activity.startActivity(intent);
        }
    }
}

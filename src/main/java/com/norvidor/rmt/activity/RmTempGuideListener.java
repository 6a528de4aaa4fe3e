/*
 * Routes the TC guide menu on the add-template screen: the first two choices hand off to a
 * separate guide activity, while the third stays on this screen.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.TitledMenuDialog;

/**
 * Choices 0 and 1 open the matching guide with typeNames[index] and close this screen. Choice 2
 * picks a TC3 type in place.
 */
final class RmTempGuideListener implements TitledMenuDialog.TitledMenuClickListener {
    final AddRMTempActivity addActivity;

    RmTempGuideListener(AddRMTempActivity addActivity) {
        super();
        this.addActivity = addActivity;
    }

    @Override
    public void onClick(int index) {
        Intent intent = new Intent();
        // Any index above 2 leaves the intent unused and does nothing.
        switch (index) {
            case 0:
                intent.setClass(addActivity, Tc1Guide1Activity.class);
                // typeNames needs at least two entries for these lookups.
                intent.putExtra("INTENT_NAME", addActivity.typeNames[index]);
                addActivity.startActivity(intent);
                // The animation override follows startActivity so that it applies to that
                // transition; finish then removes the add screen from the back stack.
                addActivity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
                addActivity.finish();
                break;

            case 1:
                intent.setClass(addActivity, Tc2Guide1Activity.class);
                intent.putExtra("INTENT_NAME", addActivity.typeNames[index]);
                addActivity.startActivity(intent);
                addActivity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
                addActivity.finish();
                break;

            case 2:
                // The TC3 picker gets its display name from resources rather than from typeNames.
                AddRMTempActivity.selectTc3Type(addActivity, addActivity.getString(R.string.name_tc3));
                addActivity.overridePendingTransition(R.anim.roll_up, R.anim.roll);
                break;
        }
    }
}

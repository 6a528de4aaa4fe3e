/*
 * Opens the add-linkage screen when the add button is tapped, but only while the fragment's
 * iftttItems list holds fewer than 8 entries. At 8 or more it shows the max-8 error toast instead.
 */
package com.norvidor.rmt.fragment;

import android.content.Intent;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.activity.A1AddIFTTTActivity;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class A1IFTTTAddClick extends DelayedClickListener {
  final A1IFTTTFragment fragment;

    A1IFTTTAddClick(A1IFTTTFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doOnClick(View view) {
       // Seven stored items still pass and open the screen, while eight block it.
       if (fragment.iftttItems.size() < 8) {
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), A1AddIFTTTActivity.class);
            fragment.startActivity(intent);
            // Called right after startActivity so the roll animations apply to this transition.
            fragment.getActivity().overridePendingTransition(R.anim.roll_up, R.anim.roll);
        } else {
            AppHelper.showToastRes(fragment.getActivity(), R.string.error_max_8_linkage_list);
        }
    }
}

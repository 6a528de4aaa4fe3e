/*
 * A tap opens the fragment's selection dialog, listing protectNames with warningStates. The chosen
 * index goes to S1HomeModeSelectListener.
 */
package com.norvidor.rmt.fragment;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class S1HomeModeClick extends DelayedClickListener {
  final S1HomeFragment fragment;

    S1HomeModeClick(S1HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void doOnClick(View view) {
     fragment.showSelectDialog(fragment.getActivity(), fragment.protectNames, fragment.warningStates, new S1HomeModeSelectListener(this));
    }
}

/*
 * Item handler for an option dialog: it passes the tapped position to the
 * OnOptionSelectedListener, then dismisses the dialog and returns focus to the given ListView.
 */
package com.norvidor.rmt.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class S1HomeDialogItemClick implements android.widget.AdapterView.OnItemClickListener {
  final S1HomeFragment fragment;
    final Dialog dialog;
    final String filter;
    final S1HomeFragment.OnOptionSelectedListener listener;
    final ListView listView;

    S1HomeDialogItemClick(S1HomeFragment fragment, S1HomeFragment.OnOptionSelectedListener listener, Dialog dialog, ListView listView) {
        super();
        this.fragment = fragment;
        // Because filter is fixed to null here, the empty check in onItemClick always passes. The
        // listener therefore receives the position as tapped, with no offset.
        filter = null;
        this.listener = listener;
        this.dialog = dialog;
        this.listView = listView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      if (TextUtils.isEmpty(filter) || TextUtils.isEmpty(filter) || position - 1 < 0) {
            listener.onClick(position);
            dialog.dismiss();
            listView.requestFocus();
        } else {
            listener.onClick(position - 1);
            dialog.dismiss();
            listView.requestFocus();
        }
    }
}

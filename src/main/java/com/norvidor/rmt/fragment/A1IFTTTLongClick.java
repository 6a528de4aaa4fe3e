/*
 * A long press on an IFTTT list row shows a confirm dialog with the delete_task_hint text. The row
 * position goes to A1IftttDeleteDialogListener, which acts on the answer.
 */
package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.AlertDialogs;

final class A1IFTTTLongClick implements android.widget.AdapterView.OnItemLongClickListener {
  final A1IFTTTFragment fragment;

    A1IFTTTLongClick(A1IFTTTFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialogs.showMessageRes(fragment.getActivity(), R.string.delete_task_hint, new A1IftttDeleteDialogListener(this, position));
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}

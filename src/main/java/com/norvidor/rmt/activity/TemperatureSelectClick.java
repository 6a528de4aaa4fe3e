/*
 * Shows a wheel dialog docked at the bottom of the screen for picking the AC temperature. The
 * wheel lists the temperatures from acInfo, starts at currentInfo's value and shows five rows.
 * Confirm hands the choice to TemperatureWheelListener, which stores it and refreshes the
 * controls. Close goes to PublicCloseDialogListener with the same dialog.
 */
package com.norvidor.rmt.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.DelayedClickListener;
import com.norvidor.rmt.view.IntArrayWheelAdapter;
import com.norvidor.rmt.view.PublicCloseDialogListener;
import com.norvidor.rmt.view.PublicWheelConfirmListener;
import com.norvidor.rmt.view.WheelView;

final class TemperatureSelectClick extends DelayedClickListener {
    final SelectSuperAcActivity activity;

    TemperatureSelectClick(SelectSuperAcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view) {
        Context context = activity;
        // This value is passed straight to setCurrentItem, so it is a wheel position within
        // temperatures, not a temperature.
        int currentItem = activity.currentInfo.getTem();
        // currentItem must index into this array, since the wheel's adapter is built from it.
        final int temperatures[] = activity.acInfo.getTem();
        TemperatureWheelListener onvalueconfirmedlistener = new TemperatureWheelListener(this);
        Dialog dialog = new Dialog(context, R.style.BLTheme_Dialog);
        LinearLayout linearlayout = (LinearLayout) ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.bl_time_alert_layout, null);
        linearlayout.setMinimumWidth(10000);
        final WheelView wl = (WheelView) linearlayout.findViewById(R.id.value_list);
        TextView yesButton = (TextView) linearlayout.findViewById(R.id.btn_yes);
        TextView closeButton = (TextView) linearlayout.findViewById(R.id.btn_close);
        TextView titleView = (TextView) linearlayout.findViewById(R.id.alert_title);
        titleView.setText(R.string.select_tem);
        wl.setAdapter(new IntArrayWheelAdapter(temperatures));
        wl.setVisibleItems(5);
        wl.setCurrentItem(currentItem);
        // Confirm is wired with the wheel and the dialog together; the value it reports goes to
        // TemperatureWheelListener.
        yesButton.setOnClickListener(new PublicWheelConfirmListener(onvalueconfirmedlistener, wl, dialog));
        closeButton.setOnClickListener(new PublicCloseDialogListener(dialog));
        // dialog is docked at the bottom of the screen
        android.view.WindowManager.LayoutParams layoutparams = dialog.getWindow().getAttributes();
        // x = 0 with BOTTOM gravity puts the window at the bottom edge with no horizontal offset;
        // the attributes are applied through onWindowAttributesChanged before show.
        layoutparams.x = 0;
        layoutparams.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(layoutparams);
        // Touching outside the dialog cancels it without calling either button listener, so the
        // temperature stays unchanged.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(linearlayout);
        dialog.show();
    }
}

/*
 * Builds and immediately shows a list menu of strings anchored to the bottom of the screen, with a
 * cancel row. TimerTypeAdapter fills the ListView. A row tap goes to MenuItemClickListener, which
 * reports the position and closes the dialog, while the cancel text closes it through
 * DismissClickListener2 without a callback.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;

public final class MenuDialog {

    public static Dialog showMenu(Context context, final String[] items, final MenuClickListener listener) {

        final Dialog menuDialog = new Dialog(context, R.style.MMTheme_DataSheet);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.alert_add_spmini_time_dialog_menu_layout, null);

        // A minimum width far beyond any screen makes the sheet span the full dialog width.
        layout.setMinimumWidth(10000);

        ListView listView = (ListView) layout.findViewById(R.id.content_list);

        listView.setAdapter(new TimerTypeAdapter(context, items));

        listView.setOnItemClickListener(new MenuItemClickListener(listener, menuDialog, listView));

        TextView cancel = (TextView) layout.findViewById(R.id.cancel_text);

        cancel.setOnClickListener(new DismissClickListener2(menuDialog));

        WindowManager.LayoutParams lp = menuDialog.getWindow().getAttributes();

        lp.x = 0;

        lp.y = -1000;

        lp.gravity = Gravity.BOTTOM;

        menuDialog.onWindowAttributesChanged(lp);

        // A touch outside the menu cancels it without calling MenuClickListener.
        menuDialog.setCanceledOnTouchOutside(true);

        menuDialog.setContentView(layout);

        menuDialog.show();

        return menuDialog;

    }

    /**
     * Receives the tapped row's position as the ListView reports it.
     */
    public interface MenuClickListener {
        void onClick(int index);
    }


}

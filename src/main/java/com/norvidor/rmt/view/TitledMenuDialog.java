/*
 * Builds and shows a list menu anchored to the bottom of the screen. Its adapter, MenuListAdapter,
 * receives the title, the items and an optional current value. showMenu is showTitledMenu with no
 * current value. Row taps go through TitledMenuItemClickListener, which also gets the title so it
 * can map list positions back to item indexes. The cancel text closes the dialog through
 * MenuCancelListener.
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

public final class TitledMenuDialog {

    /**
     * Same as showTitledMenu with cur set to null.
     */
    public static Dialog showMenu(Context context, String title, final String[] items, final TitledMenuClickListener listener) {

    	
        return showTitledMenu(context, title, items, null, listener);

    }
    
    public static Dialog showTitledMenu(Context context, String title, final String[] items, String cur, final TitledMenuClickListener listener) {


        final Dialog menuDialog = new Dialog(context, R.style.MMTheme_DataSheet);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.alert_dialog_menu_layout, null);

        layout.setMinimumWidth(10000);

        ListView listView = (ListView) layout.findViewById(R.id.content_list);

        // TitledMenuItemClickListener receives the same title and subtracts one from positions
        // when it is non-empty, so it relies on the rows this adapter builds.
        listView.setAdapter(new MenuListAdapter(context, title, items, cur));

        listView.setOnItemClickListener(new TitledMenuItemClickListener(title, listener,
                menuDialog, listView));

        TextView cancel = (TextView) layout.findViewById(R.id.cancel_text);

        cancel.setOnClickListener(new MenuCancelListener(menuDialog));

        WindowManager.LayoutParams lp = menuDialog.getWindow().getAttributes();

        lp.x = 0;

        lp.y = -1000;

        lp.gravity = Gravity.BOTTOM;

        menuDialog.onWindowAttributesChanged(lp);

        // A touch outside cancels the menu without calling TitledMenuClickListener.
        menuDialog.setCanceledOnTouchOutside(true);

        menuDialog.setContentView(layout);

        menuDialog.show();

        return menuDialog;

    }
    
    /**
     * Receives the item index after any title row has been discounted.
     */
    public interface TitledMenuClickListener {
        void onClick(int index);
    }


}

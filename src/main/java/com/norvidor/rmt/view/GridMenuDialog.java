/*
 * Builds a dialog anchored to the bottom of the screen that shows a grid of icon-and-label cells,
 * a title and a cancel button. showGridMenu builds it through createDialog and shows it, while
 * createDialog returns it unshown. GridItemAdapter fills the cells from the caller's list. The
 * cancel button and the cell taps get handlers holding the same Dialog, so either one closes it.
 * The adapter keeps a reference to the passed list rather than a copy.
 */
package com.norvidor.rmt.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;

import java.util.List;

public final class GridMenuDialog {

    /**
     * Returns the dialog already shown, so the caller can dismiss it later.
     */
    public static Dialog showGridMenu(Context context, String title, final List<GridItem> items, final OnGridItemClickListener listener) {
        Dialog menuDialog = createDialog(context, title, items, listener);
        menuDialog.show();
        return menuDialog;
    }

    /** The same grid menu, built but not shown yet. */
    public static Dialog createDialog(Context context, String title, final List<GridItem> items, final OnGridItemClickListener listener) {

        final Dialog menuDialog = new Dialog(context, R.style.MMTheme_DataSheet);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.bl_grid_alert_layout, null);

        // A minimum width far beyond any screen makes the sheet take all the width the dialog
        // window allows.
        layout.setMinimumWidth(10000);

        GridView gridView = (GridView) layout.findViewById(R.id.content_list);

        TextView titleView = (TextView) layout.findViewById(R.id.alert_title);

        Button cancelBtn = (Button) layout.findViewById(R.id.alert_cancle_button);

        GridItemAdapter adapter = new GridItemAdapter(context, items);
        // Fewer than 3 items gives 2 columns and 4 or more gives 4. Exactly 3 keeps whatever
        // column count the layout defines. For example, 5 items fill one row of 4 plus one cell of
        // the next row.
        if( items.size() < 3 ) {
            gridView.setNumColumns(2);
        } else if( items.size() >= 4 ) {
            gridView.setNumColumns(4);
        }
        gridView.setAdapter(adapter);

        // With a null title, the title view keeps the layout's own text.
        if (title != null) {
            titleView.setText(title);
        }

        cancelBtn.setOnClickListener(new GridCancelListener(menuDialog));

        gridView.setOnItemClickListener(new GridItemClickListener(listener,
                menuDialog, gridView));

        // The window attributes are edited in place and then pushed back through
        // onWindowAttributesChanged, so the bottom gravity and offsets take effect.
        WindowManager.LayoutParams lp = menuDialog.getWindow().getAttributes();

        lp.x = 0;

        lp.y = -1000;

        lp.gravity = Gravity.BOTTOM;

        menuDialog.onWindowAttributesChanged(lp);

        // A touch outside the sheet cancels it without calling the item listener.
        menuDialog.setCanceledOnTouchOutside(true);

        menuDialog.setContentView(layout);

        return menuDialog;

    }

    /**
     * Receives the tapped cell's zero-based position, which matches its index in items.
     */
    public interface OnGridItemClickListener {
        void onClick(int index);
    }

    /**
     * Both fields are resource ids: textRes is a string resource for the label, and imageRes is a
     * drawable shown as the cell image's background.
     */
    public static final class GridItem {
        public int textRes;
        public int imageRes;
    }


    /**
     * Adapts the items list to grid cells using a view holder, reading the shared list on every
     * call.
     */
    static final class GridItemAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        private List<GridItem> items;

        public GridItemAdapter(Context context, List<GridItem> items) {
            this.items = items;
            this.inflater = LayoutInflater.from(context);
        }


        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return itemAt(position);
        }

        private GridItem itemAt(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0, so only the position passed to the click listener tells
            // cells apart.
            return 0;
        }

        static final class ViewHolder {
            TextView text;
            ImageView image;
        }

        /**
         * Reuses a recycled cell when the grid passes one in and takes its child views from the
         * tag stored at inflation, so findViewById runs only for new cells.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.bl_grid_alert_item_layout, null);
                holder.text = (TextView) convertView.findViewById(R.id.item_text);

                holder.image = (ImageView) convertView.findViewById(R.id.item_img);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.text.setText(itemAt(position).textRes);

            // The image is set as a background resource, so it is stretched to the ImageView's
            // bounds.
            holder.image.setBackgroundResource(itemAt(position).imageRes);

            return convertView;
        }
    }

}

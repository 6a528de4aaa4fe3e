/*
 * Shows a grid of gallery icons in one of three modes, with a drop-down panel holding buttons that
 * switch to the other two modes. The adapter asks GalleryIconHelper for each cell's selector name
 * by the current mode and position, resolves that name to a drawable, and takes the icon's label
 * from the helper instance. refreshModeButtons relabels and retags the two buttons for the current
 * mode. dispatchTouchEvent closes the panel when a touch lands outside it.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.view.GalleryIconHelper;

public class GalleryActivity extends TitleActivity {
    private GridView                       gridView;
    /**
     * Drop-down panel with the two mode buttons; while it is visible, touches are routed
     * differently in dispatchTouchEvent.
     */
    LinearLayout                           moreLayout;
    Button                                 firstButton;
    Button                                 secondButton;

    // Puts the two modes other than the current one on the switch buttons
    static void refreshModeButtons(GalleryActivity activity) {
        // Each button's tag holds the mode it switches to; in mode 2, for example, the first
        // button gets 1 and the second gets 3. A mode outside 1 to 3 leaves both buttons
        // unchanged.
        switch (activity.mode) {
            case 1:
                activity.firstButton.setTag(2);
                activity.secondButton.setTag(3);
                activity.firstButton.setText(R.string.gallery_colorful);
                activity.secondButton.setText(R.string.gallery_shine);
                break;
            case 2:
                activity.firstButton.setTag(1);
                activity.secondButton.setTag(3);
                activity.firstButton.setText(R.string.gallery_suspend);
                activity.secondButton.setText(R.string.gallery_shine);
                break;
            case 3:
                activity.firstButton.setTag(1);
                activity.secondButton.setTag(2);
                activity.firstButton.setText(R.string.gallery_suspend);
                activity.secondButton.setText(R.string.gallery_colorful);
                break;
            default:
                break;
        }
    }

    final class GalleryAdapter extends BaseAdapter {
        String[] iconNames;

        public GalleryAdapter(String[] iconNames) {
            super();

            this.iconNames = iconNames;
        }

        @Override
        public final int getCount() {
            // The cell count follows the name array length; the mode only changes which selector
            // name each position maps to.
            return iconNames.length;
        }

        @Override
        public final Object getItem(int position) {
            return GalleryIconHelper.getSelectorName(mode, position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View view, ViewGroup parent) {

            IconViewHolder holder = null;

            if (view == null) {
                holder = new IconViewHolder();

                view = getLayoutInflater().inflate(R.layout.icon_gridview_item_layout, null);
                holder.icon = (ImageView) view.findViewById(R.id.icon);
                holder.name = (TextView) view.findViewById(R.id.name);

                view.setTag(holder);
            } else {
                holder = (IconViewHolder) view.getTag();
            }

            // Stays -1 if the lookup throws. Only a positive id updates the cell; otherwise the
            // selector name is logged and a recycled view keeps its previous icon and text.
            int resId = -1;
            try {
                resId = GalleryIconHelper.getPictureResId(GalleryIconHelper.getSelectorName(mode, position));
                if (resId > 0) {
                    holder.icon.setImageDrawable(getResources().getDrawable(resId));
                    holder.name.setText(iconHelper.getIconName(position));
                } else {
                    Log.e("echo_gallery", "iconName: " + GalleryIconHelper.getSelectorName(mode, position));
                }

            } catch (Exception e) {
                e.getStackTrace();
            }

            return view;
        }

        final class IconViewHolder {
            ImageView icon;
            TextView  name;
        }
    }

    /**
     * Current gallery mode, 1 to 3, starting at 1; the adapter reads it for every cell and
     * refreshModeButtons reads it to pick the labels.
     */
    int                     mode = 1;
    GalleryAdapter          adapter;
    private GalleryIconHelper iconHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.custom_button_gridview_layout);
        setBodyBackGroundSmall(R.drawable.gallery1_backgroud_bg);
        gridView = (GridView) findViewById(R.id.icon_list_view);
        moreLayout = (LinearLayout) findViewById(R.id.more_layout);
        firstButton = (Button) findViewById(R.id.btn_gallery0);
        secondButton = (Button) findViewById(R.id.btn_gallery1);
        setRightImageButtonClick(R.drawable.more_blue, new GalleryToggleClick(this));
        gridView.setOnItemClickListener(new GalleryItemClick(this));
        firstButton.setOnClickListener(new GalleryTagClickOne(this));
        secondButton.setOnClickListener(new GalleryTagClickTwo(this));

        setTitle(R.string.gallery);
        setBackVisible();

        int width = Settings.screenWidth;
        // Fits as many 70 dp columns as the screen width allows; 1080 px at 3x density gives 1080
        // / 210 = 5 columns.
        int numColumns = width / AppHelper.dipToPx(this, 70.0F);
        gridView.setNumColumns(numColumns);

        adapter = new GalleryAdapter(GalleryIconHelper.ICON_NAMES);
        gridView.setAdapter(adapter);
        iconHelper = GalleryIconHelper.getInstance(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Compares the touch point with the panel's bounds in window coordinates. A touch outside
        // hides the panel and is consumed, so it does not also reach the view underneath, while a
        // touch inside is dispatched normally.
        if (moreLayout.getVisibility() == View.VISIBLE) {
            View view = moreLayout;
            int[] location = new int[2];
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();
            boolean isInView = true;
            if (ev.getX() < left || ev.getX() > right || ev.getY() < top || ev.getY() > bottom) {
                isInView = false;
            }

            if (!isInView) {
                moreLayout.setVisibility(View.GONE);
                return true;
            } else {

                return super.dispatchTouchEvent(ev);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

}

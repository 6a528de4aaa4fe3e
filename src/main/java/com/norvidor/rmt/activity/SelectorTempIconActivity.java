/*
 * Shows every file in the temp_icon assets folder as a grid of images. onCreate lists the folder's
 * file names and hands them to IconAdapter. The adapter loads each cell through the shared
 * ImageHelper, using the path assets/temp_icon/<name>. Taps go to TempIconItemClickListener, which
 * receives this activity.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.image.ImageHelper;

import java.io.File;
import java.io.IOException;

public class SelectorTempIconActivity extends TitleActivity {

    String[]            assetNames;
    /**
     * Folder inside the APK assets. It is used both for listing the files and for building each
     * image path.
     */
    String              assetDir  = "temp_icon";

    private GridView    gridView;
    private ImageHelper imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selector_temp_icon_layout);
        setBackVisible();
        setTitle(R.string.template_images);

        imageLoader = ImageHelper.getInstance(this);

        gridView = (GridView) findViewById(R.id.icon_list_view);
        gridView.setOnItemClickListener(new TempIconItemClickListener(this));

        try {
            // AssetManager.list returns bare file names, so the folder prefix is added back in the
            // adapter. An empty folder yields a zero-length array and an empty grid.
            assetNames = getAssets().list(assetDir);

            IconAdapter iconAdapter = new IconAdapter(assetDir, assetNames);
            gridView.setAdapter(iconAdapter);
        } catch (IOException e) {
            // asset folder not readable: the grid stays empty
        }
    }

    /**
     * Adapter over a fixed array of names. Each position is both the array index and the item id.
     */
    final class IconAdapter extends BaseAdapter {

        String   dirName;
        String[] fileNames;

        public IconAdapter(String dir, final String[] fileNames) {
            super();
            this.dirName = dir;
            this.fileNames = fileNames;
        }

        @Override
        public final int getCount() {
            return fileNames.length;
        }

        @Override
        public final Object getItem(int position) {
            // Returns the same path string that getView displays, so a click handler can turn a
            // position into the icon's asset path.
            return "assets" + File.separator + dirName + File.separator + fileNames[position];
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            IconViewHolder holder;
            // A new cell is inflated only when no recycled view is offered. Recycled cells reuse
            // the ImageView stored in their tag.
            if (convertView == null) {
                holder = new IconViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.icon_gridview_item_layout, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                convertView.setTag(holder);
            }
            else {
                holder = (IconViewHolder) convertView.getTag();
            }

            // Loaded on every bind because a recycled cell still shows the image of its previous
            // position.
            imageLoader.displayImage(holder.icon, "assets" + File.separator + dirName + File.separator + fileNames[position]);

            return convertView;
        }

        final class IconViewHolder {

            ImageView icon;

            public IconViewHolder() {
                super();
            }
        }
    }
}

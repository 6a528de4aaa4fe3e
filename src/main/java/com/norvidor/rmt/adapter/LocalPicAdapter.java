/*
 * Shows picture files in a grid, one image per File in the constructor's list. Each cell's
 * ImageView is filled through ImageHelper with a PicLoadingListener, which puts the loaded bitmap
 * on the view.
 */
package com.norvidor.rmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.image.ImageHelper;

import java.io.File;
import java.util.List;

public final class LocalPicAdapter extends ArrayAdapter<File> {

    private Context     context;
    private ImageHelper imageLoader;

    public LocalPicAdapter(Context context, List<File> pics) {
        super(context, 0, pics);
        this.context = context;
        this.imageLoader = ImageHelper.getInstance(context);
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        LocalPicViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new LocalPicViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.ipc_local_pic_gridview_item_layout, parent, false);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            // The drawing cache is turned off for the thumbnail, so the view keeps no extra cached
            // copy of what it draws.
            viewHolder.icon.setDrawingCacheEnabled(false);
            viewHolder.icon.setWillNotCacheDrawing(true);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (LocalPicViewHolder) convertView.getTag();
        }

        File pic = getItem(position);

        // A null entry starts no load, so a recycled cell keeps whatever image it showed before.
        if (pic != null) {
            imageLoader.displayImageWithListener(viewHolder.icon, pic.getAbsolutePath(), new PicLoadingListener(this));
        }

        return convertView;
    }

    private final class LocalPicViewHolder {
        ImageView icon;
    }

}

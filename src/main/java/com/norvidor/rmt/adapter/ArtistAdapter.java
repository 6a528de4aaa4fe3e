/*
 * Binds a list of ArtistInfo items to rows that show the artist's logo, loaded through the shared
 * ImageHelper, and a centered name. getView inflates a row only when none is recycled and caches
 * its two views in an ArtistViewHolder tag. On every bind it resets the text and forces the logo
 * to an itemSize square.
 */
package com.norvidor.rmt.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.net.data.ArtistInfo;

import java.util.List;

public final class ArtistAdapter extends ArrayAdapter<ArtistInfo> {
    /**
     * Computed once per adapter from Settings.screenWidth; 720 gives 720/3 - 15 = 225. Later changes to
     * Settings.screenWidth do not resize this adapter's items.
     */
    private int             itemSize = Settings.screenWidth / 3 - 15;
    private ImageHelper imageLoader;
    private LayoutInflater inflater;
    
    public ArtistAdapter(Context context, List<ArtistInfo> objects) {
        // Both resource ids are 0 because getView inflates its own layout and never uses the
        // ArrayAdapter default view.
        super(context, 0, 0, objects);
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageHelper.getInstance(context);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ArtistViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ArtistViewHolder();
            // Inflating with a null root means the row layout's own root layout params are not
            // applied.
            convertView = this.inflater.inflate(R.layout.xiami_collect_item_layout, null);
            viewHolder.logoView = (ImageView) convertView.findViewById(R.id.icon);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ArtistViewHolder) convertView.getTag();
        }
        this.imageLoader.displayImage(viewHolder.logoView, getItem(position).getLogo());
        viewHolder.nameView.setText(getItem(position).getArtist_name());
        viewHolder.nameView.setGravity(Gravity.CENTER);
        // A fresh params object on every bind makes the logo itemSize by itemSize and replaces
        // whatever size the layout gave it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemSize, itemSize);
        viewHolder.logoView.setLayoutParams(layoutParams);
        return convertView;
    }
    
    final class ArtistViewHolder {
        ImageView logoView;
        TextView  nameView;
    }
}

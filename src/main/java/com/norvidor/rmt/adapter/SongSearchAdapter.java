package com.norvidor.rmt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.net.data.SongInfo;

import java.util.List;

public final class SongSearchAdapter extends ArrayAdapter<SongInfo> {
    private LayoutInflater      inflater;
    private ImageHelper imageLoader;

    final class SearchSongHolder {
        ImageView icon;
        TextView name;
        TextView singer;
    }
    
    public SongSearchAdapter(Context pContext , List<SongInfo> pList) {
        super(pContext , 0 , 0 , pList);
        inflater = LayoutInflater.from(pContext);
        imageLoader = ImageHelper.getInstance(pContext);
    }
    
    @Override
    public final View getView(int pPosition, View pConvertView, ViewGroup pParent) {
        SearchSongHolder holder;
        if (pConvertView == null) {
            holder = new SearchSongHolder();
            pConvertView = inflater.inflate(R.layout.xiami_search_song_item_layout, null);
            holder.icon = (ImageView) pConvertView.findViewById(R.id.icon);
            holder.name = (TextView) pConvertView.findViewById(R.id.song_name);
            holder.singer = (TextView) pConvertView.findViewById(R.id.song_singer);
            pConvertView.setTag(holder);
        } else {
            holder = (SearchSongHolder) pConvertView.getTag();
        }
        
        if(!TextUtils.isEmpty(getItem(pPosition).getAlbum_logo())){
            imageLoader.displayImage(holder.icon, getItem(pPosition).getAlbum_logo());
        } else if(!TextUtils.isEmpty(getItem(pPosition).getArtist_logo())){
            imageLoader.displayImage(holder.icon, getItem(pPosition).getArtist_logo());
        } else {
            // No uri clears the icon and also cancels a load still on its way for the last song.
            imageLoader.displayImage(holder.icon, null);
        }
        
        holder.name.setText(getItem(pPosition).getSong_name());
     
        holder.singer.setText(getItem(pPosition).getSinger());

        return pConvertView;
    }

}

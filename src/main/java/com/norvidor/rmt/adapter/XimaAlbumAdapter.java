package com.norvidor.rmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.net.data.XiMaAlbumsResult;

import java.util.List;

public final class XimaAlbumAdapter extends ArrayAdapter<XiMaAlbumsResult.XiMaAlbumInfo> {
    private LayoutInflater      inflater;
    private ImageHelper imageLoader;

    final class XimaAlbumHolder {
        ImageView icon;
        TextView title;
        TextView tags;
    }
    
    public XimaAlbumAdapter(Context pContext , List<XiMaAlbumsResult.XiMaAlbumInfo> pList) {
        super(pContext , 0 , 0 , pList);
        imageLoader = ImageHelper.getInstance(pContext);
        inflater = LayoutInflater.from(pContext);
    }
    
    @Override
    public final View getView(int pPosition, View pConvertView, ViewGroup pParent) {
        XimaAlbumHolder holder;
        if (pConvertView == null) {
            holder = new XimaAlbumHolder();
            pConvertView = inflater.inflate(R.layout.xima_album_item_layout, null);
            holder.icon = (ImageView) pConvertView.findViewById(R.id.album_icon);
            holder.title = (TextView) pConvertView.findViewById(R.id.album_name);
            holder.tags = (TextView) pConvertView.findViewById(R.id.album_tags);
            pConvertView.setTag(holder);
        } else {
            holder = (XimaAlbumHolder) pConvertView.getTag();
        }
        imageLoader.displayImage(holder.icon, getItem(pPosition).getCover_url_small());
        holder.title.setText(getItem(pPosition).getTitle());
       
        holder.tags.setText(getItem(pPosition).getTags());
        return pConvertView;
    }
}

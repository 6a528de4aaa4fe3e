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
import com.norvidor.rmt.net.data.XiamiAlbumsInfo;

import java.util.List;

public final class XiamiAlbumsAdapter extends ArrayAdapter<XiamiAlbumsInfo> {
    private LayoutInflater      inflater;
    private ImageHelper imageLoader;
    
    private int itemSize = Settings.screenWidth  / 3 - 15;

    final class AlbumItemHolder {
        ImageView icon;
        TextView name;
    }
    
    public XiamiAlbumsAdapter(Context pContext , List<XiamiAlbumsInfo> pList) {
        super(pContext , 0 , 0 , pList);
        inflater = LayoutInflater.from(pContext);
        imageLoader = ImageHelper.getInstance(pContext);
    }
    
    @Override
    public final View getView(int pPosition, View pConvertView, ViewGroup pParent) {
        AlbumItemHolder holder;
        if (pConvertView == null) {
            holder = new AlbumItemHolder();
            pConvertView = inflater.inflate(R.layout.xiami_collect_item_layout, null);
            holder.icon = (ImageView) pConvertView.findViewById(R.id.icon);
            holder.name = (TextView) pConvertView.findViewById(R.id.name);
            pConvertView.setTag(holder);
        } else {
            holder = (AlbumItemHolder) pConvertView.getTag();
        }
        imageLoader.displayImage(holder.icon, getItem(pPosition).getLogo());
        holder.name.setText(getItem(pPosition).getAlbum_name());
        holder.name.setGravity(Gravity.CENTER);
        holder.icon.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
        
        return pConvertView;
    }

}

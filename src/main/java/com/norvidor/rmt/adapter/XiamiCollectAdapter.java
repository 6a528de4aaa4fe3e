package com.norvidor.rmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.net.data.XiaMiCollectInfo;

import java.util.List;

public final class XiamiCollectAdapter extends BaseAdapter {
    private LayoutInflater      inflater;
    private List<XiaMiCollectInfo>        items    ;
    private ImageHelper imageLoader;
    
    private int itemSize = Settings.screenWidth  / 2 - 20;

    final class CollectItemHolder {
        ImageView icon;
        TextView name;
    }
    
    public XiamiCollectAdapter(Context pContext , List<XiaMiCollectInfo> pList) {
        items = pList;
        inflater = LayoutInflater.from(pContext);
        imageLoader = ImageHelper.getInstance(pContext);
    }
    
    @Override
    public final int getCount() {
        return items.size();
    }
    
    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }
    
    private XiaMiCollectInfo getItemAt(int position) { return items.get(position); }

    @Override
    public final long getItemId(int pPosition) {
        return items.get(pPosition).getList_id();
    }
    
    @Override
    public final View getView(int pPosition, View pConvertView, ViewGroup pParent) {
        CollectItemHolder holder;
        if (pConvertView == null) {
            holder = new CollectItemHolder();
            pConvertView = inflater.inflate(R.layout.xiami_collect_item_layout, null);
            holder.icon = (ImageView) pConvertView.findViewById(R.id.icon);
            holder.name = (TextView) pConvertView.findViewById(R.id.name);
            pConvertView.setTag(holder);
        } else {
            holder = (CollectItemHolder) pConvertView.getTag();
        }
        imageLoader.displayImage(holder.icon, getItemAt(pPosition).getLogo());
        holder.name.setText(getItemAt(pPosition).getCollect_name());
        
        holder.icon.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
        
        return pConvertView;
    }

}

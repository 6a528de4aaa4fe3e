/*
 * Lists network radio channels for binding, one row each, using the same bind-source row layout as
 * the SD list. Each row shows a channel name, chosen between the plain and English names by a flag
 * fixed in the constructor. Every row also has its bind-value drawables cleared and its source
 * icon hidden. A separator appears under every row except the last.
 */
package com.norvidor.rmt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.M1NetRadioInfo;

import java.util.List;

public final class NetRadioSourceAdapter extends BaseAdapter {

    private LayoutInflater               inflater;
    private Context                      context;
    private List<M1NetRadioInfo> sources;
    /**
     * Read once from AppHelper.isChinese when the adapter is built; an existing adapter does not
     * re-read it.
     */
    private boolean useEnglishNames;

    public NetRadioSourceAdapter(Context context, List<M1NetRadioInfo> sources) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.sources = sources;
        this.useEnglishNames = AppHelper.isChinese(context);
    }

    @Override
    public final int getCount() {
        return sources.size();
    }

    @Override
    public final Object getItem(int position) {
        return sources.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        NetRadioViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new NetRadioViewHolder();

            convertView = inflater.inflate(R.layout.m1_bind_soure_item_layout, null);
            viewHolder.sourceName = (TextView) convertView.findViewById(R.id.source_name);
            viewHolder.bindValue = (TextView) convertView.findViewById(R.id.bind_value);
            viewHolder.sourceIcon = (TextView) convertView.findViewById(R.id.source_icon);
            viewHolder.lineView = convertView.findViewById(R.id.line_view);

            convertView.setTag(viewHolder);

        } else {

            viewHolder = (NetRadioViewHolder) convertView.getTag();
        }

        // The plain channel name is shown when the flag is set or the English name is null or
        // empty. Only otherwise is the English name used.
        if (useEnglishNames || TextUtils.isEmpty(sources.get(position).getChannelEnName())) {
            viewHolder.sourceName.setText(sources.get(position).getChannelName());
        } else {
            viewHolder.sourceName.setText(sources.get(position).getChannelEnName());
        }

        // These are reset on every bind, recycled rows included, so no row shows a bound-value
        // drawable or a source icon.
        viewHolder.bindValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        viewHolder.sourceIcon.setVisibility(View.INVISIBLE);

        // With three channels, rows 0 and 1 show the separator and row 2 hides it.
        if (position == getCount() - 1) {
            viewHolder.lineView.setVisibility(View.GONE);
        } else {
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    final class NetRadioViewHolder {
        TextView sourceName;
        TextView bindValue;
        TextView sourceIcon;
        View     lineView;

    }

}

/*
 * Lists SD-card entries by file name, using the same bind-source row layout as the radio list.
 * Count and items come straight from the constructor's list, which is held by reference. Each row
 * clears the bind-value drawables and hides the source icon. A separator shows under every row
 * except the last.
 */
package com.norvidor.rmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.net.data.SDInfo;

import java.util.List;

public final class SdSourceAdapter extends BaseAdapter {

    private LayoutInflater                    inflater;
    private Context                           context;
    private List<SDInfo> sources;

    public SdSourceAdapter(Context context, List<SDInfo> sources) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.sources = sources;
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

        SdViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new SdViewHolder();
            convertView = inflater.inflate(R.layout.m1_bind_soure_item_layout, null);
            viewHolder.sourceName = (TextView) convertView.findViewById(R.id.source_name);
            viewHolder.bindValue = (TextView) convertView.findViewById(R.id.bind_value);
            viewHolder.sourceIcon = (TextView) convertView.findViewById(R.id.source_icon);
            viewHolder.lineView = convertView.findViewById(R.id.line_view);

            convertView.setTag(viewHolder);

        } else {

            viewHolder = (SdViewHolder) convertView.getTag();
        }

        // Shows the text after the last slash. For example, "/music/a.mp3" gives "a.mp3". A path
        // with no slash gives lastIndexOf -1, plus 1 = 0, so the whole path shows. A path ending
        // in a slash gives an empty name.
        viewHolder.sourceName.setText(sources.get(position).getPath().substring(sources.get(position).getPath().lastIndexOf("/")+1));
        viewHolder.bindValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        viewHolder.sourceIcon.setVisibility(View.INVISIBLE);

        // The separator is hidden only under the final row, so a single entry shows no separator
        // at all.
        if (position == getCount() - 1) {
            viewHolder.lineView.setVisibility(View.GONE);
        } else {
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    final class SdViewHolder {
        TextView sourceName;
        TextView bindValue;
        TextView sourceIcon;
        View     lineView;

    }
}

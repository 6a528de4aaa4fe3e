/*
 * Adapts an optional title, a list of string entries and an optional trailer for a menu list. The
 * constructor builds items and a parallel types array: 0 marks a plain entry, 1 the title and 2
 * the trailer. getView reads types to choose and recycle the row layout. The title row is not
 * clickable.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;

import java.util.ArrayList;
import java.util.List;

final class MenuListAdapter extends BaseAdapter
{

    public MenuListAdapter(Context context, String title, String entries[], String trailer)
    {
        hasTitle = false;
        if(entries == null || entries.length == 0)
            items = new ArrayList();
        else
            items = AppHelper.arrayToList(entries);
        // The array is sized before the title and trailer are added, so it has room for both. For
        // example, 2 entries give length 5.
        types = new int[3 + items.size()];
        this.context = context;
        if(title != null && !title.equals(""))
        {
            types[0] = 1;
            hasTitle = true;
            // Inserting the title at index 0 shifts every entry down, which is why types[0] holds
            // the title mark.
            items.add(0, title);
        }
        if(trailer != null && !trailer.equals(""))
        {
            // Read after any title insert, items.size() is the trailer's final index. With a title
            // and 2 entries the trailer lands at index 3.
            types[items.size()] = 2;
            items.add(trailer);
        }
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public final boolean isEnabled(int position)
    {
        // Only the title row is disabled; a trailer stays enabled.
        if(position == 0 && hasTitle)
            return false;
        else
            return super.isEnabled(position);
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup)
    {
        String text = (String)getItem(position);
        int type = types[position];
        MenuViewHolder holder;
        // A recycled view is reused only when its stored type matches, so title and entry rows
        // never share a layout.
        if(view == null || ((MenuViewHolder)view.getTag()).viewType != type)
        {
            holder = new MenuViewHolder();
            // Trailer rows (type 2) use the same layout as plain entries.
            if(type != 1)
                view = View.inflate(context, R.layout.alert_dialog_menu_list_layout, null);
            else
            if(type == 1)
                view = View.inflate(context, R.layout.alert_dialog_menu_list_layout_title, null);
            holder.textView = (TextView)view.findViewById(R.id.popup_text);
            holder.viewType = type;
            view.setTag(holder);
        } else
        {
            holder = (MenuViewHolder)view.getTag();
        }
        // Text is set on every bind, new or recycled.
        holder.textView.setText(text);
        return view;
    }

    private Context context;
    private boolean hasTitle;
    private List items;
    private int types[];

    static final class MenuViewHolder
    {

        TextView textView;
        int viewType;

        MenuViewHolder()
        {
        }
    }

}

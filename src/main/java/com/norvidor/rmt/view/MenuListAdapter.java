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

/**
 * Menu rows whose optional title sits at row 0 and optional trailing entry at the last row; types
 * marks each row's layout kind.
 */
final class MenuListAdapter extends BaseAdapter
{

    public MenuListAdapter(Context context1, String s, String as[], String s1)
    {
        hasTitle = false;
        if(as == null || as.length == 0)
            items = new ArrayList();
        else
            items = AppHelper.arrayToList(as);
        // Sized before the title and trailer are added, so both extra rows always fit, with one
        // slot to spare.
        types = new int[3 + items.size()];
        context = context1;
        if(s != null && !s.equals(""))
        {
            types[0] = 1;
            hasTitle = true;
            items.add(0, s);
        }
        if(s1 != null && !s1.equals(""))
        {
            // Marked before adding, at the index the trailer will take after any title.
            types[items.size()] = 2;
            items.add(s1);
        }
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        return 0L;
    }

    @Override
    public final boolean isEnabled(int i)
    {
        // The title row cannot be clicked.
        if(i == 0 && hasTitle)
            return false;
        else
            return super.isEnabled(i);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        String s = (String)getItem(i);
        int j = types[i];
        MenuViewHolder holder;
        // A recycled row is reused only when its holder's view type matches this row's type.
        if(view == null || ((MenuViewHolder)view.getTag()).viewType != j)
        {
            holder = new MenuViewHolder();
            if(j != 1)
                view = View.inflate(context, R.layout.alert_dialog_menu_list_layout, null);
            else
            if(j == 1)
                view = View.inflate(context, R.layout.alert_dialog_menu_list_layout_title, null);
            holder.textView = (TextView)view.findViewById(R.id.popup_text);
            holder.viewType = j;
            view.setTag(holder);
        } else
        {
            holder = (MenuViewHolder)view.getTag();
        }
        holder.textView.setText(s);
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

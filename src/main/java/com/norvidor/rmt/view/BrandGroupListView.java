package com.norvidor.rmt.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.net.data.RmCurtainBrandInfo;

import java.util.ArrayList;

/**
 * 品牌分组列表: each group shows its name row and then its brands; a first group named as the
 * popular brands shows them in one grid row instead. The name of the group at the top stays
 * pinned over the list while it scrolls.
 */
public class BrandGroupListView extends RelativeLayout {

    /** The group last jumped to through setSelection, until the list is dragged by hand. */
    static int fastScrollGroup = -1;

    final Context context;
    final ListView listView;
    SectionAdapter adapter;
    View headerView;
    int firstVisibleItem;
    AbsListView.OnScrollListener scrollListener;
    BrandItemClickListener itemClickListener;

    public BrandGroupListView(Context context) {
        this(context, null);
    }

    public BrandGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        fastScrollGroup = -1;
        listView = new ListView(context);
        listView.setCacheColorHint(0);
        listView.setOnScrollListener(new BrandGroupScrollListener(this));
        listView.setOnItemClickListener(new BrandGroupItemClickListener(this));
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(BrandGroupAdapter groupAdapter) {
        adapter = new SectionAdapter(groupAdapter);
        listView.setAdapter(adapter);
        refreshHeader();
    }

    public void setDivider(Drawable divider) {
        listView.setDivider(divider);
    }

    public void setDividerHeight(int height) {
        listView.setDividerHeight(height);
    }

    /** Scrolls the list so that the given group's name row is at the top. */
    public void setSelection(int group) {
        if (adapter != null && group >= 0 && group < adapter.sectionOffsets.size()) {
            fastScrollGroup = group;
            listView.setSelection(adapter.sectionOffsets.get(group));
            if (headerView != null) {
                updateHeader();
            }
        }
    }

    public void setOnItemClickListener(BrandItemClickListener listener) {
        itemClickListener = listener;
    }

    /** A drag by hand ends the jump of setSelection: the header follows the list again. */
    static void resetFastScroll() {
        fastScrollGroup = -1;
    }

    /** The pinned name is built by the adapter the first time there is a group to show. */
    void refreshHeader() {
        if (headerView == null && adapter.groupAdapter.getGroupCount() > 0) {
            headerView = adapter.groupAdapter.getGroupView(0, null, this);
            addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (headerView != null) {
            updateHeader();
        }
    }

    /**
     * Shows the name of the group at the top of the list (or of the group jumped to) in the pinned
     * header; the next group's name row pushes it up as it reaches it.
     */
    void updateHeader() {
        if (adapter == null || firstVisibleItem >= adapter.getCount()) {
            headerView.setVisibility(View.GONE);
            return;
        }
        headerView.setVisibility(View.VISIBLE);
        int section = adapter.getSection(firstVisibleItem);
        if (fastScrollGroup >= 0 && fastScrollGroup < adapter.sectionOffsets.size()) {
            section = fastScrollGroup;
        }
        adapter.groupAdapter.bindGroupView(headerView, adapter.groupAdapter.getGroup(section));
        float offset = 0;
        if (section + 1 < adapter.sectionOffsets.size()) {
            View next = listView.getChildAt(adapter.sectionOffsets.get(section + 1) - firstVisibleItem);
            if (next != null && next.getTop() < headerView.getHeight()) {
                offset = next.getTop() - headerView.getHeight();
            }
        }
        headerView.setTranslationY(offset);
    }

    /** 品牌点击回调 */
    public interface BrandItemClickListener {
        /** child is -1 when the group's name row was clicked. */
        void onBrandSelected(int group, int child);
    }

    /** The brand groups a BrandGroupListView shows. */
    public static abstract class BrandGroupAdapter {
        final BrandGroupListView view;

        public BrandGroupAdapter(BrandGroupListView view) {
            this.view = view;
        }

        public abstract int getGroupCount();

        public abstract int getChildrenCount(int group);

        public abstract String getGroup(int group);

        public abstract RmCurtainBrandInfo getBrandInfo(int group, int child);

        public abstract View getGroupView(int group, View convertView, ViewGroup parent);

        /** Puts a group name into a view made by getGroupView. */
        public abstract void bindGroupView(View view, String name);

        /** The grid row of the popular brands' group. */
        public abstract View getHotBrandView(int group, ViewGroup parent);

        public abstract View getChildView(int group, int child, ViewGroup parent);

        /** Shows the groups as they are now. */
        public void refresh() {
            if (view.adapter != null) {
                view.adapter.notifyDataSetChanged();
                view.refreshHeader();
            }
        }
    }

    /** Lays the groups out as list rows: a name row, then the group's brands. */
    static final class SectionAdapter extends BaseAdapter {
        final BrandGroupAdapter groupAdapter;
        /** The row of each group's name. */
        final ArrayList<Integer> sectionOffsets = new ArrayList<Integer>();
        private int count;

        SectionAdapter(BrandGroupAdapter groupAdapter) {
            this.groupAdapter = groupAdapter;
            countRows();
        }

        private void countRows() {
            sectionOffsets.clear();
            count = 0;
            for (int i = 0; i < groupAdapter.getGroupCount(); i++) {
                sectionOffsets.add(count);
                count += 1 + (isHotGroup(i) ? 1 : groupAdapter.getChildrenCount(i));
            }
        }

        /** The popular brands come first, under the popular name, shown as one grid. */
        boolean isHotGroup(int group) {
            return group == 0 && groupAdapter.view.context.getString(R.string.str_devices_popular)
                    .equals(groupAdapter.getGroup(0));
        }

        @Override
        public void notifyDataSetChanged() {
            countRows();
            super.notifyDataSetChanged();
        }

        int getSection(int position) {
            int section = sectionOffsets.size() - 1;
            while (section > 0 && sectionOffsets.get(section) > position) {
                section--;
            }
            return section;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            int section = getSection(position);
            int child = position - sectionOffsets.get(section) - 1;
            if (child < 0) {
                return groupAdapter.getGroup(section);
            }
            return isHotGroup(section) ? null : groupAdapter.getBrandInfo(section, child);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // The grid row handles its own clicks.
            int section = getSection(position);
            return !(isHotGroup(section) && position > sectionOffsets.get(section));
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            int section = getSection(position);
            if (position == sectionOffsets.get(section)) {
                return 0;
            }
            return isHotGroup(section) ? 1 : 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int section = getSection(position);
            int child = position - sectionOffsets.get(section) - 1;
            if (child < 0) {
                return groupAdapter.getGroupView(section, convertView, parent);
            }
            if (isHotGroup(section)) {
                return groupAdapter.getHotBrandView(section, parent);
            }
            return groupAdapter.getChildView(section, child, parent);
        }
    }
}

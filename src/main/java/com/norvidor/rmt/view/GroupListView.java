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

import java.util.ArrayList;

/**
 * A list of titled groups: each group shows its title row and then its children, and the title
 * of the group at the top of the list stays pinned over it while the list scrolls.
 */
public class GroupListView extends RelativeLayout {

    final Context context;
    final ListView listView;
    SectionAdapter sectionAdapter;
    View headerView;
    int firstVisibleItem;
    AbsListView.OnScrollListener scrollListener;
    OnGroupItemClickListener groupClickListener;

    public GroupListView(Context context) {
        this(context, null);
    }

    public GroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        listView = new ListView(context);
        listView.setCacheColorHint(0);
        listView.setOnScrollListener(new GroupListScrollListener(this));
        listView.setOnItemClickListener(new GroupListItemClickListener(this));
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(GroupAdapter adapter) {
        sectionAdapter = new SectionAdapter(adapter);
        listView.setAdapter(sectionAdapter);
        refreshHeader();
    }

    public void setDivider(Drawable divider) {
        listView.setDivider(divider);
    }

    public void setDividerHeight(int height) {
        listView.setDividerHeight(height);
    }

    /** Scrolls the list so that the given group's title row is at the top. */
    public void setSelection(int group) {
        if (sectionAdapter != null && group >= 0 && group < sectionAdapter.groupPositions.size()) {
            listView.setSelection(sectionAdapter.groupPositions.get(group));
        }
    }

    public void setOnItemClickListener(OnGroupItemClickListener listener) {
        groupClickListener = listener;
    }

    /** The pinned title is built by the adapter the first time there is a group to show. */
    void refreshHeader() {
        if (headerView == null && sectionAdapter.groupAdapter.getGroupCount() > 0) {
            headerView = sectionAdapter.groupAdapter.getGroupView(0, null, this);
            addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (headerView != null) {
            updateHeaderView();
        }
    }

    /**
     * Shows the title of the group at the top of the list in the pinned header; the next group's
     * title row pushes it up as it reaches it.
     */
    void updateHeaderView() {
        if (sectionAdapter == null || firstVisibleItem >= sectionAdapter.getCount()) {
            headerView.setVisibility(View.GONE);
            return;
        }
        headerView.setVisibility(View.VISIBLE);
        int group = sectionAdapter.getGroupIndex(firstVisibleItem);
        sectionAdapter.groupAdapter.setTitleText(headerView, sectionAdapter.groupAdapter.getGroupTitle(group));
        float offset = 0;
        if (group + 1 < sectionAdapter.groupPositions.size()) {
            View next = listView.getChildAt(sectionAdapter.groupPositions.get(group + 1) - firstVisibleItem);
            if (next != null && next.getTop() < headerView.getHeight()) {
                offset = next.getTop() - headerView.getHeight();
            }
        }
        headerView.setTranslationY(offset);
    }

    public interface OnGroupItemClickListener {
        /** child is -1 when the group's title row was clicked. */
        void onGroupItemClick(int group, int child);
    }

    /** The groups and children a GroupListView shows. */
    public static abstract class GroupAdapter {
        final GroupListView view;

        public GroupAdapter(GroupListView view) {
            this.view = view;
        }

        public abstract int getGroupCount();

        public abstract int getChildCount(int group);

        public abstract String getGroupTitle(int group);

        public abstract Object getChild(int group, int child);

        public abstract View getGroupView(int group, View convertView, ViewGroup parent);

        /** Puts a title into a view made by getGroupView. */
        public abstract void setTitleText(View view, String title);

        public abstract View getChildView(int group, int child, View convertView, ViewGroup parent);

        /** The number of rows: each group's title row and its children. */
        public int getCount() {
            int count = 0;
            for (int i = 0; i < getGroupCount(); i++) {
                count += 1 + getChildCount(i);
            }
            return count;
        }

        /** Shows the groups as they are now. */
        public void refresh() {
            if (view.sectionAdapter != null) {
                view.sectionAdapter.notifyDataSetChanged();
                view.refreshHeader();
            }
        }
    }

    /** Lays the groups out as list rows: a title row, then the group's children. */
    static final class SectionAdapter extends BaseAdapter {
        final GroupAdapter groupAdapter;
        /** The row of each group's title. */
        final ArrayList<Integer> groupPositions = new ArrayList<Integer>();
        private int count;

        SectionAdapter(GroupAdapter groupAdapter) {
            this.groupAdapter = groupAdapter;
            countRows();
        }

        private void countRows() {
            groupPositions.clear();
            count = 0;
            for (int i = 0; i < groupAdapter.getGroupCount(); i++) {
                groupPositions.add(count);
                count += 1 + groupAdapter.getChildCount(i);
            }
        }

        @Override
        public void notifyDataSetChanged() {
            countRows();
            super.notifyDataSetChanged();
        }

        int getGroupIndex(int position) {
            int group = groupPositions.size() - 1;
            while (group > 0 && groupPositions.get(group) > position) {
                group--;
            }
            return group;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            int group = getGroupIndex(position);
            int child = position - groupPositions.get(group) - 1;
            return child < 0 ? groupAdapter.getGroupTitle(group) : groupAdapter.getChild(group, child);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return groupPositions.contains(position) ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int group = getGroupIndex(position);
            int child = position - groupPositions.get(group) - 1;
            if (child < 0) {
                return groupAdapter.getGroupView(group, convertView, parent);
            }
            return groupAdapter.getChildView(group, child, convertView, parent);
        }
    }
}

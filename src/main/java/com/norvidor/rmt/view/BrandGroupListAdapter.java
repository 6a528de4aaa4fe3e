/*
 * Adapts a map from group name to brand list for BrandGroupListView and narrows it by search. The
 * constructor feeds every brand name into a PinyinSearcher. filterBrands then rebuilds two
 * parallel lists, group names and their brands, keeping only groups with at least one brand that
 * the search returned. The count, lookup and view methods all read those two lists, so they
 * reflect the last filter call. Hot brands are drawn as a grid whose taps go through
 * HotBrandItemClickListener. Group headers and plain brand rows are built in code.
 */
package com.norvidor.rmt.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.net.data.RmCurtainBrandInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

/**
 * BrandGroupListView的适配器类，使用RmCurtainBrandInfo作为数据
 */
public final class BrandGroupListAdapter extends BrandGroupListView.BrandGroupAdapter {

    /**
     * Full unfiltered data as passed in; filterBrands reads it on every call but never changes it.
     */
    private HashMap<String, ArrayList<RmCurtainBrandInfo>> brandsByGroup;
    /**
     * Visible group names. Index i here pairs with index i of groupBrands, and both lists are
     * replaced together on each filter call.
     */
    private ArrayList<String> groupNames;
    private ArrayList<ArrayList<RmCurtainBrandInfo>> groupBrands;

    /**
     * Filled once in the constructor with the brand names of every group.
     */
    private PinyinSearcher brandIndex;                     // 品牌索引对象

    /**
     * Package-visible so HotBrandItemClickListener can read it; while it is null, taps are
     * ignored.
     */
    BrandGroupListView.BrandItemClickListener itemClickListener;        // 品牌条目点击监听

    public BrandGroupListAdapter(HashMap<String, ArrayList<RmCurtainBrandInfo>> data,
                                 BrandGroupListView groupListView) {
        super(groupListView);
        this.brandsByGroup = data;
        /* 构造品牌索引 */
        brandIndex = new PinyinSearcher();
        // 待搜索品牌数组
        ArrayList<String> brands = new ArrayList<String>();

        Set<Entry<String, ArrayList<RmCurtainBrandInfo>>> brandEntrys = this.brandsByGroup.entrySet();
        Iterator<Entry<String, ArrayList<RmCurtainBrandInfo>>> it = brandEntrys.iterator();
        ArrayList<RmCurtainBrandInfo> brands_tmp;
        // Gathers names from all groups into one list, so a brand present in two groups is added
        // twice.
        while (it.hasNext()){
            brands_tmp = it.next().getValue();
            for (RmCurtainBrandInfo curtainbrandInfo : brands_tmp) {
                brands.add(curtainbrandInfo.getBrand());
            }
        }
        brandIndex.setItems(brands);

        // Builds the first visible lists, so the count and lookup methods work as soon as the
        // constructor returns.
        filterBrands(null);
    }

    /**
     * 过滤品牌
     *
     * @param prefix 搜索关键字
     */
    public final void filterBrands(String prefix) {
        ArrayList<String> filteredBrands = brandIndex.search(prefix);
        boolean isFilter = true;
        // An empty search result hides every group rather than showing all of them, because the
        // lists below are only filled when isFilter is false.
        if (filteredBrands.size() > 0) {
            // 有搜索结果
            isFilter = false;
        } else {
            // 返回空列表
            filteredBrands = new ArrayList<String>();
        }

        // 查找支持的品牌信息
        HashMap<String, String> supportBrands = new HashMap<String, String>();
        // Result names become map keys so each brand check below is a hash lookup; duplicate names
        // collapse into one key.
        for (String brand : filteredBrands) {
            supportBrands.put(brand, brand);
        }

        // New lists are made on every call, so an empty result also clears the previous filter's
        // groups.
        this.groupNames = new ArrayList<String>();
        this.groupBrands = new ArrayList<ArrayList<RmCurtainBrandInfo>>();

        if (!isFilter) {
            // Groups are visited in the HashMap's iteration order, so the visible order of groups
            // is not sorted by name.
            Set<Entry<String, ArrayList<RmCurtainBrandInfo>>> brandGroups = this.brandsByGroup.entrySet();
            Iterator<Entry<String, ArrayList<RmCurtainBrandInfo>>> it = brandGroups.iterator();
            // 品牌名称
            String brandName;
            // 品牌搜索标记
            boolean support;
            while (it.hasNext()) {
                Entry<String, ArrayList<RmCurtainBrandInfo>> groupInfo = it.next();
                ArrayList<RmCurtainBrandInfo> brandNameInfos = groupInfo.getValue();
                ArrayList<RmCurtainBrandInfo> curBrandNames = new ArrayList<RmCurtainBrandInfo>();
                for (RmCurtainBrandInfo brandName_tmp : brandNameInfos) {
                    brandName = brandName_tmp.getBrand();
                    support = false;
                    // Inside this branch isFilter is false, so a brand is kept only when its name
                    // is among the results; e.g. results {A, C} turn group [A, B, C] into [A, C].
                    if (isFilter || supportBrands.containsKey(brandName)) {
                        // 搜索有结果
                        support = true;
                    }
                    if (support) {
                        curBrandNames.add(brandName_tmp);
                    }
                }

                // Groups with no match are dropped, so a group's index can shift between filters;
                // a null key would be shown as the text "null".
                if (curBrandNames.size() > 0) {
                    groupNames.add(String.valueOf(groupInfo.getKey()));
                    groupBrands.add(curBrandNames);
                }
            }
        }
    }

    @Override
    public final int getGroupCount() {
        // Returns 0 while the lists are unset, e.g. if called before the constructor's first
        // filter has run.
        return (groupNames == null) ? (0) : (groupNames.size());
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        if (groupBrands == null) {
            return 0;
        }
        // groupPosition must be below getGroupCount, or ArrayList.get throws.
        ArrayList<RmCurtainBrandInfo> brands = groupBrands.get(groupPosition);
        return (brands == null) ? (0) : (brands.size());
    }

    @Override
    public final String getGroup(int groupPosition) {
        // Returns null when no group is visible; otherwise the position must be in range.
        return (groupNames.size() != 0) ? (groupNames.get(groupPosition)
                .toString()) : (null);
    }

    @Override
    public final RmCurtainBrandInfo getBrandInfo(int groupPosition, int childPosition) {
        RmCurtainBrandInfo result = null;
        // With no visible groups the result stays null; otherwise both positions are used directly
        // as list indexes.
        if (groupBrands.size() != 0) {
            try {
                result = groupBrands.get(groupPosition).get(childPosition);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public final View getGroupView(int groupPosition, View convertView, ViewGroup parent) {

        // 使用带背景的配置
        if (convertView == null) {
            LinearLayout layout = new LinearLayout(parent.getContext());
            convertView = layout;
            layout.setBackgroundColor(0xffebebeb);
            layout.setOrientation(LinearLayout.VERTICAL);

            // 标题栏TextView
            TextView groupTextView = new TextView(parent.getContext());
            groupTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            groupTextView.setTextColor(parent.getContext().getResources().getColor(R.color.lv_title_color));
            // Paddings are given in dp so the header keeps the same physical size at any screen
            // density.
            int headerPadding = dpToPx(parent.getContext(), 6);
            int leftPadding = dpToPx(parent.getContext(), 8);
            groupTextView.setPadding(leftPadding, headerPadding, leftPadding, headerPadding);
            LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT);
            groupTextView.setLayoutParams(params);
            layout.addView(groupTextView);

            // A one-pixel line under the title separates the header from the rows below it.
            View separatorView = new View(parent.getContext());
            separatorView.setBackgroundColor(0xffe3e3e3);
            LayoutParams separatorParams = new LayoutParams(
                    LayoutParams.FILL_PARENT, 1);
            layout.addView(separatorView, separatorParams);
        }
        TextView groupView = (TextView) ((LinearLayout) convertView).getChildAt(0);
        String groupName = getGroup(groupPosition);
        groupView.setText(groupName);
        // The popular-brands header drops its title background so the grey layout colour shows
        // through; every other header gets a white title.
        if (groupName.equals(parent.getContext().getString(R.string.str_devices_popular))){
            groupView.setBackgroundResource(0);
        } else {
            groupView.setBackgroundColor(0xffffffff);
        }
        return convertView;
    }

    @Override
    public final void bindGroupView(View view, String name) {
        // Needs a view made by getGroupView, since it casts the view to LinearLayout and its child
        // 0 to TextView; the styling matches getGroupView.
        TextView groupView = (TextView) ((LinearLayout) view).getChildAt(0);
        groupView.setText(name);
        if (name.equals(view.getContext().getString(R.string.str_devices_popular))){
            groupView.setBackgroundResource(0);
        } else {
            groupView.setBackgroundColor(0xffffffff);
        }
    }

    @Override
    public final View getHotBrandView(int groupPosition, ViewGroup parent) {
        // A new grid is inflated on every call; no view is reused.
        View hotBrandView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_brand_layout, null);
        // The grid shows this group's brands, and the listener set below reports every tap as
        // section 0.
        HotBrandAdapter mAdapter = new HotBrandAdapter(parent.getContext(), groupBrands.get(groupPosition));
        GridView mGridView = (GridView) hotBrandView.findViewById(R.id.grid_view);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new HotBrandItemClickListener(this));
        return hotBrandView;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, ViewGroup parent) {
        // Rows are built new on each call, since no view is passed in for reuse.
        LinearLayout layout = new LinearLayout(parent.getContext());
        TextView childTextView = new TextView(parent.getContext());
        childTextView.setTextColor(parent.getContext().getResources().getColor(R.color.lv_tv_color));
        childTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int textPadding = dpToPx(parent.getContext(), 16);
        // The right padding is half of the others, so 16dp gives 8dp on the right.
        childTextView.setPadding(textPadding, textPadding, textPadding / 2, textPadding);
        LayoutParams textParams = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        layout.addView(childTextView, textParams);
        layout.setBackgroundResource(R.drawable.white_selector);

        RmCurtainBrandInfo brandInfo = getBrandInfo(groupPosition, childPosition);
        // With no visible groups getBrandInfo returns null and the row keeps empty text.
        if (brandInfo != null) {
            childTextView = (TextView) layout.getChildAt(0);
            childTextView.setText(brandInfo.getBrand());
        }
        return layout;
    }

    private static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; 6dp at density 1.75 gives 10.5
        // + 0.5 = 11 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Grid adapter for the hot-brand section, one brand name per cell.
     */
    final class HotBrandAdapter extends ArrayAdapter<RmCurtainBrandInfo> {

        public HotBrandAdapter(Context context, List<RmCurtainBrandInfo> objects) {
            // The resource and text-view ids are 0 because getView inflates its own cell layout.
            super(context, 0, 0, objects);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            // Cells are inflated only when none is recycled. The holder kept in the view's tag
            // saves a findViewById on reuse.
            if (null == convertView) {
                mHolder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.hot_brand_item_layout, null);
                mHolder.label = (TextView) convertView.findViewById(R.id.ac_hot_textview);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            mHolder.label.setText(this.getItem(position).getBrand());
            return convertView;
        }

        final class ViewHolder {
            TextView label;
        }
    }
}

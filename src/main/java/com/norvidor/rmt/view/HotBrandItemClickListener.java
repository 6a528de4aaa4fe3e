/*
 * Reports a tap in the hot-brand grid to the adapter's brand-selected callback as section 0 plus
 * the tapped grid position, and does nothing when no callback is set.
 */
package com.norvidor.rmt.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 热门品牌点击监听
 */
final class HotBrandItemClickListener implements AdapterView.OnItemClickListener {
    final BrandGroupListAdapter owner;
    HotBrandItemClickListener(BrandGroupListAdapter owner){
        this.owner = owner;
    }
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.itemClickListener != null) {
            // 热门品牌固定以分组0回调
            owner.itemClickListener.onBrandSelected(0, position);
        }
    }
}

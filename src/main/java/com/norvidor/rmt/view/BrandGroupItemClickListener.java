/*
 * Turns a tap on a brand row into a section index and a position inside that section, then passes
 * both to the owner's brand-selected callback when one is set.
 */
package com.norvidor.rmt.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 品牌点击监听
 */
final class BrandGroupItemClickListener implements AdapterView.OnItemClickListener {
    final BrandGroupListView owner;
    BrandGroupItemClickListener(BrandGroupListView owner){
        this.owner = owner;
    }
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.itemClickListener != null) {
            int section = owner.adapter.getSection(position);
            // The section's offset and one more row are removed, e.g. position 8 in a section
            // whose offset is 5 gives item 8 - 5 - 1 = 2.
            int itemPosition = position
                    - owner.adapter.sectionOffsets.get(section) - 1;
            owner.itemClickListener.onBrandSelected(section, itemPosition);
        }
    }
}

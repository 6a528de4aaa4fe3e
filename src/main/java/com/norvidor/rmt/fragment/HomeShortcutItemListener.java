/*
 * Turns a debounced list item click into a shortcut click on the home fragment. The shortcut is
 * looked up by position in the fragment's shortcuts list, so that position must be in range.
 */
package com.norvidor.rmt.fragment;

import com.norvidor.rmt.view.DebouncedItemClickListener;

final class HomeShortcutItemListener extends DebouncedItemClickListener {
    
    final HomeFragment fragment;
    
    HomeShortcutItemListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChosen(int position) {
        HomeFragment.onShortcutClick(fragment, fragment.shortcuts.get(position));
    }
}

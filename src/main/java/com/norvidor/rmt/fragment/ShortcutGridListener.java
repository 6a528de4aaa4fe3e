package com.norvidor.rmt.fragment;

import com.norvidor.rmt.db.data.ShortcutData;
import com.norvidor.rmt.view.DragGridView;

final class ShortcutGridListener implements DragGridView.OnItemLongTouchListener
{
    HomeFragment        fragment;
    
    ShortcutGridListener(HomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onLongTouchStart()
    {
        // Closing an open menu when a drag starts also clears the fragment's dialog field.
        if (this.fragment.dialog != null)
        {
            this.fragment.dialog.dismiss();
            HomeFragment.clearDialog(this.fragment);
        }
    }

    @Override
    public final void onItemLongTouch(int index)
    {
        // index is a position in fragment.shortcuts. The show() call below relies on
        // showShortcutMenu leaving fragment.dialog set.
        ShortcutData shortcut = this.fragment.shortcuts.get(index);
        HomeFragment.showShortcutMenu(this.fragment, shortcut);
        this.fragment.dialog.show();
    }
  
    @Override
    public final void onDragEnd()
    {
        // Once a drag ends, the new shortcut order is saved on a new thread.
        this.fragment.new SaveOrderThread().start();
    }
}

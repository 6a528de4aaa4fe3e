package com.norvidor.rmt.fragment;

import com.norvidor.rmt.db.data.ShortcutData;
import com.norvidor.rmt.view.TitledMenuDialog;

/**
 * Maps menu positions to actions: 0 edits, 1 removes and 2 sends the shortcut. Unknown positions
 * are ignored, so reordering the menu means changing these cases.
 */
final class ShortcutMenuClickListener implements TitledMenuDialog.TitledMenuClickListener
{
    HomeFragment        fragment;
    ShortcutData        shortcut;
    
    ShortcutMenuClickListener(HomeFragment fragment, ShortcutData shortcut)
    {
        this.fragment = fragment;
        this.shortcut = shortcut;
    }
    
    @Override
    public void onClick(int index)
    {
        switch (index)
        {
            case 0:
                HomeFragment.editShortcut(this.fragment, this.shortcut);
                break;
            case 1:
                HomeFragment.removeShortcut(this.fragment, this.shortcut);
                break;
            case 2:
                HomeFragment.sendShortcut(this.fragment, this.shortcut);
                break;
            default:
                break;
        }
    }
}

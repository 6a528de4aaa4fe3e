package com.norvidor.rmt.fragment;

import com.norvidor.rmt.db.data.ShortcutData;
import com.norvidor.rmt.view.TitledMenuDialog;

/**
 * Maps menu positions to actions: 0 puts the shortcut on the desktop, 1 asks to delete it and 2 shares it. Unknown positions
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
                HomeFragment.addDesktopShortcut(this.fragment, this.shortcut);
                break;
            case 1:
                HomeFragment.showDeleteShortcutDialog(this.fragment, this.shortcut);
                break;
            case 2:
                HomeFragment.shareShortcut(this.fragment, this.shortcut);
                break;
            default:
                break;
        }
    }
}

package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.norvidor.rmt.data.M1Constat;

import java.util.Arrays;

final class SourceItemClickListener implements AdapterView.OnItemClickListener {
    
    SourceItemClickListener(M1HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the current source toggles it. Enabled sources are disabled. A disabled source
        // in SOURCE_ARRAY opens its settings; otherwise it is selected again.
        if (fragment.selectedIndex == position) {
            if (fragment.sourceEnabled) {
                M1HomeFragment.disableCurrentSource(fragment);
            }
            else {
                if (Arrays.asList(M1Constat.SOURCE_ARRAY).contains(fragment.selectedSource)) {
                    M1HomeFragment.showSourceSetting(fragment);
                }
                else {
                    M1HomeFragment.selectSource(fragment, position);
                }
            }
        }
        else if (fragment.sourceSpinner.getSelectedItemPosition() == position) {
            M1HomeFragment.selectSource(fragment, position);
        }
    }
    
    final M1HomeFragment fragment;
    
}

package com.norvidor.rmt.fragment;

import android.view.View;
import android.widget.AdapterView;

final class SourceItemSelectedListener implements AdapterView.OnItemSelectedListener {
    
    SourceItemSelectedListener(M1HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Every cover selection shows the CD controls again, including the initial one Android delivers on layout.
        // An empty selection is ignored.
        fragment.postShowControls();
    }
    
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
    
    final M1HomeFragment fragment;
    
}

package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Records the tapped row as the selection for the download button.
 */
final class BackupListItemClickListener implements AdapterView.OnItemClickListener {
    final AppDataBackUpListActivity listActivity;

    BackupListItemClickListener(AppDataBackUpListActivity appdatabackuplistactivity) {
        super();
        listActivity = appdatabackuplistactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        listActivity.selectedPosition = i;
        // The adapter is refreshed so the rows redraw with the new selection.
        listActivity.backupAdapter.notifyDataSetChanged();
    }
}

/*
 * Records the tapped backup row as the selection and redraws the list so the adapter can show it;
 * the download button later reads this selectedPosition.
 */
package com.norvidor.rmt.activity;

import android.view.View;
import android.widget.AdapterView;

final class BackupListItemClickListener implements AdapterView.OnItemClickListener {
    final AppDataBackUpListActivity listActivity;

    BackupListItemClickListener(AppDataBackUpListActivity listActivity) {
        super();
        this.listActivity = listActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listActivity.selectedPosition = position;
        listActivity.backupAdapter.notifyDataSetChanged();
    }
}

package com.norvidor.rmt.datashare;

import com.norvidor.rmt.view.TitledMenuDialog;

import java.util.List;

final class HostClickListener implements TitledMenuDialog.TitledMenuClickListener {
    final PutInDataUnit unit;
    final List hosts;

    HostClickListener(PutInDataUnit unit, List hosts) {
        this.unit = unit;
        this.hosts = hosts;
    }

    @Override
    public final void onClick(int i) {
        // Indexes at or past the list size start nothing.
        if (i < hosts.size()) {
        	unit.new DownloadTask().execute(new String[]{"http://" + ((HostInfo) hosts.get(i)).host + ":" + ((HostInfo) this.hosts.get(i)).port + "/"});
        }

    }
}

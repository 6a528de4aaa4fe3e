package com.norvidor.rmt.activity;

import java.sql.SQLException;

final class SearchNetRadioQueryTask implements Runnable {
    final M1SearchNetRadioActivity activity;

    SearchNetRadioQueryTask(M1SearchNetRadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Reads the text at run time. A failed query leaves the list cleared and redrawn.
            activity.results.clear();
            activity.results.addAll(activity.netRadioDao.queryRadioLike(activity.searchView.getText().toString()));
            activity.adapter.notifyDataSetChanged();
        } catch (SQLException e) {
            e.printStackTrace();
            activity.adapter.notifyDataSetChanged();
        }
    }

}

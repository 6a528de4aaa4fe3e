/*
 * Starts a cloud search in a new SearchTempTask each time it runs. It uses the search box text as
 * it stands when the runnable fires.
 */
package com.norvidor.rmt.activity;

final class SearchTextRunnable implements Runnable {
    final CheckOutRmTempActivity activity;

    SearchTextRunnable(CheckOutRmTempActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.new SearchTempTask().execute(new String[]{this.activity.searchView.getText().toString()});
    }
}

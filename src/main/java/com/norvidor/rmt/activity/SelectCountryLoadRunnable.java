/*
 * Moves the country list layout step onto the UI thread by posting a SelectCountryLayoutRunnable
 * through runOnUiThread.
 */
package com.norvidor.rmt.activity;

final class SelectCountryLoadRunnable implements Runnable {
    final SelectCountryActivity activity;

    SelectCountryLoadRunnable(SelectCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new SelectCountryLayoutRunnable(this));
    }

}

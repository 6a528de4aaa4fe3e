/*
 * Runs on the UI thread after loading. It dismisses the progress dialog, inflates the country list
 * layout, stores three of its views in the activity's fields and then sets up the listeners.
 */
package com.norvidor.rmt.activity;

import android.widget.EditText;
import android.widget.ImageView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.CountryListView;

final class SelectCountryLayoutRunnable implements Runnable {
    final SelectCountryLoadRunnable loadRunnable;

    SelectCountryLayoutRunnable(SelectCountryLoadRunnable loadRunnable) {
        this.loadRunnable = loadRunnable;
    }

    @Override
    public final void run() {
        // The activity's progress dialog must already exist when this runs.
        loadRunnable.activity.progressDialog.dismiss();
        loadRunnable.activity.setContentView(R.layout.country_list_page);

        // The views can only be found after setContentView. All three fields must be set before
        // initListeners runs.
        loadRunnable.activity.countryList = (CountryListView) loadRunnable.activity.findViewById(R.id.clCountry);
        loadRunnable.activity.searchEdit = (EditText) loadRunnable.activity.findViewById(R.id.et_put_identify);
        loadRunnable.activity.clearIcon = (ImageView) loadRunnable.activity.findViewById(R.id.iv_clear);
        // Runs last because it relies on the view fields assigned just above.
        SelectCountryActivity.initListeners(loadRunnable.activity);
    }

}

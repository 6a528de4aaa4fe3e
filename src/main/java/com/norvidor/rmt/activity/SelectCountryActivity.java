/*
 * Country picker that shows a progress dialog while PinyinSearcher loads its dictionary, passing a
 * runnable built with this activity. Text typed into the search box filters the CountryListView
 * adapter and rebuilds its letter index. Tapping a country returns its name and id as the activity
 * result and closes the screen. initListeners dereferences the list, the search box and the clear
 * icon, so those fields must be assigned before it is called.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.view.CountryListView;
import com.norvidor.rmt.view.GroupListView;
import com.norvidor.rmt.view.MyProgressDialog;
import com.norvidor.rmt.view.PinyinSearcher;

public class SelectCountryActivity extends TitleActivity implements TextWatcher, GroupListView.OnGroupItemClickListener {

    EditText             searchEdit;
    ImageView            clearIcon;
    CountryListView      countryList;
    MyProgressDialog progressDialog;

    static void initListeners(SelectCountryActivity activity) {
        activity.countryList.setOnItemClickListener(activity);
        activity.searchEdit.addTextChangedListener(activity);
        activity.clearIcon.setOnClickListener(new SelectCountryClearClickListener(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.str_account_signup_select_county);
        setBackVisible();
        progressDialog = MyProgressDialog.show(this);
        MyProgressDialog.setMessage(R.string.querying);
        progressDialog.show();
        PinyinSearcher.loadDictionary(this, new SelectCountryLoadRunnable(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CountryListView list = countryList;
        // Lowercases the typed text before passing it to the adapter's filter.
        String filter = s.toString().toLowerCase();
        list.adapter.filterItems(filter);
        list.adapter.refresh();
        // The group list is hidden while no country matches the filter.
        if (list.adapter.getCount() == 0) {
            list.groupList.setVisibility(View.GONE);
        } else {
            list.groupList.setVisibility(View.VISIBLE);
        }
        // The letter index is rebuilt from the filtered adapter after each change.
        list.populateLetters(list.getContext());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear icon shows only while the box has text.
        if (s.length() != 0) {
            clearIcon.setVisibility(View.VISIBLE);
        } else {
            clearIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onGroupItemClick(int groupPosition, int childPosition) {
        // A negative childPosition is ignored, so only rows inside a group return a result.
        // Element 0 of the item goes out as INTENT_NAME and element 1 as INTENT_ID.
        if (childPosition >= 0) {
            String[] strs = countryList.adapter.getItem(groupPosition, childPosition);
            Intent data = new Intent();
            data.putExtra("INTENT_NAME", strs[0]);
            data.putExtra("INTENT_ID", strs[1]);
            setResult(RESULT_OK, data);
            finish();
        }
    }

}

/*
 * Shows a set of manual buttons with click listeners and hides the first one. It also loads the
 * first stored CompanyInfo record into companyInfo when the view is built. startWebActivity opens
 * WebActivity with a URL and action in the INTENT_URL and INTENT_ACTION extras, then plays a
 * roll-down transition.
 */
package com.norvidor.rmt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.activity.WebActivity;
import com.norvidor.rmt.db.dao.CompanyInfoDao;
import com.norvidor.rmt.db.data.CompanyInfo;

import java.sql.SQLException;
import java.util.List;

public class UserBookFragment extends BaseFragment{

    private Button spMiniBookButton;

    private Button spBookButton;

    private Button rmBookButton;

    private Button a1BookButton;

    /**
     * The first row returned by CompanyInfoDao; it stays null when the table is empty or the query
     * throws.
     */
    CompanyInfo companyInfo;

    /**
     * Static and given the fragment explicitly, so code outside this class can call it.
     * overridePendingTransition is called after startActivity so it applies to this launch.
     */
    static void startWebActivity(UserBookFragment fragment, String url, String action) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), WebActivity.class);
        intent.putExtra("INTENT_URL", url);
        intent.putExtra("INTENT_ACTION", action);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.top_roll_down, R.anim.roll);
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.user_book_layout, container, false);
        spMiniBookButton = (Button) parent.findViewById(R.id.spmini_user_book);
        // Hidden and given no click listener.
        spMiniBookButton.setVisibility(View.GONE);
        spBookButton = (Button) parent.findViewById(R.id.sp_user_book);
        rmBookButton = (Button) parent.findViewById(R.id.rm_user_book);
        a1BookButton = (Button) parent.findViewById(R.id.a1_user_book);
        spBookButton.setOnClickListener(new Sp2UserBookClickListener(this));
        rmBookButton.setOnClickListener(new Rm2UserBookClickListener(this));
        a1BookButton.setOnClickListener(new A1UserBookClickListener(this));
        
        // A SQLException is printed and ignored; the view is still returned with companyInfo left
        // null.
        try {
            List<CompanyInfo> companyInfos =  new CompanyInfoDao(getDatabaseHelper()).queryForAll();
            if (!companyInfos.isEmpty()) {
                companyInfo = companyInfos.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return parent;
    }

}

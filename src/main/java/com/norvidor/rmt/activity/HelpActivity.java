/*
 * Hosts a two-page help screen, FAQ and user book, in a ViewPager with text tabs above it and a
 * return button. onCreate fills the fragments list before it sets the pager adapter, and
 * TabFragmentPagerAdapter serves pages straight from that list. Tab clicks, page changes and the
 * return button are handled by listener classes that receive this activity.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.fragment.BaseFragment;
import com.norvidor.rmt.fragment.FAQFragment;
import com.norvidor.rmt.fragment.UserBookFragment;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends FragmentActivity {

    private Button                  returnButton;

    ViewPager                       viewPager;
    View                            faqView, notebookView, vcrView;

    TextView                        faqText, notebookText, vcrText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        setContentView(R.layout.help_layout);
        returnButton = (Button) findViewById(R.id.btn_return);
        viewPager = (ViewPager) findViewById(R.id.view_page);
        faqText = (TextView) findViewById(R.id.faq_text);
        notebookText = (TextView) findViewById(R.id.notebook_text);
        vcrText = (TextView) findViewById(R.id.vcr_text);
        faqView = findViewById(R.id.faq_view);
        notebookView = findViewById(R.id.notebook_view);
        vcrView = findViewById(R.id.vcr_view);
        // Must run before setAdapter below, because the adapter's count comes from this list.
        fragments.add(new FAQFragment());
        fragments.add(new UserBookFragment());
        viewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager()));
        faqText.setOnClickListener(new HelpTabFirstClick(this));
        notebookText.setOnClickListener(new HelpTabSecondClick(this));
        returnButton.setOnClickListener(new HelpFinishClick(this));
        viewPager.setOnPageChangeListener(new HelpPageChangeListener(this));
    }

    /**
     * The list order is the pager's page order: index 0 is FAQFragment and index 1 is
     * UserBookFragment.
     */
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();

    public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // 得到每个item
        @Override
        public Fragment getItem(int index) {
            // Returns the same fragment instances on every call; the pager only asks for indexes
            // below getCount, the list size.
            return fragments.get(index);
        }

        @Override
        public int getCount() {
            return fragments.size();
        } // 必须重载的

    }
}

package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.EditText;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.M1BoundUnit;
import com.norvidor.rmt.fragment.SearchAlbumsFragment;
import com.norvidor.rmt.fragment.SearchArtistFragment;
import com.norvidor.rmt.fragment.SearchCollectFragment;
import com.norvidor.rmt.fragment.SearchSongFragment;

/**
 * Search of the music service with four tabs: 1 songs, 2 albums, 3 artists, 4 collections. The
 * key comes from the history screen as INTENT_NAME; each tab's fragment reads it from searchView.
 */
public class XiamiSearchActivity extends BaseFrameActivity {

    public String action;
    public String source;
    public M1BoundUnit bindHelper;
    public EditText searchView;
    int currentType;
    private Button[] tabs;

    /** Marks the chosen tab and shows a new fragment for it. */
    static void selectType(XiamiSearchActivity activity, int type) {
        for (int i = 0; i < activity.tabs.length; i++) {
            activity.tabs[i].setSelected(i == type - 1);
        }
        Fragment fragment = type == 1 ? new SearchSongFragment() : type == 2 ? new SearchAlbumsFragment()
                : type == 3 ? new SearchArtistFragment() : new SearchCollectFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.body_layout, fragment).commit();
        activity.currentType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiami_search_layout);
        action = getIntent().getStringExtra("INTENT_ACTION");
        source = action;
        bindHelper = new M1BoundUnit(this);
        searchView = (EditText) findViewById(R.id.search_view);
        searchView.setText(getIntent().getStringExtra("INTENT_NAME"));
        searchView.setOnClickListener(new XiamiSearchHistoryClickListener(this));
        findViewById(R.id.btn_cancel).setOnClickListener(new XiamiSearchBackClickListener(this));
        tabs = new Button[] {(Button) findViewById(R.id.btn_song), (Button) findViewById(R.id.btn_album),
                (Button) findViewById(R.id.btn_artist), (Button) findViewById(R.id.btn_collect)};
        tabs[0].setOnClickListener(new XiamiSearchTabOneClickListener(this));
        tabs[1].setOnClickListener(new XiamiSearchTabTwoClickListener(this));
        tabs[2].setOnClickListener(new XiamiSearchTabThreeClickListener(this));
        tabs[3].setOnClickListener(new XiamiSearchTabFourClickListener(this));
        selectType(this, 1);
    }
}

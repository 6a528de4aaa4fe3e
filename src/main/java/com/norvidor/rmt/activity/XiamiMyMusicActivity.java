package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.M1BoundUnit;

/**
 * The signed-in user's music: favorites and library play as one list each, albums and collections
 * open their own pages. INTENT_ACTION is the bound source, INTENT_SENSOR the access token.
 */
public class XiamiMyMusicActivity extends TitleActivity {

    String action;
    String session;
    M1BoundUnit boundUnit;

    /** Opens a page of the user's music with the source and the access token. */
    static void openPage(XiamiMyMusicActivity activity, Class<?> page) {
        Intent intent = new Intent(activity, page);
        intent.putExtra("INTENT_ACTION", activity.action);
        intent.putExtra("INTENT_SENSOR", activity.session);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiami_my_music_layout);
        setBackVisible(R.drawable.m1_back, R.color.m1_orange);
        setTitle(R.string.source_xiami);
        action = getIntent().getStringExtra("INTENT_ACTION");
        session = getIntent().getStringExtra("INTENT_SENSOR");
        boundUnit = new M1BoundUnit(this);
        findViewById(R.id.layout_my_favorite).setOnClickListener(new XiamiMyMusicFavoritePlayClickListener(this));
        findViewById(R.id.layout_my_library).setOnClickListener(new XiamiMyMusicLibraryPlayClickListener(this));
        findViewById(R.id.layout_my_album).setOnClickListener(new XiamiMyMusicAlbumsClickListener(this));
        findViewById(R.id.layout_my_collect).setOnClickListener(new XiamiMyMusicCollectClickListener(this));
    }
}

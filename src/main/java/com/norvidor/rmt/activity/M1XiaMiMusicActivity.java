/*
 * Hub screen for one music source slot, identified by the `INTENT_ACTION` string. It shows which
 * slot is bound and hands taps on its entries to listener classes that receive this activity.
 * `startActivityWithAction` lets those listeners open another screen while passing the same action
 * string on. The header looks up the action's position in `M1Constat.SOURCE_ARRAY` and takes the
 * display name from the version-dependent name array. `onActivityResult` handles request code 5 by
 * reading an auth result and opening the my-music screen with the action and the access token.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.net.data.XiaMiAuthResult;

/**
 * M1虾米音乐页面
 */

public class M1XiaMiMusicActivity extends TitleActivity {
    private View searchView;
    private TextView boundSourceView;
    private RelativeLayout musicListLayout;
    private RelativeLayout rankLayout;
    private RelativeLayout radioLayout;
    private RelativeLayout collectLayout;
    private RelativeLayout myMusicLayout;
    String action;

    // 带上当前音源打开指定页面
    static void startActivityWithAction(M1XiaMiMusicActivity activity, Class activityClass) {
        Intent intent = new Intent();
        intent.setClass(activity, activityClass);
        // The source string is passed on under the same key, so the next screen reads it the same
        // way.
        intent.putExtra("INTENT_ACTION", activity.action);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.m1_xiami_layout);

        setBackVisible(R.drawable.m1_back, R.color.m1_orange);

        action = getIntent().getStringExtra("INTENT_ACTION");



        searchView = findViewById(R.id.search_view);

        boundSourceView = (TextView) findViewById(R.id.select_bound_source_name);
        musicListLayout = (RelativeLayout) findViewById(R.id.layout_music_list);
        rankLayout = (RelativeLayout) findViewById(R.id.layout_rank);
        radioLayout = (RelativeLayout) findViewById(R.id.layout_radio);
        collectLayout = (RelativeLayout) findViewById(R.id.layout_collect);
        myMusicLayout = (RelativeLayout) findViewById(R.id.layout_my_music);


        searchView.setOnClickListener(new XiaMiSearchClickListener(this));

        rankLayout.setOnClickListener(new XiaMiRankClickListener(this));

        radioLayout.setOnClickListener(new XiaMiRadioClickListener(this));

        collectLayout.setOnClickListener(new XiaMiCollectClickListener(this));

        musicListLayout.setOnClickListener(new XiaMiRecommendBindClickListener(this));
        myMusicLayout.setOnClickListener(new XiaMiAuthClickListener(this));

        setTitle(R.string.source_xiami);

        String[] sourceNames = null;
        // Uses the same version threshold of 71 as the source list screen, so the names match the
        // slot order shown there.
        if (RmtApplaction.settingUnit.getLocalVersion(RmtApplaction.currentDevice.getDeviceMac()) >= 71) {
            sourceNames = getResources().getStringArray(R.array.m1_source_v71_array);
        } else {
            sourceNames = getResources().getStringArray(R.array.m1_source_array);
        }

        // `index` stays 0 when the action matches no key, so an unknown action shows the first
        // name. A missing extra makes `action` null, and `equals` then throws.
        int index = 0;
        for (int j = 0; j < M1Constat.SOURCE_ARRAY.length; j++) {
            if (action.equals(M1Constat.SOURCE_ARRAY[j])) {
                index = j;
                break;
            }
        }
        // For example, if `action` equals `SOURCE_ARRAY[2]`, the header shows the third name from
        // the chosen array.
        boundSourceView.setText(getString(R.string.format_m1_bound_source, getString(R.string.music), sourceNames[index]));
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 5 is handled; other codes and cancelled
        // results are ignored. In that case `data` must carry the auth result.
        if (resultCode == RESULT_OK && requestCode == 5) {
            XiaMiAuthResult result = (XiaMiAuthResult) data.getSerializableExtra("INTENT_ACTION");
            Intent intent = new Intent();
            intent.setClass(this, XiamiMyMusicActivity.class);
            intent.putExtra("INTENT_ACTION", action);
            // The access token goes under the `INTENT_SENSOR` key, next to the source action.
            intent.putExtra("INTENT_SENSOR", result.getAccess_token());
            startActivity(intent);
        }


    }

}

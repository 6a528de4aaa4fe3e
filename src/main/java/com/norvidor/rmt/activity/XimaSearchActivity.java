/*
 * Hosts the search screen: a text box plus two tab buttons that swap an album fragment or a voice
 * fragment into body_layout. onCreate caches the device ID, wires the buttons and the editor
 * action to separate listener classes, schedules the soft keyboard for half a second later, and
 * opens on the album tab. selectType is the one place that restyles the tabs, replaces the
 * fragment and records currentType.
 */
package com.norvidor.rmt.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.M1BoundUnit;
import com.norvidor.rmt.fragment.XimaSearchAlbumFragment;
import com.norvidor.rmt.fragment.XimaSearchVoiceFragment;

import java.util.Timer;

public class XimaSearchActivity extends BaseFrameActivity {

    public String action;

    private Button specialButton;
    private Button voiceButton;
    private Button cancelButton;
    public EditText searchView;
    /**
     * Declared final with constant values so they can serve as case labels in selectType's switch.
     */
    public final int albumType = 1;
    public final int voiceType = 2;
    public M1BoundUnit boundUnit;
    public String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xima_search_layout);
        setTitle(R.string.ximalaya);

        boundUnit = new M1BoundUnit(this);
        action = getIntent().getStringExtra("INTENT_ACTION");
        // The device ID is read once here and kept in a public field.
        deviceId = ((TelephonyManager) getSystemService(Activity.TELEPHONY_SERVICE)).getDeviceId();

        searchView = (EditText)findViewById(R.id.search_view);
        specialButton = (Button)findViewById(R.id.btn_special);
        voiceButton = (Button)findViewById(R.id.btn_voice);
        cancelButton = (Button)findViewById(R.id.btn_cancel);

        cancelButton.setOnClickListener(new XimaSearchBackClickListener(this));
        specialButton.setOnClickListener(new XimaSearchTabOneClickListener(this));
        voiceButton.setOnClickListener(new XimaSearchTabTwoClickListener(this));
        searchView.setOnEditorActionListener(new XimaSearchEditorActionListener(this));

        Timer timer = new Timer();
        // The task runs on the Timer's own background thread 500 ms after onCreate, not on the UI
        // thread.
        timer.schedule(new XimaSearchShowKeyboardTask(this),500);

        selectType(albumType);
    }

    /**
     * Takes albumType (1) or voiceType (2); any other value un-highlights both buttons, commits an
     * empty transaction and is still stored in currentType.
     */
    final void selectType(int type) {
        if (type == albumType) {
            specialButton.setBackgroundResource(R.drawable.btn_xiami_left_pre);
            specialButton.setTextColor(getResources().getColor(
                    R.color.white));
        } else {
            specialButton.setBackgroundResource(R.drawable.btn_xiami_left);
            specialButton.setTextColor(getResources().getColor(R.color.eair_text_black));
        }

        if (type == voiceType) {
            voiceButton.setBackgroundResource(R.drawable.btn_xiami_right_pre);
            voiceButton.setTextColor(getResources().getColor(
                    R.color.white));
        } else {
            voiceButton.setBackgroundResource(R.drawable.btn_xiami_right);
            voiceButton.setTextColor(getResources().getColor(R.color.eair_text_black));
        }

        // 设置主界面显示内容
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A new fragment is built each time, so re-selecting the current tab replaces it and drops
        // its state.
        switch (type) {
            case albumType:
                XimaSearchAlbumFragment fragment_01 = new XimaSearchAlbumFragment();
                fragmentTransaction.replace(R.id.body_layout, fragment_01);
                break;
            case voiceType:
                XimaSearchVoiceFragment fragment_02 = new XimaSearchVoiceFragment();
                fragmentTransaction.replace(R.id.body_layout, fragment_02);
                break;
            default:
        }
        // 提交修改
        fragmentTransaction.commit();

        currentType = type;
    }

    /**
     * Starts as albumType because field initializers run before onCreate; selectType rewrites it
     * on every call.
     */
    int currentType = albumType;
}

/*
 * Shows three trigger rows, each wired to its own click listener built with this activity. The
 * CameraIFTTT from the IFTTT extra is held in ifttt, and returnIfttt sends it back under the same
 * key with result code 1 before leaving through back().
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.net.data.CameraIFTTT;

/**
 * 选择触发器
 */
public class IPCSelectTriggerActivity extends TitleActivity {

    private RelativeLayout moveLayout;
    private RelativeLayout lightLayout;
    private RelativeLayout motionLayout;
    /**
     * Read from the incoming intent in onCreate and returned by returnIfttt. It is
     * package-private, so classes in this package can reach it.
     */
    CameraIFTTT            ifttt;

    // 将选择结果返回给上一界面
    static void returnIfttt(IPCSelectTriggerActivity activity) {
        Intent intent = new Intent();
        intent.putExtra("IFTTT", activity.ifttt);
        // Result code 1 is what the caller gets with the IFTTT extra; any check the caller makes
        // must match this value.
        activity.setResult(1, intent);
        activity.back();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_select_trigger_layout);
        setBackVisible();
        ifttt = (CameraIFTTT) getIntent().getSerializableExtra("IFTTT");
        moveLayout = (RelativeLayout) findViewById(R.id.layout_move);
        lightLayout = (RelativeLayout) findViewById(R.id.layout_light);
        motionLayout = (RelativeLayout) findViewById(R.id.layout_motion);

        moveLayout.setOnClickListener(new ChoosePirClickListener(this));
        lightLayout.setOnClickListener(new ChooseLightClickListener(this));
        motionLayout.setOnClickListener(new ChooseMotionClickListener(this));
    }

}

/*
 * Read-only screen that shows the PLC router's SSID, MAC, WAN IP and LAN IP from a PLCBaseInfo
 * passed in the "BASE_INFO" extra; the OK button's listener receives this activity.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.plc.data.PLCBaseInfo;

/**
 * PLC 路由器信息查看
 */
public class PlcRouterInfoActivity extends TitleActivity {

    private TextView     ssidText        ;
    private TextView     macText         ;
    private TextView     wanIpText       ;
    private TextView     lanIpText       ;
    private Button       okButton        ;

    private PLCBaseInfo    baseInfo        ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.plc_router_layout);

        setBackVisible(R.drawable.back_white, R.color.white);
        setTitleBackground(getResources().getDrawable(R.drawable.bg_title));
        setTitle(R.string.router_base_info, R.color.white);

        // The extra must be present, because its getters are called below with no null check.
        baseInfo = (PLCBaseInfo)getIntent().getSerializableExtra("BASE_INFO");

        ssidText = (TextView)findViewById(R.id.tv_ssid);
        macText = (TextView)findViewById(R.id.tv_mac);
        wanIpText = (TextView)findViewById(R.id.tv_wip);
        lanIpText = (TextView)findViewById(R.id.tv_lip);
        okButton = (Button)findViewById(R.id.btn_yes);

        okButton.setOnClickListener(new PlcRouterBackListener(this));

        ssidText.setText(baseInfo.getSsid());
        macText.setText(baseInfo.getWmac());
        wanIpText.setText(baseInfo.getWip());
        lanIpText.setText(baseInfo.getLip());

    }
}

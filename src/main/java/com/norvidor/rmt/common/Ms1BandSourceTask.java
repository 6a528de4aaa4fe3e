/*
 * Seeds an M1 device with six default playlist sources. After waiting for the device to come
 * online, it asks how many sources are bound. Only when exactly one is bound and it points at SD
 * storage does it send six source-setting commands, one per entry. songNames and songUrls are
 * paired by index with the first six entries of M1Constat.SOURCE_ARRAY.
 */
package com.norvidor.rmt.common;

import android.content.Context;
import android.os.AsyncTask;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.data.BindSoureInfo;
import com.norvidor.rmt.net.data.M1BindSourceResult;
import com.norvidor.rmt.net.data.M1QueryInfoParam;
import com.norvidor.rmt.net.data.M1SourceNumResult;
import com.norvidor.rmt.udp.JSONScoketAccessor;

import java.util.ArrayList;
import java.util.List;

public class Ms1BandSourceTask extends AsyncTask<ManageDevice, Integer, Void> {

    private JSONScoketAccessor accessor;
    
    private String[] songNames = {
    		"虾米音乐-被遗忘的时光",
    		"虾米音乐-中国好声音",
    		"虾米音乐-美国Billboard单曲榜",
    		"虾米音乐-张学友",
    		"虾米音乐-陈奕迅",
    		"虾米音乐-蔡琴"};
    private String[] songUrls = {
    		"XIAMI:{\"feature\":12,\"id\":84970}",
    		"XIAMI:{\"feature\":13,\"id\":119672}",
    		"XIAMI:{\"feature\":4,\"str\":\"billboard\"}",
    		"XIAMI:{\"feature\":13,\"id\":1198}",
    		"XIAMI:{\"feature\":13,\"id\":135}",
    		"XIAMI:{\"feature\":13,\"id\":1348}"};

    public Ms1BandSourceTask(Context context) {
        accessor = new JSONScoketAccessor(context);
    }

    @Override
    protected Void doInBackground(ManageDevice... objs) {
        ManageDevice device = objs[0];

        int i = 0;
        // Polls the network state up to 10 times, 500 ms apart, so about 5 seconds at most. A
        // non-zero state ends the wait early, and the queries below run whether or not the device
        // ever reported ready.
        for (; i < 10; i++) {
            int ret = RmtApplaction.networkUnit.getDeviceNetState(device.getDeviceMac());
            if (ret != 0) break;
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        M1QueryInfoParam param = new M1QueryInfoParam();
        param.setCommand("requestSourceNum");
        // A null reply leaves bindDefault false, so nothing is changed on the device.
        M1SourceNumResult sourceNum = accessor.sendAndParse(device, param, M1SourceNumResult.class);
        boolean bindDefault = false;
        if (sourceNum != null) {
            int value = sourceNum.getValue();
            // Together with the inner check this accepts only a count of exactly 1; zero sources
            // or more than one leave the device as it is.
            if (value <= 1) {
                if (value == 1) {
                    M1SourceNumResult sourceNumParam = new M1SourceNumResult();
                    sourceNumParam.setValue(0);
                    // Value 0 asks for the first bound source, which is the only one when the
                    // count is 1.
                    sourceNumParam.setCommand("requestSource");
                    M1BindSourceResult sourceResult = accessor.sendAndParse(device, sourceNumParam, M1BindSourceResult.class);
                    if (sourceResult != null) {
                        List<BindSoureInfo> bindeds = sourceResult.getMap();
                        BindSoureInfo bindSoureInfo = bindeds.get(0);
                        // Only an SD: URL triggers the defaults; any other single bound source is
                        // kept.
                        if (bindSoureInfo.getUrl().startsWith("SD:")) {
                            bindDefault = true;
                        }
                    }
                }
            }
        }
        if (bindDefault) {
        	for (int j = 0; j < 6; j++) {
                BindSoureInfo item = new BindSoureInfo();
                item.setName(songNames[j]);
                item.setPbType(M1Constat.PBType.PLAY_LIST);
                item.setSource(M1Constat.SOURCE_ARRAY[j]);
                item.setUrl(songUrls[j]);
                List<BindSoureInfo> list = new ArrayList<BindSoureInfo>();
                list.add(item);

                M1BindSourceResult sourceSettingParam = new M1BindSourceResult();
                sourceSettingParam.setCommand("source-setting");
                sourceSettingParam.setMap(list);
                // Each entry goes out as its own command and no reply type is given, so the
                // outcome of each bind is not checked here.
                accessor.sendAndParse(device, sourceSettingParam, null);
			}
        }
        return null;
    }
}

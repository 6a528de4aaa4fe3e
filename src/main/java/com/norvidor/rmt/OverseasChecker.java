/*
 * Finds out whether the app runs outside the mainland by looking up its public IP. It fetches the
 * public IP, asks the AMap IP location endpoint about it, and sets AccountConfig's overseas flag
 * from the reply.
 */
package com.norvidor.rmt;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.norvidor.rmt.common.AccountConfig;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.HttpPostAccessor;

final class OverseasChecker implements Runnable {

    final RmtApplaction application;

    OverseasChecker(RmtApplaction application) {
    	this.application = application;
    }

    @Override
    public final void run() {
        String fetchPublicIp = AppHelper.fetchPublicIp();
        // Without a public IP nothing is queried and the overseas flag keeps its earlier value.
        if (TextUtils.isEmpty(fetchPublicIp)) {
            Log.e("obtinIsOverseaFromWeb", "get public ip fail");
            return;
        }
        Log.d("obtinIsOverseaFromWeb", "ip:" + fetchPublicIp);
        HttpPostAccessor accessor = new HttpPostAccessor(RmtApplaction.appContext);
        accessor.enableJsonLog(true);
        StringBuilder builder = new StringBuilder("http://restapi.amap.com/v3/ip?key=");
        builder.append("YOUR_AMAP_KEY");
        builder.append("&ip=");
        RmtApplaction.ApiResponse resp = accessor.execute(builder.append(fetchPublicIp).toString(), null, RmtApplaction.ApiResponse.class);
        Log.e("obtinIsOverseaFromWeb", "getAddress - ret: " + JSON.toJSONString(resp, true));
        // Only a reply with code "1" changes the flag; a null reply or any other code is logged
        // and leaves it as it was.
        if (resp != null && resp.code != null && resp.code.equals("1")) {
            Log.d("obtinIsOverseaFromWeb", "getAddress succ: " + JSON.toJSONString(resp, true));
            // A String in data counts as a location inside the covered region, so overseas is
            // false; null or any non-String data sets overseas to true.
            if (resp.data != null && (resp.data instanceof String)) {
            	AccountConfig.setOverseas(false);
            } else {
            	AccountConfig.setOverseas(true);
            }
            return;
        }
        Log.e("obtinIsOverseaFromWeb", "getAddress fail: " + JSON.toJSONString(resp, true));
    }
}

package com.norvidor.rmt.activity;

import android.app.Activity;
import android.os.AsyncTask;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.net.JSONAccessor;
import com.norvidor.rmt.net.data.ApiUrls;
import com.norvidor.rmt.net.data.WeixinDeviceIdSaveParam;
import com.norvidor.rmt.net.data.WinxinGetDeviceidAndQrticketResult;

import java.util.function.Consumer;

/**
 * Fetches a device's WeChat QR ticket, then opens WeiXinQrActivity with it. Creating takes a key
 * (WEIXIN_REQUEST_TOKEN), gets a device id and ticket with it (WEIXIN_REQUEST_DEVICEID_QRTICKET)
 * and saves them under the device's MAC (WEIXIN_DEVICEID_SAVE); querying reads the ticket saved
 * for the MAC (WEIXIN_DEVICEID_QUERY). The ticket goes to the given screen opener; a failure shows
 * a toast.
 */
final class WeixinQrTicketTask extends AsyncTask<Void, Void, WinxinGetDeviceidAndQrticketResult> {
    final Activity activity;
    final ManageDevice device;
    final boolean create;
    final Consumer<WinxinGetDeviceidAndQrticketResult> show;

    WeixinQrTicketTask(Activity activity, ManageDevice device, boolean create, Consumer<WinxinGetDeviceidAndQrticketResult> show) {
        this.activity = activity;
        this.device = device;
        this.create = create;
        this.show = show;
    }

    @Override
    protected WinxinGetDeviceidAndQrticketResult doInBackground(Void... params) {
        WeixinDeviceIdSaveParam param = new WeixinDeviceIdSaveParam();
        param.setMac(device.getDeviceMac());
        if (!create) {
            return new JSONAccessor(activity, 1).execute(ApiUrls.WEIXIN_DEVICEID_QUERY, param, WinxinGetDeviceidAndQrticketResult.class);
        }
        String key = new JSONAccessor(activity, 2).execute(ApiUrls.WEIXIN_REQUEST_TOKEN, null, String.class);
        WinxinGetDeviceidAndQrticketResult ticket = key == null ? null : new JSONAccessor(activity, 2).execute(
                ApiUrls.WEIXIN_REQUEST_DEVICEID_QRTICKET + key, null, WinxinGetDeviceidAndQrticketResult.class);
        if (ticket == null || ticket.getQrticket() == null) {
            return null;
        }
        param.setQrcode(ticket.getQrticket());
        param.setDeviceid(ticket.getDeviceid());
        // the ticket is shown only once it is saved for the device
        return new JSONAccessor(activity, 1).execute(ApiUrls.WEIXIN_DEVICEID_SAVE, param, String.class) == null ? null : ticket;
    }

    @Override
    protected void onPostExecute(WinxinGetDeviceidAndQrticketResult result) {
        if (result == null || result.getQrticket() == null) {
            AppHelper.showToastRes(activity, R.string.err_get_data_fial);
        } else {
            show.accept(result);
        }
    }
}

package com.norvidor.rmt.activity;

import android.text.TextUtils;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.view.DelayedClickListener;

final class QrScanSubmitClickListener extends DelayedClickListener {
    final StartScanQrActivity activity;

    QrScanSubmitClickListener(StartScanQrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(View v) {
        String code = this.activity.verificationCodeEdit.getText().toString();
        // An empty code only shows a prompt. Otherwise a new DownloadCompanyInfoTask is started with the
        // code as its only argument.
        if (TextUtils.isEmpty(code)) {
            AppHelper.showToastRes(this.activity, R.string.input_verification_code_activation);
        } else {
            this.activity.new DownloadCompanyInfoTask().execute(new String[]{code});
        }
    }
}

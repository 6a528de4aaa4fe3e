/*
 * Collects a name, phone, email and message. SubmitFeedBackTask posts them as a JSON body, with a
 * language header, to a fixed feedback endpoint while a progress dialog is shown. The server's
 * error code is turned into a toast, and only success closes the screen.
 */
package com.norvidor.rmt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.HttpPostStringParamAccessor;
import com.norvidor.rmt.net.data.BaseResult;
import com.norvidor.rmt.net.data.FeedBackHeadParam;
import com.norvidor.rmt.net.data.FeedBackParam;
import com.norvidor.rmt.view.MyProgressDialog;

import java.util.Locale;

/**
 * 意见反馈
 */
public class FeedBackActivity extends TitleActivity {

    private EditText nameEdit, phoneEdit;
    EditText         mailEdit, infoEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_layout);
        setBackVisible();
        setTitle(R.string.feedback);

        nameEdit = (EditText) findViewById(R.id.name);
        phoneEdit = (EditText) findViewById(R.id.phone);
        mailEdit = (EditText) findViewById(R.id.email);
        infoEdit = (EditText) findViewById(R.id.info);

        setRightButtonOnClick(R.string.account_submit, new FeedBackSubmitClick(this));
    }

    final class SubmitFeedBackTask extends AsyncTask<Void, Void, BaseResult> {
        MyProgressDialog progressDialog;

        @Override
        protected final BaseResult doInBackground(Void... params) {
            // Field text is sent as entered, untrimmed, and empty fields are not rejected here.
            FeedBackParam feedBackParam = new FeedBackParam();
            feedBackParam.setName(nameEdit.getText().toString());
            feedBackParam.setPhone(phoneEdit.getText().toString());
            feedBackParam.setMail(mailEdit.getText().toString());
            feedBackParam.setInfo(infoEdit.getText().toString());

            HttpPostStringParamAccessor session = new HttpPostStringParamAccessor(FeedBackActivity.this);
            FeedBackHeadParam headParam = new FeedBackHeadParam();
            // Language header: "zh_cn" when the default locale's country is CN, otherwise the bare
            // country code, such as "US" for en_US.
            if(Locale.getDefault().getCountry().equals("CN")){
                headParam.setLanguage("zh_cn");
            }else{
                headParam.setLanguage(Locale.getDefault().getCountry());
            }

            // A null result is reported as a network error in onPostExecute.
            BaseResult baseResult = session.execute("http://feedback.remote.example/feedback/report", headParam,
                    JSON.toJSONString(feedBackParam),
                    BaseResult.class);

            return baseResult;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();

            progressDialog = MyProgressDialog.show(FeedBackActivity.this);
            progressDialog.show();
        }

        @Override
        protected final void onPostExecute(BaseResult registResult) {
            super.onPostExecute(registResult);

            progressDialog.dismiss();

            // 0 shows success and closes the screen. Codes -2001 and -2002 have their own
            // messages, any other code is shown formatted as a number, and a null result gives the
            // network error. On failure the screen stays open with the fields filled in.
            if (registResult != null) {
                if (registResult.getError() == 0) {
                    AppHelper.showToastRes(FeedBackActivity.this, R.string.send_success);
                    finish();
                } else if (registResult
                        .getError() == -2001) {
                    AppHelper.showToastRes(FeedBackActivity.this, R.string.account_err_1001);
                }else if (registResult
                        .getError() == -2002) {
                    AppHelper.showToastRes(FeedBackActivity.this, R.string.feed_back_error_2002);
                }else{
                    AppHelper.showToast(
                            FeedBackActivity.this,
                            String.format(
                                    getString(R.string.account_fmt_errcode),
                                    registResult.getError()));
                }
            } else {
                AppHelper.showToastRes(
                        FeedBackActivity.this, R.string.err_network);
            }
        }
    }
}

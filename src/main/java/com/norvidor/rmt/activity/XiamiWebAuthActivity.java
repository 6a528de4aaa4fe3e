package com.norvidor.rmt.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.net.data.XiaMiAuthResult;

/**
 * Sign-in page of the music service. When the page redirects with an access token, the token
 * goes back to the caller as a XiaMiAuthResult under INTENT_ACTION with RESULT_OK.
 */
public class XiamiWebAuthActivity extends TitleActivity {

    /** Authorization page; the service answers on the redirect with access_token in the URL. */
    static final String AUTH_URL = "https://auth.xiami.example/oauth2/authorize?response_type=token";

    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiami_web_auth_layout);
        setBackVisible(R.drawable.m1_back, R.color.m1_orange);
        setTitle(R.string.source_xiami);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new XiamiWebAuthChromeClient(this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String token = Uri.parse(url.replace('#', '?')).getQueryParameter("access_token");
                if (token == null) {
                    return false;
                }
                XiaMiAuthResult result = new XiaMiAuthResult();
                result.setAccess_token(token);
                setResult(RESULT_OK, new Intent().putExtra("INTENT_ACTION", result));
                finish();
                return true;
            }
        });
        webView.loadUrl(AUTH_URL);
    }
}

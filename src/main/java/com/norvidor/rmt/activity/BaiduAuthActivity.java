/*
 * Runs Baidu's OAuth authorization page in a WebView with JavaScript enabled, using the client id
 * from the key store. Navigation stays inside the view. When the redirect carries an authorization
 * code, BaiduAuthWebViewClient hands the URL to BaiduTokenFetchTask on a new thread. Back presses
 * walk the page history before leaving the screen, and onDestroy destroys the WebView.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.com.broadlink.appkey.store.BLAppKeyStore;

import com.norvidor.neutralapp.R;

public class BaiduAuthActivity extends TitleActivity {
    ProgressBar progressBar;
    BLAppKeyStore appKeyStore;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faq_layout);
        setBackVisible();
        webView = (WebView) findViewById(R.id.wv);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        appKeyStore = new BLAppKeyStore();
        // The client id fills the %1$s placeholder. The redirect URI in the query is the page
        // whose code parameter shouldOverrideUrlLoading looks for.
        webView.loadUrl(String
                .format("https://openapi.baidu.com/oauth/2.0/authorize?response_type=code&client_id=%1$s&redirect_uri=http://openapi.baidu.com/oauth/2.0/login_success&scope=netdisk&display=popup",
                        appKeyStore.baiduClientId()));
        webView.setWebViewClient(new BaiduAuthWebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new BaiduAuthChromeClient(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    final class BaiduAuthWebViewClient extends WebViewClient {
        // The screen of this client; BaiduTokenFetchTask reads its key store and finishes it.
        final BaiduAuthActivity outer = BaiduAuthActivity.this;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The redirect carrying the authorization code is handled off the UI thread
            if (url != null && url.contains("login_success?code")) {
                new Thread(new BaiduTokenFetchTask(this, url)).start();
            } else {
                view.loadUrl(url);
            }
            // Returning true tells the WebView that the app handled the URL, which is why the
            // other branch loads it explicitly.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
    }
}

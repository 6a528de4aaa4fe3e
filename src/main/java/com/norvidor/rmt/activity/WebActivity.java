/*
 * Shows a web page inside the title frame, taking the title, the URL and the calling activity's
 * class name from intent extras. Back navigation, from the key or the title button, first steps
 * back through the page history. Once there is none, it opens a home screen when the caller was
 * LoadingActivity, and otherwise closes. Links ending in .apk go to the system as ACTION_VIEW
 * intents instead of loading in the view.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;

public class WebActivity extends TitleActivity{
    
	ProgressBar progressBar;
    private WebView webView;
    private String url;
    private String sourceClassName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faq_layout);
        setBackVisible();
        setTitleColor(getResources().getColor(R.color.switch_title_color));
        String title = getIntent().getStringExtra("INTENT_ACTION");
        // Without an INTENT_ACTION extra the title falls back to the more_faq string resource.
        if (title != null) {
            setTitle(title);
        } else {
            setTitle(R.string.more_faq);
        }
        // Read once here; the back handlers compare it with LoadingActivity's class name to choose
        // between goHome and closing.
        sourceClassName = getIntent().getStringExtra("INTENT_NAME");
        url = getIntent().getStringExtra("INTENT_URL");
        webView = (WebView) findViewById(R.id.wv);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        webView.loadUrl(url);
        webView.setWebViewClient(new ApkLinkWebViewClient());
        WebSettings webSettings =  webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The chrome client gets this activity, and progressBar is a package-access field within
        // its reach.
        webView.setWebChromeClient(new WebChromeProgressListener(this));
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the superclass teardown, once the activity no longer
        // shows it.
        webView.destroy();
    }
    
    @Override
    public void onBackPressed() {
    	//判断是否可以回退网页 不能则退出
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			if (sourceClassName != null
					&& sourceClassName.equals(LoadingActivity.class.getName())) {
				goHome();
			} else {
				// TitleActivity.onBackPressed calls back, which resolves to this class's override;
				// with no page history left it ends in finish, without the roll_down animation.
				super.onBackPressed();
			}
		}
	}
    
    @Override
    public void back() {
    	//判断是否可以回退网页 不能则退出
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			if (sourceClassName != null
					&& sourceClassName.equals(LoadingActivity.class.getName())) {
				goHome();
			} else {
				finish();
			}
		}
    }
    
    /**
     * Chooses the next screen by checking in order: an enabled password lock wins, then skip-login
     * opens the home page, then user type -1 opens the login screen, and every other case opens
     * the home page. With the lock off, skip-login off and user type -1, the login screen is
     * chosen.
     */
    private void goHome() {
        Intent intent = new Intent();
        if(RmtApplaction.userInfoUnit.isPasswordEnabled()){
            intent.setClass(this, AppLockActivity.class);
        }else if(RmtApplaction.settingUnit.isSkipLogin()){
            intent.setClass(this, HomePageActivity.class);
        } else if(RmtApplaction.userInfoUnit.getUserType() == -1){
            intent.setClass(this, AccountLoginAfterLoadingActivity.class);
        } else {
            intent.setClass(this, HomePageActivity.class);
        }
        intent.putExtra("INTENT_UPDATE", true);
        // INTENT_CONFIG is 2 when the application's device list is empty and 1 otherwise, and
        // INTENT_UPDATE is always true.
        if(RmtApplaction.deviceList.isEmpty()) {
            intent.putExtra("INTENT_CONFIG", 2);
        } else {
            intent.putExtra("INTENT_CONFIG", 1);
        }
        startActivity(intent);
        // This screen is finished so it does not stay under the new one.
        finish();
    }
    
    private final class ApkLinkWebViewClient extends WebViewClient{
        @Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Any page whose URL ends in .apk also triggers a system view intent as soon as it
            // starts loading.
            if (url.endsWith(".apk")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
		}

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.endsWith(".apk")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

                // Returning true stops the WebView from loading the .apk URL itself; every other
                // URL returns false and loads in the view.
                return true;
            } else {
                return false;
            }
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}

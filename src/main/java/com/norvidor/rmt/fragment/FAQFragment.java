/*
 * Shows a help page in a WebView inside the base frame. A page is loaded only when the company
 * info table has at least one row: the traditional-Chinese page for Hong Kong or Taiwan, the
 * neutral page otherwise. Link clicks stay in the same WebView, and the chrome client is given
 * this fragment.
 */
package com.norvidor.rmt.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.db.dao.CompanyInfoDao;

import java.sql.SQLException;

public class FAQFragment extends BaseFragment {

	private WebView webView;
    ProgressBar progressBar ;

	@Override
	public final View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.faq_layout, container, false);
		
		webView = (WebView) contentView.findViewById(R.id.wv);
        progressBar = (ProgressBar) contentView.findViewById(R.id.progress_bar);
	        
	        CompanyInfoDao companyInfoDao;
	        try {
	            companyInfoDao = new CompanyInfoDao(getDatabaseHelper());
	            // With an empty table, or an SQLException from the DAO, no URL is loaded and the
	            // WebView stays blank.
	            if(!companyInfoDao.queryForAll().isEmpty()) {
	                if(AppHelper.isHongKong(getActivity()) || AppHelper.isTaiwan(getActivity())) {
	                    webView.loadUrl("https://faq.examplevendor.example/home/help_oem/tradition_FAQ.html");
	                } else {
	                    webView.loadUrl("https://faq.examplevendor.example/home/help_oem/Neutral_FAQ.html");
	                }
	            }
	        } catch (SQLException e) {
	            e.printStackTrace();
	        }
	        
	            webView.setWebViewClient(new FaqWebViewClient());
	            webView.setWebChromeClient(new FaqWebChromeClient(this));
		return contentView;
	}
	
	private final class FaqWebViewClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation inside this WebView instead
            // of passing it to another app.
            view.loadUrl(url);
            return true;
        }
    }

}

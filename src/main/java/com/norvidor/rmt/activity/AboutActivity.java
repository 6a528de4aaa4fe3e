/*
 * Fills the about screen with a version line, company details from the first stored CompanyInfo
 * row, and optional custom icon and background images read from files under
 * Settings.CUSTOM_RES_PATH. All of it happens once in onCreate. Each company field is shown only
 * when its text is non-empty. A database error leaves those rows untouched, and the image files
 * are still checked.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.BitmapUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.db.dao.CompanyInfoDao;
import com.norvidor.rmt.db.data.CompanyInfo;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

public class AboutActivity extends TitleActivity {

	private TextView  versionView;
	private ImageView iconView;

	private LinearLayout  	 		companyNameLayout;
	private LinearLayout    		companyNetLayout;
	private LinearLayout    		companyAddressLayout;
	private LinearLayout    		companyBuyNetLayout;
	private LinearLayout    		companyTelLayout;

	private TextView  		companyNameView;
	private TextView 		companyNetView;
	private TextView 		companyAddressView;
	private TextView 		companyTelView;

	private RelativeLayout  aboutBgLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
		setBackVisible();
		setTitle(R.string.more_about);
		versionView    			= (TextView) 	this.findViewById(R.id.version);
		iconView       			= (ImageView) 	this.findViewById(R.id.icon);
		companyNameView   			= (TextView)findViewById(R.id.company_name);
		companyNetView    			= (TextView)findViewById(R.id.company_net);
		companyAddressView 			= (TextView)findViewById(R.id.company_address);
		companyTelView             	= (TextView)findViewById(R.id.company_tel);

		companyNameLayout     	 		=(LinearLayout) findViewById(R.id.company_name_layout);
		companyNetLayout     	 		=(LinearLayout) findViewById(R.id.company_net_layout);
		companyAddressLayout     	 	=(LinearLayout) findViewById(R.id.company_address_layout);
		companyBuyNetLayout     	 	=(LinearLayout) findViewById(R.id.company_buy_net_layout);
		companyTelLayout     	 		=(LinearLayout) findViewById(R.id.company_tel_layout);

		aboutBgLayout    				=(RelativeLayout) findViewById(R.id.about_bg);

		// The version line joins the formatted app version and the network unit's version with a
		// hyphen. RmtApplaction.networkUnit must be non-null here, because it is dereferenced
		// directly.
		versionView.setText(getString(R.string.format_version,"1.3.13")+"-"+RmtApplaction.networkUnit.networkUnitVersion());

		// With these empty defaults, a missing table row leaves every company layout as the layout
		// file defines it.
		String companyName = "";
		String companyAddress = "";
		String companyNet = "";
		String buyNet = "";
		String companyTel = "";

		CompanyInfoDao infoDao;
		try {
			infoDao = new CompanyInfoDao(getHelper());
			List<CompanyInfo> companyInfo;
			// Only the first row is read, so any further rows are ignored; with no rows nothing
			// below runs.
			if((companyInfo = infoDao.queryForAll()).isEmpty()==false){
				CompanyInfo  info = companyInfo.get(0);
				companyName     = info.getCompanyName();
				companyAddress  = info.getAddress();
				companyNet      = info.getNet();
				buyNet      	= info.getBuynet();
				companyTel 		= info.getTel();


				if(!TextUtils.isEmpty(companyName)){
					companyNameLayout.setVisibility(View.VISIBLE);
					companyNameView.setText(companyName);
				}

				if(!TextUtils.isEmpty(companyAddress)){
					companyAddressLayout.setVisibility(View.VISIBLE);
					companyAddressView.setText(companyAddress);
				}

				if(!TextUtils.isEmpty(companyNet)){
					companyNetLayout.setVisibility(View.VISIBLE);
					companyNetView.setText(companyNet);
				}

				// The purchase link gets no text. Instead its layout becomes clickable, and
				// BuyNetClickListener receives the whole CompanyInfo row.
				if(!TextUtils.isEmpty(buyNet)){
					companyBuyNetLayout.setVisibility(View.VISIBLE);
					companyBuyNetLayout.setOnClickListener(new BuyNetClickListener(this,info));
				}

				if(!TextUtils.isEmpty(companyTel)){
					companyTelLayout.setVisibility(View.VISIBLE);
					companyTelView.setText(companyTel);
				}
			}
		}  catch (SQLException e) {
			e.printStackTrace();
		}

		// The custom icon replaces the layout's icon only when the file exists; otherwise the
		// default image stays.
		File file = new File(Settings.CUSTOM_RES_PATH+File.separator+"aboutIcon.png");
		if(file.exists()){
			iconView.setImageBitmap(BitmapFactory.decodeFile(Settings.CUSTOM_RES_PATH+File.separator+"aboutIcon.png"));
		}

		file = new File(Settings.CUSTOM_RES_PATH+File.separator+"back_640x960.png");
		if(file.exists()){	
			// The background is decoded through BitmapUtils with both extra arguments set to 0,
			// then set on the root layout as a BitmapDrawable.
			Bitmap bmp=BitmapUtils.decodeFile(file, 0, 0);
			aboutBgLayout.setBackgroundDrawable(new BitmapDrawable(bmp));
		}
	}

}

/*
 * First screen of a setup guide: it shows a guide image, a next button and an underlined help
 * link, and while the screen is in the foreground it runs a blink task every 700 ms. Going back
 * opens AddRMTempActivity before the usual back handling.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvidor.neutralapp.R;

import java.util.Timer;

public class Tc1Guide1Activity extends TitleActivity {
	ImageView configGuideView ;
	private Button nextButton;
	private TextView errorText;
	private Timer timer;
	boolean guideShown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tc1_guide_1_layout);
		setBodyBackGroundSmall(R.drawable.wifi_config_bg);
		setBackVisible();

		configGuideView = (ImageView) findViewById(R.id.config_guide_view);
		errorText = (TextView) findViewById(R.id.err_text);
		nextButton = (Button) findViewById(R.id.btn_next);

		nextButton.setOnClickListener(new Tc1Guide1NextClickListener(this));
		errorText.setOnClickListener(new Tc1Guide1HelpClickListener(this));
		errorText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}

	@Override
	public void back() {
		Intent intent = new Intent();
		intent.setClass(this, AddRMTempActivity.class);
		startActivity(intent);
		super.back();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The timer exists only between onResume and onPause; the null check keeps it to one
		// schedule, with the first run at once and then every 700 ms.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new Tc1Guide1BlinkTask(this), 0, 700);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A cancelled Timer cannot be reused, so it is dropped here and the next onResume creates
		// a fresh one.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

}

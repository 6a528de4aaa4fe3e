/*
 * Activity showing an empty LinearLayout that calls queryLightInfo once on create and ignores the
 * returned bytes.
 */
package com.norvidor.bllightparse;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

public class MainActity extends Activity {
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout ll = new LinearLayout(this);
		setContentView(ll);
		BLLightParse.getInstance().queryLightInfo();
	}
}

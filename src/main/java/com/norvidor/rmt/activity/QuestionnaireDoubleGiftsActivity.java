/*
 * Offers two gift buttons. The first goes to QuestionnaireGetGiftClickListener and the second to
 * QuestionnaireGiftNavigationListener, each constructed with this activity. A
 * QuestionnaireSubmitter is built here with a null second argument and kept in the package-visible
 * giftHelper field, where classes in this package holding the activity can reach it.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.widget.Button;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.QuestionnaireSubmitter;

/**
 * 领取礼品
 *
 */
public class QuestionnaireDoubleGiftsActivity extends TitleActivity {

	QuestionnaireSubmitter 	giftHelper;
	
	private Button 	gift1Button;
	private Button	gift2Button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questionnaire_double_gifts_layout);
		setTitle(R.string.questionnaire_title1);
		setBackVisible();
		
		giftHelper = new QuestionnaireSubmitter(this,null);
		
		gift1Button = (Button) findViewById(R.id.btn_get_gift1);
		gift2Button = (Button) findViewById(R.id.btn_get_gift2);
		
		gift1Button.setOnClickListener(new QuestionnaireGetGiftClickListener(this));
		gift2Button.setOnClickListener(new QuestionnaireGiftNavigationListener(this));

	}

}

/*
 * Shows a success screen and hands its btn_to_question button to Gift1SuccessClickListener, which
 * is constructed with this activity.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.widget.Button;

import com.norvidor.neutralapp.R;

public class QuestionnaireGetGift1SuccessActivity extends TitleActivity {
	
	private Button toQuestionButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questionnaire_get_gift1_success_layout);
		setTitle(R.string.questionnaire_title2);
		setBackVisible();
		
		toQuestionButton = (Button) findViewById(R.id.btn_to_question);
		toQuestionButton.setOnClickListener(new Gift1SuccessClickListener(this));

	}

}

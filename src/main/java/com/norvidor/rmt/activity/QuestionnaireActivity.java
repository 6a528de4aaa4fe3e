/*
 * Runs a six-question survey split across two layouts, page1Layout and page2Layout. Questions 1
 * and 4 are single-choice RadioGroups. Questions 2, 3, 5 and 6 are sets of CheckBoxes, and
 * questions 5 and 6 also have a free-text EditText. onCreate creates a fresh QuestionnaireAnswers
 * model, looks up every widget and gives each group or box its own listener class, each
 * constructed with this activity. The next and commit buttons have their own listener classes, and
 * the back key steps from the second layout to the first. checkAnswersComplete is the static gate
 * that reports whether every question has an answer and warns the user when one is missing.
 */
package com.norvidor.rmt.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.QuestionnaireSubmitter;
import com.norvidor.rmt.net.data.QuestionnaireAnswers;

public class QuestionnaireActivity extends TitleActivity {
	
	RelativeLayout page1Layout;
	LinearLayout	page2Layout;
	
	/**
	 * A new model is created in each onCreate, so choices are not carried into a recreated
	 * activity.
	 */
	QuestionnaireAnswers answers;   //问卷答案数据模型
	
	QuestionnaireSubmitter giftHelper;
	
	private RadioGroup 			answer1Group;
	private RadioButton			answer1Option1;
	private RadioButton			answer1Option2;
	private RadioButton			answer1Option3;
	private RadioButton			answer1Option4;
	private RadioButton			answer1Option5;   //第一题5个选项

	private CheckBox			answer2Option1;
	private CheckBox			answer2Option2;
	private CheckBox			answer2Option3;
	private CheckBox			answer2Option4;
	private CheckBox			answer2Option5;
	private CheckBox			answer2Option6;  //第二题6个选项
	
	private CheckBox			answer3Option1;
	private CheckBox			answer3Option2;
	private CheckBox			answer3Option3;
	private CheckBox			answer3Option4;
	private CheckBox			answer3Option5;
	private CheckBox			answer3Option6;
	private CheckBox			answer3Option7;
	private CheckBox			answer3Option8;
	private CheckBox			answer3Option9;  //第三题9个选项
	
	private RadioGroup 			answer4Group;
	private RadioButton			answer4Option1;
	private RadioButton			answer4Option2;
	private RadioButton			answer4Option3;
	private RadioButton			answer4Option4;  //第四题4个选项
	
	private CheckBox			answer5Option1;
	private CheckBox			answer5Option2;
	private CheckBox			answer5Option3;
	private CheckBox			answer5Option4;
	private CheckBox			answer5Option5;
	private CheckBox			answer5Option6;
	/**
	 * This field and answer6OtherText are package-visible, unlike the check boxes. Classes in this
	 * package holding the activity can therefore read the typed text.
	 */
	EditText 					answer5OtherText;
	
	private CheckBox 			answer6Option1;
	private CheckBox			answer6Option2;
	private CheckBox			answer6Option3;
	private CheckBox			answer6Option4;
	private CheckBox			answer6Option5; //第六题5个选项
	EditText 					answer6OtherText;
	
	private ImageButton 		nextButton;    //下页按钮
	private Button 				commitButton;  //提交问卷按钮

	/**
	 * 检查所有题目是否都已作答，未完成时提示
	 */
	static boolean checkAnswersComplete(QuestionnaireActivity activity) {
		// Answers 1 and 4 are tested with TextUtils.isEmpty, which treats null and "" as
		// unanswered. Answers 2, 3, 5 and 6 are tested by calling isEmpty() on the getter's value,
		// so those getters must return non-null values even before any box is ticked. For example,
		// with answer 1 set, answer 4 unset and every other answer filled, the method returns
		// false and the toast appears.
		boolean complete = true;
		if (TextUtils.isEmpty(activity.answers.getAnswer1()) || TextUtils.isEmpty(activity.answers.getAnswer4())
				|| activity.answers.getAnswer2().isEmpty() || activity.answers.getAnswer3().isEmpty()
				|| activity.answers.getAnswer5().isEmpty() || activity.answers.getAnswer6().isEmpty()) {
			// The warning is shown here, so callers need only act on the boolean result.
			Toast.makeText(activity, R.string.questionnaire_not_complete, Toast.LENGTH_LONG).show();
			complete = false;
		}
		return complete;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questionnaire_layout);
		setTitle(R.string.questionnaire_title3);
		setBackVisible();
		
		// The model must exist before any listener below can fire.
		answers = new QuestionnaireAnswers();
		
		page1Layout = (RelativeLayout) findViewById(R.id.page1_layout);
		answer1Group = (RadioGroup) findViewById(R.id.answer1_radio_group);
		answer1Option1 = (RadioButton)findViewById(R.id.answer1_1);
		answer1Option2 = (RadioButton)findViewById(R.id.answer1_2);
		answer1Option3 = (RadioButton)findViewById(R.id.answer1_3);
		answer1Option4 = (RadioButton)findViewById(R.id.answer1_4);
		answer1Option5 = (RadioButton)findViewById(R.id.answer1_5);
		
		answer2Option1 = (CheckBox)findViewById(R.id.answer2_1);
		answer2Option2 = (CheckBox)findViewById(R.id.answer2_2);
		answer2Option3 = (CheckBox)findViewById(R.id.answer2_3);
		answer2Option4 = (CheckBox)findViewById(R.id.answer2_4);
		answer2Option5 = (CheckBox)findViewById(R.id.answer2_5);
		answer2Option6 = (CheckBox)findViewById(R.id.answer2_6);
		
		answer3Option1 = (CheckBox) findViewById(R.id.answer3_1);
		answer3Option2 = (CheckBox) findViewById(R.id.answer3_2);
		answer3Option3 = (CheckBox) findViewById(R.id.answer3_3);
		answer3Option4 = (CheckBox) findViewById(R.id.answer3_4);
		answer3Option5 = (CheckBox) findViewById(R.id.answer3_5);
		answer3Option6 = (CheckBox) findViewById(R.id.answer3_6);
		answer3Option7 = (CheckBox) findViewById(R.id.answer3_7);
		answer3Option8 = (CheckBox) findViewById(R.id.answer3_8);
		answer3Option9 = (CheckBox) findViewById(R.id.answer3_9);
		
		page2Layout = (LinearLayout) findViewById(R.id.page2_layout);
		answer4Group = (RadioGroup) findViewById(R.id.answer4_radio_group);
		answer4Option1 = (RadioButton) findViewById(R.id.answer4_1);
		answer4Option2 = (RadioButton) findViewById(R.id.answer4_2);
		answer4Option3 = (RadioButton) findViewById(R.id.answer4_3);
		answer4Option4 = (RadioButton) findViewById(R.id.answer4_4);
		
		answer5Option1 = (CheckBox) findViewById(R.id.answer5_1);
		answer5Option2 = (CheckBox) findViewById(R.id.answer5_2);
		answer5Option3 = (CheckBox) findViewById(R.id.answer5_3);
		answer5Option4 = (CheckBox) findViewById(R.id.answer5_4);
		answer5Option5 = (CheckBox) findViewById(R.id.answer5_5);
		answer5Option6 = (CheckBox) findViewById(R.id.answer5_6);
		answer5OtherText = (EditText) findViewById(R.id.answer5_6_edit);
		
		answer6Option1 = (CheckBox) findViewById(R.id.answer6_1);
		answer6Option2 = (CheckBox) findViewById(R.id.answer6_2);
		answer6Option3 = (CheckBox) findViewById(R.id.answer6_3);
		answer6Option4 = (CheckBox) findViewById(R.id.answer6_4);
		answer6Option5 = (CheckBox) findViewById(R.id.answer6_5);
		answer6OtherText = (EditText) findViewById(R.id.answer6_5_edit);
		
		nextButton = (ImageButton) findViewById(R.id.btn_next);
		commitButton = (Button) findViewById(R.id.btn_commit);
		
		// Each listener gets this activity as its only argument. The pairing of option and
		// listener is one to one, so adding an option needs both a lookup above and a listener
		// line here.
		nextButton.setOnClickListener(new QuestionnaireNextClickListener(this));
		// Single-choice questions listen on the RadioGroup as a whole. Multiple-choice questions
		// listen on each CheckBox separately, so every toggled box produces its own callback.
		answer1Group.setOnCheckedChangeListener(new QuestionnaireAnswer1GroupListener(this));
		answer2Option1.setOnCheckedChangeListener(new QuestionnaireAnswer2Option1CheckListener(this));
		answer2Option2.setOnCheckedChangeListener(new QuestionnaireAnswer2Item2Listener(this));
		answer2Option3.setOnCheckedChangeListener(new QuestionnaireAnswer2Item3Listener(this));
		answer2Option4.setOnCheckedChangeListener(new QuestionnaireAnswer2Item4Listener(this));
		answer2Option5.setOnCheckedChangeListener(new QuestionnaireAnswer2Item5Listener(this));
		answer2Option6.setOnCheckedChangeListener(new QuestionnaireAnswer2Item6Listener(this));
		
		answer3Option1.setOnCheckedChangeListener(new QuestionnaireAnswer3Item1Listener(this));
		answer3Option2.setOnCheckedChangeListener(new QuestionnaireAnswer3Option2CheckListener(this));
		answer3Option3.setOnCheckedChangeListener(new QuestionnaireAnswer3Option3CheckListener(this));
		answer3Option4.setOnCheckedChangeListener(new QuestionnaireAnswer3Option4CheckListener(this));
		answer3Option5.setOnCheckedChangeListener(new QuestionnaireAnswer3Option5CheckListener(this));
		answer3Option6.setOnCheckedChangeListener(new QuestionnaireAnswer3Option6CheckListener(this));
		answer3Option7.setOnCheckedChangeListener(new QuestionnaireAnswer3Option7CheckListener(this));
		answer3Option8.setOnCheckedChangeListener(new QuestionnaireAnswer3Option8CheckListener(this));
		answer3Option9.setOnCheckedChangeListener(new QuestionnaireAnswer3Option9CheckListener(this));
		
		answer4Group.setOnCheckedChangeListener(new QuestionnaireAnswer4GroupListener(this));
		answer5Option1.setOnCheckedChangeListener(new QuestionnaireAnswer5Option1CheckListener(this));
		answer5Option2.setOnCheckedChangeListener(new QuestionnaireAnswer5Option2CheckListener(this));
		answer5Option3.setOnCheckedChangeListener(new QuestionnaireAnswer5Option3CheckListener(this));
		answer5Option4.setOnCheckedChangeListener(new QuestionnaireAnswer5Option4CheckListener(this));
		answer5Option5.setOnCheckedChangeListener(new QuestionnaireAnswer5Option5CheckListener(this));
		answer5Option6.setOnCheckedChangeListener(new QuestionnaireAnswer5Option6CheckListener(this));
		
		answer6Option1.setOnCheckedChangeListener(new QuestionnaireAnswer6Option1CheckListener(this));
		answer6Option2.setOnCheckedChangeListener(new QuestionnaireAnswer6Option2CheckListener(this));
		answer6Option3.setOnCheckedChangeListener(new QuestionnaireAnswer6Option3CheckListener(this));
		answer6Option4.setOnCheckedChangeListener(new QuestionnaireAnswer6Option4CheckListener(this));
		answer6Option5.setOnCheckedChangeListener(new QuestionnaireAnswer6Option5CheckListener(this));

		// The commit button's listener class is also constructed with this activity.
		commitButton.setOnClickListener(new QuestionnaireSubmitClickListener(this));
	}

	@Override
	public void onBackPressed() {
		// While the second layout is visible, back hides it and shows the first layout instead of
		// leaving. For example, back on page 2 returns to page 1, and a second back calls finish
		// directly rather than the superclass handler.
		if(page2Layout.getVisibility() == View.VISIBLE){
			page2Layout.setVisibility(View.GONE);
			page1Layout.setVisibility(View.VISIBLE);
		}
		else{
			finish();
		}
	}
	
}

/*
 * Stores question 4's single-choice answer by mapping the four radio button ids to the strings "1"
 * through "4", each overwriting the last.
 */
package com.norvidor.rmt.activity;

import android.widget.RadioGroup;

import com.norvidor.neutralapp.R;

final class QuestionnaireAnswer4GroupListener
    implements android.widget.RadioGroup.OnCheckedChangeListener
{
    final QuestionnaireActivity activity;


    QuestionnaireAnswer4GroupListener(QuestionnaireActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId)
    {
        switch (checkedId)
        {
        // Any other id, including -1 after the check is cleared, returns without touching answer
        // 4, so the earlier answer stays.
        default:
            return;

        case R.id.answer4_1: 
            activity.answers.setAnswer4("1");
            return;

        case R.id.answer4_2: 
            activity.answers.setAnswer4("2");
            return;

        // For example, checking answer4_3 sets answer 4 to "3".
        case R.id.answer4_3: 
            activity.answers.setAnswer4("3");
            return;

        case R.id.answer4_4: 
            activity.answers.setAnswer4("4");
            break;
        }
    }
}

/*
 * Records the first questionnaire answer as a single choice: the checked radio button's id maps to
 * a string from "1" to "5", which replaces any earlier answer.
 */
package com.norvidor.rmt.activity;

import android.widget.RadioGroup;

import com.norvidor.neutralapp.R;

final class QuestionnaireAnswer1GroupListener
    implements android.widget.RadioGroup.OnCheckedChangeListener
{
    final QuestionnaireActivity activity;


    QuestionnaireAnswer1GroupListener(QuestionnaireActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId)
    {
        switch (checkedId)
        {
        // Any id outside the five answer buttons, such as -1 when the group's check is cleared,
        // leaves answer 1 unchanged.
        default:
            return;

        case R.id.answer1_1: 
            activity.answers.setAnswer1("1");
            return;

        case R.id.answer1_2: 
            activity.answers.setAnswer1("2");
            return;

        case R.id.answer1_3: 
            activity.answers.setAnswer1("3");
            return;

        case R.id.answer1_4: 
            activity.answers.setAnswer1("4");
            return;

        case R.id.answer1_5: 
            activity.answers.setAnswer1("5");
            // The last case ends with break rather than return, which has the same effect because
            // nothing follows the switch.
            break;
        }
    }
}

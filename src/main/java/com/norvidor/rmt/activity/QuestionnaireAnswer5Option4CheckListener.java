/*
 * Mirrors option 4's checkbox into question 5's answers: checking adds "4" to answer 5's list and
 * unchecking removes it.
 */
package com.norvidor.rmt.activity;

import android.widget.CompoundButton;

final class QuestionnaireAnswer5Option4CheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final QuestionnaireActivity activity;


    QuestionnaireAnswer5Option4CheckListener(QuestionnaireActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (isChecked)
        {
            activity.answers.getAnswer5().add("4");
            return;
        } else
        {
            // Passing a String calls remove(Object), so the value "4" is removed, not the element
            // at index 4.
            activity.answers.getAnswer5().remove("4");
            return;
        }
    }
}

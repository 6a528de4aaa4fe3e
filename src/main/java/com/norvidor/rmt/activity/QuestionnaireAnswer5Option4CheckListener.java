package com.norvidor.rmt.activity;

import android.widget.CompoundButton;

final class QuestionnaireAnswer5Option4CheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final QuestionnaireActivity activity;


    QuestionnaireAnswer5Option4CheckListener(QuestionnaireActivity questionnaireactivity)
    {
        activity = questionnaireactivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // Checking adds code "4" to answer 5 and unchecking removes it. The collection follows the
        // box only if every change passes through here.
        if (flag)
        {
            activity.answers.getAnswer5().add("4");
            return;
        } else
        {
            activity.answers.getAnswer5().remove("4");
            return;
        }
    }
}

package com.norvidor.rmt.activity;

import android.widget.CompoundButton;

final class QuestionnaireAnswer5Option5CheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final QuestionnaireActivity activity;


    QuestionnaireAnswer5Option5CheckListener(QuestionnaireActivity questionnaireactivity)
    {
        activity = questionnaireactivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // Checking adds code "5" to answer 5 and unchecking removes it. The collection follows the
        // box only if every change passes through here.
        if (flag)
        {
            activity.answers.getAnswer5().add("5");
            return;
        } else
        {
            activity.answers.getAnswer5().remove("5");
            return;
        }
    }
}

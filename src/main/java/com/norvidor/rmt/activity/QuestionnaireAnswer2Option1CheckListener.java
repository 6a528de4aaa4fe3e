package com.norvidor.rmt.activity;

import android.widget.CompoundButton;

final class QuestionnaireAnswer2Option1CheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final QuestionnaireActivity activity;


    QuestionnaireAnswer2Option1CheckListener(QuestionnaireActivity questionnaireactivity)
    {
        activity = questionnaireactivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // Checking adds code "1" to answer 2 and unchecking removes it. The collection follows the
        // box only if every change passes through here.
        if (flag)
        {
            activity.answers.getAnswer2().add("1");
            return;
        } else
        {
            activity.answers.getAnswer2().remove("1");
            return;
        }
    }
}

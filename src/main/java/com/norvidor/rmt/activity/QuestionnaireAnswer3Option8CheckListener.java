package com.norvidor.rmt.activity;

import android.widget.CompoundButton;

final class QuestionnaireAnswer3Option8CheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final QuestionnaireActivity activity;


    QuestionnaireAnswer3Option8CheckListener(QuestionnaireActivity questionnaireactivity)
    {
        activity = questionnaireactivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // Checking adds code "8" to answer 3 and unchecking removes it. The collection follows the
        // box only if every change passes through here.
        if (flag)
        {
            activity.answers.getAnswer3().add("8");
            return;
        } else
        {
            activity.answers.getAnswer3().remove("8");
            return;
        }
    }
}

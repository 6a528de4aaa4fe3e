package com.norvidor.rmt.activity;

import android.widget.CompoundButton;

final class QuestionnaireAnswer3Option6CheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final QuestionnaireActivity activity;


    QuestionnaireAnswer3Option6CheckListener(QuestionnaireActivity questionnaireactivity)
    {
        activity = questionnaireactivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // Checking adds code "6" to answer 3 and unchecking removes it. The collection follows the
        // box only if every change passes through here.
        if (flag)
        {
            activity.answers.getAnswer3().add("6");
            return;
        } else
        {
            activity.answers.getAnswer3().remove("6");
            return;
        }
    }
}

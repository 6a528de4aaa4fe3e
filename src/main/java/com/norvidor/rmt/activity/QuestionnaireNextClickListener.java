/*
 * Moves the questionnaire from its first page to its second on click by hiding page1Layout and
 * showing page2Layout.
 */
package com.norvidor.rmt.activity;

import android.view.View;

import com.norvidor.rmt.view.DelayedClickListener;

final class QuestionnaireNextClickListener extends DelayedClickListener
{
    final QuestionnaireActivity activity;


    QuestionnaireNextClickListener(QuestionnaireActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void doOnClick(View view)
    {
        // GONE rather than INVISIBLE, so page 1 stops taking up layout space once hidden.
        activity.page1Layout.setVisibility(View.GONE);
        activity.page2Layout.setVisibility(View.VISIBLE);
    }
}

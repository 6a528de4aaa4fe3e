/*
 * Keeps option "1" of answer 3 in step with its checkbox. Checking adds the string "1" to the
 * answer-3 collection on the activity's answers object, and unchecking removes one occurrence of
 * it.
 */
package com.norvidor.rmt.activity;

import android.widget.CompoundButton;

final class QuestionnaireAnswer3Item1Listener implements CompoundButton.OnCheckedChangeListener {
    
    private final QuestionnaireActivity activity;
    
    QuestionnaireAnswer3Item1Listener(final QuestionnaireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (isChecked) {
            this.activity.answers.getAnswer3().add("1");
        } else {
            this.activity.answers.getAnswer3().remove("1");
        }
    }
}

/*
 * Keeps option "3" of answer 2 in step with its checkbox. Checking adds "3" to the answer-2
 * collection that the other item listeners on the same activity also change, and unchecking
 * removes it.
 */
package com.norvidor.rmt.activity;

import android.widget.CompoundButton;

final class QuestionnaireAnswer2Item3Listener implements CompoundButton.OnCheckedChangeListener {
    
    private final QuestionnaireActivity activity;
    
    QuestionnaireAnswer2Item3Listener(final QuestionnaireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (isChecked) {
            this.activity.answers.getAnswer2().add("3");
        } else {
            this.activity.answers.getAnswer2().remove("3");
        }
    }
}

/*
 * Keeps option "4" of answer 2 in step with its checkbox. Checking adds "4" to the answer-2
 * collection that the other item listeners on the same activity also change, and unchecking
 * removes it.
 */
package com.norvidor.rmt.activity;

import android.widget.CompoundButton;

final class QuestionnaireAnswer2Item4Listener implements CompoundButton.OnCheckedChangeListener {
    
    private final QuestionnaireActivity activity;
    
    QuestionnaireAnswer2Item4Listener(final QuestionnaireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (isChecked) {
            this.activity.answers.getAnswer2().add("4");
        } else {
            this.activity.answers.getAnswer2().remove("4");
        }
    }
}

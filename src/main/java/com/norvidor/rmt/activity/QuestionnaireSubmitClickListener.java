/*
 * Submits the questionnaire on click after copying the two free-text "other" fields into the
 * answers object. Each text is stored trimmed only while its "other" option is selected: "6" for
 * answer 5 and "5" for answer 6. Otherwise it is set to an empty string, so text typed before the
 * option was unchecked is not submitted.
 */
package com.norvidor.rmt.activity;

import android.content.Intent;
import android.view.View;

import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.QuestionnaireSubmitter;
import com.norvidor.rmt.view.DelayedClickListener;

final class QuestionnaireSubmitClickListener extends DelayedClickListener {
    
    private final QuestionnaireActivity activity;
    
    QuestionnaireSubmitClickListener(final QuestionnaireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doOnClick(final View v) {
        // Example: answer 5 holding "2" and "6" with the text " fan " stores "fan". After "6" is
        // unchecked, the next submit stores "".
        if (this.activity.answers.getAnswer5().contains("6")) {
            this.activity.answers.setAnswer5Other(this.activity.answer5OtherText.getText().toString().trim());
        } else {
            this.activity.answers.setAnswer5Other("");
        }
        if (this.activity.answers.getAnswer6().contains("5")) {
            this.activity.answers.setAnswer6Other(this.activity.answer6OtherText.getText().toString()
                    .trim());
        } else {
            this.activity.answers.setAnswer6Other("");
        }
        // Nothing happens unless checkAnswersComplete() passes. Login type 2 saves directly. Any other
        // type opens login with type 2 and the answers attached.
        if (QuestionnaireActivity.checkAnswersComplete(this.activity)) {
            if (RmtApplaction.userInfoUnit.getUserType() == 2) {
                // A new QuestionnaireSubmitter replaces the activity's giftHelper on each submit,
                // so the helper always works with the answers object current at this click.
                this.activity.giftHelper = new QuestionnaireSubmitter(this.activity,
                        this.activity.answers);
                this.activity.giftHelper.saveAnswers();
            } else {
                final Intent intent = new Intent();
                intent.putExtra("INTENT_TYPE", 2);
                intent.putExtra("INTENT_ACTION", this.activity.answers);
                intent.setClass(this.activity, AccountLoginActivity.class);
                this.activity.startActivity(intent);
            }
        }
    }
}

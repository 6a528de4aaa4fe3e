/*
 * Feedback submit button: checks that both fields are filled and that the mail address is valid,
 * then starts SubmitFeedBackTask.
 */
package com.norvidor.rmt.activity;

import android.text.TextUtils;
import android.view.View;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;

final class FeedBackSubmitClick extends com.norvidor.rmt.view.DelayedClickListener {
    final FeedBackActivity activity;

    FeedBackSubmitClick(final FeedBackActivity feedBackActivity) {
        super();
        this.activity = feedBackActivity;
    }

    /**
     * Both fields must be non-empty, and whitespace counts as text. Otherwise feed_back_empty_hint
     * is shown.
     */
    @Override
    public final void doOnClick(final View v) {
        if (!TextUtils.isEmpty(this.activity.mailEdit.getText().toString()) && !TextUtils.isEmpty(this.activity.infoEdit.getText().toString())) {
            // The email check runs only after both fields pass the empty check, so an empty form
            // always shows the empty hint first.
            if (!AppHelper.isValidEmail(this.activity.mailEdit.getText().toString())) {
                AppHelper.showToastRes(this.activity, R.string.account_email_illegal);
            }
            else {
                // Only a valid address starts the task. Each click that passes creates a new task.
                this.activity.new SubmitFeedBackTask().execute(new Void[0]);
            }
        }
        else {
            AppHelper.showToastRes(this.activity, R.string.feed_back_empty_hint);
        }
    }
}

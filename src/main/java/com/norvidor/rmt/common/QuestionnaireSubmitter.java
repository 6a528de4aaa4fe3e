/*
 * Sends the current account's questionnaire answers, or a request for the first gift, to the
 * server in background tasks, and records each success per account in preferences. Each public
 * method starts a new AsyncTask. Its pre-step shows a progress dialog, and its background step
 * loads the account and posts JSON. Its post-step dismisses the dialog and then either saves a
 * flag keyed by the account email and opens the next screen, or shows an error toast.
 */
package com.norvidor.rmt.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.activity.HomePageActivity;
import com.norvidor.rmt.activity.QuestionnaireGetGift1SuccessActivity;
import com.norvidor.rmt.data.AccountInfo;
import com.norvidor.rmt.net.BLAesHttpAccessor;
import com.norvidor.rmt.net.data.HeaderParam;
import com.norvidor.rmt.net.data.HttpBaseResult;
import com.norvidor.rmt.net.data.QueryQuestionnaireStateParam;
import com.norvidor.rmt.net.data.QuestionnaireAnswers;
import com.norvidor.rmt.view.MyProgressDialog;

public final class QuestionnaireSubmitter
{
    /**
     * Shared by both inner tasks, and also the context used for toasts, dialogs and starting
     * activities.
     */
    Context			   			context;
    QuestionnaireAnswers		answers;
    UserInfoUnit                userInfo;
    SettingUnit        			settings;

    /**
     * Builds the account and settings helpers from the same context. Nothing is sent until
     * saveAnswers or checkGift1 is called.
     */
    public QuestionnaireSubmitter(Context pContext, QuestionnaireAnswers pAnswers)
    {
        this.context = pContext;
        this.answers = pAnswers;
        this.userInfo = new UserInfoUnit(pContext);
        this.settings = new SettingUnit(this.context);
    }

    public final void saveAnswers()
    {
        // Each call runs a fresh task, so two calls in a row send the answers twice.
        new SaveAnswersTask().execute(new Void[0]);
    }

    private final class SaveAnswersTask extends
            AsyncTask<Void, Void, HttpBaseResult>
    {
        MyProgressDialog    progressDialog;

        @Override
        protected final void onPreExecute()
        {
            super.onPreExecute();
            progressDialog = MyProgressDialog.show(context);
            MyProgressDialog.setMessage(R.string.saving);
            progressDialog.show();
        }

        @Override
        protected final HttpBaseResult doInBackground(Void[] params)
        {
            AccountInfo accountInfo = userInfo.loadAccount();
            // Returning null here makes onPostExecute show the network error toast, the same toast
            // as a failed request.
            if (accountInfo == null) {
            	return null;
            }
            // Writes the email into the shared answers object before it is turned into JSON, so
            // the request names the signed-in account.
            answers.setUsername(accountInfo.getEmail());
        	BLAesHttpAccessor accessor = new BLAesHttpAccessor(context);
            return accessor.execute("http://push.example:11002/ykapp/saveans", new HeaderParam(),
                    JSON.toJSONString(answers), HttpBaseResult.class);
        }

        @Override
        protected final void onPostExecute(HttpBaseResult result)
        {
            super.onPostExecute(result);
            // The dialog closes before the result is checked, so it goes away on success and on
            // failure.
            progressDialog.dismiss();
            if (result != null && result.getCode() == 200)
            {
            	// Remember that this account has filled in the questionnaire
            	String email = userInfo.loadAccount().getEmail();
            	SharedPreferences.Editor editor = settings.prefs.edit();
            	// The key is the bare email, so each account gets its own completion flag in the
            	// settings preferences.
            	editor.putBoolean(email, true);
            	editor.commit();
                Toast.makeText(context, R.string.questionnaire_commit_success, Toast.LENGTH_LONG).show();
                AppHelper.startActivityWithAnimation(context, HomePageActivity.class);
            } else {
                // A null result means either no account or no reply. Any non-200 reply shows the
                // server's own message instead.
                if (result == null)
                {
                    AppHelper.showToastRes(context, R.string.err_network);
                } else {
                    AppHelper.showToast(context, result.getMsg());
                }
            }
        }
    }

    public final void checkGift1() {
    	new CheckGift1Task().execute(new Void[0]);
    }

    private final class CheckGift1Task extends
            AsyncTask<Void, Void, HttpBaseResult> {
    	MyProgressDialog    progressDialog;

        @Override
        protected HttpBaseResult doInBackground(Void[] params) {
            AccountInfo accountInfo = userInfo.loadAccount();
            if (accountInfo == null) {
            	return null;
            }

            // The state query sends only the username, taken from the account email.
            QueryQuestionnaireStateParam param = new QueryQuestionnaireStateParam();
            param.setUsername(accountInfo.getEmail());

            BLAesHttpAccessor httpAccessor = new BLAesHttpAccessor(
            		context);
            return httpAccessor.execute("http://push.example:11002/ykapp/sendtm"
            							, new HeaderParam()
            							, JSON.toJSONString(param)
            							, HttpBaseResult.class);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Unlike the save task, this one uses createDialog and sets no message.
            progressDialog = MyProgressDialog.createDialog(context);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(HttpBaseResult result)
        {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result != null && result.getCode() == 200)
            {
            	// Remember that this account has received the first gift
            	String email = userInfo.loadAccount().getEmail();
            	SharedPreferences.Editor editor = settings.prefs.edit();
            	// Appending gift1 keeps this flag apart from the questionnaire flag stored under
            	// the bare email.
            	editor.putBoolean(email + "gift1", true);
            	editor.commit();
            	Toast.makeText(context, R.string.questionnaire_getgift1_success, Toast.LENGTH_LONG).show();
                AppHelper.startActivityWithAnimation(context, QuestionnaireGetGift1SuccessActivity.class);
            } else {
                if (result == null) {
                    AppHelper.showToastRes(context, R.string.err_network);
                } else {
                    AppHelper.showToast(context, result.getMsg());
                }
            }
        }
    }
}

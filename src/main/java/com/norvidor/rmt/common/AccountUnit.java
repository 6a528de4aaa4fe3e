/*
 * Runs account operations (sign-in, registration, profile changes, avatar transfer, third-party
 * binding) against an HTTPS account service. Each public method fills an AccountHttpHeader with
 * user id and login session, adds a token digest where needed, and starts an AsyncTask. The task
 * shows a progress dialog, runs request() in the background and passes the result to a
 * ResultCallback on the UI thread. Several tasks use a two-step exchange: the first call returns a
 * key and timestamp, then the parameters are AES-encrypted with that key and uploaded. One shared
 * instance holds the three accessors and the current context, and errors become toasts through
 * checkResult.
 */
package com.norvidor.rmt.common;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.net.BLByteArrayHttpsAccessor;
import com.norvidor.rmt.net.BLHttpsGetAccessor;
import com.norvidor.rmt.net.HttpPostStringParamAccessor;
import com.norvidor.rmt.net.data.Account3partBindInfo;
import com.norvidor.rmt.net.data.AccountHttpHeader;
import com.norvidor.rmt.net.data.AccountHttpParam;
import com.norvidor.rmt.net.data.AccountHttpResult;
import com.norvidor.rmt.view.MyProgressDialog;

import java.io.File;
import java.io.FileInputStream;

public class AccountUnit {
    /**
     * Last created instance; both the constructor and getInstance set it, so constructing an
     * AccountUnit directly replaces the shared one.
     */
    private static AccountUnit      instance = null;
    private BLByteArrayHttpsAccessor uploadAccessor;
    private BLHttpsGetAccessor       getAccessor;
    private HttpPostStringParamAccessor postAccessor;
    /**
     * Replaced on each getInstance call, and dialogs and toasts use the current value, while the
     * accessors keep the context they were given at construction.
     */
    Context          context;
    /**
     * When true, tasks show no progress dialog and never dismiss one; volatile so tasks see a
     * change made on another thread, and getInstance resets it to false on every call.
     */
    private volatile boolean         silent   = false;

    /**
     * Returns true only for a non-null result whose error is 0. A nonzero error posts an
     * AccountErrorToast through runOnUiThread, which lets the two-step tasks call this from
     * doInBackground, and no toast appears when the context is not an Activity. A null result
     * returns false without a toast, leaving the network-error toast to onPostExecute.
     */
    static boolean checkResult(AccountUnit accountUnit, AccountHttpResult result) {
        if (result == null) {
            return false;
        }
        if (result.getError() != 0) {
            int error = result.getError();
            if (accountUnit.context instanceof Activity) {
                ((Activity) accountUnit.context).runOnUiThread(new AccountErrorToast(accountUnit, error, result));
            }
            return false;
        } else {
            return true;
        }
    }

    public AccountUnit(Context context) {
        super();
        this.context = context;
        this.getAccessor = new BLHttpsGetAccessor(context);
        this.postAccessor = new HttpPostStringParamAccessor(context);
        this.uploadAccessor = new BLByteArrayHttpsAccessor(this.context);
        instance = this;
    }

    /**
     * Creates the shared instance on first use; later calls keep the existing accessors but swap
     * in the given context, so dialogs and toasts attach to the caller that asked most recently.
     */
    public static AccountUnit getInstance(Context context)
    {
        if (instance == null) {
            instance = new AccountUnit(context);
        } else {
            instance.context = context;
        }
        instance.silent = false;
        return instance;
    }

    /**
     * The identifier goes into the email field when AppHelper.isValidEmail accepts it, otherwise
     * into the phone field; only the saltedHashB of the password is placed in the parameters, not
     * the plain text.
     */
    public final void login(String mail, String pwd, ResultCallback callback) {
        AccountHttpParam httpParam = new AccountHttpParam();
        if (AppHelper.isValidEmail(mail)) {
            httpParam.setEmail(mail);
        }else{
            httpParam.setPhone(mail);
        }
        httpParam.setPassword(CryptoUtils.saltedHashB(pwd));
        new LoginTask(httpParam,callback).execute(new Void[0]);
    }

    public final void logout(String userid, String logoSession, ResultCallback callback) {
        AccountHttpHeader httpHeader = new AccountHttpHeader();
        httpHeader.setUSERID(userid);
        httpHeader.setLOGINSESSION(logoSession);
        new LogoutTask(httpHeader,callback).execute(new Void[0]);
    }

    /**
     * The token is a digest of the file bytes followed by the salt bytes, computed here on the
     * calling thread. UploadAvatarTask reads the file again in the background, so the file must
     * stay unchanged until the upload runs for the token to describe the bytes actually sent.
     */
    public final void uploadAvatar(String userid, String logoSession,String path, ResultCallback callback) {
        AccountHttpHeader httpHeader = new AccountHttpHeader();
        AccountHttpParam httpParam = new AccountHttpParam();
        httpParam.setAvadar(path);
        httpHeader.setUSERID(userid);
        httpHeader.setLOGINSESSION(logoSession);
        /*
         * 附加盐值token
         */
        byte[] fileData = readFileBytes(httpParam.getAvadar());
        // readFileBytes returns null when the file cannot be opened; an empty array takes its
        // place so the digest then covers the salt alone.
        if (fileData == null) {
            fileData = new byte[0];
        }
        byte[] paldata = "YOUR_AVATAR_TOKEN_SALT".getBytes();
        // Example: a 1000-byte file gives an array of 1000 plus the salt length, with the file at
        // indices 0 to 999 and the salt starting at index 1000.
        byte[] allata = new byte[fileData.length + paldata.length];
        System.arraycopy(fileData, 0, allata, 0, fileData.length);
        System.arraycopy(paldata, 0, allata, fileData.length, paldata.length);
        String digest = CryptoUtils.digest(allata);
        httpHeader.setToken(digest);
        new UploadAvatarTask(httpHeader,httpParam, callback).execute(new Void[0]);
    }

    /**
     * Allocates an array sized from File.length cast to int and reads into it with one call. If
     * opening fails, null is returned; if the read throws after allocation, the allocated array is
     * returned anyway. Errors are only printed, and the stream is closed in finally in both cases.
     */
    private static byte[] readFileBytes(String path){
        byte[] buffer = null;
        FileInputStream fis = null;
        try {
            File fl = new File(path);
            fis = new FileInputStream(fl);
            buffer = new byte[(int) fl.length()];
            fis.read(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer;
    }

    /**
     * Built with the header-only task constructor, so tipResId stays -1 and the progress dialog
     * shows the common default message.
     */
    public final void downloadAvatar(String userid, String logoSession,ResultCallback callback) {
        AccountHttpHeader httpHeader = new AccountHttpHeader();
        httpHeader.setUSERID(userid);
        httpHeader.setLOGINSESSION(logoSession);
        new DownloadAvatarTask(httpHeader, callback).execute(new Void[0]);
    }

    public final void getUserInfo(String userid, String logoSession,ResultCallback callback) {
        AccountHttpHeader httpHeader = new AccountHttpHeader();
        httpHeader.setUSERID(userid);
        httpHeader.setLOGINSESSION(logoSession);
        new GetUserInfoTask(httpHeader,callback).execute(new Void[0]);
    }

    /**
     * The token is the saltedHashA of the bind info's JSON, and the task posts that same info
     * object as the body, so token and body come from one value.
     */
    public final void bindThirdParty(String userid, String logoSession,Account3partBindInfo info, ResultCallback callback) {
        AccountHttpHeader httpHeader = new AccountHttpHeader();
        AccountHttpParam httpParam = new AccountHttpParam();
        httpParam.setAccount3partBindInfo(info);
        httpHeader.setUSERID(userid);
        httpHeader.setLOGINSESSION(logoSession);
        String digest = CryptoUtils.saltedHashA(JSON.toJSONString(info));
        httpHeader.setToken(digest);
        new BindThirdPartyTask(httpHeader,httpParam, callback).execute(new Void[0]);
    }

    /**
     * No parameters are sent, so the token is hashed from a fixed empty input instead of from
     * request content.
     */
    public final void queryAccount(String userid, String logoSession,ResultCallback callback) {
        AccountHttpHeader httpHeader = new AccountHttpHeader();
        httpHeader.setUSERID(userid);
        httpHeader.setLOGINSESSION(logoSession);
        String digest =  CryptoUtils.saltedHashA("");
        httpHeader.setToken(digest);
        new QueryAccountTask(httpHeader, callback).execute(new Void[0]);
    }

    /**
     * Builds its header and token exactly like bindThirdParty; only the endpoint used by the task
     * differs.
     */
    public final void unbindThirdParty(String userid, String logoSession,Account3partBindInfo info, ResultCallback callback) {
        AccountHttpHeader httpHeader = new AccountHttpHeader();
        AccountHttpParam httpParam = new AccountHttpParam();
        httpParam.setAccount3partBindInfo(info);
        httpHeader.setUSERID(userid);
        httpHeader.setLOGINSESSION(logoSession);
        String digest = CryptoUtils.saltedHashA(JSON.toJSONString(info));
        httpHeader.setToken(digest);
        new UnbindThirdPartyTask(httpHeader,httpParam, callback).execute(new Void[0]);
    }

    /**
     * Base for every request task: onPreExecute shows the dialog, doInBackground runs request(),
     * onPostExecute dismisses the dialog, reports errors and calls the callback. As an inner class
     * each task reads the enclosing unit's context, accessors and silent flag, so public
     * subclasses are created from outside as unit.new SomeTask(...).
     */
    class AccountTask extends AsyncTask
    {
        /**
         * Null while silent, because onPreExecute creates it only when silent is false.
         */
        MyProgressDialog progressDialog;
        /**
         * When true, onPostExecute skips dismissal, toasts and the callback together.
         */
        boolean cancelled = false;
        /**
         * True when request() already passed a failed step result to checkResult.
         */
        boolean reported = false;
        /**
         * Stays -1 with the header-only constructor; any value not above 0 makes onPreExecute fall
         * back to account_tip_common.
         */
        private int tipResId = -1;
        /**
         * Default used when a constructor supplies no header (the param-only one used by register
         * and login), so the two-step tasks can still set timestamp and token on it.
         */
        AccountHttpHeader header = new AccountHttpHeader();
        /**
         * Left null by the header-only constructors.
         */
        AccountHttpParam param;
        /**
         * Overwritten by each HTTP call in request(), so after a chain it holds the response of
         * the last step reached.
         */
        AccountHttpResult result = new AccountHttpResult();
        ResultCallback callback;

        @Override
        protected Object doInBackground(Object[] args) {
            return request();
        }

        /**
         * Runs on the UI thread once request() returns. A null result gets the network-error
         * toast; otherwise checkResult runs only if request() has not already reported a failed
         * step, so one failure gives one toast. The callback receives the result in every
         * non-cancelled case, including null and error results, and any exception, including one
         * thrown by the callback, is caught and printed.
         */
        @Override
        protected void onPostExecute(Object result) {
            AccountHttpResult httpResult = (AccountHttpResult) result;
            super.onPostExecute(httpResult);
            try {
                if (!this.cancelled)
                {
                    if (!silent)
                        this.progressDialog.dismiss();
                    if ((httpResult == null) && (AccountUnit.this.context instanceof Activity)) {
                        ((Activity) AccountUnit.this.context).runOnUiThread(new NetworkErrorToast(this));
                    }
                    // Example: if login's first call returns a nonzero error, request() toasts it
                    // and sets reported, so this line is skipped and no second toast appears.
                    if (!this.reported)
                        checkResult(AccountUnit.this, httpResult);
                    this.callback.onResult(httpResult);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        public AccountTask(int tipResId, AccountHttpHeader header, ResultCallback callback) {
            this.tipResId = tipResId;
            this.header = header;
            this.callback = callback;
        }

        public AccountTask(int tipResId, AccountHttpHeader header, AccountHttpParam param, ResultCallback callback) {
            this.tipResId = tipResId;
            this.header = header;
            this.param = param;
            this.callback = callback;
        }

        public AccountTask(int tipResId, AccountHttpParam param, ResultCallback callback) {
            this.tipResId = tipResId;
            this.param = param;
            this.callback = callback;
        }

        public AccountTask(AccountHttpHeader header,ResultCallback callback)
        {
            this.header = header;
            this.callback = callback;
        }

        /**
         * Runs on the UI thread before doInBackground. setCancelable(false) keeps the back key
         * from cancelling the dialog while the request runs; setMessage is a static call on
         * MyProgressDialog, not on this instance.
         */
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            if (!silent)
            {
                this.progressDialog = MyProgressDialog.show(context);
                this.progressDialog.setCancelable(false);
                MyProgressDialog.setMessage(tipResId > 0 ? tipResId : R.string.account_tip_common);
                this.progressDialog.setOnCancelListener(new LoadingCancelListener(this));
                this.progressDialog.show();
            }
        }

        /**
         * Subclasses override this with their HTTP calls, and it runs on the background thread;
         * this base version returns null, which onPostExecute treats as a network failure.
         */
        protected AccountHttpResult request()
        {
            return null;
        }
    }

    /**
     * Three calls in order: the api step returns a key and timestamp, the check step posts the
     * parameters with a token, and the info step uploads the parameters AES-encrypted with that
     * key. A failure in either of the first two steps stops the chain and is reported at once.
     */
    public final class RegisterTask extends AccountUnit.AccountTask {

        public RegisterTask(AccountHttpParam param, ResultCallback callback) {
            super(R.string.account_tip_reg, param, callback);
        }

        @Override
        protected final AccountHttpResult request() {
            this.result = getAccessor.execute("https://account.cloud.example/v1/account/reg/api", header, param, AccountHttpResult.class);
            if (!AccountUnit.checkResult(AccountUnit.this, this.result)) {
                this.reported = true;
                return this.result;
            }
            // The key must be read before result is overwritten by the next call, because the
            // final step encrypts with it.
            String key = this.result.getKey();
            // The server timestamp is copied into the header so the following calls carry it
            // together with the token.
            this.header.setTimestamp(this.result.getTimestamp());
            String digest = CryptoUtils.saltedHashA(JSON.toJSONString(this.param));
            this.header.setToken(digest);
            this.result = postAccessor.execute("https://account.cloud.example/v1/account/reg/check", this.header, this.param, AccountHttpResult.class);
            if (!AccountUnit.checkResult(AccountUnit.this, this.result)) {
                this.reported = true;
                return this.result;
            }
            digest = CryptoUtils.saltedHashA(JSON.toJSONString(this.param));
            this.header.setToken(digest);
            String arg = CryptoUtils.aesEncrypt(JSON.toJSONString(this.param),key);
            // The last step's result is not checked here; onPostExecute checks it because reported
            // is still false.
            this.result = uploadAccessor.execute("https://account.cloud.example/v1/account/reg/info", this.header, arg.getBytes(), AccountHttpResult.class);
            return this.result;
        }

        @Override
        protected final Object doInBackground(Object[] args) {
            return request();
        }
    }

    /**
     * Two steps: the api call supplies a key and timestamp, then the parameters, which hold the
     * hashed password, are sent AES-encrypted with that key along with a token over their JSON.
     */
    final class LoginTask extends AccountUnit.AccountTask{

        public LoginTask(AccountHttpParam param, ResultCallback callback) {
            super(R.string.account_tip_login, param, callback);
        }

        @Override
        protected final AccountHttpResult request() {
            // header is the field's default instance here, since login passes no header to this
            // task.
            this.result = getAccessor.execute("https://account.cloud.example/v1/account/login/api", header, param, AccountHttpResult.class);
            if (!AccountUnit.checkResult(AccountUnit.this, this.result)) {
                this.reported = true;
                return this.result;
            }
            String key = this.result.getKey();
            this.header.setTimestamp(this.result.getTimestamp());
            String digest = CryptoUtils.saltedHashA(JSON.toJSONString(this.param));
            this.header.setToken(digest);
            String arg = CryptoUtils.aesEncrypt(JSON.toJSONString(this.param),key);
            this.result = uploadAccessor.execute("https://account.cloud.example/v1/account/login/info", this.header, arg.getBytes(), AccountHttpResult.class);
            return this.result;
        }

        @Override
        protected final Object doInBackground(Object[] args) {
            return request();
        }
    }

    /**
     * Same two-step exchange as LoginTask, but with the caller's header, so user id and session
     * travel with both steps.
     */
    public final class ModifyPasswordTask extends AccountUnit.AccountTask{

        public ModifyPasswordTask(AccountHttpHeader header, AccountHttpParam param, ResultCallback callback) {
            super(R.string.account_tip_modify_pwd, header,param, callback);
        }

        @Override
        protected final AccountHttpResult request() {
            this.result = getAccessor.execute("https://account.cloud.example/v1/account/modify/api", header, param, AccountHttpResult.class);
            if (!AccountUnit.checkResult(AccountUnit.this, this.result)) {
                this.reported = true;
                return this.result;
            }
            String key = this.result.getKey();
            this.header.setTimestamp(this.result.getTimestamp());
            String digest = CryptoUtils.saltedHashA(JSON.toJSONString(this.param));
            this.header.setToken(digest);
            String arg = CryptoUtils.aesEncrypt(JSON.toJSONString(this.param),key);
            this.result = uploadAccessor.execute("https://account.cloud.example/v1/account/modify/info", this.header, arg.getBytes(), AccountHttpResult.class);
            return this.result;
        }

        @Override
        protected final Object doInBackground(Object[] args) {
            return request();
        }
    }

    /**
     * A single post with no token; its error is checked only in onPostExecute.
     */
    public final class ModifyNicknameTask extends AccountUnit.AccountTask{

        public ModifyNicknameTask(AccountHttpHeader header, AccountHttpParam param, ResultCallback callback) {
            super(R.string.account_tip_modify_nickname,header,param, callback);
        }

        @Override
        protected final AccountHttpResult request() {
            this.result = postAccessor.execute("https://account.cloud.example/v1/account/userinfo/setnickname", header, param, AccountHttpResult.class);
            return this.result;
        }

        @Override
        protected final Object doInBackground(Object[] args) {
            return request();
        }
    }

    /**
     * param is null here because the header-only constructor leaves it unset.
     */
    final class LogoutTask extends AccountUnit.AccountTask{

        public LogoutTask(AccountHttpHeader header, ResultCallback callback) {
            super(R.string.account_tip_logout,header, callback);
        }

        @Override
        protected final AccountHttpResult request() {
            this.result = getAccessor.execute("https://account.cloud.example/v1/account/logout", header, param, AccountHttpResult.class);
            return this.result;
        }

        @Override
        protected final Object doInBackground(Object[] args) {
            return request();
        }
    }

    /**
     * Both steps go to a separate host; the second appends the header's language value to the
     * query string, read from the header at that moment.
     */
    public final class RetrievePasswordTask extends AccountUnit.AccountTask{

        public RetrievePasswordTask(AccountHttpHeader header, AccountHttpParam param, ResultCallback callback) {
            super(R.string.account_tip_retrieve_pwd,header,param,callback);
        }

        @Override
        protected final AccountHttpResult request() {
            this.result = getAccessor.execute("https://accountrescue.cloud.example/v1/account/retrievepswd/api", header, param, AccountHttpResult.class);
            if (!AccountUnit.checkResult(AccountUnit.this, this.result)) {
                this.reported = true;
                return this.result;
            }
            String key = this.result.getKey();
            this.header.setTimestamp(this.result.getTimestamp());
            String digest = CryptoUtils.saltedHashA(JSON.toJSONString(this.param));
            this.header.setToken(digest);
            String arg = CryptoUtils.aesEncrypt(JSON.toJSONString(this.param),key);
            this.result = uploadAccessor.execute("https://accountrescue.cloud.example/v1/account/retrievepswd/info?language=" + this.header.getLanguage(), this.header, arg.getBytes(), AccountHttpResult.class);
            return this.result;
        }

        @Override
        protected final Object doInBackground(Object[] args) {
            return request();
        }
    }

    /**
     * Uploads the raw file bytes, read again here on the background thread, under the token
     * computed earlier in uploadAvatar.
     */
    final class UploadAvatarTask extends AccountUnit.AccountTask{
        public UploadAvatarTask(AccountHttpHeader header,AccountHttpParam param, ResultCallback callback) {
            super(R.string.account_tip_upload, header,param,callback);
        }

        @Override
        protected final AccountHttpResult request() {
            this.result = uploadAccessor.execute("https://account.cloud.example/v1/account/avadar/upload", header, AccountUnit.readFileBytes(param.getAvadar()), AccountHttpResult.class);
            return result;
        }

        @Override
        protected final Object doInBackground(Object[] args) {
            return request();
        }
    }

    /**
     * Header-only task, so the progress message is the common default; the response is parsed into
     * AccountHttpResult like every other call.
     */
    final class DownloadAvatarTask extends AccountUnit.AccountTask{
        public DownloadAvatarTask(AccountHttpHeader header, ResultCallback callback) {
            super(header, callback);
        }

        @Override
        protected final AccountHttpResult request() {
            this.result = getAccessor.execute("https://account.cloud.example/v1/account/avadar/download", header, param, AccountHttpResult.class);
            return this.result;
        }

        @Override
        protected final Object doInBackground(Object[] args) {
            return request();
        }
    }

    /**
     * Header-only task with the common default message; it sends only the user id and session from
     * the header.
     */
    final class GetUserInfoTask  extends AccountUnit.AccountTask{
        public GetUserInfoTask(AccountHttpHeader header,ResultCallback callback) {
            super(header, callback);
        }

        @Override
        protected final AccountHttpResult request() {
            this.result = getAccessor.execute("https://account.cloud.example/v1/account/userinfo/get", header, param, AccountHttpResult.class);
            return this.result;
        }

        @Override
        protected final Object doInBackground(Object[] args) {
            return request();
        }
    }

    /**
     * Posts only the bind info rather than the whole parameter object, matching the token that
     * bindThirdParty hashed over that same info.
     */
    public final class BindThirdPartyTask  extends AccountUnit.AccountTask{
        public BindThirdPartyTask(AccountHttpHeader header,AccountHttpParam param, ResultCallback callback) {
            super(R.string.account_tip_bind,header,param,callback);
        }

        @Override
        protected final AccountHttpResult request() {
            this.result =  postAccessor.execute("https://account.cloud.example/v1/account/bind", header, param.getAccount3partBindInfo(), AccountHttpResult.class);
            return this.result;
        }

        @Override
        protected final Object doInBackground(Object[] args) {
            return request();
        }
    }

    /**
     * Sends a GET to the query endpoint without parameters; QueryBindTask posts bind info to the
     * same URL instead.
     */
    final class QueryAccountTask  extends AccountUnit.AccountTask{
        public QueryAccountTask(AccountHttpHeader header,ResultCallback callback) {
            super(R.string.account_tip_bind_query, header,callback);
        }

        @Override
        protected final AccountHttpResult request() {
            this.result =  getAccessor.execute("https://account.cloud.example/v1/account/query", header, param, AccountHttpResult.class);
            return this.result;
        }

        @Override
        protected final Object doInBackground(Object[] args) {
            return request();
        }
    }


    /**
     * Mirrors BindThirdPartyTask against the unbind endpoint, posting the bind info whose JSON the
     * token was hashed over.
     */
    final class UnbindThirdPartyTask  extends AccountUnit.AccountTask{
        public UnbindThirdPartyTask(AccountHttpHeader header,AccountHttpParam param, ResultCallback callback) {
            super(R.string.account_tip_bind_query, header, param,callback);
        }

        @Override
        protected final AccountHttpResult request() {
            this.result =  postAccessor.execute("https://account.cloud.example/v1/account/unbind", header, param.getAccount3partBindInfo(), AccountHttpResult.class);
            return this.result;
        }

        @Override
        protected final Object doInBackground(Object[] args) {
            return request();
        }
    }

    /**
     * Nothing here sets a token on its header, so callers creating it through unit.new
     * QueryBindTask supply whatever header fields the endpoint needs.
     */
    public final class QueryBindTask extends AccountUnit.AccountTask{
        public QueryBindTask(AccountHttpHeader header, AccountHttpParam param, ResultCallback callback) {
            super(R.string.account_tip_bind_query, header,param,callback);
        }
        @Override
        protected final AccountHttpResult request() {
            this.result =  postAccessor.execute("https://account.cloud.example/v1/account/query", header, param.getAccount3partBindInfo(), AccountHttpResult.class);
            return this.result;
        }

        @Override
        protected final Object doInBackground(Object[] args) {
            return request();
        }
    }

    /**
     * Shares its first-step endpoint with ModifyPasswordTask and differs only in where the
     * encrypted parameters are uploaded.
     */
    public final class ModifyEmailTask extends AccountUnit.AccountTask
    {
        public ModifyEmailTask(AccountHttpHeader header, AccountHttpParam param, ResultCallback callback) {
            super(R.string.account_tip_modify_email, header,param,callback);
        }

        @Override
        protected final AccountHttpResult request() {
            this.result = getAccessor.execute("https://account.cloud.example/v1/account/modify/api", header, param, AccountHttpResult.class);
            if (!AccountUnit.checkResult(AccountUnit.this, this.result)) {
                this.reported = true;
                return this.result;
            }
            String key = this.result.getKey();
            this.header.setTimestamp(this.result.getTimestamp());
            String digest = CryptoUtils.saltedHashA(JSON.toJSONString(this.param));
            this.header.setToken(digest);
            String arg = CryptoUtils.aesEncrypt(JSON.toJSONString(this.param),key);
            this.result =  uploadAccessor.execute("https://account.cloud.example/v1/account/modify/email", this.header, arg.getBytes(), AccountHttpResult.class);
            return this.result;
        }

        @Override
        protected final Object doInBackground(Object[] args) {
            return request();
        }
    }

    /**
     * Called on the UI thread from onPostExecute unless the task was cancelled; the result may be
     * null after a network failure or carry a nonzero error.
     */
    public static abstract interface ResultCallback
    {
        public abstract void onResult(AccountHttpResult result);
    }
}

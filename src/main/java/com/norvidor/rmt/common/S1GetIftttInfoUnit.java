/*
 * Fetches IFTTT task info by task id for list rows and merges concurrent requests for the same id.
 * getIftttInfo starts one IftttInfoFetchTask per id and queues every caller as a PendingRequest.
 * When the HTTP fetch finishes, every queued callback receives the same result. runningTasks holds
 * the fetches in flight, and results keeps each successful reply by task id.
 */
package com.norvidor.rmt.common;

import android.content.Context;
import android.os.AsyncTask;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.fragment.S1IFTTTFragment;
import com.norvidor.rmt.net.BLAesHttpAccessor;
import com.norvidor.rmt.net.data.S1GetIftttInfoParam;
import com.norvidor.rmt.net.data.S1GetIftttInfoResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class S1GetIftttInfoUnit {

    public S1GetIftttInfoUnit(Context context) {
        this.context = context;
        // A cached pool lets fetches for different task ids run at the same time instead of
        // queuing one after another on AsyncTask's default serial executor.
        executor = Executors.newCachedThreadPool();
    }

    private Context context;
    public ExecutorService executor;

    public Map<String, S1GetIftttInfoResult> results = new HashMap<String, S1GetIftttInfoResult>();
    public Map<String, IftttInfoFetchTask> runningTasks = new HashMap<String, IftttInfoFetchTask>(); // taskid, task
    /**
     * Set to false after the first failed fetch, so this unit shows the failure toast at most
     * once.
     */
    private boolean toastEnabled = true;

    public final class PendingRequest {
        public S1IFTTTFragment.IftttAdapter.ItemHolder fragmentItem;
        public IftttInfoCallback callback;

        private PendingRequest() {
        }
    }

    public interface IftttInfoCallback {
        public void onIftttInfoResult(S1IFTTTFragment.IftttAdapter.ItemHolder fragmentItem, S1GetIftttInfoResult result);
    }

    /**
     * Hands the task's info to callback once its fetch ends; one fetch runs per task id, however
     * many rows wait for it.
     */
    public void getIftttInfo(String taskId, S1IFTTTFragment.IftttAdapter.ItemHolder fragmentItem,
            IftttInfoCallback callback) {
        IftttInfoFetchTask task = runningTasks.get(taskId);
        if (task == null) {
            task = new IftttInfoFetchTask();
            runningTasks.put(taskId, task);
            // The waiter is queued after the task starts. When this is called on the main thread
            // it is still in time, because onPostExecute is posted to that thread and cannot run
            // before this method returns.
            task.executeOnExecutor(executor, taskId);
        }
        PendingRequest request = new PendingRequest();
        request.fragmentItem = fragmentItem;
        request.callback = callback;
        task.waiters.add(request);
    }

    public final class IftttInfoFetchTask extends AsyncTask<String, Void, S1GetIftttInfoResult> {
        private String taskId;
        public List<PendingRequest> waiters = new ArrayList<PendingRequest>();

        @Override
        protected final S1GetIftttInfoResult doInBackground(String... params) {
        	String taskid = params[0];
        	// Kept so onPostExecute can find the runningTasks and results entries for this fetch.
        	this.taskId = taskid;
            S1GetIftttInfoParam param = new S1GetIftttInfoParam(context);
            param.setTaskid(taskid);
            return new BLAesHttpAccessor(context).execute("https://s1data.vendor.example/sensor/tasklist/downapp", param, null, S1GetIftttInfoResult.class);
        }

        @Override
        protected final void onPostExecute(S1GetIftttInfoResult result) {
            super.onPostExecute(result);
            // Removed before the callbacks run, so a later request for this id starts a fresh
            // fetch.
            runningTasks.remove(this.taskId);
            if (result != null) {
                results.put(this.taskId, result);
                for (PendingRequest waiter : this.waiters) {
                    if (waiter.callback != null) {
                        waiter.callback.onIftttInfoResult(waiter.fragmentItem, result);
                    }
                }
                this.waiters.clear();
            } else if (toastEnabled) {
                AppHelper.showToastRes(context, R.string.s1_get_ifttt_item_fail);
                toastEnabled = false;
            }
        }

    }



}

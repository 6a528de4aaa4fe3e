/*
 * Runs a step-by-step check of a PLC router's WAN link. The integer state picks the step, and
 * runCurrentStep starts the matching background task or input dialog. The steps are link
 * detection, switching to DHCP or asking for PPP credentials, waiting for a connection, two ping
 * checks, and asking for DNS addresses. Each task's onPostExecute either sets the next state and
 * posts message 1 to the handler, or ends the flow with state -1 and shows a result. wanInfo is
 * shared between the tasks, and each replaced or abandoned task is cancelled first. A -1 task
 * result shows a network-error toast and leaves through back().
 */
package com.norvidor.rmt.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.net.PLCRouterAccessor;
import com.norvidor.rmt.plc.data.PLCBaseParam;
import com.norvidor.rmt.plc.data.PLCBaseResult;
import com.norvidor.rmt.plc.data.PLCGetPingResult;
import com.norvidor.rmt.plc.data.PLCSetPingParam;
import com.norvidor.rmt.plc.data.PLCSetWanInfoParam;
import com.norvidor.rmt.plc.data.PLCWanInfo;
import com.norvidor.rmt.plc.data.PLCWanType;
import com.norvidor.rmt.view.IpInputSkipListener;
import com.norvidor.rmt.view.IpInputOkListener;
import com.norvidor.rmt.view.PlainInputSkipListener;
import com.norvidor.rmt.view.PlainInputOkListener;

public class PlcSuperviseActivity extends BaseActivity {

    /**
     * Marks a stopped flow. It is set after every final result, whether good or bad, and when an
     * input dialog takes over.
     */
    private static final int            STATE_ERROR         = -1;
    
    private ImageView                   centerIcon;
    private ImageView                   resuperviseIcon;
    private ImageView                   rotateIcon;
    private ImageView                   backIcon;
    /**
     * Current step: 0 detects the link, 1 sets DHCP, 2 asks for PPP credentials, 3 waits for a
     * connection, 4 pings an address, 5 pings through the router, 6 asks for DNS addresses, and -1
     * means stopped.
     */
    int                                 state;
    private TextView                    stateText, resultText;
    private Animation                   rotateAnim;
    private PLCRouterAccessor           routerAccessor;
    private PLCBaseParam                baseParam;
    /**
     * Last WAN info read from the router. detectLinkType and waitConnected write it on background
     * threads, and later steps read its mode, connect status and addresses.
     */
    private PLCWanInfo                  wanInfo;
    /**
     * The single task being run. It is cancelled before a new one replaces it and when the user
     * goes back.
     */
    AsyncTask<Void, Void, Integer>      currentTask;
    Handler                             handler;
    
    String                              pendingUser = "", pendingPassword = "";

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.plc_supervise_layout);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        rotateIcon = (ImageView) findViewById(R.id.iv_rotate);
        centerIcon = (ImageView) findViewById(R.id.iv_center);
        resuperviseIcon = (ImageView) findViewById(R.id.iv_resupervise);
        stateText = (TextView) findViewById(R.id.tv_state);
        resultText = (TextView) findViewById(R.id.tv_result);
        rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        routerAccessor = new PLCRouterAccessor(this);
        // Credentials taken from PlcHomeActivity's static fields. They are shared by every
        // read-only request in this screen.
        baseParam = new PLCBaseParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
        // Every visit starts at link detection.
        state = 0;
        handler = new PlcSuperviseHandler(this);
        backIcon.setOnClickListener(new PlcSuperviseBackListener(this));
        resuperviseIcon.setOnClickListener(new PlcSuperviseStartListener(this));
        // Starts the first step as soon as the views are bound, because the tasks update these
        // views.
        runCurrentStep();
    }

    @Override
    protected void back() {
        super.back();
        // The running task is cancelled with interruption. Its sleep then throws, and onCancelled
        // runs in place of onPostExecute, so no error toast appears.
        if (currentTask != null) {
            currentTask.cancel(true);
        }
    }

    final void runCurrentStep() {
        // State -1 matches no step, so calling this after the flow has stopped does nothing.
        if (state == STATE_ERROR) {
        } else if (state == 0) {
            // Cancelling the old task first keeps only one task writing wanInfo and state at a
            // time.
            if (currentTask != null) {
                currentTask.cancel(true);
            }
            currentTask = new DetectLinkTask();
            currentTask.execute();
        } else if (state == 1) {
            if (currentTask != null) {
                currentTask.cancel(true);
            }
            currentTask = new SetDhcpTask();
            currentTask.execute();
        } else if (state == 2) {
            // Step 2 needs user input, so the spinner stops and the flow waits on the credentials
            // dialog.
            rotateIcon.clearAnimation();
            rotateIcon.setVisibility(View.GONE);
            centerIcon.setImageResource(R.drawable.supervise_done);
            stateText.setText(R.string.set_net_mode);
            resultText.setVisibility(View.VISIBLE);
            resultText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_state_error, 0, 0, 0);
            resultText.setText(R.string.tag_enter_pwd);
            resultText.setTextColor(getResources().getColor(R.color.plc_supervise_error));
            // State is set to -1 before the dialog appears, so a call to runCurrentStep while it
            // is open starts nothing.
            state = STATE_ERROR;
            
            PlcSuperviseDialogListener listener = new PlcSuperviseDialogListener(this);
            Dialog popDialog = new Dialog(this, R.style.BLTheme_Dialog);
            LinearLayout popLayout = (LinearLayout)((LayoutInflater) PlcSuperviseActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bl_alert_set_ppp_layout, null);
            popLayout.setMinimumWidth(10000);
            Button buttonYes = (Button) popLayout.findViewById(R.id.dialog_yes);
            Button buttonNo = (Button) popLayout.findViewById(R.id.dialog_no);
            EditText user = (EditText) popLayout.findViewById(R.id.et_user);
            EditText pwd = (EditText) popLayout.findViewById(R.id.et_pwd);
            buttonYes.setOnClickListener(new PlainInputOkListener(listener, user, pwd, popDialog));
            buttonNo.setOnClickListener(new PlainInputSkipListener(listener, user, pwd, popDialog));
            WindowManager.LayoutParams wl = popDialog.getWindow().getAttributes();
            wl.x = 0;
            wl.gravity = Gravity.CENTER;
            popDialog.onWindowAttributesChanged(wl);
            // setCancelable(false) comes after setCanceledOnTouchOutside(true), so neither Back
            // nor a touch outside cancels the dialog. That leaves the two buttons as the only way
            // on.
            popDialog.setCanceledOnTouchOutside(true);
            popDialog.setCancelable(false);
            popDialog.setContentView(popLayout);
            popDialog.show();
        } else if (state == 3) {
            if (currentTask != null) {
                currentTask.cancel(true);
            }
            currentTask = new WaitConnectTask();
            currentTask.execute();
        } else if (state == 4) {
            if (currentTask != null) {
                currentTask.cancel(true);
            }
            currentTask = new PingIpTask();
            currentTask.execute();
        } else if (state == 5) {
            if (currentTask != null) {
                currentTask.cancel(true);
            }
            currentTask = new PingRouterTask();
            currentTask.execute();
        } else if (state == 6) {
            // Step 6 also needs input. It shows the DNS dialog in the same way as step 2.
            rotateIcon.clearAnimation();
            rotateIcon.setVisibility(View.GONE);
            centerIcon.setImageResource(R.drawable.supervise_done);
            stateText.setText(R.string.setting_dns);
            resultText.setVisibility(View.VISIBLE);
            resultText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_state_error, 0, 0, 0);
            resultText.setText(R.string.tag_enter_dns);
            resultText.setTextColor(getResources().getColor(R.color.plc_supervise_error));
            state = STATE_ERROR;
            
            PlcSuperviseUpdateListener listener = new PlcSuperviseUpdateListener(this);
            Dialog popDialog = new Dialog(this, R.style.BLTheme_Dialog);
            LinearLayout popLayout = (LinearLayout)((LayoutInflater) PlcSuperviseActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bl_alert_set_dns_layout, null);
            popLayout.setMinimumWidth(10000);
            Button buttonYes = (Button) popLayout.findViewById(R.id.dialog_yes);
            Button buttonNo = (Button) popLayout.findViewById(R.id.dialog_no);
            EditText dns1 = (EditText) popLayout.findViewById(R.id.et_dns1);
            EditText dns2 = (EditText) popLayout.findViewById(R.id.et_dns2);
            // Unlike the skip button's listener, the OK listener is also given this activity.
            buttonYes.setOnClickListener(new IpInputOkListener(dns1, this, dns2, listener, popDialog));
            buttonNo.setOnClickListener(new IpInputSkipListener(listener, dns1, dns2, popDialog));
            WindowManager.LayoutParams wl = popDialog.getWindow().getAttributes();
            wl.x = 0;
            wl.gravity = Gravity.CENTER;
            popDialog.onWindowAttributesChanged(wl);
            popDialog.setCanceledOnTouchOutside(true);
            popDialog.setCancelable(false);
            popDialog.setContentView(popLayout);
            popDialog.show();
        }
    }


    /**
     * Asks the router to detect its WAN type, then maps the answer to 0 (no link), 1 (DHCP), 2
     * (PPPoE), 3 (other) or -1 (request failed).
     */
    private final class DetectLinkTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected final Integer doInBackground( Void... args0 ) {
            return detectLinkType();
        }

        @Override
        protected final void onPostExecute( Integer result ) {
            super.onPostExecute(result);
            // -1 arises only when wanInfo or the type is null, the code is not 200, or the sleep
            // was interrupted.
            if (result == -1) {
                AppHelper.showToastRes(PlcSuperviseActivity.this, R.string.err_network);
                back();
            } else if (result == 0) { // NOLINK
                rotateIcon.setVisibility(View.GONE);
                rotateIcon.clearAnimation();
                centerIcon.setImageResource(R.drawable.supervise_done);
                stateText.setText(R.string.check_done);
                resultText.setVisibility(View.VISIBLE);
                resultText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_state_error, 0, 0, 0);
                resultText.setText(R.string.tag_reticle_not_link);
                resultText.setTextColor(getResources().getColor(R.color.plc_supervise_error));
                state = STATE_ERROR;
            } else if (result == 1) { // DHCP
                // A result of 1 implies wanInfo was read, so it is not null here. If the router is
                // already in DHCP mode, the switch is skipped and the flow goes straight to
                // waiting: a detected DHCP line with mode "PPP" goes to step 1, while mode "DHCP"
                // goes to step 3.
                if (!"DHCP".equals(wanInfo.getMode())) {
                    state = 1;
                    handler.sendEmptyMessage(1);
                } else {
                    state = 3;
                    handler.sendEmptyMessage(1);
                }
            } else if (result == 2) { // PPPOE
                // For a PPPoE line the router's mode must be "PPP". Any other mode sends the flow
                // to the credentials dialog in step 2.
                if (!"PPP".equals(wanInfo.getMode())) {
                    state = 2;
                    handler.sendEmptyMessage(1);
                } else {
                    state = 3;
                    handler.sendEmptyMessage(1);
                }
            } else if (result == 3) { // NOSERVER or UNKNOW
                rotateIcon.setVisibility(View.GONE);
                rotateIcon.clearAnimation();
                centerIcon.setImageResource(R.drawable.supervise_done);
                stateText.setText(R.string.check_done);
                resultText.setVisibility(View.VISIBLE);
                resultText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_state_error, 0, 0, 0);
                resultText.setText(R.string.tag_no_net);
                resultText.setTextColor(getResources().getColor(R.color.plc_supervise_error));
                Log.i("_plcapp", "GetLinkTask");
                state = STATE_ERROR;
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            stateText.setText(R.string.check_link);
            resultText.setVisibility(View.GONE);
            centerIcon.setImageResource(R.drawable.supervise_in);
            rotateIcon.setVisibility(View.VISIBLE);
            rotateIcon.startAnimation(rotateAnim);
        }

        private Integer detectLinkType() {
            // Read once before detection. The mode in it is what onPostExecute compares with the
            // detected type.
            wanInfo = routerAccessor.execute(PlcHomeActivity.mManageDevice, "/view/wan?method=info", baseParam, PLCWanInfo.class);
            PLCWanType type = null;
            // At most 4 detection requests are made. Each one is followed by one-second polls
            // until the router stops answering "GET_WAN_TYPE".
            for (int retry = 0; retry < 4; retry++) {
                // Starts detection on the router. The response is not checked; only the polled
                // type below counts.
                routerAccessor.execute(PlcHomeActivity.mManageDevice, "/admin/router?method=wantype", baseParam, PLCBaseResult.class);
                boolean checkUnkown;
                while (true) {
                    try {
                        // An interrupt from cancel(true) ends the detection; a cancelled task's
                        // result is never delivered.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return Integer.valueOf(-1);
                    }
                    type = routerAccessor.execute(PlcHomeActivity.mManageDevice, "/view/router?method=get_wan_type", baseParam, PLCWanType.class);
                    checkUnkown = type == null || "UNKNOW".equals(type.getWantype());
                    // keep polling while the router is still detecting the WAN type
                    if (checkUnkown || !"GET_WAN_TYPE".equals(type.getWantype())) {
                        break;
                    }
                }
                // a missing or unknown type triggers a new detection request
                if (!checkUnkown) {
                    break;
                }
            }
            // a WAN type that is not recognised is reported like NOSERVER
            return wanInfo != null && type != null && type.getCode() == 200 ? "NOLINK".equals(type.getWantype()) ? Integer.valueOf(0) : "DHCP".equals(type.getWantype()) ? Integer.valueOf(1) : "PPPOE".equals(type.getWantype()) ? Integer.valueOf(2)
                    : Integer.valueOf(3) : Integer.valueOf(-1);
        }
        
        @Override
        protected final void onCancelled() {
            super.onCancelled();
            rotateIcon.setVisibility(View.GONE);
            rotateIcon.clearAnimation();
        }
    }

    /**
     * Switches the router's WAN mode to DHCP. It keeps the other fields read into wanInfo during
     * detection.
     */
    private final class SetDhcpTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected final Integer doInBackground( Void... args0 ) {
            PLCSetWanInfoParam param = new PLCSetWanInfoParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
            // The current values are copied unchanged, so the modify call changes only the mode
            // and dnsmode 0.
            param.setIp(wanInfo.getIp());
            param.setMask(wanInfo.getMask());
            param.setGateway(wanInfo.getGateway());
            param.setDns0(wanInfo.getDns0());
            param.setDns1(wanInfo.getDns1());
            param.setPppuser(wanInfo.getPppuser());
            param.setPppwd(wanInfo.getPppwd());
            param.setMode("DHCP");
            param.setDnsmode(0);
            PLCBaseResult data = routerAccessor.execute(PlcHomeActivity.mManageDevice, "/admin/wan?method=modify", param, PLCBaseResult.class);
            // Only a response with code 200 counts as success. Both null and any other code give
            // -1.
            return data == null || data.getCode() != 200 ? -1 : 0;
        }

        @Override
        protected final void onPostExecute( Integer result ) {
            super.onPostExecute(result);
            if (result == -1) {
                AppHelper.showToastRes(PlcSuperviseActivity.this, R.string.err_network);
                back();
            } else {
                // After the mode change the flow waits for the router to connect.
                state = 3;
                handler.sendEmptyMessage(1);
            }
        }

        /**
         * No spinner restart here: the one from DetectLinkTask is still running, because a DHCP
         * result does not stop it.
         */
        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            stateText.setText(R.string.set_net_mode);
        }
        
        @Override
        protected final void onCancelled() {
            super.onCancelled();
            rotateIcon.setVisibility(View.GONE);
            rotateIcon.clearAnimation();
        }
    }

    /**
     * Switches the router to PPP with the credentials given to the constructor.
     */
    final class SetPppTask extends AsyncTask<Void, Void, Integer> {

        private String pppUser, pppPassword;

        @Override
        protected final Integer doInBackground( Void... args0 ) {
            PLCSetWanInfoParam param = new PLCSetWanInfoParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
            // A null IP is sent as "0" and a null mask as "". The DHCP task, by contrast, passes
            // these fields through unchanged.
            if (wanInfo.getIp() == null) {
                param.setIp("0");
            } else {
                param.setIp(wanInfo.getIp());
            }
            if (wanInfo.getMask() == null) {
                param.setMask("");
            } else {
                param.setMask(wanInfo.getMask());
            }
            param.setGateway(wanInfo.getGateway());
            param.setDns0(wanInfo.getDns0());
            param.setDns1(wanInfo.getDns1());
            param.setPppuser(pppUser);
            param.setPppwd(pppPassword);
            param.setMode("PPP");
            // pppmode 0 and dnsmode 0 are set together with the new credentials.
            param.setPppmode(0);
            param.setDnsmode(0);
            PLCBaseResult data = routerAccessor.execute(PlcHomeActivity.mManageDevice, "/admin/wan?method=modify", param, PLCBaseResult.class);
            return data == null || data.getCode() != 200 ? -1 : 0;
        }

        @Override
        protected final void onPostExecute( Integer result ) {
            super.onPostExecute(result);
            if (result == -1) {
                AppHelper.showToastRes(PlcSuperviseActivity.this, R.string.err_network);
                back();
            } else {
                // Like the DHCP switch, success leads to the connection wait in step 3.
                state = 3;
                handler.sendEmptyMessage(1);
            }
        }

        public SetPppTask( String pppUser, String pppPassword ) {
            this.pppUser = pppUser;
            this.pppPassword = pppPassword;
        }

        /**
         * The spinner is restarted because step 2 stopped it before showing the dialog.
         */
        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            stateText.setText(R.string.set_net_mode);
            resultText.setVisibility(View.GONE);
            centerIcon.setImageResource(R.drawable.supervise_in);
            rotateIcon.setVisibility(View.VISIBLE);
            rotateIcon.startAnimation(rotateAnim);
        }
        
        @Override
        protected final void onCancelled() {
            super.onCancelled();
            rotateIcon.setVisibility(View.GONE);
            rotateIcon.clearAnimation();
        }
    }

    /**
     * Polls the router's WAN info until it reports "Connected" or 20 one-second tries pass. The
     * connection result then picks the next step.
     */
    final class WaitConnectTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected final Integer doInBackground( Void... args0 ) {
            return waitConnected();
        }

        @Override
        protected final void onPostExecute( Integer result ) {
            super.onPostExecute(result);
            if (result == -1) {
                AppHelper.showToastRes(PlcSuperviseActivity.this, R.string.err_network);
                back();
            } else {
                // Any value other than "Disconnected" goes on to the ping, including a timeout
                // that left "Connecting" or null. A disconnected DHCP line ends with an error, and
                // a disconnected line in any other mode goes back to the PPP credentials dialog.
                if (!"Disconnected".equals(wanInfo.getConnect())) {
                    state = 4;
                    handler.sendEmptyMessage(1);
                } else if ("DHCP".equals(wanInfo.getMode())) {
                    rotateIcon.setVisibility(View.GONE);
                    rotateIcon.clearAnimation();
                    centerIcon.setImageResource(R.drawable.supervise_done);
                    stateText.setText(R.string.check_done);
                    resultText.setVisibility(View.VISIBLE);
                    resultText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_state_error, 0, 0, 0);
                    resultText.setText(R.string.cannot_connect);
                    resultText.setTextColor(getResources().getColor(R.color.plc_supervise_error));
                    state = STATE_ERROR;
                } else {
                    state = 2;
                    handler.sendEmptyMessage(1);
                }
            }
        }

        /**
         * Only the text changes. The spinner left by the step before keeps turning.
         */
        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            stateText.setText(R.string.check_net_connect);
        }

        /**
         * About 20 seconds at most. wanInfo is overwritten on every poll, so a null poll in the
         * middle does not matter if a later one succeeds.
         */
        private Integer waitConnected() {
            for (int i = 0; i < 20; i++) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return -1;
                }
                wanInfo = routerAccessor.execute(PlcHomeActivity.mManageDevice, "/view/wan?method=info", baseParam, PLCWanInfo.class);
                Log.i("_plcapp", "" + wanInfo);
                if (wanInfo != null && "Connected".equals(wanInfo.getConnect())) {
                    break;
                }
            }
            // Only the last poll decides. A reply still showing "Disconnected" after 20 tries
            // returns 0, and onPostExecute handles it.
            return wanInfo == null ? -1 : 0;
        }
        
        @Override
        protected final void onCancelled() {
            super.onCancelled();
            rotateIcon.setVisibility(View.GONE);
            rotateIcon.clearAnimation();
        }
    }

    /**
     * Asks the router to run its first ping check. Success moves on to the ping through the
     * router; failure ends with the no-network message.
     */
    private final class PingIpTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected final Integer doInBackground( Void... args0 ) {
            return pingIp();
        }

        @Override
        protected final void onPostExecute( Integer result ) {
            super.onPostExecute(result);
            if (result == -1) {
                AppHelper.showToastRes(PlcSuperviseActivity.this, R.string.err_network);
                back();
            } else if (result == 1) {
                state = 5;
                handler.sendEmptyMessage(1);
            } else {
                rotateIcon.setVisibility(View.GONE);
                rotateIcon.clearAnimation();
                centerIcon.setImageResource(R.drawable.supervise_done);
                stateText.setText(R.string.check_done);
                resultText.setVisibility(View.VISIBLE);
                resultText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_state_error, 0, 0, 0);
                resultText.setText(R.string.tag_no_net);
                resultText.setTextColor(getResources().getColor(R.color.plc_supervise_error));
                Log.i("_plcapp", "PingIpTask");
                state = STATE_ERROR;
            }
        }

        /**
         * Nothing is changed, so the text and spinner from WaitConnectTask stay on screen.
         */
        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
        }

        private Integer pingIp() {
            PLCSetPingParam param = new PLCSetPingParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
            // setPing(1) is what separates this request from the one in pingRouter, which leaves
            // ping unset.
            param.setPing(1);
            routerAccessor.execute(PlcHomeActivity.mManageDevice, "/admin/ping?method=modify", param, PLCBaseResult.class);
            // There is no try limit. The loop ends only on ping 1 or 2, a null reply, or an
            // interrupt from cancel.
            while (true) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return -1;
                }
                PLCGetPingResult data = routerAccessor.execute(PlcHomeActivity.mManageDevice, "/view/router?method=get_ping", baseParam, PLCGetPingResult.class);
                if (data == null) {
                    return -1;
                }
                Log.i("_plcapp", "ping:" + data.getPing());
                if (data.getPing() == 1) { // success
                    return 1;
                }
                if (data.getPing() == 2) { // fail
                    return 2;
                }
            }
        }
        
        @Override
        protected final void onCancelled() {
            super.onCancelled();
            rotateIcon.setVisibility(View.GONE);
            rotateIcon.clearAnimation();
        }
    }

    /**
     * Runs the second ping check. Success ends the flow with the correct-network result, while
     * failure leads to the DNS dialog for DHCP lines and to a DNS error message for other lines.
     */
    private final class PingRouterTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected final Integer doInBackground( Void... args0 ) {
            return pingRouter();
        }

        @Override
        protected final void onPostExecute( Integer result ) {
            super.onPostExecute(result);
            if (result == -1) {
                AppHelper.showToastRes(PlcSuperviseActivity.this, R.string.err_network);
                back();
            } else if (result == 1) { // ping successful
                rotateIcon.setVisibility(View.GONE);
                rotateIcon.clearAnimation();
                centerIcon.setImageResource(R.drawable.supervise_currect);
                stateText.setText(R.string.net_currect);
                resultText.setVisibility(View.VISIBLE);
                resultText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_state_correct, 0, 0, 0);
                resultText.setText(R.string.net_connect_currect);
                resultText.setTextColor(getResources().getColor(R.color.plc_supervise_correct));
                // Success also stops the flow. State -1 leaves runCurrentStep nothing to run.
                state = STATE_ERROR;
            } else { // ping fail
                // wanInfo here is the last reading from waitConnected. Only DHCP lines are offered
                // the manual DNS input in step 6.
                if ("DHCP".equals(wanInfo.getMode())) {
                    state = 6;
                    handler.sendEmptyMessage(1);
                    return;
                } else {
                    rotateIcon.setVisibility(View.GONE);
                    rotateIcon.clearAnimation();
                    centerIcon.setImageResource(R.drawable.supervise_done);
                    stateText.setText(R.string.check_done);
                    resultText.setVisibility(View.VISIBLE);
                    resultText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_state_error, 0, 0, 0);
                    resultText.setText(R.string.dns_error);
                    resultText.setTextColor(getResources().getColor(R.color.plc_supervise_error));
                    state = STATE_ERROR;
                }
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            stateText.setText(R.string.check_net_connect);
        }

        /**
         * Same polling as pingIp, with no try limit, but the ping request is sent without setPing.
         */
        private Integer pingRouter() {
            PLCSetPingParam param = new PLCSetPingParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
            routerAccessor.execute(PlcHomeActivity.mManageDevice, "/admin/ping?method=modify", param, PLCBaseResult.class);
            while (true) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return -1;
                }
                PLCGetPingResult data = routerAccessor.execute(PlcHomeActivity.mManageDevice, "/view/router?method=get_ping", baseParam, PLCGetPingResult.class);
                if (data == null) {
                    return -1;
                }
                if (data.getPing() == 1) { // successful
                    return 1;
                }
                if (data.getPing() == 2) { // fail
                    return 2;
                }
            }
        }
        
        @Override
        protected final void onCancelled() {
            super.onCancelled();
            rotateIcon.setVisibility(View.GONE);
            rotateIcon.clearAnimation();
        }
    }

    /**
     * Writes the two DNS addresses given to the constructor and keeps the router's current mode
     * and PPP credentials.
     */
    final class SetDnsTask extends AsyncTask<Void, Void, Integer> {  
        private String dns0;
        private String dns1;

        @Override
        protected final Integer doInBackground( Void... args0 ) {
            PLCSetWanInfoParam param = new PLCSetWanInfoParam(PlcHomeActivity.mUUID, PlcHomeActivity.mUserAdminPassword);
            // Null IP and mask are replaced by "0" and "" in the same way as in SetPppTask.
            if (wanInfo.getIp() == null) {
                param.setIp("0");
            } else {
                param.setIp(wanInfo.getIp());
            }
            if (wanInfo.getMask() == null) {
                param.setMask("");
            } else {
                param.setMask(wanInfo.getMask());
            }
            param.setGateway(wanInfo.getGateway());
            // dnsmode 1 here goes with the two supplied addresses, whereas the DHCP and PPP
            // changes send 0.
            param.setDnsmode(1);
            param.setDns0(dns0);
            param.setDns1(dns1);
            param.setPppuser(wanInfo.getPppuser());
            param.setPppwd(wanInfo.getPppwd());
            param.setMode(wanInfo.getMode());
            // A missing response and a code other than 200 both count as failure, as in the
            // other modify calls.
            PLCBaseResult setWanInfoResult = routerAccessor.execute(PlcHomeActivity.mManageDevice, "/admin/wan?method=modify", param, PLCBaseResult.class);
            if (setWanInfoResult == null || setWanInfoResult.getCode() != 200) {
                return -1;
            }
            return 0;
        }

        @Override
        protected final void onPostExecute( Integer result ) {
            super.onPostExecute(result);
            if (result == -1) {
                AppHelper.showToastRes(PlcSuperviseActivity.this, R.string.err_network);
                back();
            } else {
                // After new DNS settings the flow goes back to step 5 and repeats the ping through
                // the router without waiting for a connection again.
                state = 5;
                handler.sendEmptyMessage(1);
            }
        }

        public SetDnsTask( String dns0, String dns1 ) {
            this.dns0 = dns0;
            this.dns1 = dns1;
        }

        /**
         * The spinner is restarted because step 6 stopped it before showing the DNS dialog.
         */
        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            stateText.setText(R.string.setting_dns);
            resultText.setVisibility(View.GONE);
            centerIcon.setImageResource(R.drawable.supervise_in);
            rotateIcon.setVisibility(View.VISIBLE);
            rotateIcon.startAnimation(rotateAnim);
        }
        
        /**
         * As in the other tasks, cancelling only stops the spinner. state and the texts stay as
         * they were.
         */
        @Override
        protected final void onCancelled() {
            super.onCancelled();
            rotateIcon.setVisibility(View.GONE);
            rotateIcon.clearAnimation();
        }
    }
    
}

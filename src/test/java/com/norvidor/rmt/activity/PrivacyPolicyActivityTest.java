package com.norvidor.rmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.db.dao.CompanyInfoDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The privacy policy screen the first start opens: disagreeing keeps it, agreeing goes on. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void agreeingStoresTheConsentAndOpensTheActivationWhileDisagreeingOnlyWarns() throws Exception {
        ActivityController<PrivacyPolicyActivity> controller = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup();
        PrivacyPolicyActivity activity = controller.get();
        // no company activated yet (a test before may have left one in the open database)
        CompanyInfoDao companies = new CompanyInfoDao(activity.getHelper());
        companies.delete(companies.queryForAll());

        activity.findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertEquals(activity.getString(R.string.str_exit_privacy_policy_page_hint),
                ((TextView) hint.findViewById(R.id.dialog_msg)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(RmtApplaction.settingUnit.prefs.getBoolean("PRIVACY_POLICY", false));
        hint.dismiss();

        activity.findViewById(R.id.isread_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RmtApplaction.settingUnit.prefs.getBoolean("PRIVACY_POLICY", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartScanQrActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("INTENT_UPDATE", false));
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // The activation screen it opens comes up with its scan and code buttons.
        ActivityController<StartScanQrActivity> qr = Robolectric.buildActivity(StartScanQrActivity.class, next).setup();
        assertTrue(qr.get().findViewById(R.id.scan_activation).isShown());
        assertTrue(qr.get().findViewById(R.id.btn_activation).isShown());
        qr.pause().stop().destroy();
    }
}

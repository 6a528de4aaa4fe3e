package com.norvidor.econtrol.lib;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.norvidor.econtrol.lib.data.BLDevDataResult;
import com.norvidor.econtrol.lib.data.BLLoginUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The licensed device API stays behind its licence: with no licence, authentication and control are refused. */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {
    @Test
    public void noLicenceIsGrantedAndDeviceDataIsRefused() {
        BLNetWorkAPI api = BLNetWorkAPI.init(RuntimeEnvironment.getApplication(), "any-app-key");
        BLLoginUser user = new BLLoginUser();
        user.setAccount_id("user");
        user.setAccount_session("session");
        api.login(user);
        api.sdkAuth();
        assertNull(api.getLicenseId());
        BLDevDataResult result = api.devData("0000000000000000000000000000", "dev_data", "{}");
        assertNotEquals(0, result.getStatus());
    }
}

package com.norvidor.rmt;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.norvidor.rmt.datashare.JsonAndDBUnit;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

/**
 * The app as the tests run it (robolectric.properties): each test gets a new Application, while the
 * app's statics live on in the test process. Before each test, what an earlier test left there is
 * let go (the database helper its screens still held and the data share's copy of it, the device
 * list, the picked device) and the scan reports to this test's Application; after it, the scan reports to none, so devices found
 * for one test don't arrive in the next.
 */
public class TestRmtApplaction extends RmtApplaction implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        // onDeviceScanned holds the device list while it stores a device
        synchronized (deviceList) {
            OpenHelperManager.setHelper(null);
            deviceList.clear();
        }
        try {
            Field shared = JsonAndDBUnit.class.getDeclaredField("databaseHelper");
            shared.setAccessible(true);
            shared.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        currentDevice = null;
        networkUnit.setScanDeviceListener(new DeviceScanListener(this));
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        networkUnit.setScanDeviceListener(null);
    }
}

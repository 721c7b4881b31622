/*
 * Checks UserData's persistence: empty strings before anything is set, values seen through another
 * getInstance and in shared_prefs/user_data.xml read afresh, and clearCache wiping login and watch
 * fields while keeping the phone and temperature unit.
 */
package com.galvanor.yiboshi.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;

@RunWith(RobolectricTestRunner.class)
public class UserDataTest {

    @Test
    public void keepsLoginOnDiskAndClearsItOnLogout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserData data = UserData.getInstance(app);
        // nothing stored yet: "" rather than null
        assertEquals("", data.getUserToken());
        assertEquals("", data.getDeviceId());

        data.setPhone("13800138000");
        data.setUserToken("token-1");
        data.setUserId("42");
        data.setDeviceId("AA:BB:CC:DD:EE:FF");
        data.setUnitTemp(1);
        data.setCallReminder(true);

        // a second getInstance sees them, and so does a new process reading the file
        assertEquals("token-1", UserData.getInstance(app.getApplicationContext()).getUserToken());
        // QueuedWork.waitToFinish blocks until pending SharedPreferences apply writes reach disk,
        // so the file read next holds the values just set.
        Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null);
        // A SharedPreferencesImpl built by reflection on the file loads it from disk instead of
        // returning the context's cached instance, as a new process would.
        Constructor<?> fromDisk = Class.forName("android.app.SharedPreferencesImpl").getDeclaredConstructor(File.class, int.class);
        fromDisk.setAccessible(true);
        SharedPreferences reread = (SharedPreferences) fromDisk.newInstance(new File(app.getDataDir(), "shared_prefs/user_data.xml"), 0);
        assertEquals("token-1", reread.getString("userToken", null));
        assertEquals("AA:BB:CC:DD:EE:FF", reread.getString("deviceId", null));
        assertEquals(1, reread.getInt("unitTemp", 0));

        // logout: login and watch gone, phone and units kept
        data.clearCache();
        assertEquals("", data.getUserToken());
        assertEquals("", data.getUserId());
        assertEquals("", data.getDeviceId());
        // The call reminder set to true above is reset to false by clearCache.
        assertFalse(data.IsCallReminder());
        assertEquals("13800138000", data.getPhone());
        assertEquals(1, data.getUnitTemp());
    }
}

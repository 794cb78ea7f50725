/*
 * Runs one licence check by hand and prints every log line to standard output, so the Unity
 * messages can be watched. The key comes from the "key" system property, and READ_PHONE_STATE is
 * granted only when "grant" is "true".
 */
package com.ralnovio.unitylvl;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityLVLExample {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (Boolean.getBoolean("grant")) {
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        LVL lvl = new LVL(activity, System.getProperty("key"), new byte[] {1, 2, 3});
        lvl.CheckingPermission();
        // Idling before Destroy lets a posted refusal arrive; destroying first would drop it.
        shadowOf(Looper.getMainLooper()).idle();
        lvl.Destroy();
    }
}

/*
 * Drives LVL's permission and licence checks inside a Robolectric-built MainActivity and asserts
 * on the UnityPlayer messages those checks send. The messages are read back from the Android log
 * under the tag "Unity", formatted as object.method(message). Each test optionally grants
 * READ_PHONE_STATE, starts a check, then drains the main looper so posted replies arrive before
 * the log is read.
 */
package com.ralnovio.unitylvl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LVLTest {
    /**
     * A Base64 public key that parses, so checks with it get past key validation to the licence
     * refusal.
     */
    private static final String KEY = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALMLkJwNKHxahaMDDncbB6vGeFw8jOMcUWaH4xuqTvH8D0KldHfn9h/NjktFB6GIVxpD1H6r0bN17W3t2jpYcBkCAwEAAQ==";
    /**
     * JUnit creates a new test instance per test, so each test gets its own activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private LVL check(boolean grant, String key) {
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        LVL lvl = new LVL(activity, key, new byte[] {1, 2, 3});
        lvl.CheckingPermission();
        return lvl;
    }

    private List<String> messages() {
        // Idling runs Handler posts such as LicenseChecker's refusal; without it the refusal tests
        // would see an empty list.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).toList();
    }

    @Test
    public void startShowsTheLabel() {
        assertEquals("UnityLVL", activity.getTitle().toString());
    }

    @Test
    public void refusedPermissionIsReportedAndDestroyStillWorks() {
        LVL lvl = check(false, KEY);
        assertEquals(List.of("UnityLVL.GetPermissionFail(0)"), messages());
        lvl.Destroy();
    }

    @Test
    public void licenceServerRefuses() {
        check(true, KEY);
        // 561 is 0x0231, the reason LicenseChecker passes to dontAllow.
        assertEquals(List.of("UnityLVL.GetLicenseFail(561)"), messages());
    }

    @Test
    public void keyThatIsNoKeyIsAnError() {
        check(true, "no key");
        // Key parsing fails, so applicationError(5) is sent straight away, not posted.
        assertEquals(List.of("UnityLVL.GetLicenseError(5)"), messages());
    }

    @Test
    public void finishingActivityGetsNoMessage() {
        // Finishing first means even the refusal produces no message.
        activity.finish();
        check(true, KEY);
        assertEquals(List.of(), messages());
    }

    @Test
    public void destroyDropsTheAnswer() {
        // Destroy runs before the looper idles, and the empty log shows the pending answer is
        // never delivered.
        check(true, KEY).Destroy();
        assertEquals(List.of(), messages());
    }
}

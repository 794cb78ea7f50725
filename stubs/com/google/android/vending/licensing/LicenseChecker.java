// Stand-in for Google Play's licensing library and its licence server, which always refuses.
package com.google.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

public class LicenseChecker {
    private static final int NOT_LICENSED = 0x0231;
    private static final int ERROR_INVALID_PUBLIC_KEY = 5;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mBase64PublicKey;

    /**
     * Context and policy are ignored in this stub; the real checker uses them to reach Google
     * Play's licensing service.
     */
    public LicenseChecker(Context context, ServerManagedPolicy policy, String base64PublicKey) {
        mBase64PublicKey = base64PublicKey;
    }

    public void checkAccess(final LicenseCheckerCallback callback) {
        try {
            KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(mBase64PublicKey, Base64.DEFAULT)));
        } catch (Exception e) {
            callback.applicationError(ERROR_INVALID_PUBLIC_KEY);
            return;
        }
        mHandler.post(() -> callback.dontAllow(NOT_LICENSED));
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}

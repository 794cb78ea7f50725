/*
 * Wraps the Google Play licensing library for a Unity game. A caller constructs LVL with the
 * activity, the base64 public key and a salt, then calls CheckingPermission. CheckingPermission
 * runs the licence check only when READ_PHONE_STATE is granted, or on API levels below 23, where
 * no runtime check is made. CheckingLVL builds the checker on the UI thread. Its inner callback
 * reports each outcome to the Unity object "UnityLVL" through UnitySendMessage. Destroy releases
 * the checker afterwards.
 */
package com.ralnovio.unitylvl;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;
import com.unity3d.player.UnityPlayer;

    public class LVL {
        private Activity mActivity;
        private LicenseChecker LC_Checker;
        private LicenseCheckerCallback LCC_CheckerCallback;
        private String BASE64_PUBLIC_KEY;
        byte[] SALT;

        public LVL(Activity UnityActivity, String sBase64, byte[] bSalt) {
            mActivity = UnityActivity;
            BASE64_PUBLIC_KEY = sBase64;
            SALT = bSalt;
        }

        public void CheckingPermission() {
            // Before API 23 permissions are granted at install time, so the check goes straight
            // ahead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final int result = mActivity.getApplicationContext().checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
                if (result == PackageManager.PERMISSION_GRANTED) {
                    CheckingLVL();
                } else {
                    // The payload is always "0"; only the method name tells Unity which failure
                    // happened.
                    UnityPlayer.UnitySendMessage("UnityLVL", "GetPermissionFail", "0");
                }
            } else {
                CheckingLVL();
            }
        }

        public void CheckingLVL() {
            // LC_Checker is assigned only when this runnable runs, so it stays null until then;
            // Destroy allows for that.
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    LCC_CheckerCallback = new MyLicenseCheckerCallback();
                    final TelephonyManager tm = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
                    // Reading the device id needs READ_PHONE_STATE; together with SALT and the
                    // package name it keys the policy's stored data.
                    final String deviceId = tm.getDeviceId();

                    LC_Checker = new LicenseChecker(mActivity, new ServerManagedPolicy(mActivity,new AESObfuscator(SALT, mActivity.getPackageName(), deviceId)),BASE64_PUBLIC_KEY);
                    LC_Checker.checkAccess(LCC_CheckerCallback);
                }
            });
        }

        /**
         * Releases the checker; does nothing when the licence check never made one.
         */
        public void Destroy() {
            if (LC_Checker != null) { LC_Checker.onDestroy(); }
        }

        private class MyLicenseCheckerCallback implements LicenseCheckerCallback {
            public void allow(int reason) {
                // Once the activity is finishing, every outcome is dropped and no message reaches
                // Unity.
                if (mActivity.isFinishing()) { return; }
                // The reason goes as a decimal string, so reason 5 arrives as "5".
                UnityPlayer.UnitySendMessage("UnityLVL", "GetLicenseSuccess", String.valueOf(reason));
            }

            public void dontAllow(int reason) {
                if (mActivity.isFinishing()) { return; }
                UnityPlayer.UnitySendMessage("UnityLVL", "GetLicenseFail", String.valueOf(reason));
            }

            public void applicationError(int errorCode) {
                if (mActivity.isFinishing()) { return; }
                UnityPlayer.UnitySendMessage("UnityLVL", "GetLicenseError", String.valueOf(errorCode));
            }
        }
    }

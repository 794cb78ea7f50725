// Stand-in for Google Play's licensing library: the obfuscator, constructor only.
package com.google.android.vending.licensing;

public class AESObfuscator {
    public AESObfuscator(byte[] salt, String packageName, String deviceId) {
    }
}

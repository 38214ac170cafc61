// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.a (obfuscated ad-listener base): ads are not rebuilt.
package com.google.android.gms.ads;

public abstract class a {
    /** Ad event callback; no ad SDK calls it here. */
    public void c() {
    }
}

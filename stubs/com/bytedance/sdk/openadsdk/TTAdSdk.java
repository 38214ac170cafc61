// Stand-in for the CSJ (Pangle) ad SDK com.bytedance.sdk.openadsdk: ads are not rebuilt; it answers "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
    }

    /** There is no SDK to start: reports a failure, after the call returns. */
    public static void start(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.fail(-1, "no ad SDK in this build"));
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}

// Stand-in for the GDT (Tencent) ad SDK com.qq.e: ads are not rebuilt; it answers "no ad".
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GDTAdSdk {
    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String appId) {
    }

    /** There is no SDK to start: reports a failure, after the call returns. */
    public static void start(final OnStartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onStartFailed(new Exception("no ad SDK in this build")));
    }
}

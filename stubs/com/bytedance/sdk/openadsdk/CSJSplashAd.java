// Stand-in for the CSJ (Pangle) ad SDK com.bytedance.sdk.openadsdk: ads are not rebuilt; it answers "no ad".
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface CSJSplashAd {
    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);

        void onSplashAdClick(CSJSplashAd ad);
    }

    void setSplashAdListener(SplashAdListener listener);

    View getSplashView();
}

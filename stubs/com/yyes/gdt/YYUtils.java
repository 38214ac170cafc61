// Stand-in for the maker's shared library com.yyes: its GDT (Tencent) ad wrapper; ads are not rebuilt, so no ad is shown.
package com.yyes.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.constants.LoadAdParams;

public class YYUtils {
    public static String APPID = "";
    public static String SplashPosID = "";
    public static String PicID = "";
    public static String PicXiaohuaID = "";
    public static String BannerPosID2 = "";
    public static String RewardVideo = "";
    public static String InterteristalPosID2 = "";

    /** No banner: the container stays empty. */
    public static void showBanner2(Activity activity, ViewGroup container) {
    }

    /** No native ad: the container stays empty. */
    public static void showNativeExpressAd(Activity activity, ViewGroup container) {
    }

    /** The interstitial exists; loading it reports no ad to the listener and showing it shows nothing. */
    public static UnifiedInterstitialAD showInerstitial2(Activity activity, UnifiedInterstitialADListener listener,
                                                         LoadAdParams params) {
        return new UnifiedInterstitialAD(activity, InterteristalPosID2, listener);
    }
}

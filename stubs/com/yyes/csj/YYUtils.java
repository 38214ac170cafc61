// Stand-in for the maker's shared library com.yyes: its CSJ (Pangle) ad wrapper; ads are not rebuilt, so no ad is shown.
package com.yyes.csj;

import android.app.Activity;
import android.view.ViewGroup;

public class YYUtils {
    public static String APPID = "";
    public static String SplashPosID = "";
    public static String PicID = "";
    public static String BannerPosID2 = "";
    public static String InterteristalPosID2 = "";
    public static String PicXiaohuaID = "";
    public static String PicOrWorldID = "";
    public static String RewardVideo = "";

    /** No banner: the container stays empty. */
    public static void showBanner2(Activity activity, ViewGroup container) {
    }

    /** No picture ad: the container stays empty. */
    public static void showPicXiaoHua(Activity activity, ViewGroup container) {
    }
}

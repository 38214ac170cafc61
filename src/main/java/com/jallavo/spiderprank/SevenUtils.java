/*
 * Decides whether ads may be shown and hands banner, native and dialog ads to the ad helper
 * libraries. isload is the gate every show method checks. It prefers a channel value from
 * ParamManager, and when that is empty it falls back to isload2, which compares the clock with
 * CommonData.endTime plus a per-channel number of days. A gate result of showAd or showAdNoInt
 * allows ads, and any other value suppresses them. init sets the ad unit ids on YYUtils and
 * initialises the ParamManager that the gate and isShowAdType read.
 */
package com.jallavo.spiderprank;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.umeng.analytics.AnalyticsConfig;
import com.yyes.CommonData;
import com.yyes.MyAppActivity;
import com.yyes.MyBackDialog;
import com.yyes.ParamManager;
import com.yyes.gdt.YYUtils;
import com.yyes.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SevenUtils {
    /**
     * This ad id is passed to ParamManager.init and to every back dialog built here.
     */
    private static String TYPE_AD = "51";//广告id
    /**
     * These ad source codes are compared with the number isShowAdType parses, and only TYPE_GDT is
     * tested in this class.
     */
    public static int TYPE_WJ = 1;
    public static int TYPE_AI = 2;
    public static int TYPE_APPX = 3;
    public static int TYPE_GDT = 4;
    public static int TYPE_SSP = 5;
    public static int TYPE_MYAD = 6;
    public static int TYPE_360 = 7;

    /**
     * Returns true once the current time in seconds passes the end time plus the channel's extra
     * days. For example, a deferTime of 3 pushes the end back by 3*24*3600 = 259200 seconds, and a
     * channel not listed adds 0.
     */
    public static boolean isload2(Context context){
        String finalTime=  CommonData.endTime; //结束时间

        long nowTime = System.currentTimeMillis();
        int deferTime = 0;
        // Channel names match ignoring case, and the first match sets the day count from
        // CommonData.
        String channel = AnalyticsConfig.getChannel(context);
        if(channel.equalsIgnoreCase("oppo")){
            deferTime = CommonData.day_oppo;
        }else if(channel.equalsIgnoreCase("vivo")){
            deferTime = CommonData.day_vivo;
        }else if(channel.equalsIgnoreCase("xiaomi")){
            deferTime = CommonData.day_xiaomi;
        }else if(channel.equalsIgnoreCase("baidu")){
            deferTime = CommonData.day_baidu;
        }else if(channel.equalsIgnoreCase("qq")){
            deferTime = CommonData.day_qq;
        }else if(channel.equalsIgnoreCase("360")){
            deferTime = CommonData.day_360;
        }else if(channel.equalsIgnoreCase("huawei")){
            deferTime = CommonData.day_huawei;
        }
        // An end time that fails to parse counts as 0, so diff then compares the current time only
        // with the added days.
        long diff = (nowTime / 1000) - (getTime(finalTime) + deferTime *24*3600) ;

        return diff>0;
    }

    /**
     * Returns the server-side channel flag when it is present, and any non-empty flag passes
     * through unchanged. A null or empty flag falls back to the time check and yields showAd or
     * hindAd.
     */
    public static String isload(Context context){
        String isShowAd0 = ParamManager.getInstance().getChannelIsOpen();
        if(isShowAd0 == null || isShowAd0.equalsIgnoreCase("") || isShowAd0.length() == 0){
            if(isload2(context)){
                isShowAd0 = showAd;
            }else{
                isShowAd0 = hindAd;
            }
        }

        return isShowAd0;
    }

    /**
     * The show methods accept showAd and showAdNoInt, while hindAd or any other value hides ads.
     */
    public static String showAd = "1";
    public static String hindAd = "2";
    public static String showAdNoInt = "3";

    /**
     * Parses a yyyy-MM-dd-HH-mm-ss string in the default time zone and keeps the first 10 digits
     * of the millisecond value, which for a 13-digit value are the whole seconds. A parse failure
     * returns 0.
     */
    public static int getTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        Date d1 = null;
        String times = "";
        try {
            d1 = format.parse(time);
            times = String.valueOf(d1.getTime()).substring(0, 10);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return Integer.valueOf(times);
    }


    /**
     * Returns the package's versionName, or an empty string when it is missing or the lookup
     * throws.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * One set of ad ids is chosen for a single named channel and another for all other channels.
     * ParamManager is initialised last, with the ad id, a tag made of the channel, an underscore
     * and the version name, and the number 51.
     */
    public static void init(Context context) {
        YYUtils.APPID = "YOUR_GDT_APP_ID";
        String channel = AnalyticsConfig.getChannel(context);

        if(channel.equalsIgnoreCase("huawei")){
            YYUtils.SplashPosID = "YOUR_HUAWEI_SPLASH_POS_ID";
            YYUtils.PicXiaohuaID="YOUR_HUAWEI_PIC_XIAOHUA_ID";
            YYUtils.PicID = "YOUR_HUAWEI_PIC_ID";

        }else{
            YYUtils.SplashPosID = "YOUR_SPLASH_POS_ID";
            YYUtils.PicXiaohuaID="YOUR_PIC_XIAOHUA_ID";
            YYUtils.PicID = "YOUR_PIC_ID";
        }
        MyAppActivity.typeApp = "2";
        String channel_edition = AnalyticsConfig.getChannel(context) + "_" + SevenUtils.getAppVersionName(context);
        ParamManager.getInstance().init(context, TYPE_AD, channel_edition, 51);
    }

    /**
     * isShowAdType2 selects the home banner source and isShowAdType4 the second banner. The other
     * two keys are not read in this class.
     */
    public static String isShowAdType = "pjvoice_int";
    public static String isShowAdType2 = "pjvoice_banner";
    public static String isShowAdType3 = "pjvoice_int2";
    public static String isShowAdType4 = "pjvoice_banner2";


    /**
     * A null or empty config means TYPE_GDT (4). Any other value must be a decimal integer, or
     * Integer.valueOf throws NumberFormatException.
     */
    public static int isShowAdType(Context context, String from){
        String adType = ParamManager.getInstance().getAdType(from);

        if(adType == null || adType.equalsIgnoreCase("") || adType.length() == 0){
            return TYPE_GDT;
        }else{
            return Integer.valueOf(adType);
        }
    }

    /**
     * The banner appears only when the gate allows ads. A TYPE_GDT setting uses the gdt
     * YYUtils.showBanner2, and any other number falls to the myad YYUtils.showBanner. Each check
     * may evaluate isload twice.
     */
    public static void showBannerByHome(Activity context, ViewGroup views){
        if(SevenUtils.isload(context).equalsIgnoreCase(showAd) || SevenUtils.isload(context).equalsIgnoreCase(SevenUtils.showAdNoInt)) {
            if(isShowAdType(context,isShowAdType2) == TYPE_GDT){
                YYUtils.showBanner2(context, views);
            }else{
                com.yyes.myad.YYUtils.showBanner(context, views);
            }
        }
    }

    /**
     * Works like showBannerByHome but takes its source from the isShowAdType4 key.
     */
    public static void showBannerByHome2(Activity context, ViewGroup views){
        if(SevenUtils.isload(context).equalsIgnoreCase(showAd) || SevenUtils.isload(context).equalsIgnoreCase(SevenUtils.showAdNoInt)) {
            if(isShowAdType(context,isShowAdType4) == TYPE_GDT){
                YYUtils.showBanner2(context, views);
            }else{
                com.yyes.myad.YYUtils.showBanner(context, views);
            }
        }
    }

    /**
     * Fills the container with a native express ad only when the gate allows, and otherwise leaves
     * it as it is.
     */
    public static void showPic(Activity activity, ViewGroup mContainer){
        if (SevenUtils.isload(activity).equalsIgnoreCase(showAd) || SevenUtils.isload(activity).equalsIgnoreCase(SevenUtils.showAdNoInt)) {
            YYUtils.showNativeExpressAd(activity, mContainer);
        }
    }

    /**
     * The dialog's ad area is enabled and filled only when ads are allowed, and the dialog is
     * returned for the caller to use.
     */
    public static MyBackDialog showBack( final Activity context){
        final MyBackDialog dialog;
        if(SevenUtils.isload(context).equalsIgnoreCase(SevenUtils.showAd) || SevenUtils.isload(context).equalsIgnoreCase(SevenUtils.showAdNoInt)){
            dialog = CommonUtils.getMyBackDialog(context, TYPE_AD, true);
            final ViewGroup mContainer = dialog.getViewAd();
            showPic(context, mContainer);
        }else {
            dialog = CommonUtils.getMyBackDialog(context, TYPE_AD, false);

        }
        return dialog;

    }

    /**
     * When ads are allowed, a dialog shows the title and an ad, and OK dismisses it while Cancel
     * gets no listener here. When ads are not allowed, the title is shown as a long Toast instead.
     */
    public static void showSuccess(final Activity context, final String title) {
        if(SevenUtils.isload(context).equalsIgnoreCase(SevenUtils.showAd) || SevenUtils.isload(context).equalsIgnoreCase(SevenUtils.showAdNoInt)) {
            final MyBackDialog dialog = CommonUtils.getMyBackDialog(context, TYPE_AD, true);
            final ViewGroup mContainer = dialog.getViewAd();
            showPic(context, mContainer);
            dialog.mTvTitle.setText(title);
            dialog.mTvOK.setText("确定");
            dialog.mTvCancel.setText("取消");
            dialog.mTvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }else{
            Toast.makeText(context, title, Toast.LENGTH_LONG).show();

        }

    }

}

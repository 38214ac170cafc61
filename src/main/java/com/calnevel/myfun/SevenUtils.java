/*
 * Decides whether a channel build shows ads and which provider shows them, and sets up analytics
 * and two ad SDKs. init fills the shared CommonData dates and day offsets, the placement IDs of
 * both YYUtils wrappers and the static endDay, so it has to run before isload, isEndDay or init2
 * read them. init2 then starts analytics and both SDKs, but only once the agreement is accepted
 * and isload returns showAd. Each display method first passes through isload, picks a provider
 * with isShowAdType and hands a ViewGroup to the GDT or CSJ wrapper. isBaiduAdShow and isAdShow
 * share one persisted counter and timestamp in SPUtils, and any call can advance them, so the
 * order and number of gate checks changes later answers.
 */
package com.calnevel.myfun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.yyes.CommonData;
import com.yyes.MyAppActivity;
import com.yyes.MyBackDialog;
import com.yyes.MyXieyiDialog;
import com.yyes.ParamManager;
import com.yyes.csj.TTCustomController;
import com.yyes.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SevenUtils {
    /**
     * Type tag handed to CommonUtils when the back, crash and agreement dialogs are built.
     */
    public static String TYPE_AD = "167";
    /**
     * Provider codes returned by isShowAdType. Only TYPE_GDT is compared in this class, so any
     * other code, TYPE_CSJ included, falls through to the CSJ wrapper.
     */
    public static int TYPE_WJ = 1;
    public static int TYPE_AI = 2;
    public static int TYPE_APPX = 3;
    public static int TYPE_GDT = 4;
    public static int TYPE_SSP = 5;
    public static int TYPE_CSJ = 8;
    /**
     * Days added to CommonData.endTime by isEndDay. init overwrites this per channel (oppo 40,
     * xiaomi 5, huawei 20 and so on), and a channel not listed keeps this 30.
     */
    public static int endDay = 30;

    /**
     * Compares now in epoch seconds with endTime plus endDay whole days. With endDay 5 the
     * threshold is getTime(endTime) + 432000, and the result is true only once that second has
     * passed. The context is not read. If endTime fails to parse, getTime gives 0, so the
     * threshold falls a few days after 1970 and the method returns true.
     */
    public static boolean isEndDay(Context context) {//返回true为一直开插屏，返回false为直到 endTime这个倒数第几天才打开插屏
        long curentTime = System.currentTimeMillis();
        String endTime = CommonData.endTime;
        int startDay = getTime(endTime) + endDay * 24 * 3600;

        if ((curentTime / 1000) - startDay > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Values isload can return. showAd permits every ad. showAdNoInt lets banners, pictures and
     * back dialogs through, while interstitials, the agreement-dialog picture and init2 require
     * exactly showAd. hindAd blocks all of them.
     */
    public static String showAdNoInt = "3";
    public static String showAd = "1";
    public static String hindAd = "2";
    /**
     * Set by init2 after the analytics SDK is initialized; not read in this class.
     */
    public static boolean isInit2 = false;

    /**
     * Chooses between showAd and hindAd when the server gives no override. The day offset comes
     * from CommonData.day_* for the build channel, or 0 for other channels, and is added to
     * endTime. isBaiduAdShow is checked first and wins outright. Otherwise isAdShow must report
     * the counter above 1, and then the time threshold decides. Both checks can bump the shared
     * SPUtils counter, so each call has side effects.
     */
    public static boolean isload2(Context context) {
        long curentTime = System.currentTimeMillis();
        String endTime = CommonData.endTime;
        int endDay = 0;
        String mChannel = AnalyticsConfig.getChannel(context);
        if (mChannel.equalsIgnoreCase("oppo")) {
            endDay = CommonData.day_oppo;
        } else if (mChannel.equalsIgnoreCase("vivo")) {
            endDay = CommonData.day_vivo;
        } else if (mChannel.equalsIgnoreCase("xiaomi")) {
            endDay = CommonData.day_xiaomi;
        } else if (mChannel.equalsIgnoreCase("baidu")) {
            endDay = CommonData.day_baidu;
        } else if (mChannel.equalsIgnoreCase("qq")) {
            endDay = CommonData.day_qq;
        } else if (mChannel.equalsIgnoreCase("360")) {
            endDay = CommonData.day_360;
        } else if (mChannel.equalsIgnoreCase("huawei")) {
            endDay = CommonData.day_huawei;
        }
        // Example: channel xiaomi with day_xiaomi 1 gives a threshold of getTime(endTime) + 86400
        // seconds.
        int startDay = getTime(endTime) + endDay * 24 * 3600;
        if (isBaiduAdShow(context)) {
            return true;
        } else if (!isAdShow(context)) {
            return false;
        } else if ((curentTime / 1000) - startDay > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A non-empty channel switch from ParamManager is returned unchanged, so a server value such
     * as showAdNoInt overrides the local day logic. Only a null or empty switch falls back to
     * isload2.
     */
    public static String isload(Context context) {

        String ret = showAd;

        String isOpen = ParamManager.getInstance().getChannelIsOpen();
        if (isOpen != null && !isOpen.equalsIgnoreCase("") && isOpen.length() != 0) {
            ret = isOpen;
        } else {
            if (isload2(context)) {
                ret = showAd;
            } else {
                ret = hindAd;
            }
        }
        return ret;
    }

    /**
     * Parses a yyyy-MM-dd-HH-mm-ss string in the device time zone. It returns epoch seconds by
     * keeping the first ten digits of the millisecond value, which equals dividing by 1000 while
     * that value has thirteen digits. Returns 0 when the text does not parse.
     */
    public static int getTime(String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String bd = endTime;
        try {
            Date date = sdf.parse(bd);
            long ts = date.getTime();
            String res = String.valueOf(ts);
            res = res.substring(0, 10);
            return Integer.valueOf(res);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    //获取版本名
    public static String getAppVersionName(Context context) {
        // Returns the empty string when the lookup throws or the name is null or empty, so the
        // result is never null.
        String versionName = "";
        try {
            // ---get the package info---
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

    //初始化各渠道的广告位key
    public static void init(Context context) {
        // Pre-initializes analytics with the key and channel read from manifest metadata; full
        // initialization waits for init2.
        UMConfigure.preInit(context, CommonUtils.getMetaDataFromAppication(context, "UMENG_APPKEY"), CommonUtils.getMetaDataFromAppication(context, "UMENG_CHANNEL"));
        // isEndDay and isload2 read these CommonData values later, so init must run before any ad
        // gate is queried.
        CommonData.endTime = "2025-11-30-18-00-00";// 可以控制停止到第几天的时候才启动插屏和开屏
        CommonData.day_oppo = 1;// 先启动banner和图片的几天，这里设置的是第一天3点到第二天3点就必须要打开几次后再打开插屏和开屏的
        CommonData.day_vivo = 0;// 先启动banner和图片的几天，这里设置的是第一天3点到第二天3点就必须要打开几次后再打开插屏和开屏的
        CommonData.day_xiaomi = 1;// 先启动banner和图片的几天，这里设置的是第一天3点到第二天3点就必须要打开几次后再打开插屏和开屏的
        CommonData.day_huawei = 1;// 先启动banner和图片的几天，这里设置的是第一天3点到第二天3点就必须要打开几次后再打开插屏和开屏的
        CommonData.day_360 = 1;// 先启动banner和图片的几天，这里设置的是第一天3点到第二天3点就必须要打开几次后再打开插屏和开屏的
        CommonData.day_qq = 0;// 先启动banner和图片的几天，这里设置的是第一天3点到第二天3点就必须要打开几次后再打开插屏和开屏的
        CommonData.day_baidu = 0;// 先启动banner和图片的几天，这里设置的是第一天3点到第二天3点就必须要打开几次后再打开插屏和开屏的

        // init2 reads this GDT app ID when it initializes the GDT SDK.
        com.yyes.gdt.YYUtils.APPID = "YOUR_GDT_APP_ID";//qq广点通appid
        String mChannel2 = AnalyticsConfig.getChannel(context);

        // The huawei channel gets its own GDT placement set, and every other channel shares the
        // second set.
        if (mChannel2.equalsIgnoreCase("huawei")) {
            com.yyes.gdt.YYUtils.SplashPosID = "6070745091410707";//开屏
            com.yyes.gdt.YYUtils.PicID = "9040844051912763";//图片
            com.yyes.gdt.YYUtils.PicXiaohuaID = "3070145011318795";//图片
            com.yyes.gdt.YYUtils.BannerPosID2 = "5010898999980366";//原生模板
            com.yyes.gdt.YYUtils.RewardVideo = "2050895929280422";//激励视频
            com.yyes.gdt.YYUtils.InterteristalPosID2 = "2060593999685389";//原生视频
        } else {
            com.yyes.gdt.YYUtils.SplashPosID = "2070438363605116";//开屏
            com.yyes.gdt.YYUtils.PicID = "6000739303507153";//图片
            com.yyes.gdt.YYUtils.PicXiaohuaID = "1050133353201114";//图片
            com.yyes.gdt.YYUtils.BannerPosID2 = "9060799919685345";//原生模板
            com.yyes.gdt.YYUtils.RewardVideo = "7070598979187431";//激励视频
            com.yyes.gdt.YYUtils.InterteristalPosID2 = "6020491999784358";//原生视频
        }

        com.yyes.csj.YYUtils.APPID = "YOUR_CSJ_APP_ID";//穿山甲appid
        com.yyes.csj.YYUtils.SplashPosID = "887552771";//开屏
        com.yyes.csj.YYUtils.PicID = "946625263";//图片
        com.yyes.csj.YYUtils.BannerPosID2 = "946625252";//原生模板
        com.yyes.csj.YYUtils.InterteristalPosID2 = "946625327";//原生视频
        com.yyes.csj.YYUtils.PicXiaohuaID = "946625276";//图片
        com.yyes.csj.YYUtils.PicOrWorldID = "946625290";//图片
        com.yyes.csj.YYUtils.RewardVideo = "946625316";//激励视频

        // Until isBaiduAdShow reports a counter above 1, both wrappers switch to an alternate
        // placement set whatever the channel. This call also advances the shared counter.
        if (!isBaiduAdShow(context)) {
            com.yyes.csj.YYUtils.SplashPosID = "892465840";//开屏
            com.yyes.csj.YYUtils.PicID = "969766082";//图片
            com.yyes.csj.YYUtils.BannerPosID2 = "969766089";//原生模板
            com.yyes.csj.YYUtils.InterteristalPosID2 = "969766071";//插屏
            com.yyes.csj.YYUtils.PicXiaohuaID = "969766082";//图片
            com.yyes.csj.YYUtils.PicOrWorldID = "969766082";//图片
            com.yyes.csj.YYUtils.RewardVideo = "969766082";//激励视频


            com.yyes.gdt.YYUtils.SplashPosID = "3139171411177474";//开屏
            com.yyes.gdt.YYUtils.PicID = "2119172491389852";//图片
            com.yyes.gdt.YYUtils.PicXiaohuaID = "2119172491389852";//图片
            com.yyes.gdt.YYUtils.BannerPosID2 = "7109779431795367";//原生模板
            com.yyes.gdt.YYUtils.RewardVideo = "1159076421676851";//激励视频
            com.yyes.gdt.YYUtils.InterteristalPosID2 = "7139770401087203";//插屏
        }

        // Sets the static endDay that isEndDay reads. A channel not listed here keeps the current
        // value.
        if (mChannel2.equalsIgnoreCase("oppo")) {
            endDay = 40;
        } else if (mChannel2.equalsIgnoreCase("vivo")) {
            endDay = 30;
        } else if (mChannel2.equalsIgnoreCase("xiaomi")) {
            endDay = 5;
        } else if (mChannel2.equalsIgnoreCase("baidu")) {
            endDay = 1;
        } else if (mChannel2.equalsIgnoreCase("qq")) {
            endDay = 1;
        } else if (mChannel2.equalsIgnoreCase("360")) {
            endDay = 1;
        } else if (mChannel2.equalsIgnoreCase("huawei")) {
            endDay = 20;
        }
    }

    //满足条件后初始化统计和广告SDK
    public static void init2(Context context) {
        // Nothing starts unless the agreement is accepted and isload returns exactly showAd. With
        // showAdNoInt or hindAd, analytics and SDK startup are both skipped.
        if (SPUtils.getXieyi(context) && isload(context).equalsIgnoreCase(showAd)) {
            UMConfigure.init(context, null, null, UMConfigure.DEVICE_TYPE_PHONE, "");
            UMConfigure.setLogEnabled(false);
            isInit2 = true;

            // Registers soft id 234 with ParamManager. The same string is also stored in
            // MyAppActivity.typeApp and passed to ParamManager.init below.
            ParamManager.getInstance().getSetAd(context, 234);
            MyAppActivity.typeApp = "234";

            String softid = "234";
            // Joins the channel and version name with an underscore, e.g. xiaomi_ followed by the
            // version name. The store page is then chosen by substring, checking 360 before qq,
            // xiaomi and baidu, and any other channel gets the same page as baidu.
            String channelVersion = AnalyticsConfig.getChannel(context) + "_" + getAppVersionName(context);
            if (channelVersion.contains("360")) {
                MyDefaultcontent.url = "http://zhushou.360.cn/detail/index/soft_id/3111852";
            } else if (channelVersion.contains("qq")) {
                MyDefaultcontent.url = "http://android.myapp.com/myapp/detail.htm?apkName=com.yyes.fun";
            } else if (channelVersion.contains("xiaomi")) {
                MyDefaultcontent.url = "http://app.mi.com/details?id=com.yyes.fun";
            } else if (channelVersion.contains("baidu")) {
                MyDefaultcontent.url = "http://shouji.baidu.com/software/11526496.html";
            } else {
                MyDefaultcontent.url = "http://shouji.baidu.com/software/11526496.html";
            }
            ParamManager.getInstance().init(context, softid, channelVersion, Integer.parseInt(softid));
            CommonUtils.initMyBackDialog(context, TYPE_AD);


            // buildConfig reads the CSJ app ID, so init must have set it first. The start
            // callbacks ignore both success and failure.
            TTAdSdk.init(context, buildConfig(context));
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                }

                @Override
                public void fail(int code, String msg) {

                }
            });

            Map<String, Boolean> featureMap = new HashMap<>();

            // While the shared counter has not passed 1, the GDT SDK is told not to read MAC,
            // Android ID, OAID and the two conversion fields, and not to collect installed apps,
            // and extra user data sets shakable to 0. Once the counter has passed 1, only app
            // install collection is enabled. Either way, these settings are applied before
            // initWithoutStart below.
            if (!isBaiduAdShow(context)) {
                //禁止访问MAC地址
                featureMap.put("mac_address", false);
                //禁止访问ANDROID_ID
                featureMap.put("android_id", false);
                //禁止SDK在Android设备上采集OAID信息
                featureMap.put("oaid", false);
                //华为转化率相关，默认为不读取
                featureMap.put("hieib", false);
                //小米转化率相关，默认为不读取
                featureMap.put("mipaddr", false);
                GlobalSetting.setAgreeReadPrivacyInfo(featureMap);
                //禁止SDK采集已安装应用列表
                GlobalSetting.setEnableCollectAppInstallStatus(false);
                //部分联盟转化率优化，默认不采集hieib字段，如需要传入true，如不需要，在相关联盟以变量形式传入即可
                Map<String, Boolean> convOptimizeMap = new HashMap<>();
                convOptimizeMap.put("hieib", false);//hieib是华为联盟渠道使用的android id，该参数仅为转化率优化相关设置，不要和上面禁止SDK采集华为联盟的android id混淆。
                GlobalSetting.setConvOptimizeInfo(convOptimizeMap);
                Map<String, String> extraDataMap = new HashMap<>();
                extraDataMap.put("shakable", "0");
                GlobalSetting.setExtraUserData(extraDataMap);
            } else {
                GlobalSetting.setEnableCollectAppInstallStatus(true);
            }

            // Multi-process mode and every GlobalSetting value are set before
            // GDTAdSdk.initWithoutStart, and start runs after it; only a start failure is logged.
            MultiProcessFlag.setMultiProcess(false);


            GDTAdSdk.initWithoutStart(context, com.yyes.gdt.YYUtils.APPID);

            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                @Override
                public void onStartSuccess() {

                }

                @Override
                public void onStartFailed(Exception e) {
                    Log.e("gdt onStartFailed:", e.toString());
                }
            });
        }
    }

    /**
     * Both branches build the same config and differ only in which TTCustomController class is
     * subclassed. The app's own wrapper is used while the shared counter has not passed 1, and the
     * SDK's class afterwards. Each override just returns the parent's isCanUseAndroidId answer.
     */
    private static TTAdConfig buildConfig(Context context) {
        if (!isBaiduAdShow(context)) {
            return new TTAdConfig.Builder()
                    .appId(com.yyes.csj.YYUtils.APPID)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                    .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G) //允许直接下载的网络状态集合
                    .supportMultiProcess(false)
                    .customController(new TTCustomController() {
                        @Override
                        public boolean isCanUseAndroidId() {
                            return super.isCanUseAndroidId();
                        }
                    })
                    .build();
        } else {
            return new TTAdConfig.Builder()
                    .appId(com.yyes.csj.YYUtils.APPID)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                    .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G) //允许直接下载的网络状态集合
                    .supportMultiProcess(false)
                    .customController(new com.bytedance.sdk.openadsdk.TTCustomController() {
                        @Override
                        public boolean isCanUseAndroidId() {
                            return super.isCanUseAndroidId();
                        }
                    })
                    .build();
        }
    }

    /**
     * Key pattern for ParamManager.getAdType: a shared prefix plus a slot suffix, here the splash
     * slot.
     */
    public static String isShowAdType = "funzhengreng2ForDayu" + "_splash";

    //判断哪家的广告
    public static int isShowAdType(Context context, String showAdType) {
        String channel = AnalyticsConfig.getChannel(context);
        if (channel.equalsIgnoreCase("huawei")) {
            return TYPE_CSJ;
        }
        String adType = ParamManager.getInstance().getAdType(showAdType);
        if (adType != null && !adType.equalsIgnoreCase("") && adType.length() != 0) {
            return Integer.valueOf(adType);
        } else {
            return TYPE_CSJ;
        }
    }

    //首页合屏
    public static String isShowAdType4 = "funzhengreng2ForDayu" + "_banner";

    /**
     * Shows the home banner when isload returns showAd or showAdNoInt. The vivo channel always
     * uses the GDT banner with no further checks. Other channels also need the accepted agreement,
     * a passed end day or the counter above 1, and then follow isShowAdType for the banner key.
     * isload may be evaluated twice here, and each evaluation can advance the shared counter.
     */
    public static void showBannerByHome(Activity context, ViewGroup viewGroup) {
        if (isload(context).equalsIgnoreCase(showAd) || isload(context).equalsIgnoreCase(showAdNoInt)) {
            if (AnalyticsConfig.getChannel(context).equalsIgnoreCase("vivo")) {
                com.yyes.gdt.YYUtils.showBanner2(context, viewGroup);
            } else if (SPUtils.getXieyi(context) || isEndDay(context) || isBaiduAdShow(context)) {
                if (isShowAdType(context, isShowAdType4) == TYPE_GDT) {
                    com.yyes.gdt.YYUtils.showBanner2(context, viewGroup);
                } else {
                    com.yyes.csj.YYUtils.showBanner2(context, viewGroup);
                }
            }
        }
    }

    //二级页面合屏
    public static String isShowAdType5 = "funzhengreng2ForDayu" + "_banner_son";

    /**
     * Same gating as showBannerByHome, but with the second-level banner key.
     */
    public static void showBannerBySon(Activity context, ViewGroup viewGroup) {
        if (isload(context).equalsIgnoreCase(showAd) || isload(context).equalsIgnoreCase(showAdNoInt)) {

            if (AnalyticsConfig.getChannel(context).equalsIgnoreCase("vivo")) {
                com.yyes.gdt.YYUtils.showBanner2(context, viewGroup);
            } else if (SPUtils.getXieyi(context) || isEndDay(context) || isBaiduAdShow(context)) {
                if (isShowAdType(context, isShowAdType5) == TYPE_GDT) {
                    com.yyes.gdt.YYUtils.showBanner2(context, viewGroup);
                } else {
                    com.yyes.csj.YYUtils.showBanner2(context, viewGroup);
                }
            }
        }
    }

    //对话框图片
    public static String isShowAdType6 = "funzhengreng2ForDayu" + "_pic";

    /**
     * Fills the given container with a picture ad: the GDT native express ad when the picture key
     * maps to TYPE_GDT, and the CSJ picture ad otherwise. Unlike the banners, vivo gets no
     * shortcut here.
     */
    public static void showPic(Activity context, ViewGroup viewGroup) {
        if (isload(context).equalsIgnoreCase(showAd) || isload(context).equalsIgnoreCase(showAdNoInt)) {
            if (SPUtils.getXieyi(context) || isEndDay(context) || isBaiduAdShow(context)) {

                if (isShowAdType(context, isShowAdType6) == TYPE_GDT) {
                    com.yyes.gdt.YYUtils.showNativeExpressAd(context, viewGroup);
                } else {
                    com.yyes.csj.YYUtils.showPicXiaoHua(context, viewGroup);
                }
            }
        }
    }

    /**
     * Always creates the back dialog through CommonUtils, passing true when ads are allowed and
     * false otherwise. On huawei the picture and the close button appear only once isBaiduAdShow
     * is true. Other channels always request the picture, though showPic still applies its own
     * gate.
     */
    public static void showBack(Activity context) {
        if (isload(context).equalsIgnoreCase(showAd) || isload(context).equalsIgnoreCase(showAdNoInt)) {
            MyBackDialog backDialog = CommonUtils.getMyBackDialog(context, SevenUtils.TYPE_AD, true);
            if (AnalyticsConfig.getChannel(context).equalsIgnoreCase("huawei")) {
                if (isBaiduAdShow(context)) {
                    showPic(context, backDialog.getViewAd());
                    backDialog.mBtnClose.setVisibility(View.VISIBLE);
                }
            } else {
                showPic(context, backDialog.getViewAd());
                backDialog.mBtnClose.setVisibility(View.VISIBLE);
            }
        } else {
            CommonUtils.getMyBackDialog(context, SevenUtils.TYPE_AD, false);
        }

    }

    /**
     * When ads are allowed, the back dialog is shown and its OK button opens MainActivity and
     * finishes this activity. When they are not, that navigation happens at once with no dialog.
     * The huawei picture rule matches showBack.
     */
    public static void showCrashBack(final Activity context) {
        if (isload(context).equalsIgnoreCase(showAd) || isload(context).equalsIgnoreCase(showAdNoInt)) {
            MyBackDialog backDialog = CommonUtils.getMyBackDialog(context, SevenUtils.TYPE_AD, true);
            if (AnalyticsConfig.getChannel(context).equalsIgnoreCase("huawei")) {
                if (isBaiduAdShow(context)) {
                    showPic(context, backDialog.getViewAd());
                    backDialog.mBtnClose.setVisibility(View.VISIBLE);
                }
            } else {
                backDialog.mBtnClose.setVisibility(View.VISIBLE);
                showPic(context, backDialog.getViewAd());
            }
            backDialog.mTvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MainActivity.class);
                    context.startActivity(intent);
                    context.finish();
                }
            });
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
            context.finish();
        }
    }

    /**
     * Returns the agreement dialog, which may be null. The ad version is requested only when
     * isload is exactly showAd and the agreement is still unaccepted. showPic then also needs a
     * passed end day or the counter above 1, so the picture loads only once one of those holds.
     */
    public static MyXieyiDialog showXieyi(Activity context) {
        MyXieyiDialog xieyiDialog = null;
        if (isload(context).equalsIgnoreCase(SevenUtils.showAd) && !SPUtils.getXieyi(context)) {
            xieyiDialog = CommonUtils.getMyXieyiDialog(context, SevenUtils.TYPE_AD, true);
            if (xieyiDialog != null) {
                LinearLayout viewGroup = xieyiDialog.getViewAd();
                xieyiDialog.mBtnClose.setVisibility(View.VISIBLE);
                showPic(context, viewGroup);
            }
        } else {
            xieyiDialog = CommonUtils.getMyXieyiDialog(context, SevenUtils.TYPE_AD, false);
        }
        return xieyiDialog;
    }

    /**
     * Returns null unless isload is exactly showAd, so callers must null-check the result. The GDT
     * wrapper is always used, with a null third argument.
     */
    public static UnifiedInterstitialAD showInerstitialByHome2(Activity context, UnifiedInterstitialADListener unifiedInterstitialADListener) {
        UnifiedInterstitialAD adInterstitial = null;
        if (isload(context).equalsIgnoreCase(showAd)) {
            adInterstitial = com.yyes.gdt.YYUtils.showInerstitial2(context, unifiedInterstitialADListener, null);
        }
        return adInterstitial;
    }


    /**
     * Returns true only after the shared counter exceeds 1. When more than one day (86400 seconds)
     * has passed since the stored timestamp, or none is stored, the counter is incremented and the
     * timestamp is reset to now. Example: with 1000 stored, now 87401 gives an increment, but now
     * 87400 does not, because the difference must be strictly positive.
     */
    public static boolean isBaiduAdShow(Context context) {
        int day = 1;
        long curentTime = System.currentTimeMillis();

        String lastTime = SPUtils.getHuaweiTime(context);
        long lastTimeTime = 0;
        if (lastTime != null) {
            // The stored text must be a decimal count of seconds, as written by setHuaweiTime in
            // this class.
            lastTimeTime = Long.valueOf(lastTime).longValue();
        }
        int showAdNum = SPUtils.getHuaweiNum(context);

        if ((curentTime / 1000) - (lastTimeTime + day * 24 * 3600) > 0) {
            showAdNum++;
            SPUtils.setHuaweiNum(context, showAdNum);
            SPUtils.setHuaweiTime(context, "" + (curentTime / 1000));
        }
        if (showAdNum > 1) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same counter and timestamp as isBaiduAdShow, but with a four-hour window (day *
     * 3600 = 14400 seconds). In isload2 it runs right after isBaiduAdShow, which may have just
     * reset the timestamp, and in that case it cannot increment on that call.
     */
    public static boolean isAdShow(Context context) {
        int day = 4;
        long curentTime = System.currentTimeMillis();

        String lastTime = SPUtils.getHuaweiTime(context);
        long lastTimeTime = 0;
        if (lastTime != null) {
            lastTimeTime = Long.valueOf(lastTime).longValue();
        }
        int showAdNum = SPUtils.getHuaweiNum(context);

        if ((curentTime / 1000) - (lastTimeTime + day * 3600) > 0) {
            showAdNum++;
            SPUtils.setHuaweiNum(context, showAdNum);
            SPUtils.setHuaweiTime(context, "" + (curentTime / 1000));
        }
        if (showAdNum > 1) {
            return true;
        }
        return false;
    }

    /**
     * Forwards resume to analytics only once the agreement is accepted, the end day has passed or
     * the counter is above 1; otherwise it returns silently. Because of short-circuiting,
     * isBaiduAdShow, which can advance the counter, runs only when the first two checks are false.
     */
    public static void onResume(Context context) {
        if (!SPUtils.getXieyi(context) && !isEndDay(context) && !isBaiduAdShow(context)) {
            return;
        }
        MobclickAgent.onResume(context);
    }

    /**
     * Uses the same gate as onResume, so pause is forwarded under the same conditions, though each
     * evaluation reads the clock and the counter again.
     */
    public static void onPause(Context context) {
        if (!SPUtils.getXieyi(context) && !isEndDay(context) && !isBaiduAdShow(context)) {
            return;
        }
        MobclickAgent.onPause(context);
    }
}

/*
 * Decides whether ads run and shows them through YYUtils and a back-confirmation dialog. A remote
 * switch read from ParamManager wins when it is set; otherwise isload falls back to a deadline
 * check that parses CommonData.endTime with getTime and adds a per-channel number of days. Each
 * show method runs isload again on every call and acts only in show modes, so no decision is
 * cached between calls. init fills the YYUtils identifiers and initialises ParamManager with the
 * context, the ad type and a version tag that includes the channel.
 */
package com.privinia.drinkcola;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.ViewGroup;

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
	public static String isShowAdType = "c_type_int";
	public static String isShowAdType2 = "c_type2_int";
	/**
	 * banner
	 */
	public static String isShowAdType4 = "c_type3_banner";
	public static String isShowAdType5 = "c_type4_banner";
	public static String isShowAdType6 = "c_type5_2048";
	/**
	 * These mode strings are matched against isload's result without regard to case. "2" hides
	 * ads, and "1" and "3" both let banners, native ads and the back dialog through.
	 */
	public static String showAd = "1";
	public static String hindAd = "2";
	public static String showAdNoInt = "3";
	/**
	 * These are ad provider codes. isShowAdType returns TYPE_GDT when no type is configured;
	 * otherwise it returns the parsed remote number, which need not be one of these.
	 */
	public static int TYPE_WJ = 1;
	public static int TYPE_AI = 2;
	public static int TYPE_APPX = 3;
	public static int TYPE_GDT = 4;
	public static int TYPE_SSP = 5;

	/**
	 * True once the current time is past the configured end time plus the channel's extra days.
	 */
	public static boolean isload2(Context mContext) {
		long mCurrent = System.currentTimeMillis();

		String endTime = CommonData.endTime;
		int day = 0;
		String channel = AnalyticsConfig.getChannel(mContext);
		// The channel match ignores case. Any channel not listed keeps day at 0, so the deadline
		// is endTime itself.
		if (channel.equalsIgnoreCase("oppo")) {
			day = CommonData.day_oppo;
		} else if (channel.equalsIgnoreCase("vivo")) {
			day = CommonData.day_vivo;
		} else if (channel.equalsIgnoreCase("xiaomi")) {
			day = CommonData.day_xiaomi;
		} else if (channel.equalsIgnoreCase("baidu")) {
			day = CommonData.day_baidu;
		} else if (channel.equalsIgnoreCase("qq")) {
			day = CommonData.day_qq;
		} else if (channel.equalsIgnoreCase("360")) {
			day = CommonData.day_360;
		} else if (channel.equalsIgnoreCase("huawei")) {
			day = CommonData.day_huawei;
		}
		int endtime = getTime(endTime);
		// Each day adds 86400 seconds. Example: an endTime that parses to 1000000000 with day 3
		// gives 1000000000 + 259200 = 1000259200.
		endtime = endtime + day * 24 * 60 * 60;
		// Both sides are in whole seconds, and a difference of exactly 0 still counts as not past.
		// If getTime failed it returned 0, which leaves only the day offset, so the check turns
		// true almost at once.
		long oo = (mCurrent / 1000) - endtime;
		if (oo > 0) {
			return true;
		} else {
			return false;
		}
	}

	public static String isload(Context mContext) {
		String value = ParamManager.getInstance().getChannelIsOpen();
		// Any non-empty remote value is returned as it is, even one other than "1", "2" or "3".
		// Only a null or empty value falls back to the deadline check.
		if (value == null || value.equalsIgnoreCase("") || (value.length() == 0)) {
			if (isload2(mContext)) {
				return showAd;
			} else {
				return hindAd;
			}
		} else {
			return value;
		}
	}

	public static int getTime(String user_time) {
		// The pattern separates every field with hyphens, and parsing uses the device's default
		// time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		Date d;
		int oo = 0;
		try {
			d = sdf.parse(user_time);
			long l = d.getTime();
			String str = String.valueOf(l);
			// This keeps the first ten digits of the millisecond count. For a 13-digit value such
			// as 1000000000123, that drops the last three digits and yields 1000000000 seconds.
			str = str.substring(0, 10);
			oo = Integer.valueOf(str);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return oo;
	}

	public static String getAppVersionName(Context context) {
		String versionName = "";
		try {

			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			// A null or empty versionName and any lookup exception both end in an empty string.
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return versionName;
	}

	public static void init(Context context) {
		YYUtils.APPID = "YOUR_GDT_APP_ID";
		YYUtils.SplashPosID = "YOUR_GDT_SPLASH_POS_ID";
		YYUtils.PicID = "YOUR_GDT_PIC_ID";
		YYUtils.PicXiaohuaID = "YOUR_GDT_PIC_XIAOHUA_ID";
		MyAppActivity.typeApp = "219";
		String channel = AnalyticsConfig.getChannel(context);
		// The tag is the channel, an underscore and the version name, e.g. "qq_2.1". With no
		// version name it ends in a bare underscore.
		String versionName = channel + "_" + SevenUtils.getAppVersionName(context);
		ParamManager.getInstance().init(context, TYPE_AD, versionName,
				219);
	}

	public static int isShowAdType(Context context, String key) {
		String type = ParamManager.getInstance().getAdType(key);
		// A missing or empty type defaults to TYPE_GDT. A non-numeric value makes Integer.valueOf
		// throw NumberFormatException.
		if (type == null || type.equalsIgnoreCase("") || (type.length() == 0)) {
			return TYPE_GDT;
		} else {
			return Integer.valueOf(type);
		}
	}

	public static void showBannerByHome(Activity mActivity, ViewGroup view) {
		// The banner appears only in mode "1" or "3". Mode "2" or any other value leaves the view
		// untouched.
		if (isload(mActivity).equalsIgnoreCase(showAd) || isload(mActivity).equalsIgnoreCase(showAdNoInt)) {
			YYUtils.showBanner2(mActivity, view);
		}
	}

	/**
	 * 子界面
	 */
	public static void showBannerBySon(Activity mActivity, ViewGroup view) {
		if (isload(mActivity).equalsIgnoreCase(showAd) || isload(mActivity).equalsIgnoreCase(showAdNoInt)) {
			YYUtils.showBanner2(mActivity, view);
		}
	}

	public static void showPic(Activity activity, ViewGroup viewGroup) {
		if (isload(activity).equalsIgnoreCase(showAd) || isload(activity).equalsIgnoreCase(showAdNoInt)) {
			YYUtils.showNativeExpressAd(activity, viewGroup);
		}
	}

	public static void showBack(final Activity context) {
		if (isload(context).equalsIgnoreCase(showAd)|| isload(context).equalsIgnoreCase(showAdNoInt)) {
			// showPic fills the dialog's ad slot and checks the same modes again. onOk closes the
			// activity, while onCancel leaves it open.
			MyBackDialog myBackDialog = CommonUtils.getMyBackDialog(context, TYPE_AD, true);
			showPic(context, myBackDialog.getViewAd());
			myBackDialog.setOnMyListener(new MyBackDialog.OnMyListener() {
				@Override
				public void onOk() {
					context.finish();
				}

				@Override
				public void onCancel() {
				}
			});
		} else {
			// Outside the ad modes the activity closes immediately with no dialog.
			context.finish();
		}
	}

	/**
	 * This is the ad type code passed to ParamManager.init and getMyBackDialog. It equals the
	 * value init writes to MyAppActivity.typeApp.
	 */
	private static String TYPE_AD = "219";
}

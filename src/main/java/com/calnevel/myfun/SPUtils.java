/*
 * Wraps one private preferences file named "pintu" with static getter and setter pairs, one pair
 * per key, so callers pass only a Context. Each getter opens the file and returns the stored value
 * or a fixed default. Each setter opens an editor, writes one key and commits synchronously,
 * ignoring commit's boolean result. Keys are repeated string literals, so a getter and its setter
 * are linked only by spelling the same key. MainActivity reads and writes "first" as a launch
 * counter and reads "xieyi" when deciding whether to set up video ads.
 */
package com.calnevel.myfun;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

	// get
	public static int getFirst(Context context) {
		// Returns 0 when nothing has been saved, so MainActivity's first launch becomes 1 after
		// its increment.
		SharedPreferences sp = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
		return sp.getInt("first", 0);
	}

	public static int getSecond(Context context) {
		SharedPreferences sp = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
		return sp.getInt("second", 0);
	}

	public static int getScore(Context context) {
		SharedPreferences sp = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
		// Defaults to 10, not 0, when no score has been saved.
		return sp.getInt("score", 10);
	}

	// save
	public static void saveFist(Context context, int number) {
		// Writes the "first" key that getFirst reads; commit blocks until the value is written to
		// storage.
		SharedPreferences sp3 = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed3 = sp3.edit();
		ed3.putInt("first", number);
		ed3.commit();
	}

	public static void saveSecond(Context context, int number) {
		SharedPreferences sp3 = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed3 = sp3.edit();
		ed3.putInt("second", number);
		ed3.commit();
	}

	public static void saveScore(Context context, int number) {
		SharedPreferences sp3 = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed3 = sp3.edit();
		ed3.putInt("score", number);
		ed3.commit();
	}

	public static void saveGuide(Context context, boolean isShow) {
		// Guide, share, PinFen and the other boolean flags below read back false until a setter
		// stores true.
		SharedPreferences sp3 = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed3 = sp3.edit();
		ed3.putBoolean("Guide", isShow);
		ed3.commit();
	}

	public static boolean getGuide(Context context) {
		SharedPreferences sp = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
		return sp.getBoolean("Guide", false);
	}

	public static void saveShare(Context context, boolean isShow) {
		SharedPreferences sp3 = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed3 = sp3.edit();
		ed3.putBoolean("share", isShow);
		ed3.commit();
	}

	public static boolean getShare(Context context) {
		SharedPreferences sp = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
		return sp.getBoolean("share", false);
	}

	public static void savePinFen(Context context, boolean isShow) {
		SharedPreferences sp3 = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed3 = sp3.edit();
		ed3.putBoolean("PinFen", isShow);
		ed3.commit();
	}

	public static boolean getPinFen(Context context) {
		SharedPreferences sp = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
		return sp.getBoolean("PinFen", false);
	}

	// 碎屏
	public static void saveShareCrash(Context context, boolean isShow) {
		// share_crash and share_crack are separate keys, so each flag is stored and read
		// independently of the other.
		SharedPreferences sp3 = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed3 = sp3.edit();
		ed3.putBoolean("share_crash", isShow);
		ed3.commit();
	}

	public static boolean getShareCrash(Context context) {
		SharedPreferences sp = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
		return sp.getBoolean("share_crash", false);
	}
	
	// 碎屏(裂屏)
		public static void saveShareCrack(Context context, boolean isShow) {
			SharedPreferences sp3 = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
			SharedPreferences.Editor ed3 = sp3.edit();
			ed3.putBoolean("share_crack", isShow);
			ed3.commit();
		}

		public static boolean getShareCrack(Context context) {
			SharedPreferences sp = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
			return sp.getBoolean("share_crack", false);
		}
		// 红包雨
		public static void saveShareHongbao(Context context, boolean isShow) {
			SharedPreferences sp3 = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
			SharedPreferences.Editor ed3 = sp3.edit();
			ed3.putBoolean("share_hongbao", isShow);
			ed3.commit();
		}

		public static boolean getShareHongbao(Context context) {
			SharedPreferences sp = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
			return sp.getBoolean("share_hongbao", false);
		}
		// 表情枪
		public static void saveShareGun(Context context, boolean isShow) {
			SharedPreferences sp3 = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
			SharedPreferences.Editor ed3 = sp3.edit();
			ed3.putBoolean("share_gun", isShow);
			ed3.commit();
		}

		public static boolean getShareGun(Context context) {
			SharedPreferences sp = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
			return sp.getBoolean("share_gun", false);
		}

	// 隐私协议
	public static void saveXieyi(Context context, boolean isShow) {
		SharedPreferences sp3 = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed3 = sp3.edit();
		ed3.putBoolean("xieyi", isShow);
		ed3.commit();
	}

	public static boolean getXieyi(Context context) {
		// MainActivity reads this in onCreate, where a true value alone is enough to build the
		// video ad client.
		SharedPreferences sp = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
		return sp.getBoolean("xieyi", false);
	}

	public static String getHuaweiTime(Context context) {
		SharedPreferences sp = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
		// Returns null, not an empty string, when no time has been stored, so callers get null
		// before the first save.
		return sp.getString("getHuaweiTime", null);
	}

	public static void setHuaweiTime(Context context, String time) {
		SharedPreferences sp3 = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed3 = sp3.edit();
		// Stores the string exactly as given; a null value makes the editor remove the key, so
		// getHuaweiTime returns null again.
		ed3.putString("getHuaweiTime", time);
		ed3.commit();
	}

	public static int getHuaweiNum(Context context) {
		SharedPreferences sp = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
		// Defaults to 0 until setHuaweiNum stores a count.
		return sp.getInt("getHuaweiNum", 0);
	}

	public static void setHuaweiNum(Context context, int num) {
		SharedPreferences sp3 = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed3 = sp3.edit();
		// Overwrites the previous count with no arithmetic here, so any counting means reading,
		// changing and writing it back.
		ed3.putInt("getHuaweiNum", num);
		ed3.commit();
	}

}

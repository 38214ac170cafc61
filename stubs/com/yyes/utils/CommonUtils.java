// Stand-in for the maker's shared library com.yyes: dialog builders, manifest meta-data and the server-driven prompts.
package com.yyes.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.calnevel.myfun.SPUtils;
import com.yyes.MyBackDialog;
import com.yyes.MyXieyiDialog;

public class CommonUtils {

    /** Builds and shows the exit dialog; type is the maker's ad id, withAd whether callers put an ad in it. */
    public static MyBackDialog getMyBackDialog(Activity activity, String type, boolean withAd) {
        MyBackDialog dialog = new MyBackDialog(activity);
        dialog.show();
        return dialog;
    }

    /**
     * Builds and shows the privacy-agreement dialog; null, showing nothing, once the agreement is
     * stored as accepted (the library's SPUtils flag, which in this app is com.calnevel.myfun.SPUtils).
     */
    public static MyXieyiDialog getMyXieyiDialog(Activity activity, String type, boolean withAd) {
        if (SPUtils.getXieyi(activity)) {
            return null;
        }
        MyXieyiDialog dialog = new MyXieyiDialog(activity);
        dialog.show();
        return dialog;
    }

    /** The application meta-data value of the manifest under key, or null. */
    public static String getMetaDataFromAppication(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null || info.metaData.get(key) == null) {
                return null;
            }
            return String.valueOf(info.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Would ask for a rating when the server says so; no server here, so nothing is shown. */
    public static void rate(Activity activity) {
    }

    /** Would check the server for a newer version; no server here, so nothing is shown. */
    public static void isVersion(Activity activity) {
    }

    /** Would preload the exit dialog's content from the server; nothing to load here. */
    public static void initMyBackDialog(Context context, String type) {
    }
}

// Stand-in for the maker's helper library com.jallavo.helper: opens this app's market page to rate it.
package com.jallavo.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class RateAppHelper {
    public static void rateApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}

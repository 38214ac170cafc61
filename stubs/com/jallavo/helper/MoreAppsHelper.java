// Stand-in for the maker's helper library com.jallavo.helper: opens the maker's page in the app market.
package com.jallavo.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class MoreAppsHelper {
    public static void showMoreApps(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:jallavo")));
    }
}

// Stand-in for the maker's shared library com.yyes: its own-ads wrapper; ads are not rebuilt, so no ad is shown.
package com.yyes.myad;

import android.app.Activity;
import android.view.ViewGroup;

public class YYUtils {
    /** No banner: the container stays empty. */
    public static void showBanner(Activity activity, ViewGroup container) {
    }
}

// Stand-in for the maker's shared library com.yyes: CSJ view helper.
package com.yyes.csj;

import android.view.View;
import android.view.ViewGroup;

public class UIUtils {
    /** Detaches the view from its parent, if it has one. */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

// Stand-in for the cover-flow pager library com.tutor.viewpager: a ViewPager whose side pages are drawn smaller.
package com.tutor.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CoverFlowViewPager extends ViewPager {
    private static final float MIN_SCALE = 0.8f;

    public CoverFlowViewPager(Context context) {
        this(context, null);
    }

    public CoverFlowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // position is 0 for the centred page and +-1 for its neighbours.
        setPageTransformer(false, (page, position) -> {
            float scale = Math.max(MIN_SCALE, 1 - (1 - MIN_SCALE) * Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        });
    }
}

// Stand-in for the maker's shared library com.yyes: the title bar view used in layouts (back button, title, right area).
package com.yyes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Header extends LinearLayout {
    public Button mBtnLeft;
    public TextView mTvTitle;
    public LinearLayout mViewLinear;

    public Header(Context context) {
        this(context, null);
    }

    public Header(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        if (getBackground() == null) {
            setBackgroundColor(Color.rgb(0x33, 0x66, 0xCC));
        }
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(pad, 0, pad, 0);

        mBtnLeft = new Button(context);
        mBtnLeft.setText("返回");
        mBtnLeft.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        addView(mBtnLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTvTitle = new TextView(context);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTvTitle.setTextColor(Color.WHITE);
        mTvTitle.setSingleLine(true);
        addView(mTvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mViewLinear = new LinearLayout(context);
        mViewLinear.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        addView(mViewLinear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }
}

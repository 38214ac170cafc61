// Stand-in for the maker's shared library com.yyes: the exit dialog (title, ad area, OK/cancel, close button).
package com.yyes;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyBackDialog extends Dialog {

    public interface OnMyListener {
        void onOk();

        void onCancel();
    }

    public TextView mTvTitle;
    public TextView mTvOK;
    public TextView mTvCancel;
    public TextView mBtnClose;
    private final LinearLayout mViewAd;
    private OnMyListener mListener;

    /** OK finishes the activity and cancel only closes the dialog, unless a listener is set. */
    public MyBackDialog(final Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = column(activity);
        mBtnClose = (TextView) root.getChildAt(0);

        mTvTitle = title(activity, "确定要退出吗？");
        mTvTitle.setPadding(0, 24, 0, 24);
        root.addView(mTvTitle, new LinearLayout.LayoutParams(-1, -2));

        mViewAd = new LinearLayout(activity);
        mTvCancel = button(activity, "取消");
        mTvOK = button(activity, "退出");
        setContentView(finish(root, mViewAd, mTvCancel, mTvOK));

        mTvOK.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onOk();
            } else {
                activity.finish();
            }
        });
        mTvCancel.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        mBtnClose.setOnClickListener(v -> dismiss());
    }

    /** The dialogs' white column, holding the close button, hidden until a caller shows it. */
    static LinearLayout column(Activity activity) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(32, 16, 32, 16);
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextSize(22);
        close.setGravity(Gravity.END);
        close.setVisibility(View.GONE);
        root.addView(close, new LinearLayout.LayoutParams(-1, -2));
        return root;
    }

    /** Adds the ad area and the cancel/OK row below what the column holds. */
    static LinearLayout finish(LinearLayout root, LinearLayout viewAd, TextView cancel, TextView ok) {
        viewAd.setOrientation(LinearLayout.VERTICAL);
        root.addView(viewAd, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout buttons = new LinearLayout(root.getContext());
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1f));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, -2, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(-1, -2));
        return root;
    }

    /** A dialog's centred black title line. */
    static TextView title(Activity activity, String text) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(18);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    static TextView button(Activity activity, String text) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.rgb(0x33, 0x66, 0xCC));
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 24, 0, 24);
        tv.setClickable(true);
        return tv;
    }

    /** The area the callers fill with an ad. */
    public LinearLayout getViewAd() {
        return mViewAd;
    }

    public void setOnMyListener(OnMyListener listener) {
        mListener = listener;
    }
}

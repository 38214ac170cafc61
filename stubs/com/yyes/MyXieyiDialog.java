// Stand-in for the maker's shared library com.yyes: the privacy-agreement dialog (agree/disagree, ad area, close button).
package com.yyes;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnevel.myfun.SPUtils;

public class MyXieyiDialog extends Dialog {
    public TextView mTvOK;
    public TextView mTvCancel;
    public TextView mBtnClose;
    private final LinearLayout mViewAd;

    /**
     * Unless callers set their own handlers: agree stores the agreement (the library's SPUtils flag, in this
     * app com.calnevel.myfun.SPUtils) and closes the dialog, disagree closes it and the activity.
     */
    public MyXieyiDialog(final Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = MyBackDialog.column(activity);
        mBtnClose = (TextView) root.getChildAt(0);

        root.addView(MyBackDialog.title(activity, "用户协议和隐私政策"), new LinearLayout.LayoutParams(-1, -2));

        TextView text = new TextView(activity);
        text.setText("欢迎使用本应用。请阅读并同意《用户协议》和《隐私政策》：本应用只在本机保存您的设置，"
                + "不收集您的个人信息。点击“同意”即表示您已阅读并同意上述条款。");
        text.setTextColor(Color.DKGRAY);
        text.setPadding(0, 16, 0, 16);
        root.addView(text, new LinearLayout.LayoutParams(-1, -2));

        mViewAd = new LinearLayout(activity);
        mTvCancel = MyBackDialog.button(activity, "不同意");
        mTvOK = MyBackDialog.button(activity, "同意");
        setContentView(MyBackDialog.finish(root, mViewAd, mTvCancel, mTvOK));

        mTvOK.setOnClickListener(v -> {
            SPUtils.saveXieyi(activity, true);
            dismiss();
        });
        mTvCancel.setOnClickListener(v -> {
            dismiss();
            activity.finish();
        });
        mBtnClose.setOnClickListener(v -> dismiss());
    }

    /** The area the callers fill with an ad. */
    public LinearLayout getViewAd() {
        return mViewAd;
    }
}

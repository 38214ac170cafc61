// Stand-in for the maker's shared library com.yyes: a dialog showing a titled web page.
package com.yyes;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyWebDialog extends Dialog {

    public MyWebDialog(Activity activity, String title, String url) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        root.addView(MyBackDialog.title(activity, title), new LinearLayout.LayoutParams(-1, -2));

        WebView webView = new WebView(activity);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        root.addView(webView, new LinearLayout.LayoutParams(-1, 0, 1f));

        TextView close = MyBackDialog.button(activity, "关闭");
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(v -> dismiss());
        root.addView(close, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root, new LinearLayout.LayoutParams(-1, -1));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }
}

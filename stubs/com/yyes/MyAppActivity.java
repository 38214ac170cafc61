// Stand-in for the maker's shared library com.yyes: the recommended-apps screen.
package com.yyes;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MyAppActivity extends Activity {
    /** The maker's app type whose recommendations are listed; set by the SevenUtils classes. */
    public static String typeApp = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("精品推荐");
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setPadding(24, 24, 24, 24);
        text.setText("暂无推荐应用");
        setContentView(text);
    }
}

/*
 * Gates the launch on a stored flag set through a dialog, then either opens MainActivity at once
 * or fetches a full-screen splash ad first. startMyActivity decides from SevenUtils values whether
 * an ad is wanted. fetchSplashAD then goes straight to SplashAD for two named channels or a
 * TYPE_GDT setting; otherwise it loads a TTAdNative splash and falls back to SplashAD when that
 * load or render fails. SplashAD results come back here through SplashADListener: onADLoaded shows
 * the ad, onNoAD leaves after a minimum stay, and onADDismissed goes through next(). next(),
 * onPause and onResume share canJump, so a dismiss that arrives while paused is completed on the
 * next resume.
 */
package com.calnevel.myfun;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.AnalyticsConfig;
import com.yyes.MyXieyiDialog;
import com.yyes.csj.UIUtils;
import com.yyes.gdt.DemoUtil;
import com.yyes.gdt.YYUtils;
import com.yyes.utils.CommonUtils;

public class SplashActivity2  extends Activity implements SplashADListener {

    /**
     * Countdown label; the %d receives whole seconds rounded from the remaining milliseconds in
     * onADTick.
     */
    private static final String SKIP_TEXT = "点击跳过 %d";

    /**
     * Set by onResume and by a first next() call, cleared by onPause; next() only leaves the
     * screen when it is already true.
     */
    public boolean canJump = false;
    private ViewGroup container;
    private TextView skipView;
    private ImageView splashHolder;
    /**
     * When false, onNoAD and next() just finish without starting MainActivity; the other exits in
     * this class start it regardless.
     */
    private boolean needStartDemoList = true;
    private long  firstTime;

    /**
     * 没有广告时开屏页的最短停留时间（以毫秒为单位）。
     */
    private int minSplashTimeWhenNoAD = 2000;
    /**
     * 记录拉取广告的时间。
     */
    private long fetchSplashADTime = 0;
    /**
     * Bound to the main looper so the delayed exit in onNoAD runs on the UI thread; onDestroy
     * drops anything still pending.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private SplashAD splashAD;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash2);

        firstTime = System.currentTimeMillis();


        container = this.findViewById(R.id.splash_container);
        boolean customSkip = getIntent().getBooleanExtra("custom_skip_btn", false);
        skipView = findViewById(R.id.skip_view);
        skipView.setVisibility(View.VISIBLE);
        splashHolder = findViewById(R.id.splash_holder);
        boolean showLogo = getIntent().getBooleanExtra("need_logo", true);
        needStartDemoList = getIntent().getBooleanExtra("need_start_demo_list", true);
        if (!showLogo) {
            View logo = findViewById(R.id.app_logo);
            logo.setVisibility(View.GONE);
        }

        // If the stored flag is already set, the dialog's buttons are left unwired and
        // startMyActivity runs at once; otherwise OK stores the flag, runs SevenUtils.init2 if
        // needed and continues, while cancel closes the activity.
        MyXieyiDialog xieyiDialog = CommonUtils.getMyXieyiDialog(this, "291", false);
        if (SPUtils.getXieyi(SplashActivity2.this)) {
           startMyActivity();
        } else {
            if (xieyiDialog != null && xieyiDialog.mTvOK != null) {
                xieyiDialog.mTvOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SPUtils.saveXieyi(SplashActivity2.this,true);
                        if(!SevenUtils.isInit2) SevenUtils.init2(SplashActivity2.this);
                        startMyActivity();
                        xieyiDialog.dismiss();

                    }
                });
            }
            if (xieyiDialog != null && xieyiDialog.mTvCancel != null) {
                xieyiDialog.mTvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xieyiDialog.dismiss();
                        finish();
                    }
                });
            }
            // Not cancelable, so only the two wired buttons can close the dialog.
            xieyiDialog.setCancelable(false);
        }
    }
    public void startMyActivity(){
        // True when SevenUtils.isload matches showAd or showAdNoInt, ignoring case; any other
        // value skips the ad entirely.
        boolean  isShowAd = SevenUtils.isload(SplashActivity2.this).equalsIgnoreCase(SevenUtils.showAd) || SevenUtils.isload(SplashActivity2.this).equalsIgnoreCase(SevenUtils.showAdNoInt);

        if (!isShowAd){
            Intent     intent = new Intent(SplashActivity2.this, MainActivity.class);
            startActivity(intent);
            finish();
        }else{
            skipView.setVisibility(View.VISIBLE);
            //是否要设置开屏广告
            boolean isLoadScreen = SPUtils.getXieyi(SplashActivity2.this) ||
                    SevenUtils.isEndDay(SplashActivity2.this) || SevenUtils.isBaiduAdShow(SplashActivity2.this);
            // The conditions are ORed, and both calls from onCreate happen after the stored flag
            // is true, so from there this check always picks the fetch.
            if(!isLoadScreen){
                Intent     intent = new Intent(SplashActivity2.this, MainActivity.class);
                startActivity(intent);
                finish();
            }else {
                if (Build.VERSION.SDK_INT >= 23) {
                    //开屏
                    fetchSplashAD(SplashActivity2.this, container, skipView, com.yyes.gdt.YYUtils.APPID, YYUtils.SplashPosID, this, 0);

                } else {
                    fetchSplashAD(SplashActivity2.this, container, skipView, com.yyes.gdt.YYUtils.APPID, YYUtils.SplashPosID, this, 0);
                }
            }
        }
    }
    /**
     * Returns false on the first denied entry; an empty array yields true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both outcomes make the same choice: fetch only when isload matches showAd (showAdNoInt
        // is not accepted here), otherwise open MainActivity.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            if (SevenUtils.isload(SplashActivity2.this).equalsIgnoreCase(SevenUtils.showAd)) {
                fetchSplashAD(SplashActivity2.this, container, skipView, com.yyes.gdt.YYUtils.APPID, com.yyes.gdt.YYUtils.SplashPosID, this, 0);

            }else{
                Intent intent = new Intent(SplashActivity2.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            if (SevenUtils.isload(SplashActivity2.this).equalsIgnoreCase(SevenUtils.showAd)) {
                fetchSplashAD(SplashActivity2.this, container, skipView, com.yyes.gdt.YYUtils.APPID, com.yyes.gdt.YYUtils.SplashPosID, this, 0);

            }else{
                Intent intent = new Intent(SplashActivity2.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Kept from onSplashLoadSuccess; showing uses the instance handed to onSplashRenderSuccess.
     */
    CSJSplashAd mCsjSplashAd;

    /**
     * 拉取开屏广告：vivo、oppo渠道或配置为广点通时直接拉取广点通开屏，否则先拉取穿山甲开屏，失败后再拉取广点通开屏。
     */
    private void fetchSplashAD(final Activity activity, final ViewGroup adContainer, View skipContainer,
                               String appId, final String posId, final SplashADListener adListener, final int fetchDelay) {
        // Same guard as the dialog's OK handler, so init2 has run before any ad request.
        if(!SevenUtils.isInit2) SevenUtils.init2(this);
        String channel=AnalyticsConfig.getChannel(activity);
        // The channel comes from AnalyticsConfig and is compared ignoring case; the timestamp set
        // before each fetch lets onNoAD measure how long the user has already waited.
        if (channel.equalsIgnoreCase("vivo")||channel.equalsIgnoreCase("oppo")){
            fetchSplashADTime = System.currentTimeMillis();
            splashAD = getSplashAd(activity, posId, adListener, fetchDelay);
            setSystemUi();
            // The result arrives through adListener, which is this activity in every call shown,
            // as onADLoaded or onNoAD.
            splashAD.fetchFullScreenAdOnly();
        } else{
            if(SevenUtils.isShowAdType(this, SevenUtils.isShowAdType) == SevenUtils.TYPE_GDT){
                fetchSplashADTime = System.currentTimeMillis();
                splashAD = getSplashAd(activity, posId, adListener, fetchDelay);
                setSystemUi();
                splashAD.fetchFullScreenAdOnly();
            }else{
                // ad_view is made visible while the TTAdNative request runs and is hidden again if
                // the request falls back.
                findViewById(R.id.ad_view).setVisibility(View.VISIBLE);
                TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(SplashActivity2.this);
                // Requests a 1080x1920 image; the last argument, 3500, is the load timeout in
                // milliseconds.
                mTTAdNative.loadSplashAd(new AdSlot.Builder().setCodeId(com.yyes.csj.YYUtils.SplashPosID)
                        .setImageAcceptedSize(1080, 1920).build(),
                        new TTAdNative.CSJSplashAdListener() {
                            @Override
                            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                                mCsjSplashAd=csjSplashAd;
                            }

                            @Override
                            public void onSplashLoadFail(CSJAdError csjAdError) {
                                // The fallback stamps its own fetch time, so onNoAD's minimum stay
                                // counts from this second request, not from the first.
                                fetchSplashADTime = System.currentTimeMillis();
                                splashAD = getSplashAd(activity, posId, adListener, fetchDelay);
                                setSystemUi();
                                splashAD.fetchFullScreenAdOnly();
                                findViewById(R.id.ad_view).setVisibility(View.GONE);

                            }

                            @Override
                            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                                showSplashAd(csjSplashAd,adContainer);
                            }

                            @Override
                            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                                // A render failure falls back to GDT like a load failure.
                                onSplashLoadFail(csjAdError);
                            }
                        }, 3500); //设置超时时间

                // Set right after the request is made; none of the callbacks in this method make
                // the label visible again.
                skipContainer.setVisibility(View.INVISIBLE);

            }
        }
    }

    /**
     * Registers the close listener before attaching the view; closing always opens MainActivity,
     * whatever needStartDemoList holds.
     */
    public void showSplashAd(CSJSplashAd csjSplashAd, ViewGroup adContainer) {
        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {

            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                Intent     intent = new Intent(SplashActivity2.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {

            }
        });
        View splashView = csjSplashAd.getSplashView();
        // A View can have only one parent, so it is detached first; addView would throw if it were
        // still attached elsewhere.
        UIUtils.removeFromParent(splashView);
        adContainer.removeAllViews();
        //把SplashView 添加到ViewGroup中
        adContainer.addView(splashView);
    }

    /**
     * 开屏广告消失回调
     */
    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        next();
    }

    /**
     * 开屏广告展示失败的回调
     */
    @Override
    public void onNoAD(AdError error) {
        Log.i(
                "AD_DEMO",
                String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                        error.getErrorMsg()));
        /* 如果加载广告失败，则直接跳转 */
        long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;//从拉广告开始到onNoAD已经消耗了多少时间
        // With minSplashTimeWhenNoAD at 2000: a failure after 700 ms waits 1300 ms more, and one
        // after 2500 ms leaves at once with a delay of 0.
        long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenNoAD ? 0 : minSplashTimeWhenNoAD
                - alreadyDelayMills;//根据设置的minSplashTimeWhenNoAD
        // 计算需要延时的时长
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (needStartDemoList) {
                    Intent     intent = new Intent(SplashActivity2.this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        }, shouldDelayMills);
    }

    /**
     * The first call only arms canJump; the exit happens on a second call, either from a later
     * dismiss or from onResume.
     */
    private void next() {
        if (canJump) {
            if (needStartDemoList) {
                Intent     intent = new Intent(SplashActivity2.this, MainActivity.class);
                startActivity(intent);
            }
            finish();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops a dismiss that arrives while paused from leaving; it only arms the flag instead.
        canJump = false;
    }

    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
    }

    @Override
    public void onADClicked() {
    }

    /**
     * 倒计时回调，返回广告还将被展示的剩余时间。
     *
     * @param millisUntilFinished 剩余的时间
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        if (skipView != null) {
            // Math.round(millis / 1000f) gives 4600 ms -> 5 and 400 ms -> 0, so the label reads
            // the nearest whole second.
            skipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
        }
    }

    /**
     * 开屏广告成功展示
     */
    @Override
    public void onADExposure() {
        Log.i("AD_DEMO", "SplashADExposure");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        // The ad is only placed into container once loaded; expireTimestamp is not used.
        splashAD.showFullScreenAd(container);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A dismiss that came in while paused left canJump true, so the exit happens here;
        // otherwise the flag is armed for the next dismiss.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the delayed runnable from onNoAD so it cannot start MainActivity after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so back cannot leave the splash.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The listener calls this method again, so LAYOUT_STABLE is reapplied whenever the system UI
     * visibility changes.
     */
    private void setSystemUi() {
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            setSystemUi();
        });
    }

    protected SplashAD getSplashAd(Activity activity, String posId, SplashADListener listener, Integer
            fetchDelay) {
        // A null fetchDelay becomes 0; load params come from DemoUtil for the "splash" key.
        SplashAD splashAD = new SplashAD(activity, posId, listener, fetchDelay == null ? 0 : fetchDelay);
        splashAD.setLoadAdParams(DemoUtil.getLoadAdParams("splash"));
        return splashAD;
    }
}

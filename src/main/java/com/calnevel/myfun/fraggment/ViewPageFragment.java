/*
 * Builds the home screen: a cover-flow pager of five entries, a snow animation, a banner area, a
 * menu toggle and an ad button. onCreateView fills a JSONArray with one image resource and label
 * per page for ViewPagerAdapter. It then adds a page listener that keeps the "n/5" label current
 * and a touch listener that turns a tap on the current page into launching that page's activity.
 * The agreement dialog appears on each creation until it is accepted; accepting saves the flag,
 * calls SevenUtils.init2 and reloads the banner.
 */
package com.calnevel.myfun.fraggment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.hq.androidanimationdemo.snow.SnowView;
import com.privinia.drinkcola.WaterMainActivity;
import com.calnevel.myfun.MainActivity;
import com.calnevel.myfun.R;
import com.calnevel.myfun.SevenUtils;
import com.calnevel.myfun.crack.CrackMainActivity;
import com.calnevel.myfun.crack.CrackNewActivity;
import com.jallevan.policesiren.GameActivity;
import com.tutor.viewpager.CoverFlowViewPager;
import com.umeng.analytics.AnalyticsConfig;
import com.yyes.MyBackDialog;
import com.yyes.MyXieyiDialog;
import com.yyes.utils.CommonUtils;
import com.calnevel.myfun.SPUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewPageFragment extends Fragment {

    /**
     * The page count also sets the offscreen limit and the index label, and only indexes 0 to 4
     * get a name in onCreateView.
     */
    private static int TOTAL_COUNT = 5;

    /**
     * Page i takes ALBUM_RES[i % ALBUM_RES.length], so a seventh page (i = 6) would wrap around to
     * main_icon8.
     */
    private final static int[] ALBUM_RES = new int[]{R.drawable.main_icon8, R.drawable.main_icon9,R.drawable.main_icon3,
            R.drawable.main_icon4,R.drawable.main_icon5,
            R.drawable.main_icon7};

    private CoverFlowViewPager viewPager;

    private TextView indexText;

    private RelativeLayout viewPagerContainer;
    SnowView mSnowView;
    /**
     * Passed unchanged as the isShowBar extra to pages 1 and 4; this class never changes it from
     * false.
     */
    private boolean isShowBar = false;
    private ImageButton mBtnShare;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = getActivity().getLayoutInflater().inflate(R.layout.fraggment_viewpager, null);

        rootView.findViewById(R.id.btn_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes the host is MainActivity; the button closes the sliding menu
                // when it is showing and opens it otherwise.
                MainActivity mainActivity = (MainActivity) getActivity();
                if (mainActivity.getSlidingMenu().isMenuShowing()) {
                    mainActivity.showContent();
                } else {
                    mainActivity.showMenu();
                }
            }
        });
        // This hides the button first; the block near the end of onCreateView decides its final
        // visibility.
        if (!SevenUtils.isBaiduAdShow(getActivity())){
            rootView.findViewById(R.id.btn_share).setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An interstitial is shown only when the agreement flag, SevenUtils.isEndDay or
                // isBaiduAdShow holds, and then only for the fixed channel name or when isload
                // equals showAd.
                if (SPUtils.getXieyi(getActivity()) || SevenUtils.isEndDay(getActivity()) || SevenUtils.isBaiduAdShow(getActivity())) {
                    if (AnalyticsConfig.getChannel(getActivity()).equalsIgnoreCase("huawei")) {
                        MainActivity.mUnifiedInterstitialAD.show();
                    }else if (SevenUtils.isload(getActivity()).equalsIgnoreCase(SevenUtils.showAd)) {
                        MainActivity.mUnifiedInterstitialAD.show();
                    }
                }
            }
        });


        // Each entry carries resid and name; if put throws, the exception is only printed and
        // array.put is skipped, so that page drops out.
        JSONArray array = new JSONArray();
        for (int i = 0; i < TOTAL_COUNT; i++) {
            JSONObject object = new JSONObject();
            try {
                object.put("resid", ALBUM_RES[i % ALBUM_RES.length]);
                if (i == 0) {
                    object.put("name",  "屏幕炸了");
                } else if (i == 1) {
                    object.put("name",  "虚拟警声");
                } else if (i == 2) {
                    object.put("name",  "闪电屏幕");
                } else if (i == 3) {
                    object.put("name",  "屏幕破碎");
                } else if (i == 4) {
                    object.put("name",  "模拟饮料");
                }
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        viewPager = rootView.findViewById(R.id.view_pager);

        indexText = rootView.findViewById(R.id.view_pager_index);
        viewPagerContainer = rootView.findViewById(R.id.pager_layout);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getActivity(), array);

        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every page's view alive, so swiping back never
        // rebuilds a page.
        viewPager.setOffscreenPageLimit(TOTAL_COUNT);

        viewPager.setPageMargin(10);
        MyOnPageChangeListener listener = new MyOnPageChangeListener();

        viewPager.setOnPageChangeListener(listener);
        // Returning false leaves each event to the ViewPager, so swiping still works while this
        // listener only watches for taps.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            // The fields keep the gesture's X coordinates, and flag records whether an ACTION_MOVE
            // arrived after ACTION_DOWN.
            float moveDown = 0, moveUp = 0;
            int flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("test", "ontouch");
                switch (event.getAction()) {
                    //x轴坐标
                    case MotionEvent.ACTION_DOWN:
                        Log.i("test", "ACTION_DOWN");
                        moveDown = event.getX();
                        flag = 0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.i("test", "ACTION_MOVE");
                        flag = 1;
                        break;
                    //x轴坐标
                    case MotionEvent.ACTION_UP:
                        Log.i("test", "ACTION_UP");
                        moveUp = event.getX();
                        int distance = (int) Math.abs(moveUp - moveDown);
                        Log.i("test", "ACTION_UP" + distance);
                        // A gesture counts as a swipe only if it moved and travelled at least 100
                        // px horizontally; for example, down at x=200 and up at x=260 gives a
                        // distance of 60, so it is treated as a tap.
                        if (flag != 0 && distance >= 100) {
                            break;
                        } else {
                            int item = viewPager.getCurrentItem();//当前item项
                            // Indexes follow the names set above; items 2 and 3 also finish the
                            // host activity, while 0, 1 and 4 leave it on the back stack.
                            if (item == 0) {
                                Intent intent = new Intent(getActivity(), com.branelin.timebombbrokenscreenprank.MainActivity.class);
                                intent.putExtra("isLib", true);
                                startActivity(intent);
                            } else if (item == 1) {
                                // When isload matches showAd or showAdNoInt, the policesiren
                                // MainActivity opens; otherwise GameActivity opens directly with
                                // every mode, sound and colour extra fixed at 1 or true.
                                if (SevenUtils.isload(getActivity()).equalsIgnoreCase(SevenUtils.showAd) || SevenUtils.isload(getActivity()).equalsIgnoreCase(SevenUtils.showAdNoInt)) {
                                    Intent intent = new Intent(getActivity(), com.jallevan.policesiren.MainActivity.class);
                                    intent.putExtra("isMain", false);
                                    intent.putExtra("isShowBar",isShowBar);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), GameActivity.class);
                                    intent.putExtra("modeSelect", true);
                                    intent.putExtra("soundSelect", true);
                                    intent.putExtra("modePos", 1);
                                    intent.putExtra("soundPos", 1);
                                    intent.putExtra("selectSecondColor", 1);
                                    intent.putExtra("selectFirstColor",  1);
                                    startActivity(intent);
                                }
                            } else if (item == 2) {
                                Intent intent = new Intent(getActivity(), com.quadelia.electricpro.MainActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }else if (item == 3) {
                                // The same isload test picks CrackMainActivity, which receives the
                                // title resource id as an int extra, or CrackNewActivity.
                                if (SevenUtils.isload(getActivity()).equalsIgnoreCase(SevenUtils.showAd) || SevenUtils.isload(getActivity()).equalsIgnoreCase(SevenUtils.showAdNoInt)) {
                                    Intent intent = new Intent(getActivity(), CrackMainActivity.class);
                                    intent.putExtra("title", R.string.crack);
                                    startActivity(intent);
                                    getActivity().finish();
                                }else {
                                    Intent intent = new Intent(getActivity(), CrackNewActivity.class);
                                    startActivity(intent);
                                    getActivity().finish();
                                }

                            } else if (item == 4) {
                                //模拟饮料
                                Intent intent = new Intent(getActivity(), WaterMainActivity.class);
                                intent.putExtra("title", "模拟饮料");
                                intent.putExtra("isShowBar",isShowBar);
                                startActivity(intent);
                            }
                        }
                        // flag is left at 1 after the up event, and the next ACTION_DOWN sets it
                        // back to 0.
                        flag = 1;
                        break;
                }
                return false;
            }
        });

        // This seeds the label for page 0, since onPageSelected only fires when the selection
        // changes.
        indexText.setText(1 + "/" + TOTAL_COUNT);

        initView(rootView);

        SevenUtils.showBannerByHome(getActivity(), rootView.findViewById(R.id.viewAd));

        // Until the flag is saved as true, every view creation shows the dialog; its OK button is
        // rewired here to save the flag, call init2, dismiss the dialog and request the banner
        // again.
        if (!SPUtils.getXieyi(getActivity())) {
            final MyXieyiDialog myXieyiDialog = SevenUtils.showXieyi(getActivity());

            myXieyiDialog.mTvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SPUtils.saveXieyi(getActivity(), true);

                    SevenUtils.init2(getActivity());
                    myXieyiDialog.dismiss();
                    SevenUtils.showBannerByHome(getActivity(), rootView.findViewById(R.id.viewAd));
                }
            });
        }

        mBtnShare = rootView.findViewById(R.id.btn_share);
        // The button is VISIBLE only when isload matches showAd and isBaiduAdShow is true, and
        // GONE when isload does not match; a match with isBaiduAdShow false keeps the earlier
        // GONE.
        if (SevenUtils.isload(getActivity()).equalsIgnoreCase(SevenUtils.showAd)) {
            if (SevenUtils.isBaiduAdShow(getActivity())){
                mBtnShare.setVisibility(View.VISIBLE);
            }
        } else {
            mBtnShare.setVisibility(View.GONE);
        }
        // setOnClickListener replaces the listener attached earlier to the same button, and this
        // one applies identical conditions.
        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getXieyi(getActivity()) || SevenUtils.isEndDay(getActivity()) || SevenUtils.isBaiduAdShow(getActivity())) {
                    if (AnalyticsConfig.getChannel(getActivity()).equalsIgnoreCase("huawei")) {
                        MainActivity.mUnifiedInterstitialAD.show();
                    }else if (SevenUtils.isload(getActivity()).equalsIgnoreCase(SevenUtils.showAd)) {
                        MainActivity.mUnifiedInterstitialAD.show();
                    }
                }

            }
        });


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Invalidates the whole container on every scroll callback, not just the pager, and
            // skips this while the field is still null.
            if (viewPagerContainer != null){
                viewPagerContainer.invalidate();
            }
        }

        @Override
        public void onPageSelected(int position) {
            // position is zero-based. Page index 2 shows "3/5".
            indexText.setText((position + 1) + "/" + TOTAL_COUNT);
        }

    }

    private void initView(View view){
        // snow_view must exist in this layout, because the result is used without a null check.
        mSnowView = view.findViewById(R.id.snow_view);
        mSnowView.startSnowAnim(3);
    }

    /**
     * Builds the prompt through CommonUtils.getMyBackDialog; its OK button requests every entry of
     * lackedPermission with request code 1024, and the results return to this fragment's
     * onRequestPermissionsResult under that code.
     */
    private void showPreDailog(final List<String> lackedPermission){
        MyBackDialog myBackDialog = CommonUtils.getMyBackDialog(getActivity(),SevenUtils.TYPE_AD,false);
        myBackDialog.mTvTitle.setText("请给麦克风的权限，才能使用这个功能");
        myBackDialog.mTvOK.setText("给权限");
        myBackDialog.mTvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 剩余的是部分授权的 再次申请授权
                String[] permissions = new String[lackedPermission.size()];
                // The array is sized to the list beforehand, so toArray fills it exactly.
                lackedPermission.toArray(permissions);
                ViewPageFragment.this.requestPermissions(permissions,1024);
            }
        });

    }


    /**
     * Returns false at the first PERMISSION_DENIED and true otherwise; for example, {GRANTED,
     * DENIED} gives false and an empty array gives true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

}

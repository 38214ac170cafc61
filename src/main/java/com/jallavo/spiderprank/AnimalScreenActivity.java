package com.jallavo.spiderprank;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.umeng.analytics.MobclickAgent;
import com.yyes.Header;
import com.yyes.csj.YYUtils;

/**
 * Grid of ten pickable items. titles and imgs are parallel arrays indexed by grid position, so
 * they must keep the same length and order. getCount uses titles.length, and both the adapter and
 * the click listener index imgs with the same position.
 */
public class AnimalScreenActivity extends Activity {
    public static Integer[] titles = {R.string.chong_title1, R.string.chong_title2, R.string.chong_title3, R.string.chong_title4, R.string.chong_title5,
            R.string.chong_title6, R.string.chong_title7, R.string.chong_title8, R.string.chong_title9, R.string.chong_title10};
    public static Integer[] imgs = {R.drawable.icon_sh_1, R.drawable.icon_sh_2, R.drawable.icon_sh_3, R.drawable.icon_sh_4, R.drawable.icon_sh_5,
            R.drawable.icon_sh_6, R.drawable.icon_sh_7, R.drawable.icon_sh_8, R.drawable.icon_sh_9, R.drawable.icon_sh_10};
    GridView mGridView;
    private boolean isShowBar = true;
    Header mHeader;
    private String title = "";
    MainAdapter mMainAdapter;
    private int resumeCount = 0;
    private String TAG = "MainActivity";
    private TTAdNative mTTAdNative;
    AdSlot adSlot;

    private TTFullScreenVideoAd mttFullVideoAd;
    Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra counts as true. The value is passed on unchanged to MainActivity.
        isShowBar = getIntent().getBooleanExtra("isShowBar", true);
        title = getIntent().getStringExtra("title");
        if (isShowBar) {
            // setStatusBarColor needs API 21. The translucent flag is cleared and the
            // system-bar-background flag added first, otherwise the color is not drawn.
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.main_title));
            }
        }
        setContentView(R.layout.activity_animal_screen);

        mGridView = findViewById(R.id.gridView);
        mHeader = findViewById(R.id.header);
        mMainAdapter = new MainAdapter();
        mGridView.setAdapter(mMainAdapter);
        mGridView.setOnItemClickListener(mOnItemClickListener);

        // A missing or empty title falls back to the app name.
        if (title != null && title.length() != 0) {
            setMyTitle(title);
        } else {
            setMyTitle(getString(R.string.app_name));
        }
        mHeader.mViewLinear.setVisibility(View.INVISIBLE);
        // 创建TTAdNative对象,createAdNative(Context context) context需要传入Activity对象
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // 配置广告参数
        adSlot = new AdSlot.Builder()
                .setCodeId(YYUtils.InterteristalPosID2)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
    }

    private GridView.OnItemClickListener mOnItemClickListener = new GridView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Items above the stored share value are locked. Tapping one opens the share chooser
            // and passes this position to saveShare right away, without waiting for any share
            // result. If getShare then returns it, items 0..position are open. For example, with a
            // stored 2, tapping item 5 stores 5 and unlocks 3, 4 and 5 as well.
            if (position > SPUtils.getShare(AnimalScreenActivity.this)) {
                Toast.makeText(AnimalScreenActivity.this, "《分享》后可以解锁哦", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                intent.putExtra(Intent.EXTRA_TEXT, "有款好用的应用，叫《" + getString(R.string.app_name) + "》，快去下载吧");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(intent, "分享"));
                SPUtils.saveShare(AnimalScreenActivity.this, position);
                // Redraws the grid so the lock icons follow the new share value.
                mMainAdapter.notifyDataSetChanged();
            } else {
                // MainActivity reads "position" as its animalType. Title and icon come from the
                // same index in the parallel arrays.
                Intent intent = new Intent(AnimalScreenActivity.this, MainActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("title", getString(titles[position]));
                intent.putExtra("isShowBar", isShowBar);
                intent.putExtra("icon", imgs[position]);
                startActivity(intent);
            }
        }
    };


    /**
     * The grid is built from the static arrays alone. getItem and getItemId are not used by the
     * click listener, which indexes the arrays directly.
     */
    class MainAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HolderView holderView;
            // Recycled rows keep their HolderView in the view tag, so findViewById runs once per
            // inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(AnimalScreenActivity.this).inflate(R.layout.item_aminal_main, null);
                holderView = new HolderView(convertView);
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }
            holderView.setData(position);
            return convertView;
        }

        public class HolderView {
            ImageView img, lock, check;
            TextView tv;
            public HolderView(View v) {
                img = v.findViewById(R.id.img);
                tv = v.findViewById(R.id.tv);
                lock = v.findViewById(R.id.lock);
                check = v.findViewById(R.id.check);
            }
            public void setData(int position) {
                tv.setText(titles[position]);
                img.setImageResource(imgs[position]);
                // Must match the lock test in mOnItemClickListener. Both branches set alpha and
                // lock visibility because a recycled row still carries the previous item's state.
                if (position > SPUtils.getShare(AnimalScreenActivity.this)) {
                    img.setAlpha(0.5f);
                    lock.setVisibility(View.VISIBLE);
                } else {
                    lock.setVisibility(View.GONE);
                    img.setAlpha(1f);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // resumeCount counts resumes starting at 0, so an ad is requested on the 5th, 10th, 15th
        // resume (resumeCount 4, 9, 14), and only when SevenUtils.isload returns "1".
        if (resumeCount % 5 == 4 && SevenUtils.isload(this).equalsIgnoreCase(SevenUtils.showAd)) {
            mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // The interaction listener only logs. Showing happens in the cached callback
                    // below.
                    mttFullVideoAd = ad;
                    mttFullVideoAd.setFullScreenVideoAdInteractionListener(mFullVideoListener);
                }

                @Override
                public void onFullScreenVideoCached() {
                }

                // The ad is shown only once its video is cached, from the overload that receives
                // the ad.
                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                    Log.e(TAG, "Callback --> onFullScreenVideoCached");
                    ad.showFullScreenVideoAd(AnimalScreenActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS,null);
                }
            });
        }
        // Incremented after the check, so the first resume tests resumeCount 0.
        resumeCount++;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullVideoListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG, "Callback --> FullVideoAd show");
        }

        @Override
        public void onAdVideoBarClick() {
            Log.d(TAG, "Callback --> FullVideoAd bar click");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "Callback --> FullVideoAd close");
        }

        @Override
        public void onVideoComplete() {
            Log.d(TAG, "Callback --> FullVideoAd complete");
        }

        @Override
        public void onSkippedVideo() {
            Log.d(TAG, "Callback --> FullVideoAd skipped");
        }
    };

    /**
     * Sets the header title. If the header is not found yet, it is looked up again and the method
     * recurses once. If the header is still missing, no title is set, but setBack and setRight
     * still run.
     */
    public void setMyTitle(String title) {
        if (mHeader != null) {
            mHeader.mTvTitle.setTextColor(getResources().getColor(R.color.font_color));
            mHeader.mTvTitle.setText(title);
        } else {
            mHeader = findViewById(R.id.header);
            if (mHeader != null) {
                setMyTitle(title);
            }
        }
        setBack();
        setRight();
    }

    public void setBack() {
        if (mHeader != null) {
            mHeader.mBtnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myOnkeydown();
                }
            });
        }
    }

    public void setRight() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here (returns true), so the activity is not finished by the default
        // handling. It goes through myOnkeydown like the header back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            myOnkeydown();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点手机本带返回键时执行的操作代码
     */

    public void myOnkeydown() {
        SevenUtils.showBack(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}

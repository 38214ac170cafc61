/*
 * Hosts the app's main screen in a sliding-menu activity whose menu cannot be dragged open, and
 * places a content fragment and a menu fragment in it. Ad and promotion behaviour is layered over
 * the activity lifecycle. onCreate counts launches through SPUtils and may show a rating-or-share
 * dialog. It also prepares an interstitial ad and a full-screen video request, but only when the
 * SevenUtils checks allow. onResume then uses a per-instance resume counter to decide when to show
 * the interstitial or fetch and play a video, so those ads depend on what onCreate built; back
 * presses and pause/resume are handed to SevenUtils.
 */
package com.calnevel.myfun;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.calnevel.myfun.fraggment.MainMenuFragment;
import com.calnevel.myfun.fraggment.ViewPageFragment;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.yyes.csj.YYUtils;
import com.yyes.utils.CommonUtils;

public class MainActivity extends SlidingFragmentActivity {

	/**
	 * The fragment shown in content_frame; switchContent replaces it, and onSaveInstanceState
	 * stores it under the "mContent" key that onCreate reads back.
	 */
	private Fragment mContent;
	private TTAdNative mTTAdNative;
	/**
	 * Static, so one interstitial is shared by every instance of this activity; each onCreate that
	 * passes the ad check replaces it, and onResume shows it only when it is non-null.
	 */
	public static UnifiedInterstitialAD mUnifiedInterstitialAD;
	/**
	 * Request built in onCreate alongside mTTAdNative and reused by every video load in onResume.
	 */
	AdSlot adSlot;

	/*
	 * 退出标记
	 */
	public boolean mIsExitApp = false;

	/**
	 * Any message delivered to this handler clears mIsExitApp, whatever its contents.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mIsExitApp = false;
		}
	};

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.responsive_content_frame);
		// Without a menu_frame in the content layout, the menu layout goes behind the content so
		// menu_frame still exists for the transaction below; otherwise an empty view fills the
		// behind slot. Sliding is disabled in both branches, so the user cannot drag the menu
		// open.
		if (findViewById(R.id.menu_frame) == null) {
			setBehindContentView(R.layout.menu_frame);
			getSlidingMenu().setSlidingEnabled(false);
			getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		} else {
			View v = new View(this);
			setBehindContentView(v);
			getSlidingMenu().setSlidingEnabled(false);
			getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		}

		// A fragment restored from saved state is reused; on a fresh start, or if none was saved,
		// a new ViewPageFragment is created.
		if (savedInstanceState != null) {
			mContent = getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
		}
		if (mContent == null) {
			mContent = new ViewPageFragment();
		}
		// Both commits are queued rather than run at once, and menu_frame must already exist,
		// either from the layout or from the behind view set above.
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, mContent).commit();
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new MainMenuFragment()).commit();

		SlidingMenu sm = getSlidingMenu();
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindScrollScale(0.25f);
		sm.setFadeDegree(0.25f);

		// This launch counter is the "first" key of this package's SPUtils ("pintu" preferences). It is
		// incremented and saved on every creation, so if isBaiduAdShow is false at count 10, 50 or
		// 100, that rating prompt is skipped for good.
		int first = SPUtils.getFirst(this);
		first++;
		if (SevenUtils.isBaiduAdShow(this)) {
			// first is incremented before this test, so a stored 9 becomes 10 and the dialog
			// appears on the 10th, 50th and 100th creation.
			if (first == 10 || first == 50 || first == 100) {
				// 评论
				new AlertDialog.Builder(this).setTitle(getString(R.string.comment_title)).setMessage(getString(R.string.comment_tips)).setPositiveButton(getString(R.string.comment_good), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The positive button opens this package's store page through the market
						// scheme; when no app can handle it, a short toast is shown instead of
						// letting the exception escape.
						Uri uri = Uri.parse("market://details?id=" + getPackageName());
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						try {
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(MainActivity.this, "未安装应用市场", Toast.LENGTH_SHORT).show();
						}
						dialog.cancel();
					}
				}).setNegativeButton(R.string.comment_share, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The negative button sends a plain-text subject and body through a
						// chooser titled with the activity title.
						dialog.cancel();
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType("text/plain");
						intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share));
						intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_content));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(Intent.createChooser(intent, getTitle()));
					}
				}).show();
			}

			// The extra rate and version checks run only when isload matches showAd, ignoring
			// case.
			if (SevenUtils.isload(this).equalsIgnoreCase(SevenUtils.showAd)) {
				CommonUtils.rate(this);
				CommonUtils.isVersion(this);
			}

		}
		SPUtils.saveFist(this, first);

		if (SevenUtils.isEndDay(this) || SevenUtils.isBaiduAdShow(this)) {

			// The interstitial is created when isEndDay or isBaiduAdShow holds; otherwise the
			// static field keeps whatever an earlier instance left, possibly null.
			mUnifiedInterstitialAD = SevenUtils.showInerstitialByHome2(this, new UnifiedInterstitialADListener() {

				public void onADClicked() {
				}

				public void onADExposure() {
				}

				public void onADLeftApplication() {
				}

				public void onADOpened() {
				}

				public void onADReceive() {
				}

				public void onNoAD(AdError adError) {
				}

				// Reloading after each close keeps an ad ready for the next show in onResume.
				public void onADClosed() {
					mUnifiedInterstitialAD.loadAD();
				}

				public void onRenderFail() {
				}

				public void onRenderSuccess() {
				}

				public void onVideoCached() {
				}
			});
		}

		// The first load needs all three: isload matching showAd, a non-null interstitial, and
		// isEndDay or isBaiduAdShow.
		if (SevenUtils.isload(this).equalsIgnoreCase(SevenUtils.showAd)) {
			if (mUnifiedInterstitialAD != null) {
				if (SevenUtils.isEndDay(this) || SevenUtils.isBaiduAdShow(this)) {
					mUnifiedInterstitialAD.loadAD();
				}
			}
		}

		// The video client and slot are built only when the SPUtils.getXieyi flag, isEndDay or
		// isBaiduAdShow holds; otherwise mTTAdNative stays null and the video branch in onResume
		// is skipped.
		if ((SPUtils.getXieyi(this) || SevenUtils.isEndDay(this)) || SevenUtils.isBaiduAdShow(this)) {
			mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
			adSlot = new AdSlot.Builder().setCodeId(YYUtils.InterteristalPosID2).setExpressViewAcceptedSize(500, 500) // 期望模板广告view的size,单位dp
					.setSupportDeepLink(true).setOrientation(TTAdConstant.VERTICAL).build();

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// SevenUtils is told about the resume before the ad counter runs, pairing with
		// SevenUtils.onPause in onPause.
		SevenUtils.onResume(this);

		// every 8th resume alternates between the interstitial and the full-screen video ad
		resumeCount++;
		// resumeCount counts resumes of this instance from 0. Resumes 2, 10, 18 and so on try the
		// interstitial, and resumes 6, 14, 22 and so on request a video. Recreating the activity
		// restarts the count.
		if (resumeCount % 8 == 2) {
			if (SevenUtils.isload(this).equalsIgnoreCase(SevenUtils.showAd)) {
				if (mUnifiedInterstitialAD != null) {
					if (SevenUtils.isBaiduAdShow(this)) {
						// This shows whatever the interstitial has loaded, and it can fire only if
						// onCreate created the ad or an earlier instance left one in the static
						// field.
						mUnifiedInterstitialAD.show();
					}
				}

			}
		} else if (resumeCount % 8 == 6) {
			if (SevenUtils.isload(this).equalsIgnoreCase(SevenUtils.showAd)) {
				if (mTTAdNative != null) {
					if (SevenUtils.isBaiduAdShow(this)) {
						// Each video turn issues a fresh load with the shared adSlot, and the
						// video is played from the cached callback, not the load callback.
						mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
							@Override
							public void onError(int code, String message) {
							}

							@Override
							public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
								// Keeps the most recently loaded ad; its interaction listener only
								// logs events.
								mttFullVideoAd = ttFullScreenVideoAd;
								mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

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
								});
							}

							@Override
							public void onFullScreenVideoCached() {
							}

							@Override
							public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
								Log.e(TAG, "Callback --> onFullScreenVideoCached");
								// Plays the cached video at once over this activity, passing no
								// custom scene string.
								ttFullScreenVideoAd.showFullScreenVideoAd(MainActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
							}
						});
					}
				}

			}
		}

	}

	/**
	 * Log tag used by the video ad callbacks.
	 */
	String TAG = "MainFragment";
	private int resumeCount = 0;
	private TTFullScreenVideoAd mttFullVideoAd;

	@Override
	protected void onPause() {
		super.onPause();
		SevenUtils.onPause(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home button toggles the sliding menu, and the call still falls through to super,
		// whose result is returned.
		case android.R.id.home:
			toggle();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		getSupportFragmentManager().putFragment(outState, "mContent", mContent);
	}

	/**
	 * Swaps the displayed fragment and records it in mContent so it survives recreation. The menu
	 * is closed 50 ms later through a Handler bound to the calling thread's looper, so that call
	 * runs after this method returns.
	 */
	public void switchContent(Fragment fragment) {
		mContent = fragment;
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
		Handler h = new Handler();
		h.postDelayed(new Runnable() {
			public void run() {
				getSlidingMenu().showContent();
			}
		}, 50);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is handed to SevenUtils.showBack, and the override returns false without
			// calling super, so the base class's default back handling is not started from here.
			SevenUtils.showBack(MainActivity.this);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	Uri uri;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK go straight to super and return early.
		if (resultCode != RESULT_OK) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}

		switch (requestCode) {
		case 0:
			// Request code 0 keeps the returned data URI in the uri field and logs its path.
			uri = data.getData();
			Log.i("m", "------->" + uri.getPath());
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);

	}
}

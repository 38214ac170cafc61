package com.branelin.timebombbrokenscreenprank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.branelin.timebombbrokenscreenprank2.R;

/**
 * Helpers for StartActivity: the network check behind the ad area and the privacy policy link.
 */
public class Utils {

	/**
	 * True when the active network reports a connection.
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Opens the privacy policy page in a browser.
	 */
	public static void openPrivacyPolicyURL(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.bomb_privacy_url)));
		activity.startActivity(intent);
	}
}

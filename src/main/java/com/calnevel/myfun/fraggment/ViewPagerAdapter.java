/*
 * Builds every carousel page in code from one JSON entry, putting an image that fills the spare
 * height above a white centred name. The page view is both added to the pager's container and
 * returned as the page's key object, so isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package com.calnevel.myfun.fraggment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The home carousel's pages: one per entry of the array, its "resid" image above its "name".
 */
public class ViewPagerAdapter extends PagerAdapter {

	private Context mContext;
	private JSONArray mData;

	public ViewPagerAdapter(Context context, JSONArray data) {
		mContext = context;
		mData = data;
	}

	@Override
	public int getCount() {
		// The page count follows the array length, so an empty array gives a carousel with no
		// pages.
		return mData.length();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// optJSONObject gives null for an out-of-range position or a non-object entry, and the
		// optInt call below would then throw.
		JSONObject object = mData.optJSONObject(position);
		LinearLayout page = new LinearLayout(mContext);
		page.setOrientation(LinearLayout.VERTICAL);
		page.setGravity(Gravity.CENTER);

		ImageView image = new ImageView(mContext);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// optInt gives 0 when "resid" is missing, and setImageResource(0) leaves the image empty.
		image.setImageResource(object.optInt("resid"));
		// A height of 0 with weight 1 gives the image all the height left once the name's wrapped
		// height is taken.
		page.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		TextView name = new TextView(mContext);
		name.setText(object.optString("name"));
		name.setTextColor(Color.WHITE);
		name.setTextSize(20);
		name.setGravity(Gravity.CENTER);
		page.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		container.addView(page);
		// The returned page is the key that isViewFromObject and destroyItem receive later.
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

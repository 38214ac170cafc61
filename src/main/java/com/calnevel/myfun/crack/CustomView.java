package com.calnevel.myfun.crack;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Full-screen view that draws one image stretched over its whole area (the crack screen).
 */
public class CustomView extends View {

	private Drawable mBg;

	public CustomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBgId(int id) {
		mBg = getResources().getDrawable(id);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mBg != null) {
			mBg.setBounds(0, 0, getWidth(), getHeight());
			mBg.draw(canvas);
		}
	}
}

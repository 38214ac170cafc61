// Stand-in for the snow animation demo view com.android.hq.androidanimationdemo.snow: white flakes falling over the view.
package com.android.hq.androidanimationdemo.snow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SnowView extends View {
    private static final long FRAME_MS = 33;

    /** x and y as fractions of the view's size, radius in px, fall speed in fractions of the height per frame. */
    private static class Flake {
        float x, y, radius, speed, drift;
    }

    private final List<Flake> mFlakes = new ArrayList<>();
    private final Random mRandom = new Random();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            for (Flake f : mFlakes) {
                f.y += f.speed;
                f.x += f.drift;
                if (f.x < 0 || f.x > 1) {
                    f.drift = -f.drift;
                }
                if (f.y > 1) {
                    f.y = 0;
                    f.x = mRandom.nextFloat();
                }
            }
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public SnowView(Context context) {
        this(context, null);
    }

    public SnowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
    }

    /** Starts n flakes falling; they start again at the top when they leave the bottom. */
    public void startSnowAnim(int n) {
        float density = getResources().getDisplayMetrics().density;
        mFlakes.clear();
        for (int i = 0; i < n; i++) {
            Flake f = new Flake();
            f.x = mRandom.nextFloat();
            f.y = mRandom.nextFloat();
            f.radius = (2 + mRandom.nextFloat() * 4) * density;
            f.speed = 0.003f + mRandom.nextFloat() * 0.005f;
            f.drift = (mRandom.nextFloat() - 0.5f) * 0.002f;
            mFlakes.add(f);
        }
        mRunning = true;
        removeCallbacks(mTick);
        post(mTick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            removeCallbacks(mTick);
            post(mTick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Flake f : mFlakes) {
            canvas.drawCircle(f.x * getWidth(), f.y * getHeight(), f.radius, mPaint);
        }
    }
}

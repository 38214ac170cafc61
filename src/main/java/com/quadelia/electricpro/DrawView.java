/*
 * Draws animated lightning while a finger is on the screen: eight bolts run from the four screen
 * corners and four random edge points to the touch point, and four more can trace the screen
 * borders. The touch listener tracks the finger and starts or stops a looping vibration and a
 * looping sound from the owning MainActivity's SoundPool. A self-reposting 30 ms loop invalidates
 * the view, and every draw rebuilds each bolt with fresh random nodes. The inner Lightning class
 * turns two end points into a jagged path by placing nodes along the segment and pushing each one
 * sideways by a bounded random walk. The context must be a MainActivity whose statusBarHeight and
 * Config screen size are already set, and updateSettings must run before updatePaints, since color
 * stays null until then.
 */
package com.quadelia.electricpro;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.hebord.electricscreen2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class DrawView extends View {

	private boolean LOG = true;
	/**
	 * Drops the first 23 characters of the fully qualified class name, so the name must be at
	 * least that long or construction throws.
	 */
	private String TAG = this.getClass().getName().substring(23);

	public boolean bordersEffect, sound, vibration;
	/**
	 * Color name such as "red"; updatePaints calls equals on it, so it must be set, as
	 * updateSettings does, before updatePaints runs.
	 */
	public String color;

	private Vibrator vibrator;
	/**
	 * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; onDraw draws the touch bolts only
	 * while it is set.
	 */
	private boolean touching;

	/**
	 * Two white core strokes: index 0 keeps the default hairline width and index 1 is 3 px wide;
	 * each bolt picks one at random per frame, which makes the core flicker.
	 */
	private Paint[] paint = new Paint[2];
	private Paint redPaint = new Paint();
	private Paint dotPaint = new Paint();
	private Paint glowPaint = new Paint();
	private Paint glowPaint1 = new Paint();

	/**
	 * Every touch bolt holds this same object as its end point, so the listener's updates reach
	 * the bolts on the next draw without calling setEdges.
	 */
	private Point touchPoint = new Point();
	// 0-3: screen corners, 4-7: random points on the left, top, right and bottom edges
	private Point[] corners = new Point[8];

	private final int SCREEN_REFRESH_TIME = 30;
	/**
	 * Shared by all Lightning instances: each constructor and refresh resets it to 20, and
	 * createRandomXs/Ys shrink it to the number of distinct coordinates. Bolts must therefore
	 * refresh and draw one at a time, which they do on the UI thread.
	 */
	private int nodeCount = 40;

	private Lightning[] lightnings = new Lightning[corners.length];
	private Lightning[] borderLightnings = new Lightning[4];

	private MainActivity context;

	/**
	 * Stream from the last ACTION_DOWN play; stop needs the same id to end that looping sound.
	 */
	private int streamId;

	public DrawView(Context context) {
		super(context);

		// Throws ClassCastException for any other context; soundPool, touchSound and
		// statusBarHeight are read from this activity.
		this.context = (MainActivity) context;

		// Corners must exist before initLightnings, because each Lightning stores references to
		// these Point objects.
		initCorners();
		initPaints();
		initLightnings();

		this.setOnTouchListener(new OnTouchListener() {
			// Off 0 ms, on 10 ms, off 100 ms; repeat index 1 loops the 10 ms buzz and 100 ms pause
			// until cancel().
			final long[] pattern = { 0, 10, 100 };

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(LOG)
					Log.e(TAG, "onTouch - " + event.getAction());

				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						touching = true;
						touchPoint.x = (int) event.getX();
						touchPoint.y = (int) event.getY();

						if(vibration)
							vibrator.vibrate(pattern, 1);

						if(sound) {
							// A loop of -1 repeats the sound until stop() is called with the
							// stored stream id on ACTION_UP or ACTION_CANCEL.
							streamId = DrawView.this.context.soundPool.play(DrawView.this.context.touchSound, 1, 1, 0, -1, 1);
							if(LOG)
								Log.e(TAG, "play, streamId - " + streamId);
						}

						invalidate();
						break;
					case MotionEvent.ACTION_CANCEL:
					// CANCEL shares the UP path, so a gesture the system takes away still stops
					// the sound and vibration.
					case MotionEvent.ACTION_UP:
						touching = false;
						if(vibration)
							vibrator.cancel();

						if(sound) {
							if(LOG)
								Log.e(TAG, "stop, streamId - " + streamId);
							DrawView.this.context.soundPool.stop(streamId);
						}
						invalidate();
						break;
					case MotionEvent.ACTION_MOVE:
						touchPoint.x = (int) event.getX();
						touchPoint.y = (int) event.getY();
						invalidate();
						break;
				}
				// Consuming every event keeps ACTION_MOVE and ACTION_UP arriving after
				// ACTION_DOWN.
				return true;
			}
		});

		// Each DrawView starts its own loop here. It reposts itself every 30 ms whether or not the
		// screen is touched, through the view, so the loop ends once the view leaves the window.
		this.context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The first tick goes through this handler on the UI thread's looper, and later
				// ticks go through the view's own queue.
				final Handler handler = new Handler();

				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						invalidate();
						postDelayed(this, SCREEN_REFRESH_TIME);
					}
				}, SCREEN_REFRESH_TIME);
			}
		});
	}

	/**
	 * Both passes build identical points, so slots 4-7 are separate objects that refreshCorners
	 * can move while the border bolts on 0-3 keep fixed ends. The 1-pixel offsets at top-left and
	 * bottom-right keep each vertical border's end points from sharing an x.
	 */
	private void initCorners() {
		if(LOG)
			Log.e(TAG, "initCorners");

		for (int i = 0; i < 2; i++) {
			corners[i * 4] = new Point(-1, -1); //Top-left
			corners[i * 4 + 1] = new Point(Config.screenWidth, 0); //Top-right
			corners[i * 4 + 2] = new Point(Config.screenWidth + 1, Config.screenHeight - context.statusBarHeight); //Bottom-right
			corners[i * 4 + 3] = new Point(0, Config.screenHeight - context.statusBarHeight); //Bottom-left
		}
	}

	private void initLightnings() {
		if(LOG)
			Log.e(TAG, "initLightnings");

		// (100, 100) is only a starting end point; onDraw calls setEdges with the touch point
		// before any touch bolt is drawn.
		for (int i = 0; i < corners.length; i++)
			lightnings[i] = new Lightning(corners[i], new Point(100, 100));

		borderLightnings[0] = new Lightning(corners[0], corners[1]);
		borderLightnings[1] = new Lightning(corners[1], corners[2]);
		borderLightnings[2] = new Lightning(corners[2], corners[3]);
		borderLightnings[3] = new Lightning(corners[3], corners[0]);
		// Flips the offset sign for the bottom and left borders so every border bends into the
		// screen. Bottom runs right to left with dy = 0, giving angle π/2, so false makes y
		// shrink, upward. Left runs from (0, h) to (-1, -1) with an angle just under π, so false
		// makes x grow.
		borderLightnings[2].bendingSide = false;
		borderLightnings[3].bendingSide = false;
		for (Lightning l : borderLightnings) {
			l.isBorder = true;
		}
	}

	/**
	 * Also fetches the vibrator service used by the touch listener and stopVibrate.
	 */
	private void initPaints() {
		if(LOG)
			Log.e(TAG, "initPaints");

		for (int i = 0; i < 2; i++) {
			paint[i] = new Paint();
			paint[i].setColor(Color.WHITE);
			paint[i].setStyle(Paint.Style.STROKE);
		}
		paint[1].setStrokeWidth(3);

		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

		redPaint.setColor(0xFFFF0000);
		dotPaint.setStrokeWidth(10);
		dotPaint.setColor(0xFFFF0000);
		// Translucent glow (alpha 0x77) in two blurred layers, a 30 px and a 10 px stroke.
		// CornerPathEffect(25) rounds the sharp joints between nodes, and updatePaints later
		// replaces the color.
		glowPaint.setColor(0x77A6E3FF);
		glowPaint.setStrokeWidth(30);
		glowPaint.setDither(true);
		glowPaint.setStyle(Paint.Style.STROKE);
		glowPaint.setStrokeJoin(Paint.Join.ROUND);
		glowPaint.setStrokeCap(Paint.Cap.ROUND);
		glowPaint.setPathEffect(new CornerPathEffect(25));
		glowPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.NORMAL));

		glowPaint1.setColor(0x77A6E3FF);
		glowPaint1.setStrokeWidth(10);
		glowPaint1.setDither(true);
		glowPaint1.setStyle(Paint.Style.STROKE);
		glowPaint1.setStrokeJoin(Paint.Join.ROUND);
		glowPaint1.setStrokeCap(Paint.Cap.ROUND);
		glowPaint1.setPathEffect(new CornerPathEffect(25));
		glowPaint1.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
	}

	/**
	 * Runs on every 30 ms tick and on each touch event, and draw regenerates a bolt's shape each
	 * time. Every refresh, including those of earlier bolts in the same pass, moves corners 4-7,
	 * so the edge bolts jump to new points each frame.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		if (touching)
			for (int i = 0; i < corners.length; i++) {
				lightnings[i].setEdges(corners[i], touchPoint);
				lightnings[i].draw(canvas);
			}

		if (bordersEffect)
			for (int i = 0; i < borderLightnings.length; i++)
				borderLightnings[i].draw(canvas);
	}

	private class Lightning {

		/**
		 * With SHIFT_MIN 0, offsets are never negative, so a bolt bends to one side only, chosen
		 * by bendingSide. tan(ANGLE) is about 1, so the offset changes by at most the gap between
		 * neighbouring nodes. A DIST_FROM_EDGES_COEF of 0 lets random coordinates span the whole
		 * segment.
		 */
		final int INITIAL_NODE_COUNT = 20;
		final int INITIAL_SHIFT_MAX_EDGES = 20;
		final int INITIAL_SHIFT_MAX_CENTER = 300;
		final int BORDER_SHIFT_MAX_EDGES = 20;
		final int BORDER_SHIFT_MAX_CENTER = 100;
		final int SHIFT_MIN = 0;
		final double ANGLE = Math.PI / 4;
		final double DIST_FROM_EDGES_COEF = 0;

		int shiftMaxEdges;
		int shiftMaxCenter;

		/**
		 * Sized at construction from the shared nodeCount, 40 for the first bolt and 20
		 * afterwards, so each array holds the up to INITIAL_NODE_COUNT nodes that refresh
		 * produces.
		 */
		Point[] nodes = new Point[nodeCount];
		Point[] shiftedNodes = new Point[nodeCount];
		/**
		 * Holds references, not copies, so moves of the corner points or the touch point are
		 * picked up on the next refresh.
		 */
		Point[] lightningEdges = new Point[2];
		Path path = new Path();

		boolean bendingSide = true;
		boolean isBorder = true;

		public Lightning(Point p1, Point p2) {
			if(LOG)
				Log.e(TAG, "Lightning");

			// Only logs; construction continues with equal x values.
			if (p1.x == p2.x)
				if(LOG)
					Log.e(TAG, "Points should not has equal x");

			lightningEdges[0] = p1;
			lightningEdges[1] = p2;

			nodeCount = INITIAL_NODE_COUNT;

			if (isBorder) {
				shiftMaxCenter = BORDER_SHIFT_MAX_CENTER;
				shiftMaxEdges = BORDER_SHIFT_MAX_EDGES;
			} else {
				shiftMaxCenter = INITIAL_SHIFT_MAX_CENTER;
				shiftMaxEdges = INITIAL_SHIFT_MAX_EDGES;
			}
		}

		/**
		 * Returns the segment's smaller x, nodeCount - 2 random ints in [min, max), and the larger
		 * x, deduplicated and sorted, and sets nodeCount to that size. For x from 10 to 14, the 18
		 * random values fall in 10..13, so at most 5 distinct nodes remain.
		 */
		public ArrayList<Integer> createRandomXs(Point p1, Point p2) {
			int dist = Math.abs(p1.x - p2.x);
			ArrayList<Integer> randoms = new ArrayList<>();
			randoms.add(Math.min(p1.x, p2.x));

			for (int i = 1; i < nodeCount - 1; i++)
				randoms.add((int) (randoms.get(0) + DIST_FROM_EDGES_COEF * dist + Math.random() * dist * (1 - 2 * DIST_FROM_EDGES_COEF)));

			randoms.add(Math.max(p1.x, p2.x));
			// The HashSet loses insertion order, which is why the list is sorted afterwards.
			randoms = removeDuplicates(randoms);
			Collections.sort(randoms);

			nodeCount = randoms.size();
			return randoms;
		}

		/**
		 * Same as createRandomXs, but along y; refresh uses it when the end points are under 5 px
		 * apart in x.
		 */
		private ArrayList<Integer> createRandomYs(Point p1, Point p2) {
			int dist = Math.abs(p1.y - p2.y);
			ArrayList<Integer> randoms = new ArrayList<>();
			randoms.add(Math.min(p1.y, p2.y));

			for (int i = 1; i < nodeCount - 1; i++)
				randoms.add((int) (randoms.get(0) + DIST_FROM_EDGES_COEF * dist + Math.random() * dist * (1 - 2 * DIST_FROM_EDGES_COEF)));

			randoms.add(Math.max(p1.y, p2.y));
			randoms = removeDuplicates(randoms);
			Collections.sort(randoms);

			nodeCount = randoms.size();
			return randoms;
		}

		private double dist(Point p1, Point p2) {
			return Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
		}

		private int randomSign() {
			return (Math.random() > .5 ? -1 : 1);
		}

		/**
		 * Picks an x in [0, screenWidth) other than the touch point's x, so the top and bottom
		 * edge points never sit directly above or below the finger.
		 */
		private int randomXPosition() {
			int x;
			do {
				x = (int) (Math.random() * Config.screenWidth);
			} while (touchPoint.x == x);
			return x;
		}

		private int randomYPosition() {
			int y;
			do {
				y = (int) (Math.random() * Config.screenHeight);
			} while (touchPoint.y == y);
			return y;
		}

		/**
		 * Steps along x unless the end points are under 5 px apart there, where x would give at
		 * most 5 distinct nodes, and equal x would divide by zero in setNodesCoordinatesFromX.
		 */
		private void refresh() {
			nodeCount = INITIAL_NODE_COUNT;
			// Moves corners 4-7 first, so a bolt anchored there uses this frame's point.
			refreshCorners();

			ArrayList<Integer> randoms;

			if (Math.abs(lightningEdges[0].x - lightningEdges[1].x) < 5) {
				randoms = createRandomYs(lightningEdges[0], lightningEdges[1]);
				setNodesCoordinatesFromY(randoms, lightningEdges[0], lightningEdges[1]);
				setShiftedNodesCoordinates(lightningEdges[0], lightningEdges[1]);
			} else {
				randoms = createRandomXs(lightningEdges[0], lightningEdges[1]);
				setNodesCoordinatesFromX(randoms, lightningEdges[0], lightningEdges[1]);
				setShiftedNodesCoordinates(lightningEdges[0], lightningEdges[1]);
			}
		}

		/**
		 * Places corners 4-7 at random points on the left (x = 0), top (y = 0), right (x =
		 * screenWidth) and bottom (y = screenHeight) edges.
		 */
		private void refreshCorners() {
			corners[4].x = 0;
			corners[4].y = randomYPosition();

			corners[5].x = randomXPosition();
			corners[5].y = 0;

			corners[6].x = Config.screenWidth;
			corners[6].y = randomYPosition();

			corners[7].x = randomXPosition();
			corners[7].y = Config.screenHeight;
		}

		private ArrayList<Integer> removeDuplicates(ArrayList<Integer> list) {
			ArrayList<Integer> result = new ArrayList<>();
			HashSet<Integer> set = new HashSet<>();
			set.clear();
			set.addAll(list);
			result.addAll(set);
			return result;
		}

		/**
		 * Puts each node on the straight line by integer interpolation, which needs p2.x != p1.x;
		 * refresh ensures they are at least 5 apart. Example: from (0,0) to (100,50), x = 30 gives
		 * y = 30 * 50 / 100 = 15.
		 */
		private void setNodesCoordinatesFromX(ArrayList<Integer> xes, Point p1, Point p2) {
			for (int i = 0; i < nodeCount; i++) {
				nodes[i] = new Point();
				nodes[i].x = xes.get(i);
				nodes[i].y = (nodes[i].x - p1.x) * (p2.y - p1.y) / (p2.x - p1.x) + p1.y;
			}
		}

		private void setNodesCoordinatesFromY(ArrayList<Integer> yes, Point p1, Point p2) {
			for (int i = 0; i < nodeCount; i++) {
				nodes[i] = new Point();
				nodes[i].y = yes.get(i);
				// Divided as double: edges under 5 px apart with equal y leave one node at p1.y,
				// and 0 / 0.0 casts to 0 (x = p1.x) where the int division threw.
				nodes[i].x = (int) ((nodes[i].y - p1.y) * (p2.x - p1.x) / (double) (p2.y - p1.y)) + p1.x;
				Log.e(TAG, "nodes - [" + nodes[i].x + ", " + nodes[i].y + "]");
			}
		}

		/**
		 * The angle is the segment's direction plus π/2, its normal. The offset is a random walk
		 * that is forced to 0 at both ends so the bolt meets its end points. With 20 nodes, i from
		 * 1 to 5 and from 15 to 18 are capped by shiftMaxEdges, and i from 6 to 14 by
		 * shiftMaxCenter.
		 */
		private void setShiftedNodesCoordinates(Point p1, Point p2) {
			// The division is done in double, so dx = 0 gives ±infinity and atan returns ±π/2
			// instead of throwing.
			double angle = (Math.atan((double) (p2.y - p1.y) / (p2.x - p1.x)) + Math.PI / 2);
			double variance = 0;

			for (int i = 0; i < nodeCount; i++) {
				if (i == 0 || i == nodeCount - 1)
					variance = 0;
				else if (i <= nodeCount / 4 || i >= nodeCount * 3 / 4)
					variance = shiftCurrent(variance, dist(nodes[i], nodes[i - 1]), false);
				else
					variance = shiftCurrent(variance, dist(nodes[i], nodes[i - 1]), true);

				shiftedNodes[i] = new Point();

				// Exact multiples of π/2 land here; a horizontal segment (dy = 0) gives π/2, and
				// the offset goes purely along y.
				if (angle % (Math.PI / 2) == 0) { //isHorizontal
					shiftedNodes[i].x = nodes[i].x;
					shiftedNodes[i].y = (int) (nodes[i].y + (bendingSide ? 1 : -1) * variance);
				} else if (angle % (Math.PI) == 0) { //isVertical
					shiftedNodes[i].x = nodes[i].y;
					shiftedNodes[i].y = (int) (nodes[i].x + variance);
				} else {
					shiftedNodes[i].x = nodes[i].x + (bendingSide ? 1 : -1) * (int) (variance * Math.cos(angle));
					shiftedNodes[i].y = nodes[i].y + (bendingSide ? 1 : -1) * (int) (variance * Math.sin(angle));
				}
			}
		}

		/**
		 * Draws uniformly from current ± dist, clamped to [0, cap]. Example: current 10, dist 15,
		 * cap 20 gives min 0 and max 20. With current 80, dist 10 and cap 20, min 70 exceeds max
		 * 20, so the result falls in (20, 70] and still moves toward the cap.
		 */
		private double shiftCurrent(double current, double dist, boolean centerPart) {
			Log.e(TAG, "shiftCurrent - " + current + ", " + dist);

			double min;
			double max;

			if (centerPart) {
				min = Math.max(current - Math.tan(ANGLE) * dist, SHIFT_MIN);
				max = Math.min(current + Math.tan(ANGLE) * dist, shiftMaxCenter);
			} else {
				min = Math.max(current - Math.tan(ANGLE) * dist, SHIFT_MIN);
				max = Math.min(current + Math.tan(ANGLE) * dist, shiftMaxEdges);
			}

			Log.e(TAG, "edges - " + min + ", " + max);

			return min + Math.random() * (max - min);
		}

		/**
		 * Each call regenerates the nodes and then strokes the same path three times: wide glow,
		 * narrow glow, then a randomly chosen core. rewind empties the path for the next frame.
		 */
		public void draw(Canvas canvas) {
			refresh();
			path.moveTo(shiftedNodes[0].x, shiftedNodes[0].y);
			for (int i = 0; i < nodeCount; i++)
				path.lineTo(shiftedNodes[i].x, shiftedNodes[i].y);

			canvas.drawPath(path, glowPaint);
			canvas.drawPath(path, glowPaint1);
			canvas.drawPath(path, paint[(int) (Math.random() * 2)]);

			path.rewind();
		}

		public void setEdges(Point p1, Point p2) {
			lightningEdges[0] = p1;
			lightningEdges[1] = p2;
		}
	}

	/**
	 * Called from MainActivity.onPause, so the looping vibration pattern stops when the activity
	 * leaves the foreground.
	 */
	public void stopVibrate() {
		vibrator.cancel();
	}

	/** Applies the selected color to the glow paints. */
	public void updatePaints() {
		if(LOG)
			Log.e(TAG, "updatePaints");

		Log.e(TAG, "color - " + color);
		// Used for any unrecognized name; "blue" maps to the same value.
		int glowColor = 0x77A6E3FF;

		if (color.equals("red"))
			glowColor = 0x77FF6F6F;
		else if (color.equals("green"))
			glowColor = 0x77ACFFA6;
		else if (color.equals("blue"))
			glowColor = 0x77A6E3FF;
		else if (color.equals("orange"))
			glowColor = 0x77FF9025;

		paint[0].setColor(0xFFFFFFFF);
		paint[1].setColor(0xFFFFFFFF);
		glowPaint.setColor(glowColor);
		glowPaint1.setColor(glowColor);
	}

	/** Reads the current settings from the preferences and applies them. */
	public void updateSettings() {
		Log.e(TAG, "updateSettings");

		// When a key was never written, the defaults are blue, with vibration, borders and sound
		// all on. updatePaints runs last so the new color takes effect.
		SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.preference_name), Context.MODE_PRIVATE);
		color = preferences.getString(context.getString(R.string.preference_color), "blue");
		vibration = preferences.getBoolean(context.getString(R.string.preference_vibration), true);
		bordersEffect = preferences.getBoolean(context.getString(R.string.preference_borders_effect), true);
		sound = preferences.getBoolean(context.getString(R.string.preference_sound), true);
		updatePaints();
	}

}

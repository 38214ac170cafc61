package com.jallevan.policesiren;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;

import com.jallevan.policesiren2.R;

/**
 * Base of MainActivity: sets the layout, builds the views through init(), the loading delay (GAdv)
 * and the state machine (GameState) that reports back through onAnimEnd.
 */
public abstract class StartActivity extends Activity implements GameState.GameStateCallback {

    public GAdv adV;

    public GameState gameState;

    /**
     * GAdv posts waitRunnable here once the loading view hides; it moves the state from Start to
     * Choose, where the picks are made.
     */
    public Handler waitHandler = new Handler();

    public Runnable waitRunnable = new Runnable() {
        @Override
        public void run() {
            gameState.startAnim(GameState.GameStateAnim.Choose);
        }
    };

    /**
     * Looks up the views of the layout; called after setContentView and before GameState, which
     * needs MainActivity's chooseLayout.
     */
    public abstract void init();

    @Override
    public abstract void onAnimEnd(GameState.GameStateAnim state);

    public Point getDisplaySize() {
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.instance = (MainActivity) this;
        setContentView(R.layout.activity_police_main);
        init();
        adV = new GAdv(this);
        gameState = new GameState(this);
        gameState.setCallback(this);
    }
}

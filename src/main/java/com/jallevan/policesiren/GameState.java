/*
 * Drives the screen phases by showing or hiding MainActivity's chooseLayout and a list of share
 * buttons, requesting ads on Choose and Game. startAnim records the phase, clears yesClick and
 * routes to startAnimation, which sets visibility at once, sets yesClick back and may notify the
 * callback with the current phase. The constructor calls resetButtons, so
 * MainActivity.getInstance() must already return an instance with chooseLayout set.
 */
package com.jallevan.policesiren;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

public class GameState {

    public enum GameStateAnim {
        Choose,
        Finish,
        Game,
        Start,
    }

    public GameState.GameStateAnim currentGameState = GameState.GameStateAnim.Start;

    public interface GameStateCallback {
        void onAnimEnd(GameStateAnim gameState);
    }

    private static String LOG_TAG = "";
    public boolean yesClick = true;

    private GameStateCallback callback = null;
    private Handler hdl = new Handler();
    private ArrayList<ImageView> shareButtons = new ArrayList<>();

    private int longDuration = 300;
    private int shortDuration = 10;

    private int countGames = 0;

    public GameState(Context activity) {

        resetButtons();
    }

    /**
     * Requests an ad on every other call: countGames 0 shows, 1 skips, 2 shows, and so on.
     */
    private void showAd() {

        if (countGames % 2 == 0) {
            MainActivity.getInstance().adV.showAd();
        }
        countGames++;

    }

    /**
     * translate true hides v and false shows it; callback true needs setCallback to have been
     * called first, otherwise the field is null.
     */
    private void startAnimation(final View v, int duration, final boolean translate, final boolean callback, final boolean btnPlay) {

        if (!translate)
            v.setVisibility(View.VISIBLE);

        yesClick = true;

        if (translate)
            v.setVisibility(View.INVISIBLE);
        else {
            v.setVisibility(View.VISIBLE);
        }

        if (callback) {
            this.callback.onAnimEnd(currentGameState);
        }

        if (btnPlay) {
            resetButtons();
        }

    }

    public void resetButtons() {

        // Drops pending Finish reveals so share buttons queued earlier don't reappear after the
        // reset.
        hdl.removeCallbacksAndMessages(null);

        startAnimation(MainActivity.getInstance().chooseLayout, shortDuration, false, false, false);

        resetShareButtons();

    }

    public void resetShareButtons() {
        for(int i = 0; i < shareButtons.size(); i++) {
            shareButtons.get(i).setVisibility(View.INVISIBLE);
        }
    }

    public void setCallback(GameStateCallback cb) {
        this.callback = cb;
    }

    public void startAnim(GameState.GameStateAnim anim) {

        currentGameState = anim;
        // Only startAnimation sets this back to true: Start and Choose show chooseLayout through it.
        yesClick = false;

        switch (anim) {
            case Start:
                startAnimation(MainActivity.getInstance().chooseLayout, shortDuration, false, false, false);
                break;
            case Choose:
                showAd();
                startAnimation(MainActivity.getInstance().chooseLayout, shortDuration, false, false, false);
                break;
            case Game:

                // Game hides chooseLayout and reports Game to the callback synchronously, before
                // the ad request.
                startAnimation(MainActivity.getInstance().chooseLayout, longDuration, true, true, false);
                showAd();

                break;
            case Finish:

                resetShareButtons();

                for(int i = 0; i < shareButtons.size(); i++){

                    final int position = i;

                    // Staggers the reveals by longDuration per button: with 300 ms, button 0
                    // appears at 300 ms and button 1 at 600 ms.
                    hdl.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            shareButtons.get(position).setVisibility(View.VISIBLE);
                            startAnimation(shareButtons.get(position), longDuration, false, false, false);

                        }

                    }, longDuration * (i+ 1));

                }

                break;
        }
    }

}

/*
 * Animates one sprite that walks straight across a canvas in one of eight headings and reappears
 * from an edge after it leaves. Frames are laid out as eight rows of equal length, and the heading
 * selects the row while a column counter cycles within it. draw is the per-frame entry point.
 * Every fourth call it reads the canvas size, refreshes the bounds, moves the sprite and steps the
 * animation, and every call paints the current frame scaled to the draw size. Leaving the bounds
 * triggers respawn, which may reroll size and speed and picks a new edge and heading.
 */
package com.jallavo.spiderprank;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.Random;

public class Spider {
    /**
     * Headings are 0 right, 1 down, 2 up, 3 left, 4 right-down, 5 left-down, 6 right-up and 7
     * left-up. advance maps the heading to an animation row.
     */
    public int direction = 0;
    int animRow = 3;

    private Rect bounds;
    private int frameIndex = 0;
    public int frameWidth;
    public int frameHeight;
    private int framesPerRow;
    private Bitmap[] frames;
    public Random random;

    public boolean randomSpeed = false;
    public boolean randomSize = false;

    /**
     * This many pixels are moved per step on each axis, so diagonal headings move this far in both
     * x and y. baseSpeed holds the value respawn restores when speed is not random.
     */
    private int stepSize = 50;
    private int baseSpeed = stepSize;

    float scale = 1.0f;


    private int posX = 0;
    private int posY = 0;
    protected int frame = 0;
    public int drawHeight;
    public int drawWidth;
    public int minX;
    public int maxX;
    public int minY;
    public int maxY;
    public int canvasHeight;
    public int canvasWidth;
    int frameCounter;

    public Spider(Bitmap[] frames) {
        this.frameWidth = frames[0].getWidth();
        this.frameHeight = frames[0].getHeight();
        // Needs at least 8 frames, or this is 0 and the modulo in updateFrame divides by zero.
        // Frames beyond a multiple of 8 are never indexed.
        this.framesPerRow = frames.length / 8;

        this.drawWidth = this.frameWidth;
        this.drawHeight = this.frameHeight;

        this.frames = frames;
        random = new Random();
        // The sprite starts just off the left edge at y 0. Its bounds use a 0 by 0 canvas until
        // the first step reads the real size.
        posX = -this.frameWidth;
        direction = new Random().nextInt(8);
        updateBounds();
    }

    private float moveRight() {
        posX += stepSize;
        return posX;
    }

    private void updateFrame(Canvas canvas) {
        // The canvas size is captured here so respawn can place the sprite inside it. The bounds
        // must be refreshed before advance tests them.
        canvasWidth = canvas.getWidth();
        canvasHeight = canvas.getHeight();
        updateBounds();
        advance();
        // The column cycles within the row, for example 0, 1, 2, 3, 0 with 4 frames per row.
        frame = (frame + 1) % framesPerRow;

    }

    private float moveLeft() {
        posX -= stepSize;
        return posX;
    }

    private float moveUp() {
        posY -= stepSize;
        return posY;
    }

    private float moveDown() {
        posY += stepSize;
        return posY;
    }

    private void moveRightDown() {
        moveRight();
        moveDown();
    }

    private void moveLeftUp() {
        moveLeft();
        moveUp();
    }

    private void moveLeftDown() {
        moveLeft();
        moveDown();
    }

    private void moveRightUp() {
        moveRight();
        moveUp();
    }

    private void moveRightOnly() {
        moveRight();
    }

    private void moveLeftOnly() {
        moveLeft();
    }

    private void moveDownOnly() {
        moveDown();
    }

    private void moveUpOnly() {
        moveUp();
    }


    /**
     * Moves one step for the heading and sets its row. Once the sprite passes the edge it heads
     * toward, respawn gets the old heading. For example, heading 0 on an 800-wide canvas respawns
     * on the step that takes posX above 800.
     */
    private void advance() {
        switch (direction) {
            case 0:
                animRow = 3;
                moveRightOnly();
                if (posX > maxX) { respawn(this.direction); }
                break;
            case 1:
                animRow = 1;
                moveDownOnly();
                if (posY > maxY) { respawn(this.direction); }
                break;
            case 2:
                animRow = 0;
                moveUpOnly();
                if (posY < minY) { respawn(this.direction); }
                break;
            case 3:
                animRow = 2;
                moveLeftOnly();
                if (posX < minX) { respawn(this.direction); }
                break;
            case 4:
                animRow = 4;
                moveRightDown();
                if ((posX > maxX) || (posY > maxY)) { respawn(this.direction); }
                break;
            case 5:
                animRow = 5;
                moveLeftDown();
                if ((posX < minX) || (posY > maxY)) { respawn(this.direction); }
                break;
            case 6:
                animRow = 6;
                moveRightUp();
                if ((posX > maxX) || (posY < minY)) {  respawn(this.direction); }
                break;
            case 7:
                animRow = 7;
                moveLeftUp();
                if ((posX < minX) || (posY < minY)) { respawn(this.direction); }
                break;

        }

    }

    private void spawnFromRight() {
        this.posX = canvasWidth;
        // nextInt needs a positive bound, so the canvas must be taller than the draw height. A
        // height of 1000 and a draw height of 70 give a y of 0 to 929.
        this.posY = random.nextInt(canvasHeight - this.drawHeight);
        this.direction = 3;
    }

    private void spawnFromLeft() {
        this.posX = -this.drawWidth;
        this.posY = random.nextInt(canvasHeight - this.drawHeight);
        this.direction = 0;
    }

    private void spawnFromBottom() {
        this.posY = canvasHeight;
        this.posX = random.nextInt(canvasWidth - this.drawWidth);
        this.direction = 2;
    }

    private void spawnFromTop() {
        this.posY = -this.drawHeight;
        this.posX = random.nextInt(canvasWidth - this.drawWidth);
        this.direction = 1;
    }

    private void spawnFromRightLower() {
        this.posX = canvasWidth;
        // Only the lower half is used, so a height of 1000 gives a y of 500 to 999.
        this.posY = random.nextInt(canvasHeight / 2) + (canvasHeight / 2);
        this.direction = 7;
    }

    private void spawnFromLeftLower() {
        this.posX = -this.drawWidth;
        this.posY = random.nextInt(canvasHeight / 2) + (canvasHeight / 2);
        this.direction = 6;
    }

    private void spawnFromTopRightHalf() {
        this.posX = random.nextInt(canvasWidth / 2) + (canvasWidth / 2);
        this.posY = -this.drawHeight;
        this.direction = 5;
    }

    private void spawnFromTopLeftHalf() {
        // A width of 1000 and a draw width of 100 give an x of -100 to 349.
        this.posX = -(this.drawWidth) + random.nextInt((canvasWidth - this.drawWidth) / 2);
        this.posY = -this.drawHeight;
        this.direction = 4;
    }

    /**
     * Returns one argument at random, or 0 when called with none.
     */
    protected int pickRandom(int... options) {
        int len = options.length;
        if (len <= 0) { return 0; }
        return options[random.nextInt(len)];
    }


    /**
     * A sprite counts as gone once it is wholly off the left or top edge, or once its top-left
     * corner passes the right or bottom edge.
     */
    public void updateBounds() {
        minX = -this.drawWidth;
        minY = -this.drawHeight;
        maxX = canvasWidth ;
        maxY = canvasHeight ;
    }

    public void respawn(int direction) {
        // A random size rerolls to 20 to 99 percent and a random speed to 5 to 79 pixels.
        // Otherwise baseSpeed is divided by scale, and setSpeed multiplies it back, which keeps
        // the step up to int rounding.
        if (randomSize) {
            setSize(random.nextInt(80) + 20);
        }

        if (randomSpeed) {
            setSpeed(random.nextInt(75) + 5);
        } else {
            setSpeed((int) (baseSpeed / scale));
        }

        int dir = 0;
        // Each exit offers three spawns that all head roughly back the other way. For example,
        // leaving rightward (0) picks 3, 5 or 7, which are all leftward. Each spawn method sets
        // direction to its own case number.
        switch (direction) {
            case 0: dir = pickRandom(3, 5, 7); break;
            case 1: dir = pickRandom(2, 7, 6); break;
            case 2: dir = pickRandom(1, 5, 4); break;
            case 3: dir = pickRandom(0, 6, 4); break;
            // Heading 4 and any out-of-range value share this branch.
            case 4:
            default: dir = pickRandom(7, 2, 3); break;
            case 5: dir = pickRandom(6, 2, 0); break;
            case 6: dir = pickRandom(5, 1, 3); break;
            case 7: dir = pickRandom(4, 1, 0); break;
        }
        switch (dir) {
            case 0: spawnFromLeft(); break;
            case 1: spawnFromTop(); break;
            case 2: spawnFromBottom(); break;
            case 3: spawnFromRight(); break;
            case 4: spawnFromTopLeftHalf(); break;
            case 5: spawnFromTopRightHalf(); break;
            case 6: spawnFromLeftLower(); break;
            case 7: spawnFromRightLower(); break;
        }
    }

    public void draw(Canvas canvas) {
        // The counter runs from 1 to 201, so the wrap makes the gap from 200 to 4 five draws
        // instead of four.
        if (frameCounter > 200) {
            frameCounter = 0;
        }
        frameCounter++;
        if ((frameCounter % 4) == 0) {
            // The index is taken before updateFrame, so the shown frame lags one step behind the
            // row and column that step sets.
            frameIndex = animRow * framesPerRow + frame;
            updateFrame(canvas);
        }

        // The whole source frame is scaled into the draw rectangle, so setSize changes the drawn
        // size without touching the bitmaps.
        bounds = new Rect(posX, posY, posX + drawWidth, posY + drawHeight);
        Rect src = new Rect(0, 0, frameWidth, frameHeight);
        canvas.drawBitmap(frames[frameIndex], src, bounds, null);
    }

    public void setRandomSpeed(boolean randomSpeed){
        this.randomSpeed = randomSpeed;
    }


    public void setSpeed(int speed) {
        // With a scale of 1.0, setSpeed(20) moves 20 pixels per step on each axis.
        baseSpeed = (int) (speed * scale);
        stepSize = baseSpeed;
    }

    public void setRandomSize(boolean randomSize){
        this.randomSize = randomSize;
    }


    public void setSize(int size) {
        // size is a percent of the frame, so a 120-pixel frame at 50 draws 60 pixels, truncated to
        // an int.
        drawWidth = (int) (frameWidth * size / 100.0f);
        drawHeight = (int) (frameHeight * size / 100.0f);
    }
}

/*
 * Stores and reads a handful of int and boolean settings in one private SharedPreferences file
 * named by DB. Each value has its own key constant and a save/get pair. Every save opens an
 * editor, puts one value and commits it synchronously. Every get returns a fixed default when the
 * key was never written.
 */
package com.jallavo.spiderprank;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    /**
     * Every pair below reads and writes this one file, so each key constant must stay unique.
     */
    private static final String DB = "chong";
    private static final String IS_SHARE_OPEN = "isShareOpen";
    private static final String IS_BIZHI_SHARE_OPEN = "isbizhiShareOpen";
    private static final String IS_MUSIC_OPEN = "isMusicOpen";
    private static final String POSITION = "position";
    private static final String TIME = "time";
    private static final String MAP = "map";
    private static final String ALPHA = "alpha";

    /**
     * commit blocks until the write finishes and returns whether it succeeded, but that result is
     * ignored here and in the other savers.
     */
    public static void saveShare(Context context, int position) {
        SharedPreferences.Editor editor = context.getSharedPreferences(DB,
                Context.MODE_PRIVATE).edit();
        editor.putInt(IS_SHARE_OPEN, position);
        editor.commit();
    }

    public static int getShare(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DB,
                Context.MODE_PRIVATE);
        // An unset share reads as 3, unlike most int getters here, which default to 0.
        return sharedPreferences.getInt(IS_SHARE_OPEN, 3);
    }

    public static void saveBizhiShare(Context context, int isShareOpen) {
        SharedPreferences.Editor editor = context.getSharedPreferences(DB,
                Context.MODE_PRIVATE).edit();
        editor.putInt(IS_BIZHI_SHARE_OPEN, isShareOpen);
        editor.commit();
    }

    public static int getBizhiShare(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DB,
                Context.MODE_PRIVATE);
        return sharedPreferences.getInt(IS_BIZHI_SHARE_OPEN,   0);
    }


    public static void saveCurPostion(Context context, int position) {
        SharedPreferences.Editor editor = context.getSharedPreferences(DB,
                Context.MODE_PRIVATE).edit();
        editor.putInt(POSITION, position);
        editor.commit();
    }

    /**
     * 0 is returned both when nothing was saved and when 0 was saved, so callers cannot tell the
     * two apart.
     */
    public static int getCurPostion(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DB,
                Context.MODE_PRIVATE);
        return sharedPreferences.getInt(POSITION, 0);
    }

    /**
     * The time is stored as an int, so callers must fit their value into 32 bits before saving it.
     */
    public static void saveTime(Context context, int time) {
        SharedPreferences.Editor editor = context.getSharedPreferences(DB,
                Context.MODE_PRIVATE).edit();
        editor.putInt(TIME, time);
        editor.commit();
    }

    public static int getTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DB,
                Context.MODE_PRIVATE);
        return sharedPreferences.getInt(TIME, 0);
    }


    /**
     * getMap, placed after the alpha pair, reads this value back and returns 0 when it is unset.
     */
    public static void saveMap(Context context, int map) {
        SharedPreferences.Editor editor = context.getSharedPreferences(DB,
                Context.MODE_PRIVATE).edit();
        editor.putInt(MAP, map);
        editor.commit();
    }

    //透明度
    public static int getAlpha(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DB,
                Context.MODE_PRIVATE);
        // An unset alpha reads as 255, the top of the 8-bit alpha range.
        return sharedPreferences.getInt(ALPHA, 255);
    }

    //透明度
    public static void saveAlpha(Context context, int alpha) {
        SharedPreferences.Editor editor = context.getSharedPreferences(DB,
                Context.MODE_PRIVATE).edit();
        editor.putInt(ALPHA, alpha);
        editor.commit();
    }

    public static int getMap(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DB,
                Context.MODE_PRIVATE);
        return sharedPreferences.getInt(MAP, 0);
    }

    public static boolean getMusicIsOpen(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(DB,
                Context.MODE_PRIVATE);
        // Music counts as on until setMusicIsOpen(false) has been saved.
        return sharedPreferences.getBoolean(IS_MUSIC_OPEN, true);
    }

    public static void setMusicIsOpen(Context context, boolean isOpen){
        SharedPreferences.Editor editor = context.getSharedPreferences(DB,
                Context.MODE_PRIVATE).edit();
        editor.putBoolean(IS_MUSIC_OPEN, isOpen);
        editor.commit();
    }


}

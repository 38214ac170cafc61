/*
 * Holds the drawable resource ids for every sprite frame set as static int arrays, grouped by the
 * animalType they belong to. SpriteLoader.loadFrames picks one array by animalType and variant and
 * decodes its ids in index order, so position i of an array becomes frames[i] of the loaded Bitmap
 * array. Every array lists sixteen ids in the same heading order, with two animation frames per
 * heading, so a caller can index any set the same way.
 */
package com.jallavo.common;

import com.jallavo.spiderprank.R;

/**
 * The layout shared by every array: indices 2k and 2k+1 are the two frames of heading k, with
 * headings in the order up, down, left, right, downright, downleft, upright, upleft. For example,
 * left is k = 2, so its frames sit at indices 4 and 5, and upleft is k = 7, at 14 and 15. A set
 * that reordered or dropped an entry would still load, but with frames at shifted indices.
 */
public class SpriteResources {

    /**
     * Loaded for animalType 0 with variant 0. s2Frames, s3Frames and s4Frames follow for
     * variants 1, 2 and 3.
     */
    public static final int[] s1Frames = {R.drawable.s1_up1, R.drawable.s1_up2, R.drawable.s1_down1, R.drawable.s1_down2,
            R.drawable.s1_left1, R.drawable.s1_left2, R.drawable.s1_right1, R.drawable.s1_right2,
            R.drawable.s1_downright1, R.drawable.s1_downright2, R.drawable.s1_downleft1, R.drawable.s1_downleft2,
            R.drawable.s1_upright1, R.drawable.s1_upright2, R.drawable.s1_upleft1, R.drawable.s1_upleft2};

    /**
     * Variant 1 of animalType 0. Like every set, it follows the shared layout, so after loading,
     * frames[2] and frames[3] hold s2_down1 and s2_down2.
     */
    public static final int[] s2Frames = {R.drawable.s2_up1, R.drawable.s2_up2, R.drawable.s2_down1, R.drawable.s2_down2,
            R.drawable.s2_left1, R.drawable.s2_left2, R.drawable.s2_right1, R.drawable.s2_right2,
            R.drawable.s2_downright1, R.drawable.s2_downright2, R.drawable.s2_downleft1, R.drawable.s2_downleft2,
            R.drawable.s2_upright1, R.drawable.s2_upright2, R.drawable.s2_upleft1, R.drawable.s2_upleft2};

    /**
     * Variant 2 of animalType 0. Upright is heading 6 in the order, so its two frames land at
     * frames[12] and frames[13] once this set is decoded.
     */
    public static final int[] s3Frames = {R.drawable.s3_up1, R.drawable.s3_up2, R.drawable.s3_down1, R.drawable.s3_down2,
            R.drawable.s3_left1, R.drawable.s3_left2, R.drawable.s3_right1, R.drawable.s3_right2,
            R.drawable.s3_downright1, R.drawable.s3_downright2, R.drawable.s3_downleft1, R.drawable.s3_downleft2,
            R.drawable.s3_upright1, R.drawable.s3_upright2, R.drawable.s3_upleft1, R.drawable.s3_upleft2};

    /**
     * Variant 3 of animalType 0. Its last two entries, s4_upleft1 and s4_upleft2, fill frames[14]
     * and frames[15], the end of the loaded array.
     */
    public static final int[] s4Frames = {R.drawable.s4_up1, R.drawable.s4_up2, R.drawable.s4_down1, R.drawable.s4_down2,
            R.drawable.s4_left1, R.drawable.s4_left2, R.drawable.s4_right1, R.drawable.s4_right2,
            R.drawable.s4_downright1, R.drawable.s4_downright2, R.drawable.s4_downleft1, R.drawable.s4_downleft2,
            R.drawable.s4_upright1, R.drawable.s4_upright2, R.drawable.s4_upleft1, R.drawable.s4_upleft2};

    /**
     * Loaded for animalType 0 whenever variant is not 0 to 3, including negative values.
     */
    public static final int[] s5Frames = {R.drawable.s5_up1, R.drawable.s5_up2, R.drawable.s5_down1, R.drawable.s5_down2,
            R.drawable.s5_left1, R.drawable.s5_left2, R.drawable.s5_right1, R.drawable.s5_right2,
            R.drawable.s5_downright1, R.drawable.s5_downright2, R.drawable.s5_downleft1, R.drawable.s5_downleft2,
            R.drawable.s5_upright1, R.drawable.s5_upright2, R.drawable.s5_upleft1, R.drawable.s5_upleft2};

    /**
     * These three sets belong to animalType 1. Variant 0 gives cFrames, variant 1 gives
     * madagascaFrames, and any other value gives smokybrownFrames.
     */
    public static final int[] cFrames = {R.drawable.c_up1, R.drawable.c_up2, R.drawable.c_down1, R.drawable.c_down2,
            R.drawable.c_left1, R.drawable.c_left2, R.drawable.c_right1, R.drawable.c_right2,
            R.drawable.c_downright1, R.drawable.c_downright2, R.drawable.c_downleft1, R.drawable.c_downleft2,
            R.drawable.c_upright1, R.drawable.c_upright2, R.drawable.c_upleft1, R.drawable.c_upleft2};

    /**
     * Picked only when animalType is 1 and variant is exactly 1. The entries keep the up, down,
     * left, right, then diagonal order, so frames[6] and frames[7] become madagasca_right1 and
     * madagasca_right2.
     */
    public static final int[] madagascaFrames = {R.drawable.madagasca_up1, R.drawable.madagasca_up2, R.drawable.madagasca_down1, R.drawable.madagasca_down2,
            R.drawable.madagasca_left1, R.drawable.madagasca_left2, R.drawable.madagasca_right1, R.drawable.madagasca_right2,
            R.drawable.madagasca_downright1, R.drawable.madagasca_downright2, R.drawable.madagasca_downleft1, R.drawable.madagasca_downleft2,
            R.drawable.madagasca_upright1, R.drawable.madagasca_upright2, R.drawable.madagasca_upleft1, R.drawable.madagasca_upleft2};

    /**
     * Fallback for animalType 1: variants 2, 3, 5 or -1 all resolve here, so several variant
     * values share one decoded look.
     */
    public static final int[] smokybrownFrames = {R.drawable.smokybrown_up1, R.drawable.smokybrown_up2, R.drawable.smokybrown_down1, R.drawable.smokybrown_down2,
            R.drawable.smokybrown_left1, R.drawable.smokybrown_left2, R.drawable.smokybrown_right1, R.drawable.smokybrown_right2,
            R.drawable.smokybrown_downright1, R.drawable.smokybrown_downright2, R.drawable.smokybrown_downleft1, R.drawable.smokybrown_downleft2,
            R.drawable.smokybrown_upright1, R.drawable.smokybrown_upright2, R.drawable.smokybrown_upleft1, R.drawable.smokybrown_upleft2};

    /**
     * animalType 2 uses sc1Frames to sc4Frames for variants 0 to 3, in that order.
     */
    public static final int[] sc1Frames = {R.drawable.sc1_up1, R.drawable.sc1_up2, R.drawable.sc1_down1, R.drawable.sc1_down2,
            R.drawable.sc1_left1, R.drawable.sc1_left2, R.drawable.sc1_right1, R.drawable.sc1_right2,
            R.drawable.sc1_downright1, R.drawable.sc1_downright2, R.drawable.sc1_downleft1, R.drawable.sc1_downleft2,
            R.drawable.sc1_upright1, R.drawable.sc1_upright2, R.drawable.sc1_upleft1, R.drawable.sc1_upleft2};

    /**
     * Variant 1 of animalType 2. The loader decodes all sixteen ids in a loop, so each load of
     * this set costs sixteen decodeResource calls.
     */
    public static final int[] sc2Frames = {R.drawable.sc2_up1, R.drawable.sc2_up2, R.drawable.sc2_down1, R.drawable.sc2_down2,
            R.drawable.sc2_left1, R.drawable.sc2_left2, R.drawable.sc2_right1, R.drawable.sc2_right2,
            R.drawable.sc2_downright1, R.drawable.sc2_downright2, R.drawable.sc2_downleft1, R.drawable.sc2_downleft2,
            R.drawable.sc2_upright1, R.drawable.sc2_upright2, R.drawable.sc2_upleft1, R.drawable.sc2_upleft2};

    /**
     * Variant 2 of animalType 2. Frames[10] and frames[11] of its loaded array are sc3_downleft1
     * and sc3_downleft2.
     */
    public static final int[] sc3Frames = {R.drawable.sc3_up1, R.drawable.sc3_up2, R.drawable.sc3_down1, R.drawable.sc3_down2,
            R.drawable.sc3_left1, R.drawable.sc3_left2, R.drawable.sc3_right1, R.drawable.sc3_right2,
            R.drawable.sc3_downright1, R.drawable.sc3_downright2, R.drawable.sc3_downleft1, R.drawable.sc3_downleft2,
            R.drawable.sc3_upright1, R.drawable.sc3_upright2, R.drawable.sc3_upleft1, R.drawable.sc3_upleft2};

    /**
     * Variant 3 of animalType 2, the highest variant that type maps to a set of its own. Its
     * upleft pair ends the array at indices 14 and 15.
     */
    public static final int[] sc4Frames = {R.drawable.sc4_up1, R.drawable.sc4_up2, R.drawable.sc4_down1, R.drawable.sc4_down2,
            R.drawable.sc4_left1, R.drawable.sc4_left2, R.drawable.sc4_right1, R.drawable.sc4_right2,
            R.drawable.sc4_downright1, R.drawable.sc4_downright2, R.drawable.sc4_downleft1, R.drawable.sc4_downleft2,
            R.drawable.sc4_upright1, R.drawable.sc4_upright2, R.drawable.sc4_upleft1, R.drawable.sc4_upleft2};

    /**
     * animalType 2 falls back to this set for any variant outside 0 to 3. The numbering goes
     * from sc4 to sc6, so there is no sc5 set to pick.
     */
    public static final int[] sc6Frames = {R.drawable.sc6_up1, R.drawable.sc6_up2, R.drawable.sc6_down1, R.drawable.sc6_down2,
            R.drawable.sc6_left1, R.drawable.sc6_left2, R.drawable.sc6_right1, R.drawable.sc6_right2,
            R.drawable.sc6_downright1, R.drawable.sc6_downright2, R.drawable.sc6_downleft1, R.drawable.sc6_downleft2,
            R.drawable.sc6_upright1, R.drawable.sc6_upright2, R.drawable.sc6_upleft1, R.drawable.sc6_upleft2};

    /**
     * animalType 3 uses l1Frames for variant 0, l2Frames for variant 1, and l3Frames for every
     * other value.
     */
    public static final int[] l1Frames = {R.drawable.l1_up1, R.drawable.l1_up2, R.drawable.l1_down1, R.drawable.l1_down2,
            R.drawable.l1_left1, R.drawable.l1_left2, R.drawable.l1_right1, R.drawable.l1_right2,
            R.drawable.l1_downright1, R.drawable.l1_downright2, R.drawable.l1_downleft1, R.drawable.l1_downleft2,
            R.drawable.l1_upright1, R.drawable.l1_upright2, R.drawable.l1_upleft1, R.drawable.l1_upleft2};

    /**
     * Variant 1 of animalType 3. The array length, not a constant, sets how many Bitmaps
     * loadFrames allocates, so adding or removing an id here changes the size of the loaded array.
     */
    public static final int[] l2Frames = {R.drawable.l2_up1, R.drawable.l2_up2, R.drawable.l2_down1, R.drawable.l2_down2,
            R.drawable.l2_left1, R.drawable.l2_left2, R.drawable.l2_right1, R.drawable.l2_right2,
            R.drawable.l2_downright1, R.drawable.l2_downright2, R.drawable.l2_downleft1, R.drawable.l2_downleft2,
            R.drawable.l2_upright1, R.drawable.l2_upright2, R.drawable.l2_upleft1, R.drawable.l2_upleft2};

    /**
     * Reached through the default branch of animalType 3, so a variant of 2, 7 or -1 decodes this
     * same set.
     */
    public static final int[] l3Frames = {R.drawable.l3_up1, R.drawable.l3_up2, R.drawable.l3_down1, R.drawable.l3_down2,
            R.drawable.l3_left1, R.drawable.l3_left2, R.drawable.l3_right1, R.drawable.l3_right2,
            R.drawable.l3_downright1, R.drawable.l3_downright2, R.drawable.l3_downleft1, R.drawable.l3_downleft2,
            R.drawable.l3_upright1, R.drawable.l3_upright2, R.drawable.l3_upleft1, R.drawable.l3_upleft2};

    /**
     * animalType 4 uses a1Frames for variant 0, a2Frames for variant 1, and a3Frames for every
     * other value.
     */
    public static final int[] a1Frames = {R.drawable.a1_up1, R.drawable.a1_up2, R.drawable.a1_down1, R.drawable.a1_down2,
            R.drawable.a1_left1, R.drawable.a1_left2, R.drawable.a1_right1, R.drawable.a1_right2,
            R.drawable.a1_downright1, R.drawable.a1_downright2, R.drawable.a1_downleft1, R.drawable.a1_downleft2,
            R.drawable.a1_upright1, R.drawable.a1_upright2, R.drawable.a1_upleft1, R.drawable.a1_upleft2};

    /**
     * Variant 1 of animalType 4. Its left pair is entries 4 and 5 and its right pair entries 6 and
     * 7, matching every other set.
     */
    public static final int[] a2Frames = {R.drawable.a2_up1, R.drawable.a2_up2, R.drawable.a2_down1, R.drawable.a2_down2,
            R.drawable.a2_left1, R.drawable.a2_left2, R.drawable.a2_right1, R.drawable.a2_right2,
            R.drawable.a2_downright1, R.drawable.a2_downright2, R.drawable.a2_downleft1, R.drawable.a2_downleft2,
            R.drawable.a2_upright1, R.drawable.a2_upright2, R.drawable.a2_upleft1, R.drawable.a2_upleft2};

    /**
     * Default set for animalType 4, so variant 2 and every unmatched variant share it. Frames[0]
     * and frames[1] of the result are a3_up1 and a3_up2.
     */
    public static final int[] a3Frames = {R.drawable.a3_up1, R.drawable.a3_up2, R.drawable.a3_down1, R.drawable.a3_down2,
            R.drawable.a3_left1, R.drawable.a3_left2, R.drawable.a3_right1, R.drawable.a3_right2,
            R.drawable.a3_downright1, R.drawable.a3_downright2, R.drawable.a3_downleft1, R.drawable.a3_downleft2,
            R.drawable.a3_upright1, R.drawable.a3_upright2, R.drawable.a3_upleft1, R.drawable.a3_upleft2};

    /**
     * hFrames, bFrames, earwigFrames, pillbugFrames and stinkBugFrames belong to animalType 5 to
     * 9, in that order, and are loaded whatever the variant. Each of them therefore has to carry
     * all eight headings on its own.
     */
    public static final int[] hFrames = {R.drawable.h_up1, R.drawable.h_up2, R.drawable.h_down1, R.drawable.h_down2,
            R.drawable.h_left1, R.drawable.h_left2, R.drawable.h_right1, R.drawable.h_right2,
            R.drawable.h_downright1, R.drawable.h_downright2, R.drawable.h_downleft1, R.drawable.h_downleft2,
            R.drawable.h_upright1, R.drawable.h_upright2, R.drawable.h_upleft1, R.drawable.h_upleft2};

    /**
     * Loaded for animalType 6 with any variant, since that branch has no switch. B_down1 and
     * b_down2 end up at frames[2] and frames[3].
     */
    public static final int[] bFrames = {R.drawable.b_up1, R.drawable.b_up2, R.drawable.b_down1, R.drawable.b_down2,
            R.drawable.b_left1, R.drawable.b_left2, R.drawable.b_right1, R.drawable.b_right2,
            R.drawable.b_downright1, R.drawable.b_downright2, R.drawable.b_downleft1, R.drawable.b_downleft2,
            R.drawable.b_upright1, R.drawable.b_upright2, R.drawable.b_upleft1, R.drawable.b_upleft2};

    /**
     * Loaded for animalType 7 regardless of variant, with the same 16-id heading order as every
     * other set.
     */
    public static final int[] earwigFrames = {R.drawable.earwig_up1, R.drawable.earwig_up2, R.drawable.earwig_down1, R.drawable.earwig_down2,
            R.drawable.earwig_left1, R.drawable.earwig_left2, R.drawable.earwig_right1, R.drawable.earwig_right2,
            R.drawable.earwig_downright1, R.drawable.earwig_downright2, R.drawable.earwig_downleft1, R.drawable.earwig_downleft2,
            R.drawable.earwig_upright1, R.drawable.earwig_upright2, R.drawable.earwig_upleft1, R.drawable.earwig_upleft2};

    /**
     * animalType 8 loads this set for every variant. Its ids follow the common sixteen-entry
     * order, so the downright pair is at indices 8 and 9.
     */
    public static final int[] pillbugFrames = {R.drawable.pillbug_up1, R.drawable.pillbug_up2, R.drawable.pillbug_down1, R.drawable.pillbug_down2,
            R.drawable.pillbug_left1, R.drawable.pillbug_left2, R.drawable.pillbug_right1, R.drawable.pillbug_right2,
            R.drawable.pillbug_downright1, R.drawable.pillbug_downright2, R.drawable.pillbug_downleft1, R.drawable.pillbug_downleft2,
            R.drawable.pillbug_upright1, R.drawable.pillbug_upright2, R.drawable.pillbug_upleft1, R.drawable.pillbug_upleft2};

    /**
     * animalType 9 loads this set for every variant. The drawable names use the stink_bug_ prefix,
     * and the last heading, upleft, occupies indices 14 and 15 as in the other sets.
     */
    public static final int[] stinkBugFrames = {R.drawable.stink_bug_up1, R.drawable.stink_bug_up2, R.drawable.stink_bug_down1, R.drawable.stink_bug_down2,
            R.drawable.stink_bug_left1, R.drawable.stink_bug_left2, R.drawable.stink_bug_right1, R.drawable.stink_bug_right2,
            R.drawable.stink_bug_downright1, R.drawable.stink_bug_downright2, R.drawable.stink_bug_downleft1, R.drawable.stink_bug_downleft2,
            R.drawable.stink_bug_upright1, R.drawable.stink_bug_upright2, R.drawable.stink_bug_upleft1, R.drawable.stink_bug_upleft2};

    /**
     * animalType 10 uses mFrames for variant 0, m2Frames for variant 1, and m3Frames for
     * variant 2 and any other value.
     */
    public static final int[] mFrames = {R.drawable.m_up1, R.drawable.m_up2, R.drawable.m_down1, R.drawable.m_down2,
            R.drawable.m_left1, R.drawable.m_left2, R.drawable.m_right1, R.drawable.m_right2,
            R.drawable.m_downright1, R.drawable.m_downright2, R.drawable.m_downleft1, R.drawable.m_downleft2,
            R.drawable.m_upright1, R.drawable.m_upright2, R.drawable.m_upleft1, R.drawable.m_upleft2};


    /**
     * Variant 1 of animalType 10. As in the other sets, index 2k+1 is the second frame of the
     * heading whose first frame is at 2k.
     */
    public static final int[] m2Frames = {R.drawable.m2_up1, R.drawable.m2_up2, R.drawable.m2_down1, R.drawable.m2_down2,
            R.drawable.m2_left1, R.drawable.m2_left2, R.drawable.m2_right1, R.drawable.m2_right2,
            R.drawable.m2_downright1, R.drawable.m2_downright2, R.drawable.m2_downleft1, R.drawable.m2_downleft2,
            R.drawable.m2_upright1, R.drawable.m2_upright2, R.drawable.m2_upleft1, R.drawable.m2_upleft2};


    /**
     * Selected by animalType 10 both through case 2 and through the default branch, so variant 2,
     * 3 or -1 produces the same frames.
     */
    public static final int[] m3Frames = {R.drawable.m3_up1, R.drawable.m3_up2, R.drawable.m3_down1, R.drawable.m3_down2,
            R.drawable.m3_left1, R.drawable.m3_left2, R.drawable.m3_right1, R.drawable.m3_right2,
            R.drawable.m3_downright1, R.drawable.m3_downright2, R.drawable.m3_downleft1, R.drawable.m3_downleft2,
            R.drawable.m3_upright1, R.drawable.m3_upright2, R.drawable.m3_upleft1, R.drawable.m3_upleft2};


    /**
     * Follows the same sixteen-id heading layout as mFrames, m2Frames and m3Frames, with the m5_
     * prefix.
     */
    public static final int[] m5Frames = {R.drawable.m5_up1, R.drawable.m5_up2, R.drawable.m5_down1, R.drawable.m5_down2,
            R.drawable.m5_left1, R.drawable.m5_left2, R.drawable.m5_right1, R.drawable.m5_right2,
            R.drawable.m5_downright1, R.drawable.m5_downright2, R.drawable.m5_downleft1, R.drawable.m5_downleft2,
            R.drawable.m5_upright1, R.drawable.m5_upright2, R.drawable.m5_upleft1, R.drawable.m5_upleft2};



}

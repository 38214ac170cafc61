/*
 * Maps MainActivity.animalType and a variant number to one of the drawable id arrays in
 * SpriteResources, decodes each id into a Bitmap, and keeps the resulting array in a single static
 * field. loadFrames builds and returns that array, and recycleBitmaps frees every bitmap in it and
 * clears the field. The selection reads the static animalType at call time, so changing it between
 * two loads changes which set comes back even with the same variant.
 */
package com.jallavo.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jallavo.spiderprank.MainActivity;

public class SpriteLoader {

    /**
     * Holds the array most recently built by loadFrames, or null before any load and after
     * recycleBitmaps. It is the same object that loadFrames returns, not a copy.
     */
    private static Bitmap[] frames;


    /**
     * Frees the native pixel memory of each loaded frame. Null entries, which come from a failed
     * decode, and bitmaps already recycled are skipped, and clearing the field makes a second call
     * do nothing.
     */
    public static void recycleBitmaps() {
        if (frames != null) {
            for (Bitmap bitmap : frames) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            // Dropping the reference means the next loadFrames starts from a fresh array rather
            // than one full of recycled bitmaps.
            frames = null;
        }
    }


        /**
         * Decodes the whole frame set for MainActivity.animalType and this variant, on the
         * calling thread. animalType must be 0 to 10, or frameResIds.length dereferences null. The
         * previous array is replaced without being recycled, so call recycleBitmaps before
         * reloading.
         */
        public static Bitmap[] loadFrames(Context context,int variant) {

            int[] frameResIds = null;

            // Pick the frame set for the current animal type; an unknown type leaves it null




            if(MainActivity.animalType==0){

                // Variants 0 to 3 each pick their own set. Any other value, negative included,
                // gets s5Frames.
                switch (variant) {
                    case 0:
                        frameResIds = SpriteResources.s1Frames;
                        break;
                    case 1:
                        frameResIds = SpriteResources.s2Frames;
                        break;
                    case 2:
                        frameResIds = SpriteResources.s3Frames;
                        break;
                    case 3:
                        frameResIds = SpriteResources.s4Frames;
                        break;
                    default:
                        frameResIds = SpriteResources.s5Frames;
                        break;
                }

            }else if(MainActivity.animalType==1){

                // Only variants 0 and 1 get their own sets here. Every other variant shares
                // smokybrownFrames.
                switch (variant){
                    case 0:
                        frameResIds = SpriteResources.cFrames;
                        break;
                    case 1:
                        frameResIds = SpriteResources.madagascaFrames;
                        break;

                    default:
                        frameResIds = SpriteResources.smokybrownFrames;
                        break;

                }

            }else if(MainActivity.animalType==2){

                // Same mapping as type 0: variants 0 to 3 get sc1Frames to sc4Frames, and anything
                // else gets sc6Frames.
                switch (variant) {
                    case 0:
                        frameResIds = SpriteResources.sc1Frames;
                        break;
                    case 1:
                        frameResIds = SpriteResources.sc2Frames;
                        break;
                    case 2:
                        frameResIds = SpriteResources.sc3Frames;
                        break;
                    case 3:
                        frameResIds = SpriteResources.sc4Frames;
                        break;
                    default:
                        frameResIds = SpriteResources.sc6Frames;
                        break;
                }

            }else if(MainActivity.animalType==3){

            switch (variant) {
                case 0:
                    frameResIds = SpriteResources.l1Frames;
                    break;
                case 1:
                    frameResIds = SpriteResources.l2Frames;
                    break;

                default:
                    frameResIds = SpriteResources.l3Frames;
                    break;
            }

            }else if(MainActivity.animalType==4){

                switch (variant) {
                    case 0:
                        frameResIds = SpriteResources.a1Frames;
                        break;
                    case 1:
                        frameResIds = SpriteResources.a2Frames;
                        break;

                    default:
                        frameResIds = SpriteResources.a3Frames;
                        break;
                }

            }else if(MainActivity.animalType==5){

                // Types 5 to 9 have one set each and ignore the variant.
                frameResIds = SpriteResources.hFrames;

            }else if(MainActivity.animalType==6){

                frameResIds = SpriteResources.bFrames;

            }else if(MainActivity.animalType==7){

                frameResIds = SpriteResources.earwigFrames;

            }else if(MainActivity.animalType==8){

                frameResIds = SpriteResources.pillbugFrames;

            }else if(MainActivity.animalType==9){

                frameResIds = SpriteResources.stinkBugFrames;

            }else if(MainActivity.animalType==10){



                switch (variant){

                    case 0:

                        frameResIds = SpriteResources.mFrames;
                        break;

                    case 1:

                        frameResIds = SpriteResources.m2Frames;
                        break;


                    case 2:

                        frameResIds = SpriteResources.m3Frames;
                        break;

                    // Variant 2 and every unmatched value both load m3Frames.
                    default:
                        frameResIds = SpriteResources.m3Frames;
                        break;

                }



            }


            // Every set in SpriteResources has sixteen ids, so for any accepted animalType this
            // allocates and decodes sixteen bitmaps.
            int length = frameResIds.length;
            frames = new Bitmap[length];

            for (int i = 0; i < length; i++) {

                // Decoded in index order, so frames[i] is the drawable at frameResIds[i].
                // decodeResource returns null when an image cannot be decoded, which leaves a null
                // slot here.
                frames[i] = BitmapFactory.decodeResource(context.getResources(),frameResIds[i]);// 预加载到内存中

            }

            // Returns the static field itself, so a later recycleBitmaps recycles these same
            // bitmaps for every holder of this array.
            return frames;
    }

}

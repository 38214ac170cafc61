package com.privinia.drinkcola;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Stores string flags in the private preferences file "var_<package name>". The constructor casts
 * the context to Activity, so any other Context throws.
 */
public class SFun {
    private Context context;
    private static String TAG = SFun.class.getSimpleName();
    public Activity activity;
    public SharedPreferences sPref;


    public SFun(Context context) {
        this.context = context;
        this.activity = (Activity) context;
    }    

    /**
     *     图片在imageView中的坐标和宽高  
     * @param imageView
     * 
     * @return int[0]:x int[1]:y int[2]:w int[3]:h
     */
    public int[] getBitmapPositionInsideImageView(ImageView imageView) { 
        int[] ret = new int[4];
        
        // Returns all zeros when there is no view or no image.
        if (imageView == null || imageView.getDrawable() == null) 
            return ret;
         
        // Get image dimensions
        // Get image matrix values and place them in an array
        float[] f = new float[9];
        imageView.getImageMatrix().getValues(f);

        // Extract the scale values using the constants (if aspect ratio maintained, scaleX == scaleY)
        final float  scaleX = f[Matrix.MSCALE_X];
        final float  scaleY = f[Matrix.MSCALE_Y];

        // Get the drawable (could also get the bitmap behind the drawable and getWidth/getHeight)
        final  Drawable d = imageView.getDrawable();
        final  int originalWidth = d.getIntrinsicWidth();
        final  int originalHeight = d.getIntrinsicHeight();

        // Calculate the actual dimensions
        final int actualWidth = Math.round(originalWidth * scaleX);
        final int actualHeight = Math.round(originalHeight * scaleY);

        ret[2] = actualWidth;
        ret[3] = actualHeight;
        
        // Get image position
        // We assume that the image is centered into ImageView
        int imgViewW = imageView.getWidth();
        int imgViewH = imageView.getHeight();

        // For example, a 400x300 view showing a 200x100 drawable at scale 1.5 gives 300x150, left
        // 50 and top 75.
        int top = (imgViewH - actualHeight)/2;
        int left = (imgViewW - actualWidth)/2;

        ret[0] = left;
        ret[1] = top;
        
        return ret;
    }
    
    public String getVar(String id) {
    	try{
	        sPref = context.getSharedPreferences("var_" + activity.getPackageName(), Context.MODE_PRIVATE);
	        // Returns "" for a missing key, and also for any exception.
	        return sPref.getString(id, "");
    	}
    	catch(Exception e){return "";}
    }
    
    public boolean isTablet() {
    	 // True for the large and xlarge screen size classes.
    	 return (context.getResources().getConfiguration().screenLayout
                 & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    
    public void setVar(String id, String value) {
    	try{
	        sPref = context.getSharedPreferences("var_" + activity.getPackageName(), Context.MODE_PRIVATE);
	        Editor ed = sPref.edit();
	        ed.putString(id, value);
	        // commit writes synchronously. Any failure is swallowed, so the caller never learns
	        // that a write was lost.
	        ed.commit();
        }
    	catch(Exception e){}
    }
    
}

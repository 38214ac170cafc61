package com.quadelia.electricpro;

/**
 * Screen size in pixels, filled by MainActivity before DrawView is built; DrawView reads it for its
 * corner anchors and random edge points.
 */
public class Config {
	public static int screenWidth;
	public static int screenHeight;
}

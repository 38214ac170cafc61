/*
 * Holds mutable static share defaults: a title, download link and promotional text.
 */
package com.calnevel.myfun;

public class MyDefaultcontent {

	public static String title = "分享";
	public static String url = "http://zhushou.360.cn/detail/index/soft_id/3111852";
	public static String text = "有一款好玩的应用哦，叫《整人屏幕》，快去下载来玩玩吧";

}

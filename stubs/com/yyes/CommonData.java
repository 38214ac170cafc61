// Stand-in for the maker's shared library com.yyes: the ad-date settings that SevenUtils.init fills in.
package com.yyes;

public class CommonData {
    /** End date as "yyyy-MM-dd-HH-mm-ss"; set by com.calnevel.myfun.SevenUtils.init. */
    public static String endTime = "";
    public static int day_oppo;
    public static int day_vivo;
    public static int day_xiaomi;
    public static int day_baidu;
    public static int day_qq;
    public static int day_360;
    public static int day_huawei;
}

// Stand-in for the GDT (Tencent) ad SDK com.qq.e: ads are not rebuilt; it answers "no ad".
package com.qq.e.ads.cfg;

public class MultiProcessFlag {
    public static void setMultiProcess(boolean multiProcess) {
    }
}

// Stand-in for the GDT (Tencent) ad SDK com.qq.e: ads are not rebuilt; it answers "no ad".
package com.qq.e.comm.constants;

/** Extra request parameters of an ad request; the stand-in reads none. */
public class LoadAdParams {
}

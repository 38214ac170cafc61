// Stand-in for the maker's shared library com.yyes: its privacy-minded CSJ controller (reads no device ids).
package com.yyes.csj;

public abstract class TTCustomController extends com.bytedance.sdk.openadsdk.TTCustomController {
    @Override
    public boolean isCanUseAndroidId() {
        return false;
    }
}

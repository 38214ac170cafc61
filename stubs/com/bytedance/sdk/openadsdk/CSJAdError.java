// Stand-in for the CSJ (Pangle) ad SDK com.bytedance.sdk.openadsdk: ads are not rebuilt; it answers "no ad".
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return code + ": " + msg;
    }
}

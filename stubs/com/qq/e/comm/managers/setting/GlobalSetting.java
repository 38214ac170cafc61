// Stand-in for the GDT (Tencent) ad SDK com.qq.e: ads are not rebuilt; it answers "no ad".
package com.qq.e.comm.managers.setting;

import java.util.Map;

/** Privacy and data switches of the SDK; the stand-in collects nothing, so they are only accepted. */
public class GlobalSetting {
    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> map) {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> map) {
    }

    public static void setExtraUserData(Map<String, String> map) {
    }
}

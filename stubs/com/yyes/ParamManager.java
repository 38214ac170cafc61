// Stand-in for the maker's shared library com.yyes: remote parameters; no server here, so no remote value.
package com.yyes;

import android.content.Context;

public class ParamManager {
    private static final ParamManager INSTANCE = new ParamManager();

    public static ParamManager getInstance() {
        return INSTANCE;
    }

    /** Would register the app with the parameter server; there is none. */
    public void init(Context context, String softId, String channelVersion, int appId) {
    }

    /** Would fetch the ad settings of the app; there is no server. */
    public void getSetAd(Context context, int appId) {
    }

    /** No remote value: empty, so the callers' local date gates decide. */
    public String getChannelIsOpen() {
        return "";
    }

    /** No remote value: empty, so the callers fall back to their default ad type. */
    public String getAdType(String key) {
        return "";
    }
}

// A plain stand-in for the ad SDK (an ad service that no registry serves), written from the calls
// that the project makes: no network, no real ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The stand-in needs no permission, so there is nothing to ask. */
    public void requestPermissionIfNecessary(Context context) {
    }
}

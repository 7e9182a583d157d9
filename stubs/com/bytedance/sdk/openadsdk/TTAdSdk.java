// A plain stand-in for the ad SDK (an ad service that no registry serves), written from the calls
// that the project makes: no network, no real ads.
package com.bytedance.sdk.openadsdk;

/** The SDK's start. Loads made before it are refused. */
public class TTAdSdk {
    static String appId;
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(String appId) {
        TTAdSdk.appId = appId;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}

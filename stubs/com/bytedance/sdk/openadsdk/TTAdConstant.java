// A plain stand-in for the ad SDK (an ad service that no registry serves), written from the calls
// that the project makes: no network, no real ads.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    /** An ad whose click downloads an app. */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    /** Where in the app a rewarded video plays. */
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}

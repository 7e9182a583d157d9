// A plain stand-in for the ad SDK (an ad service that no registry serves), written from the calls
// that the project makes: no network, no real ads.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    /** The user's answer when disliking an ad: the reason picked, or none. */
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}

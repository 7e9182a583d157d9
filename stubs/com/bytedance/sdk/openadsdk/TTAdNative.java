// A plain stand-in for the ad SDK (an ad service that no registry serves), written from the calls
// that the project makes: no network, no real ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads ads. Each answer comes later on the main thread, as after a network round trip, with
 * placeholder ads made from the request.
 */
public class TTAdNative {
    public static final int ERROR_NOT_STARTED = 4000;
    public static final int ERROR_NO_CODE_ID = 4001;

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    static void later(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, true, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, false, listener);
    }

    private void loadExpressAd(AdSlot slot, boolean banner, NativeExpressAdListener listener) {
        later(() -> {
            if (refused(slot, listener)) {
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, slot, banner));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    /** The ad loads, then its video is cached. */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        later(() -> {
            if (refused(slot, listener)) {
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            later(listener::onRewardVideoCached);
        });
    }

    /** Answers onError and returns true when the request can't be served. */
    private static boolean refused(AdSlot slot, ErrorListener listener) {
        if (TTAdSdk.appId == null) {
            listener.onError(ERROR_NOT_STARTED, "the ad SDK was not started");
        } else if (slot.codeId == null || slot.codeId.isEmpty()) {
            listener.onError(ERROR_NO_CODE_ID, "the code id is empty");
        } else {
            return false;
        }
        return true;
    }
}

/*
 * Starts the ad SDK at most once, with the app id from the string resources, and gives out the
 * SDK's single manager.
 */
package tt;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xiqigame.ld.R;

/**
 * Starts the ad SDK once with the app's settings and hands out its manager.
 */
public class TTAdManagerHolder {
    /**
     * Set after the first start, so later calls, such as from a recreated activity, do nothing.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context.getString(R.string.tt_app_id));
            sInit = true;
        }
    }
}

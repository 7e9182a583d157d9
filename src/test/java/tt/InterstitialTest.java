/*
 * Checks that a 300x300 interstitial from TTHelper.interstitialAd opens in the SDK's dialog once
 * it has rendered. Its clicks and its close mark must reach JS in order. An empty code id must
 * reach JS as the SDK's error, with its code and message.
 */
package tt;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class InterstitialTest extends LaunchedApp {

    @Test
    public void interstitialShowsOnceRenderedAndHandsClickAndDismissToJs() {
        TTHelper.interstitialAd("{\"width\":300,\"height\":300,\"codeID\":\"946\"}");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The ad view is the first child of the dialog's content frame, and the ad's own first
        // child is the close mark.
        ViewGroup ad = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);

        ad.performClick();
        assertTrue(ShadowToast.showedToast("点击安装"));
        assertTrue(ShadowToast.showedToast("安装完成，点击图片打开"));
        // The close mark dismisses the dialog; Android delivers the dismiss listener through a
        // message, so idle must run before onAdDismiss can be seen.
        ad.getChildAt(0).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(asList(js("interstitialAdResult", "onAdShow"), js("interstitialAdResult", "onRenderSuccess"),
                js("interstitialAdResult", "onAdClicked"), js("interstitialAdResult", "onAdDismiss")), SCRIPTS);
    }

    @Test
    public void emptyCodeIdHandsTheSdkErrorToJs() {
        TTHelper.interstitialAd("{\"width\":300,\"height\":300,\"codeID\":\"\"}");
        idle();
        assertEquals(singletonList("window.adapter.interstitialAdResult('{\"event\":\"onError\",\"code\":"
                + TTAdNative.ERROR_NO_CODE_ID + ",\"msg\":\"the code id is empty\"}')"), SCRIPTS);
    }
}

/*
 * Drives TTHelper's banner calls with JSON, as the game's JS would, and runs the SDK's posted
 * answers with idle. It then checks the container's children, the scripts handed to JS and the
 * toasts shown. BANNER asks for a 600x150 ad fitted into a 160x100 rectangle at (10, 20).
 */
package tt;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BannerTest extends LaunchedApp {
    /**
     * x, y, width and height give the target rectangle in pixels; bannerWidth and bannerHeight
     * give the accepted size, whose ratio sets the rendered height.
     */
    private static final String BANNER = "{\"x\":10,\"y\":20,\"width\":160,\"height\":100,"
            + "\"bannerWidth\":600,\"bannerHeight\":150,\"codeID\":\"945\"}";

    /**
     * Creates a banner, runs its posted load and render, and returns the container's first child,
     * or null if nothing was added.
     */
    private static ViewGroup shown() {
        TTHelper.createBanner(BANNER);
        idle();
        return (ViewGroup) TTHelper.mExpressContainer.getChildAt(0);
    }

    private static int bannersShown() {
        return TTHelper.mExpressContainer.getChildCount();
    }

    @Test
    public void bannerIsScaledAndCentredInItsRectangleAndReplacesTheOneBefore() {
        View first = shown();

        // On the 320 px wide screen the 600x150 banner is laid out 320x80; min(160/320, 100/80)
        // scales it to 160x40, drawn centred at (10, 50). It scales about its centre, so its
        // layout position lies (1 - 0.5) * 320 / 2 = 80 and (1 - 0.5) * 80 / 2 = 20 further out.
        assertEquals(320, TTHelper.getScreenWidth());
        assertEquals(0.5f, first.getScaleX(), 1e-4f);
        assertEquals(0.5f, first.getScaleY(), 1e-4f);
        assertEquals(10 - 80, first.getX(), 1e-3f);
        assertEquals(50 - 20, first.getY(), 1e-3f);
        // This order means the view is attached, which fires onAdShow, before onRenderSuccess
        // reaches JS.
        assertEquals(asList(js("createBannerResult", "onAdShow"), js("createBannerResult", "onRenderSuccess")), SCRIPTS);

        View second = shown();
        // A second create still leaves one child, so the earlier banner must have been taken out.
        assertEquals(1, bannersShown());
        assertNotSame(first, second);
    }

    @Test
    public void closeBannerAndTheUsersDislikeRemoveIt() {
        shown();
        TTHelper.closeBanner("{}");
        assertEquals(0, bannersShown());

        // In the stub, the close mark reports the first filter word as the user's dislike, so the
        // banner is removed and a toast naming that word is shown.
        shown().getChildAt(0).performClick();
        assertEquals(0, bannersShown());
        assertTrue(ShadowToast.showedToast("点击 Not interested"));
    }

    @Test
    public void bannerClosedWhileRenderingIsNotAdded() {
        TTHelper.createBanner(BANNER);
        TTHelper.closeBanner("{}");
        idle();
        assertEquals(0, bannersShown());
    }

    @Test
    public void clickIsHandedToJsAndDownloadToastsShow() {
        View banner = shown();
        SCRIPTS.clear();
        banner.performClick();
        // SCRIPTS is cleared so that only the click's script is checked; the two toasts come from
        // the download calls that the stub makes on every click.
        assertEquals(singletonList(js("createBannerResult", "onAdClicked")), SCRIPTS);
        assertTrue(ShadowToast.showedToast("点击安装"));
        assertTrue(ShadowToast.showedToast("安装完成，点击图片打开"));
    }

    @Test
    public void badRequestsLoadNothingOrHandTheErrorToJs() {
        // Without bannerWidth and bannerHeight, no load is expected at all, not even an error
        // handed to JS.
        TTHelper.createBanner("{\"x\":10,\"y\":20,\"codeID\":\"945\"}");
        idle();
        assertTrue(SCRIPTS.isEmpty());

        // An empty code id is refused by the SDK's load, and the error reaches JS as onError.
        TTHelper.createBanner(BANNER.replace("945", ""));
        idle();
        assertEquals(singletonList(js("createBannerResult", "onError")), SCRIPTS);

        SCRIPTS.clear();
        // A zero accepted width makes the render fail, and the failed banner must not be added.
        TTHelper.createBanner(BANNER.replace("\"bannerWidth\":600", "\"bannerWidth\":0"));
        idle();
        assertEquals(singletonList(js("createBannerResult", "onRenderFail")), SCRIPTS);
        assertEquals(0, bannersShown());
    }
}

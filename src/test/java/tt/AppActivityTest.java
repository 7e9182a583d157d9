/*
 * Checks that launching AppActivity hands it to TTHelper, gives TTHelper a nonzero screen size and
 * attaches the banner container to the window.
 */
package tt;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppActivityTest extends LaunchedApp {

    @Test
    public void startSetsUpTheHelperAndTheBannerContainer() {
        assertSame(app, TTHelper.mMainActivity);
        assertTrue(TTHelper.getScreenWidth() > 0 && TTHelper.getScreenHeigt() > 0);
        assertTrue(TTHelper.mExpressContainer.isAttachedToWindow());
    }
}

/*
 * Base of the Robolectric tests. Before each test it clears the shared script list and builds
 * AppActivity through create, start and resume, so TTHelper holds the activity and the container
 * is in the window.
 */
package tt;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Each test starts with AppActivity launched as Android does, and no script handed to JS yet. */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedApp {
    /**
     * A static list that outlives each test, which is why launch clears it first.
     */
    protected static final List<String> SCRIPTS = Cocos2dxJavascriptJavaBridge.SCRIPTS;
    protected AppActivity app;

    @Before
    public void launch() {
        SCRIPTS.clear();
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Lets the ad SDK's answers, which come later on the main thread, arrive. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The script that hands an event with no other data to the given JS callback. */
    protected static String js(String callback, String event) {
        // For example, js("rewardVideoResult", "onAdClose") gives
        // window.adapter.rewardVideoResult('{"event":"onAdClose"}').
        return "window.adapter." + callback + "('{\"event\":\"" + event + "\"}')";
    }
}

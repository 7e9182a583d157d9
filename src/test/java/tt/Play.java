/*
 * Reads the file named by the play property one line at a time, skipping blank lines and lines
 * that start with #. Each other line either clicks the ad on screen or calls a TTHelper method by
 * reflection. After each line, settle runs the posted work and launches any activities asked for,
 * and report prints only what is new since the line before.
 */
package tt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The start example, kept out of the normal test run: mvn -q test -Dtest=Play -Dplay=FILE.
 * Android launches AppActivity; then each line of FILE, "METHOD JSON", calls TTHelper's static
 * METHOD with JSON, as the game's JS does through jsb.reflection. "click" and "close" click the ad
 * shown, or its close mark. It prints each script handed to evalString, each toast, and where the
 * banner stands.
 */
public class Play extends LaunchedApp {
    /**
     * Counts of the scripts and toasts already printed, so that report prints only new ones.
     */
    private int scriptsSeen;
    private int toastsSeen;

    @Test
    public void play() throws Exception {
        for (String line : Files.readAllLines(Paths.get(System.getProperty("play")))) {
            // Splits at the first space only, so the JSON may hold spaces; a line with no space
            // gives one element, and the method is then called with an empty string.
            String[] call = line.trim().split(" ", 2);
            if (call[0].isEmpty() || call[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            // "click" clicks the ad view itself; "close" clicks its first child, the close mark.
            if (call[0].equals("click") || call[0].equals("close")) {
                View ad = shownAd();
                if (ad == null) {
                    System.out.println("no ad shown");
                } else {
                    (call[0].equals("click") ? ad : ((ViewGroup) ad).getChildAt(0)).performClick();
                }
            } else {
                // getMethod finds only a public method taking one String, and an unknown name
                // throws and ends the run; invoke with a null target calls the method statically.
                TTHelper.class.getMethod(call[0], String.class).invoke(null, call.length > 1 ? call[1] : "");
            }
            settle(app);
            report();
        }
    }

    /** Runs what is due on the main thread, and starts each activity asked for, as Android would. */
    private static void settle(Activity app) throws ClassNotFoundException {
        idle();
        // getNextStartedActivity removes each intent it returns, so the loop ends once none is
        // left. Each activity is created, started and resumed with its intent, and idle runs its
        // posted work, which may finish it or start further activities.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity started = Robolectric.buildActivity(type, next).setup().get();
            idle();
            System.out.println(type.getSimpleName() + ": requested orientation " + started.getRequestedOrientation()
                    + (started.isFinishing() ? ", finished" : ", open"));
        }
    }

    /** The interstitial in its dialog, else the banner, else null. */
    private static View shownAd() {
        // The latest dialog counts only while it is showing, so after an interstitial is dismissed
        // the banner is looked at instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        }
        return TTHelper.mExpressContainer.getChildAt(0);
    }

    private void report() {
        List<String> scripts = Cocos2dxJavascriptJavaBridge.SCRIPTS;
        while (scriptsSeen < scripts.size()) {
            System.out.println("js: " + scripts.get(scriptsSeen++));
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        while (toastsSeen < toasts.size()) {
            // A toast's text is read by reflection from the field its shadow stores it in.
            System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen++)), "text"));
        }
        View banner = TTHelper.mExpressContainer.getChildAt(0);
        System.out.println(banner == null ? "banner: none shown"
                : "banner: x=" + banner.getX() + " y=" + banner.getY() + " scale=" + banner.getScaleX());
    }
}

/*
 * Checks the rewarded-video path. TTHelper.RewardVideoAd must start an activity, which the test
 * builds as RewardVideoActivity from the started intent. Then idle runs the SDK's posted load,
 * cache and playback. The test expects the events in order, the reward name escaped for JS,
 * landscape orientation when is_horizontal is true, and the activity finishing.
 */
package tt;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.bytedance.sdk.openadsdk.TTAdNative;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RewardVideoTest extends LaunchedApp {

    /** Asks for a rewarded video as the game's JS does, and starts the activity asked for. */
    private Activity play(String request) {
        TTHelper.RewardVideoAd(request);
        Activity video = Robolectric.buildActivity(RewardVideoActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        return video;
    }

    @Test
    public void videoPlaysThroughAndHandsTheRewardToJs() {
        Activity video = play("{\"codeID\":\"945\",\"is_horizontal\":true,\"userID\":\"u1\","
                + "\"rewardAmount\":10,\"rewardName\":\"Bob's coins\"}");

        // The apostrophe in Bob's coins must arrive as \' (Bob\'s coins), so that it can't end the
        // single-quoted JS argument.
        assertEquals(asList(js("rewardVideoResult", "onAdShow"), js("rewardVideoResult", "onVideoComplete"),
                "window.adapter.rewardVideoResult('{\"event\":\"onRewardVerify\",\"verify\":true,"
                        + "\"amount\":10,\"name\":\"Bob\\'s coins\"}')",
                js("rewardVideoResult", "onAdClose")), SCRIPTS);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        assertTrue(video.isFinishing());
    }

    @Test
    public void emptyCodeIdHandsTheSdkErrorToJsAndFinishes() {
        Activity video = play("{\"codeID\":\"\",\"is_horizontal\":false,\"userID\":\"u1\","
                + "\"rewardAmount\":5,\"rewardName\":\"gems\"}");

        assertEquals(singletonList("window.adapter.rewardVideoResult('{\"event\":\"onError\",\"code\":"
                + TTAdNative.ERROR_NO_CODE_ID + ",\"msg\":\"the code id is empty\"}')"), SCRIPTS);
        // A failed load leaves no video to play, and the activity is still expected to finish
        // rather than stay open.
        assertTrue(video.isFinishing());
    }
}

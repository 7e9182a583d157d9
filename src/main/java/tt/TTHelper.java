/*
 * Bridges the game's JavaScript side and the ad SDK on Android. JS calls the static entry points
 * with JSON strings, which are parsed and passed to reward-video, banner and interstitial helpers.
 * The Result methods send JSON back by evaluating a window.adapter call. init must run first: it
 * stores the activity that every other method uses and records the display size.
 */
package tt;

import android.content.Intent;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class TTHelper {
    private static TTAdNative adNative;
    public static FrameLayout mExpressContainer;
    public static AppActivity mMainActivity=null;
    private static int screenWidth;
    private static int screenHeigt;

    public static void init(AppActivity activity){
        mMainActivity = activity;

        Display dp = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        // getSize fills the point with the display's width and height in pixels, which the getters
        // below return unchanged.
        dp.getSize(point);
        screenWidth = point.x;
        screenHeigt = point.y;
    }
    /**
     * Creates the ad-native object on first call from the activity stored by init, then returns
     * that same object on every later call.
     */
    public static TTAdNative getTTAdNative(){
        if (adNative == null){
            adNative = TTAdManagerHolder.get().createAdNative(mMainActivity);
            return adNative;
        }
        return adNative;
    }

    public static int getScreenWidth(){
        return screenWidth;
    }
    public static int getScreenHeigt(){
        return screenHeigt;
    }

    public static void RewardVideoAd(String dataFromJs){
        Intent intent = new Intent(mMainActivity,RewardVideoActivity.class);
        try {
            JSONObject obj = new JSONObject(dataFromJs);
            intent.putExtra("codeID",obj.getString("codeID"));
            intent.putExtra("is_horizontal",obj.getBoolean("is_horizontal"));
            intent.putExtra("userID",obj.getString("userID"));
            intent.putExtra("rewardAmount",obj.getInt("rewardAmount"));
            intent.putExtra("rewardName",obj.getString("rewardName"));
            // Express mode is forced on whatever the JS data says.
            intent.putExtra("is_express",true);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The request code AdCode.OPENADSDK tags this launch so its result can be matched when it
        // returns to the activity.
        mMainActivity.startActivityForResult(intent, AdCode.OPENADSDK);
    }

    public static void RewardVideoAdResult(final JSONObject jsonObj){
        Log.i("TTHelper","TTRewardVideoAdResult");
        // Posting to the GL thread runs the script call on the thread that drives the Cocos2d-x
        // JavaScript engine, not on the caller's thread.
        mMainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // escape for embedding in a single-quoted JS string literal
                Cocos2dxJavascriptJavaBridge.evalString("window.adapter.rewardVideoResult('"+jsonObj.toString().replace("\\", "\\\\").replace("'", "\\'")+"')");
            }
        });

    }

    // 关闭banner广告条
    public static void  closeBanner(String dataFromJs){
        // The JSON argument is ignored and only the shared banner is closed.
        BannerExpressAd.closeBanner();
    }

    public static void createBanner(String dataFromJs){
        try {
            JSONObject obj = new JSONObject(dataFromJs);
            double x = obj.getDouble("x");
            double y =  obj.getDouble("y");
            double width = obj.getDouble("width");
            double height = obj.getDouble("height");
            int bannerWidth = obj.getInt("bannerWidth");
            int bannerHeight = obj.getInt("bannerHeight");
            String codeID = obj.getString("codeID");

            // Because every key is read before this call, one missing or mistyped key throws
            // first, so no banner is requested and no result is sent from here.
            BannerExpressAd.loadExpressAd(codeID,x,y,width,height,bannerWidth,bannerHeight);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void createBannerResult(final JSONObject jsonObj){
        Log.i("TTHelper","createBannerResult");
        mMainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // escape for embedding in a single-quoted JS string literal
                Cocos2dxJavascriptJavaBridge.evalString("window.adapter.createBannerResult('"+jsonObj.toString().replace("\\", "\\\\").replace("'", "\\'")+"')");
            }
        });
    }

    public static void interstitialAd(String dataFromJs){
        try {
            JSONObject obj = new JSONObject(dataFromJs);
            int width = obj.getInt("width");
            int height =  obj.getInt("height");
            String codeID = obj.getString("codeID");
            // As with banners, a parse error skips the load entirely and only prints the stack
            // trace.
            InteractionExpressAd.loadExpressAd(codeID,width,height);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void interstitialAdResult(final JSONObject jsonObj){
        Log.i("TTHelper","interstitialAdResult");
        mMainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // escape for embedding in a single-quoted JS string literal
                Cocos2dxJavascriptJavaBridge.evalString("window.adapter.interstitialAdResult('"+jsonObj.toString().replace("\\", "\\\\").replace("'", "\\'")+"')");
            }
        });
    }
}

/*
 * Runs one rewarded video ad inside its own Activity. The launching Intent carries the slot id,
 * layout flags and reward details, and onCreate reads them and requests the ad.
 * onRewardVideoAdLoad stores the ad and binds its listeners, then onRewardVideoCached calls
 * playAd. Each playback event goes to TTHelper.RewardVideoAdResult as a JSON object with an
 * "event" key. The activity finishes itself on a load error, a video error or when the ad closes.
 */
package tt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.xiqigame.ld.R;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoActivity extends Activity {
    private static final String TAG = "RewardVideoActivity";
    /**
     * Created in onCreate from the application context, before any load starts.
     */
    private TTAdNative mTTAdNative;
    /**
     * Set by onRewardVideoAdLoad and cleared by playAd once shown, so one loaded ad is played at
     * most once.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    private boolean mIsExpress = false; //是否请求模板广告
    private Boolean is_horizontal;
    private String codeID;
    private String userID;
    private int rewardAmount;
    private String rewardName;

    private String closeType;
    private boolean mHasShowDownloadActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_video);

        // The manager comes from TTAdManagerHolder; permissions are requested before the ad native
        // is created and the load begins.
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //申请必要的权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        //step3:创建广告请求
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());

        // Extras must be read before loading, because loadAd uses codeID, mIsExpress,
        // is_horizontal and the reward fields.
        getExtraInfo();
        getExtraAndload();
    }

    private void getExtraInfo() {
        Intent intent = getIntent();
        if (intent == null) return;

        codeID = intent.getStringExtra("codeID");
        mIsExpress = intent.getBooleanExtra("is_express", false);
        // Without this extra the ad is requested in landscape, orientation 2.
        is_horizontal = intent.getBooleanExtra("is_horizontal", true);

        userID = intent.getStringExtra("userID");
        // rewardAmount falls back to 1 when absent; codeID, userID and rewardName stay null when
        // their extras are missing.
        rewardAmount = intent.getIntExtra("rewardAmount", 1);
        rewardName = intent.getStringExtra("rewardName");
    }

    /**
     * 按横竖屏方向加载广告（2：横屏，1：竖屏）
     */
    private void getExtraAndload() {
        if (is_horizontal) {
            loadAd(codeID, 2);
        } else {
            loadAd(codeID, 1);
        }
    }

    /**
     * Needs onRewardVideoAdLoad to have stored the ad first; otherwise it only asks the user to
     * load.
     */
    private void playAd() {
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd.showRewardVideoAd(RewardVideoActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            // Dropping the reference after showing means a repeated cached callback finds null and
            // shows a toast instead of playing the ad again.
            mttRewardVideoAd = null;
        } else {
            TToast.show(RewardVideoActivity.this, "请先加载广告");
        }
    }

    /**
     * 加载广告
     * @param codeId 广告id
     * @param orientation 视频的方向。 VERTICAL：竖屏；HORIZONTAL：横屏
     */
    private void loadAd(String codeId, int orientation) {
        //step4:创建广告请求参数AdSlot
        AdSlot adSlot;
        // Express requests also pass an accepted view size of 500 by 500; otherwise the two
        // requests are identical.
        if (mIsExpress) {
            //模板广告传入期望广告view的宽、高
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setRewardName(rewardName) // 奖励的名称
                    .setRewardAmount(rewardAmount)  //奖励的数量
                    .setExpressViewAcceptedSize(500,500)
                    .setUserID(userID)//用户id
                    .setMediaExtra("media_extra") //附加参数
                    .setOrientation(orientation) //期望视频的播放方向
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setRewardName(rewardName) // 奖励的名称
                    .setRewardAmount(rewardAmount)  //奖励的数量
                    .setUserID(userID)//用户id
                    .setMediaExtra("media_extra") //附加参数
                    .setOrientation(orientation) //期望视频的播放方向
                    .build();
        }
        //step5:请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "onError: "+code+", "+message );
                TToast.show(RewardVideoActivity.this, message);

                // A load failure reports the code and message, then finishes the activity, since
                // there is nothing to play.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("event", "onError");
                    jsonObject.put("code", code);
                    jsonObject.put("msg", message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TTHelper.RewardVideoAdResult(jsonObject);
                finish();
            }

            //视频资源缓存到本地的回调，缓存完成后直接播放
            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "onRewardVideoCached" );
                TToast.show(RewardVideoActivity.this, "rewardVideoAd video cached");

                playAd();
            }

            //视频广告的素材加载完毕，绑定交互与下载回调
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "onRewardVideoAdLoad");
                TToast.show(RewardVideoActivity.this, "rewardVideoAd loaded 广告类型：" + getAdType(ad.getRewardVideoAdType()));
                // The ad is kept so playAd can show it, and its listeners are bound here, before
                // any show can happen.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        TToast.show(RewardVideoActivity.this, "rewardVideoAd show");

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("event", "onAdShow");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        TTHelper.RewardVideoAdResult(jsonObject);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        TToast.show(RewardVideoActivity.this, "rewardVideoAd bar click");

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("event", "onAdVideoBarClick");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        TTHelper.RewardVideoAdResult(jsonObject);
                    }

                    @Override
                    public void onAdClose() {
                        TToast.show(RewardVideoActivity.this, "rewardVideoAd close");

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("event", "onAdClose");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        TTHelper.RewardVideoAdResult(jsonObject);
                        // Closing the ad ends the activity; the caller learns of it from the
                        // onAdClose event sent just before.
                        finish();
                    }

                    //视频播放完成回调

                    @Override
                    public void onVideoComplete() {
                        // Completion does not finish the activity; that waits for onAdClose.
                        TToast.show(RewardVideoActivity.this, "rewardVideoAd complete");

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("event", "onVideoComplete");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        TTHelper.RewardVideoAdResult(jsonObject);
                    }
                    @Override
                    public void onVideoError() {
                        TToast.show(RewardVideoActivity.this, "rewardVideoAd error");

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("event", "onVideoError");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        TTHelper.RewardVideoAdResult(jsonObject);
                        // A playback error also finishes the activity, after it is reported.
                        finish();
                    }

                    //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        TToast.show(RewardVideoActivity.this, "verify:" +
                                rewardVerify + " amount:" +  rewardAmount +
                                " name:" + rewardName);

                        // rewardAmount and rewardName here are the callback parameters, which hide
                        // the fields, so the JSON carries the values the SDK reports, not the
                        // requested ones.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("event", "onRewardVerify");
                            jsonObject.put("verify", rewardVerify);
                            jsonObject.put("amount", rewardAmount);
                            jsonObject.put("name", rewardName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        TTHelper.RewardVideoAdResult(jsonObject);
                    }

                    @Override
                    public void onSkippedVideo() {
                        TToast.show(RewardVideoActivity.this, "rewardVideoAd has onSkippedVideo");

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("event", "onSkippedVideo");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        TTHelper.RewardVideoAdResult(jsonObject);
                    }

                });
                // Every download callback is empty, so download progress is neither shown as a
                // toast nor reported.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }
                });
            }
        });
    }

    /**
     * RewardVideoType: 0 -- 普通激励，1 -- Playable激励, 2 -- 纯Playable
     */
    private String getAdType(int type) {
        // Example: type 1 returns "Playable激励视频，type=1"; any value outside 0 to 2, such as 5,
        // falls through to the default text.
        switch (type) {
            case 0:
                return "普通激励视频，type=" + type;
            case 1:
                return "Playable激励视频，type=" + type;
            case 2:
                return "纯Playable，type=" + type;
            default:
                return "未知类型+type=" + type;
        }
    }
}

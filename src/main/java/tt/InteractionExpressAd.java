/*
 * Loads one interstitial express ad through the ad SDK, renders it, and shows it over
 * TTHelper.mMainActivity as soon as rendering succeeds. loadExpressAd sends the request.
 * onNativeExpressAdLoad stores the ad, binds the listener and calls render(), and onRenderSuccess
 * then calls showInteractionExpressAd. Each event goes to TTHelper.interstitialAdResult as a JSON
 * object with an "event" key, and a load error also carries "code" and "msg".
 */
package tt;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InteractionExpressAd {

    private static TTNativeExpressAd mTTAd;
    /**
     * Set just before render() so the render callbacks can log the elapsed milliseconds.
     */
    private static long startTime = 0;
    /**
     * Shared by all interstitial ads in the process and never cleared, so the download-active
     * toast is shown at most once.
     */
    private static boolean mHasShowDownloadActive = false;

    /**
     * expressViewWidth and expressViewHeight are the accepted express view size; unlike the banner
     * request, no image size is set.
     */
    public static void loadExpressAd(String codeId, int expressViewWidth, int expressViewHeight) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();

        TTHelper.getTTAdNative().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error is only toasted and reported; no ad is stored and nothing is
                // rendered.
                TToast.show(TTHelper.mMainActivity, "load error : " + code + ", " + message);

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("event", "onError");
                    jsonObject.put("code", code);
                    jsonObject.put("msg", message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TTHelper.interstitialAdResult(jsonObject);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Empty results end here, and no event is sent.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // mTTAd is static, so a later load replaces it; onRenderSuccess shows the ad that
                // rendered, not whichever ad mTTAd holds at that moment.
                mTTAd = ads.get(0);
                // The listener must be set before render() because the show call lives in
                // onRenderSuccess; without it the ad would render but never appear.
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });
    }

    /**
     * 设置广告交互监听回调
     */
    private static void bindAdListener(TTNativeExpressAd ad) {
        // This listener type adds onAdDismiss to the express callbacks, so the caller is told when
        // the interstitial closes.
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                TToast.show(TTHelper.mMainActivity, "广告关闭");

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("event", "onAdDismiss");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TTHelper.interstitialAdResult(jsonObject);
            }

            @Override
            public void onAdClicked(View view, int type) {
                TToast.show(TTHelper.mMainActivity, "广告被点击");

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("event", "onAdClicked");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TTHelper.interstitialAdResult(jsonObject);
            }

            @Override
            public void onAdShow(View view, int type) {
                TToast.show(TTHelper.mMainActivity, "广告展示");

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("event", "onAdShow");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TTHelper.interstitialAdResult(jsonObject);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView","render fail:" + (System.currentTimeMillis() - startTime));
                TToast.show(TTHelper.mMainActivity, msg + " code:" + code);

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("event", "onRenderFail");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TTHelper.interstitialAdResult(jsonObject);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView","render suc:" + (System.currentTimeMillis() - startTime));
                TToast.show(TTHelper.mMainActivity, "渲染成功");
                // Showing happens only here, so an ad whose render fails is never shown; the show
                // request comes before the onRenderSuccess event is reported.
                ad.showInteractionExpressAd(TTHelper.mMainActivity);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("event", "onRenderSuccess");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TTHelper.interstitialAdResult(jsonObject);
            }
        });

        //绑定下载状态回调，仅下载类广告
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                TToast.show(TTHelper.mMainActivity, "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Only the first active callback shows a toast; later progress updates are
                // ignored.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    TToast.show(TTHelper.mMainActivity, "下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(TTHelper.mMainActivity, "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(TTHelper.mMainActivity, "下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                TToast.show(TTHelper.mMainActivity, "安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                TToast.show(TTHelper.mMainActivity, "点击安装");
            }
        });
    }
}

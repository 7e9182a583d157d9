/*
 * Loads one banner express ad through the ad SDK, renders it, and places the rendered view in
 * TTHelper.mExpressContainer, scaled and centred into a rectangle the caller gives. loadExpressAd
 * builds the request. On load, the ad gets interaction and dislike listeners, plus download
 * listeners for download ads, and then render() is called. onRenderSuccess attaches the view. All
 * state is static, so there is one banner at a time: mTTAd is the live ad, bannerView is the
 * attached view, and bannerIsShowing lets closeBanner cancel a render that finishes later. Each
 * lifecycle event goes to TTHelper.createBannerResult as a JSON object with an "event" key.
 */
package tt;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerExpressAd {

    /**
     * The one banner ad held at a time; a new load destroys it before storing the replacement.
     */
    private static TTNativeExpressAd mTTAd;
    /**
     * Set just before render(), so both render callbacks can log how many milliseconds rendering
     * took.
     */
    private static long startTime = 0;
    /**
     * Set on the first download-active callback and never cleared, so that toast appears once per
     * process, shared across all banner ads.
     */
    private static boolean mHasShowDownloadActive = false;
    /**
     * The view now attached to the container, or null; only onRenderSuccess sets it and only
     * removeView clears it.
     */
    private static View bannerView = null;
    /**
     * True from a load request until closeBanner; onRenderSuccess attaches nothing while it is
     * false.
     */
    private static boolean bannerIsShowing = false;

    /**
     * The removal goes through runOnUiThread because views may only be changed on the UI thread;
     * bannerView is read and cleared inside the runnable, at the moment it runs.
     */
    private static void removeView() {
        if (bannerView != null) {
            TTHelper.mMainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TTHelper.mExpressContainer.removeView(bannerView);
                    bannerView = null;
                }
            });
        }
    }

    /**
     * Clearing the flag as well as the view matters: a render that completes after this call sees
     * the flag false and leaves its view detached.
     */
    public static void closeBanner() {
        removeView();
        bannerIsShowing = false;
    }

    /**
     * x, y, width and height are the target rectangle in container coordinates; bannerWidth and
     * bannerHeight are the requested express size, and later only their ratio sizes the view.
     */
    public static void loadExpressAd(String codeID, double x, double y, double width, double height, int bannerWidth, int bannerHeight) {
        // Any shown banner is dropped first, and the flag is raised so the coming onRenderSuccess
        // may attach its view.
        removeView();
        bannerIsShowing = true;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(bannerWidth, bannerHeight)
                .setImageAcceptedSize(50, 50)
                .build();

        TTHelper.getTTAdNative().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                TToast.show(TTHelper.mMainActivity, "load error : " + code + ", " + message);
                // A failed load also removes the current banner; the reported JSON holds only the
                // event name, not the code or message.
                removeView();

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("event", "onError");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TTHelper.createBannerResult(jsonObject);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result returns without sending any event, so the caller hears nothing
                // for this load.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The previous ad is released before it is replaced.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                // The carousel interval is 30 * 1000 = 30000 milliseconds.
                mTTAd.setSlideIntervalTime(30 * 1000);
                // Listeners are bound before render() so the render callbacks, which do the
                // attaching, reach them.
                bindAdListener(mTTAd, x, y, width, height, bannerWidth, bannerHeight);
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });
    }

    /**
     * 设置广告互动监听回调
     */
    private static void bindAdListener(TTNativeExpressAd ad, final double rectX, final double rectY, final double rectW, final double rectH, final int bannerWidth, final int bannerHeight) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                TToast.show(TTHelper.mMainActivity, "广告被点击");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("event", "onAdClicked");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TTHelper.createBannerResult(jsonObject);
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
                TTHelper.createBannerResult(jsonObject);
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
                TTHelper.createBannerResult(jsonObject);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView","render suc:" + (System.currentTimeMillis() - startTime));
                TToast.show(TTHelper.mMainActivity, "渲染成功");

                // 删除之前返回的广告容器
                removeView();

                if (view == null) {
                    return;
                }

                // 检测是广告可见，避免出现在用户看不到的时候把广告展示出来的情况
                if (! bannerIsShowing) {
                    return;
                }

                // 保存banner广告容器
                bannerView = view;
                // 把返回的广告容器放在自己的布局上，缩放并居中到指定区域
                TTHelper.mExpressContainer.addView(bannerView);
                // The view is treated as screen-wide with the requested aspect ratio. Example:
                // screen 1080, banner 600 by 90, rect 540 by 100 gives vHeight = 90 / 600 * 1080 =
                // 162, scaleX = 0.5 and scaleY = 100 / 162 ≈ 0.617.
                float vWidth = TTHelper.getScreenWidth();
                float vHeight = bannerHeight / (float)bannerWidth * vWidth;
                float scaleX = (float)rectW / vWidth;
                float scaleY = (float)rectH / vHeight;

                // The smaller factor keeps the whole banner inside the rectangle. In the example
                // scale is 0.5, so the drawn size is 540 by 81, and with rectY 0 realY = 50 - 40.5
                // = 9.5 centres it vertically.
                float scale = Math.min(scaleX, scaleY);
                float vRealWidth = vWidth * scale;
                float vRealHeight = vHeight * scale;

                view.setScaleX(scale);
                view.setScaleY(scale);
                float realX = (float)rectX + (float)rectW * 0.5f - vRealWidth * 0.5f;
                float realY = (float)rectY + (float)rectH * 0.5f - vRealHeight * 0.5f;
                // Scaling happens around the pivot, the centre by default, which moves the drawn
                // left edge right by (1 - scale) * width / 2 (width taken here as vWidth);
                // subtracting that puts the drawn edge at realX. Example at rect 0, 0: X = -270, Y
                // = 9.5 - 40.5 = -31.
                view.setX(realX - (1 - scale) * vWidth * 0.5f);
                view.setY(realY - (1 - scale) * vHeight * 0.5f);

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("event", "onRenderSuccess");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TTHelper.createBannerResult(jsonObject);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // 仅下载类广告绑定下载状态回调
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

    /**
     * 设置广告的不喜欢
     * @param customStyle 是否自定义样式，true:样式自定义
     */
    private static void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // bindAdListener passes false, so the SDK's own dislike dialog is used; in either branch,
        // picking a reason closes the banner through closeBanner.
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(TTHelper.mMainActivity, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    TToast.show(TTHelper.mMainActivity, "点击 " + filterWord.getName());
                    //用户选择不喜欢原因后，移除广告展示
                    closeBanner();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        } else {
            ad.setDislikeCallback(TTHelper.mMainActivity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    TToast.show(TTHelper.mMainActivity, "点击 " + value);
                    //用户选择不喜欢原因后，移除广告展示
                    closeBanner();
                }

                @Override
                public void onCancel() {
                    // Cancelling the dialog only shows a toast; the banner stays.
                    TToast.show(TTHelper.mMainActivity, "点击取消 ");
                }
            });
        }
    }
}

// A plain stand-in for the ad SDK (an ad service that no registry serves), written from the calls
// that the project makes: no network, no real ads.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * A placeholder express ad: a solid block with a close mark. A click on it is a click on the ad,
 * which downloads and installs an app at once; the close mark is the user's dislike on a banner,
 * and closes an interstitial.
 */
public class TTNativeExpressAd {
    private static final int ERROR_RENDER = 4002;
    private static final long APP_BYTES = 1 << 20;
    private static final List<FilterWord> FILTER_WORDS = Arrays.asList(
            new FilterWord("Not interested"), new FilterWord("Seen too often"));

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** An interstitial's listener, told also when its dialog closes. */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final Context context;
    private final AdSlot slot;
    private final boolean banner;
    private View view;
    private Dialog dialog;
    private ExpressAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTDislikeDialogAbstract dislikeDialog;

    TTNativeExpressAd(Context context, AdSlot slot, boolean banner) {
        this.context = context;
        this.slot = slot;
        this.banner = banner;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * This stub ignores the activity, while the real SDK shows its own dislike dialog on it.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    public List<FilterWord> getFilterWords() {
        return FILTER_WORDS;
    }

    public int getInteractionType() {
        // Every ad here is a download ad.
        return TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
    }

    /** One ad a slot here, so a banner has nothing to rotate. */
    public void setSlideIntervalTime(int intervalMillis) {
    }

    /**
     * Makes the ad's view later on the main thread: full screen width, its height from the
     * accepted width:height ratio.
     */
    public void render() {
        TTAdNative.later(() -> {
            if (listener == null) {
                return;
            }
            float acceptedWidth = slot.expressViewAcceptedWidth;
            float acceptedHeight = slot.expressViewAcceptedHeight;
            if (acceptedWidth <= 0 || acceptedHeight <= 0) {
                listener.onRenderFail(null, "accepted size " + acceptedWidth + "x" + acceptedHeight
                        + " has no area", ERROR_RENDER);
                return;
            }
            int width = context.getResources().getDisplayMetrics().widthPixels;
            FrameLayout ad = new FrameLayout(context);
            ad.setBackgroundColor(banner ? Color.rgb(30, 100, 200) : Color.rgb(30, 140, 70));
            ad.setLayoutParams(new FrameLayout.LayoutParams(width, Math.round(width * acceptedHeight / acceptedWidth)));
            ad.setOnClickListener(v -> click());
            TextView close = new TextView(context);
            close.setText("X");
            close.setTextColor(Color.WHITE);
            close.setPadding(16, 8, 16, 8);
            close.setOnClickListener(v -> close());
            ad.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            if (banner) {
                ad.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        listener.onAdShow(v, TTAdConstant.INTERACTION_TYPE_DOWNLOAD);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
            }
            view = ad;
            listener.onRenderSuccess(ad, acceptedWidth, acceptedHeight);
        });
    }

    /** Shows an interstitial in a dialog; its closing dismisses the ad. */
    public void showInteractionExpressAd(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
        dialog.show();
        listener.onAdShow(view, TTAdConstant.INTERACTION_TYPE_DOWNLOAD);
    }

    /** Releases the ad: its view leaves the screen, and a render still pending reports nothing. */
    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        listener = null;
        downloadListener = null;
        dislikeCallback = null;
        dislikeDialog = null;
    }

    private void click() {
        listener.onAdClicked(view, TTAdConstant.INTERACTION_TYPE_DOWNLOAD);
        if (downloadListener != null) {
            String fileName = slot.codeId + ".apk";
            String appName = "app " + slot.codeId;
            downloadListener.onDownloadActive(APP_BYTES, APP_BYTES / 2, fileName, appName);
            downloadListener.onDownloadFinished(APP_BYTES, fileName, appName);
            downloadListener.onInstalled(fileName, appName);
        }
    }

    private void close() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (dislikeDialog != null) {
            dislikeDialog.show();
        } else if (dislikeCallback != null) {
            dislikeCallback.onSelected(0, FILTER_WORDS.get(0).getName());
        }
    }
}

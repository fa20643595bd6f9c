// Stand-in for the Bud ad SDK's full-screen video ad: showing it reports a fully watched video.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
  public interface FullScreenVideoAdInteractionListener {
    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onSkippedVideo();
  }

  private FullScreenVideoAdInteractionListener listener;

  public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
    this.listener = listener;
  }

  public void setDownloadListener(TTAppDownloadListener downloadListener) {
  }

  /**
   * Ignores its arguments and plays nothing, while the library plays the video in the activity.
   */
  public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
    TTAdNative.post(new Runnable() {
      @Override
      public void run() {
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onAdClose();
      }
    });
  }
}

// Stand-in for the Bud ad SDK's rewarded video ad: showing it reports a fully watched video, whose reward
// the network verifies unless a test has set rewardVerified to false.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
  public interface RewardAdInteractionListener {
    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onVideoError();

    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

    void onSkippedVideo();
  }

  public static boolean rewardVerified = true;

  private RewardAdInteractionListener listener;

  public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
    this.listener = listener;
  }

  public void setDownloadListener(TTAppDownloadListener downloadListener) {
  }

  public void showRewardVideoAd(Activity activity) {
    TTAdNative.post(new Runnable() {
      @Override
      public void run() {
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(rewardVerified, 1, "reward");
        listener.onAdClose();
      }
    });
  }
}

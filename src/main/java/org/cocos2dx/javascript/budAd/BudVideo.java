/*
 * Loads and shows ByteDance rewarded video ads, one cached per code id, and reports each stage to
 * the JavaScript side through BudManager.emitJs. init must run before load to create the ad
 * client. load stores the ad in _ads as soon as it arrives, play shows it on the UI thread, and
 * closing it removes the entry and loads the next ad at once. Load and playback errors retry after
 * 40 seconds, and the download listener only tracks whether a download has been active.
 */
package org.cocos2dx.javascript.budAd;

import android.os.Handler;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

public class BudVideo {

    private static TTAdNative mTTAdNative = null;
    /**
     * A present entry is all isLoaded checks; entries leave the map only on close or a video
     * error.
     */
    private static Map<String, TTRewardVideoAd> _ads = new HashMap<>(); // 广告缓存
    /**
     * Set by the first active-download callback and cleared on idle; nothing else in this class
     * reads it.
     */
    private static boolean mHasShowDownloadActive = false;

    public static void init() {
        mTTAdNative = BudManager.get().createAdNative(AppActivity.app);
    }

    public static void load(final String codeId) {
        AdSlot videoSlot = new AdSlot.Builder().setCodeId(codeId) 
            .setSupportDeepLink(true).setImageAcceptedSize(1080, 1920)
            .setUserID("user") // 用户id
            .setOrientation(TTAdConstant.VERTICAL) // 期望视频的播放方向：竖屏
            .setMediaExtra("")
            .build();

        mTTAdNative.loadRewardVideoAd(videoSlot, new TTAdNative.RewardVideoAdListener(){
            @Override
            public void onError(int code, String message) {
                // A failed load leaves any ad already cached for this id in place.
                _reload(codeId);
                BudManager.emitJs("ad_error", "video", message);
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ttRewardVideoAd) {
                BudManager.emitJs("ad_ready", "video", codeId);
                // Stored before onRewardVideoCached, so isLoaded turns true on this callback; a
                // second load for the same id replaces the entry.
                _ads.put(codeId, ttRewardVideoAd);
             
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        BudManager.emitJs("ad_show", "video", codeId);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }
                    @Override
                    public void onAdClose() {
                        _ads.remove(codeId);
                        BudManager.emitJs("ad_close", "video", codeId);
                        // Unlike the error paths, a close reloads with no delay.
                        load(codeId);
                    }
                    @Override
                    public void onVideoComplete() {
                        BudManager.emitJs("ad_complete", "video", codeId);
                    }
                    @Override
                    public void onVideoError() {
                        _ads.remove(codeId);
                        // Playback errors drop the ad and wait 40 s instead of reloading at once.
                        BudVideo._reload(codeId);
                        BudManager.emitJs("ad_error", "video", codeId);
                    }
            //视频播放完毕，广告奖励验证回调方法，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // The JavaScript side learns only success or failure; rewardAmount and
                        // rewardName are not passed on.
                        BudManager.emitJs(rewardVerify ? "ad_award_succ" : "ad_award_fail", "video", codeId);
                    }

                    @Override
                    public void onSkippedVideo() {
                        // A skip is reported with the same event as an unverified reward.
                        BudManager.emitJs("ad_award_fail", "video", codeId);
                    }
                });

                ttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }
                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }
                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }
                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }
                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    /**
     * Stays true from load until close or a video error, so an ad being shown still counts as
     * loaded.
     */
    public static boolean isLoaded(String codeId) {
        return _ads.get(codeId) != null;
    }
    /**
     * Does nothing when no ad is cached for the id, so callers should check isLoaded first.
     */
    public static void play(final String codeId) {
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TTRewardVideoAd ad = _ads.get(codeId);
                if(ad != null) {
                    // 不在此处移除缓存，在关闭回调中移除
                    ad.showRewardVideoAd(AppActivity.app);
                }
            }
        });
    }

    public static void _reload(final String codeId) {
        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one.
        // 40000 ms, i.e. 40 s, before the load is retried.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                load(codeId);
            }
        }, 40000);
    }
}

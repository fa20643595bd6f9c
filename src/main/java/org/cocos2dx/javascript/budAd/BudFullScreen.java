/*
 * Loads, caches and shows full-screen video ads, keyed by code id. load requests a vertical ad,
 * and on success stores it in _ads, which makes isLoaded true. The ad's listeners report show,
 * click, close, complete and skip to JavaScript through BudManager.emitJs. play shows the cached
 * ad on the UI thread. Closing an ad removes its entry and requests a new one at once, while load
 * errors retry after 40 seconds. init must run before load.
 */
package org.cocos2dx.javascript.budAd;

import android.os.Handler;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

public class BudFullScreen {
  private static TTAdNative mTTAdNative;
  /**
   * Holds one ad per code id, and a later successful load replaces the earlier entry.
   */
  private static Map<String, TTFullScreenVideoAd> _ads = new HashMap<>();
  /**
   * Set when a download becomes active and reset when it goes idle. Nothing else in this class
   * reads it.
   */
  private static boolean mHasShowDownloadActive = false;

  public static void init() {
    mTTAdNative = BudManager.get().createAdNative(AppActivity.app);
  }

  public static void load(final String codeId) {
    AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(codeId) 
            .setSupportDeepLink(true)
            .setOrientation(TTAdConstant.VERTICAL)
            .build();
    mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
      @Override
      public void onError(int code, String message) {
        BudManager.emitJs("ad_error", "fullScreen", message);
        BudFullScreen._reload(codeId);
      }

      @Override
      public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // The ad is stored before its listeners are attached. They are set on the same object, so
        // play shows the ad with them in place.
        _ads.put(codeId, ad);
        BudManager.emitJs("ad_ready", "fullScreen", codeId);
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
          @Override
          public void onAdShow() {
            BudManager.emitJs("ad_show", "fullScreen", codeId);
          }

          @Override
          public void onAdVideoBarClick() {
            BudManager.emitJs("ad_click", "fullScreen", "");
          }

          @Override
          public void onAdClose() {
            BudManager.emitJs("ad_close", "fullScreen", codeId);
            // The shown ad is dropped before asking for a new one, so isLoaded stays false until
            // that load succeeds.
            _ads.remove(codeId);
            // Here the reload is immediate, unlike the 40-second delay after a load error.
            BudFullScreen.load(codeId);
          }

          @Override
          public void onVideoComplete() {
            BudManager.emitJs("ad_complete", "fullScreen", codeId);
          }

          @Override
          public void onSkippedVideo() {
            BudManager.emitJs("ad_skip", "fullScreen", codeId);
          }
        });

        // Apart from the active flag, this listener only logs download progress.
        ad.setDownloadListener(new TTAppDownloadListener() {
          @Override
          public void onIdle() {
            mHasShowDownloadActive = false;
          }

          @Override
          public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

            if (!mHasShowDownloadActive) {
              mHasShowDownloadActive = true;
            }
          }

          @Override
          public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
          }

          @Override
          public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
          }

          @Override
          public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
          }

          @Override
          public void onInstalled(String fileName, String appName) {
            Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
          }
        });
      }

      @Override
      public void onFullScreenVideoCached() {
      }
    });
  }

  /**
   * Stays true from a successful load until that ad closes, so an ad that is showing still counts.
   */
  public static boolean isLoaded(String codeId) {
    return _ads.get(codeId) != null;
  }

  public static void play(final String codeId) {
    AppActivity.app.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        TTFullScreenVideoAd ad = _ads.get(codeId);
        // With no cached ad for this code id, nothing is shown and no event is sent.
        if (ad != null) {
          ad.showFullScreenVideoAd(AppActivity.app, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
      }
    });
  }

  /**
   * Handler() uses the calling thread's Looper. The 40000 ms delay matches the other ad types.
   */
  public static void _reload(final String codeId) {
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        BudFullScreen.load(codeId);
      }
    }, 40000);
  }
}

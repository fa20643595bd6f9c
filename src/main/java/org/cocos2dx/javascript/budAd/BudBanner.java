/*
 * Loads and shows banner express ads at the bottom of the screen, keyed by code id. load asks the
 * ad SDK for one ad and renders it, and only a render success caches its view in _ads. play puts
 * that view into one shared FrameLayout on the UI thread, and close hides it. Load errors, render
 * failures and dismissals schedule a new load after 40 seconds. Every step is reported to the
 * game's JavaScript through BudManager.emitJs, and init must run first because load uses
 * mTTAdNative and play uses viewGroup.
 */
package org.cocos2dx.javascript.budAd;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

public class BudBanner {
  /**
   * In dp. init replaces it with the screen width in dp, so 1080 px at density 3 gives 360, while
   * the height stays 60.
   */
  private static float expressViewWidth  = 360;
  private static float expressViewHeight = 60;
  /**
   * Maps code id to a rendered banner view. Only onRenderSuccess adds entries.
   */
  private static Map<String, View> _ads = new HashMap<>();
  private static TTAdNative mTTAdNative;
  private static FrameLayout viewGroup;
  private static boolean  mIsLoaded = false;
  /**
   * Set by play and cleared by close, so a second play before close is ignored.
   */
  private static boolean  mIsPlaying = false;
  /**
   * Code id of the view attached by the last play, or empty when that play found no cached view.
   */
  private static String   mPlayingId = "";
  /**
   * Last loaded ad whose render has not reported a result yet. isLoaded renders it again once on
   * timeout.
   */
  private static TTNativeExpressAd mAd = null;
  /**
   * Start of the 3-second render window that isLoaded checks.
   */
  private static long startTime = 0;
  /**
   * Counts plays that showed a view. close reloads the banner once this is above 2.
   */
  private static int playCount = 0;

  public static void init() {
    AppActivity.app.runOnUiThread(new Runnable() {
      @Override
      public void run() {

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM|Gravity.CENTER;

        viewGroup = new FrameLayout(AppActivity.app);
        AppActivity.app.addContentView(viewGroup, params);

        // The container starts hidden, and play makes it visible.
        viewGroup.setVisibility(View.INVISIBLE);

        // 创建TTAdNative对象
        mTTAdNative = BudManager.get().createAdNative(AppActivity.app);
      }
    });

    DisplayMetrics dm = new DisplayMetrics();
    AppActivity.app.getWindowManager().getDefaultDisplay().getMetrics(dm);
    // This runs on the calling thread right away, not inside the posted runnable.
    expressViewWidth = dm.widthPixels / dm.density;
  }

  public static void load(final String codeId){
    Log.e("Bud", "banner load:"+codeId);
    AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
            .setImageAcceptedSize(640, 320)
            .build();
    mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
      @Override
      public void onError(int code, String message) {
        BudManager.emitJs("ad_error", "banner", message);
        BudBanner._reload(codeId);
      }

      @Override
      public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // An empty result retries after 40 seconds through _reload.
        if (ads == null || ads.size() == 0) {
          Log.e("Bud", "banner size is null");
          BudBanner._reload(codeId);
          return;
        }

        TTNativeExpressAd ad = ads.get(0);
        // With no express view, this returns without scheduling a reload.
        if (ad.getExpressAdView() == null) {
          Log.e("Bud", "banner view is null");
          return;
        }

        // Starts the render timeout window used by isLoaded.
        startTime = System.currentTimeMillis();

        BudManager.emitJs("ad_ready", "banner", codeId);

        // 广告互动监听回调
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
          @Override
          public void onAdClicked(View view, int type) {
            BudManager.emitJs("ad_click", "banner", "");
          }
          @Override
          public void onAdShow(View view, int type) {
            BudManager.emitJs("ad_show", "banner", "");
          }
          @Override
          public void onRenderFail(View view, String msg, int code) {
            // A failed render drops any cached view, schedules a reload, and clears mAd so
            // isLoaded will not render it again.
            BudBanner._ads.remove(codeId);
            BudManager.emitJs("render_fail", "banner", msg);
            BudBanner._reload(codeId);
            mAd = null;
          }
          @Override
          public void onRenderSuccess(View view, float width, float height) {
            BudManager.emitJs("render_succ", "banner", "");
            // Caching the view is what makes isLoaded return true and lets play show it.
            BudBanner._ads.put(codeId, view);
            mAd = null;
          }
        });

        ad.setDislikeCallback(AppActivity.app, new TTAdDislike.DislikeInteractionCallback() {
          @Override
          public void onSelected(int position, String value) {
            // The view is removed on the UI thread, while the cache entry is dropped on the
            // calling thread straight after.
            AppActivity.app.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                viewGroup.removeAllViews();
                mPlayingId = "";
              }
            });
            // The dismissed view is dropped, so no play shows it again.
            BudBanner._ads.remove(codeId);
            BudBanner._reload(codeId);
          }

          @Override
          public void onCancel() {
          }
        });

        // The render result comes back through the listener above. mAd keeps the ad for the
        // timeout retry in isLoaded.
        ad.render();
        mAd = ad;
      }
    });
  }

  public static void play(final String codeId) {
    AppActivity.app.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (mIsPlaying) {
          return;
        }

        mIsPlaying = true;
        // Cleared first so that close does not reload when this play finds no cached view.
        mPlayingId = "";

        View view = _ads.get(codeId);

        // When no view is cached, mIsPlaying stays true but nothing is shown.
        if (view != null) {
          viewGroup.removeAllViews();
          viewGroup.addView(view);
          mPlayingId = codeId;

          ++playCount;

          if (viewGroup.getVisibility() == View.INVISIBLE) {
            viewGroup.setVisibility(View.VISIBLE);
          }
        }
      }
    });
  }

  public static boolean isLoaded(String codeId) {
    if (_ads.get(codeId) != null) {
      return true;
    }

    // Example: a load at t=0 that has not rendered by a check at t=3500 is rendered again, and
    // startTime becomes 3500. After that mAd is null, so later timeouts only reset the timer.
    if (System.currentTimeMillis() - startTime > 3000) {
      Log.e("Bud", "banner渲染超时");

      if (mAd != null) {
        mAd.render();
        mAd = null;
      }

      startTime = System.currentTimeMillis();
    }

    return false;   
  }

  public static void close(final String codeId) {
    AppActivity.app.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (!mIsPlaying) {
          return;
        }

        mIsPlaying = false;

        viewGroup.setVisibility(View.INVISIBLE);

        // Example: after the third play that showed a view, playCount is 3, which is above 2. It
        // is reset, the view is dropped and a fresh ad is loaded.
        if (mPlayingId.length() > 0) {
          if (playCount > 2) {
            playCount = 0;
            _ads.remove(mPlayingId);
            load(mPlayingId);
          }
        }
      }
    });
  }

  public static void _reload(String codeId) {
    Log.e("Bud", "重新加载banner");
    // Handler() binds to the calling thread's Looper, so the caller needs one. The delay is 40000
    // ms, which is 40 seconds.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        BudBanner.load(codeId);
      }
    }, 40000);
  }
}

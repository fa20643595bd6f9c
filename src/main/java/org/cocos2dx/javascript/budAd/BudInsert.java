/*
 * Loads and shows interstitial express ads, keyed by code id, using the same load, cache, play and
 * reload cycle as the other ad types. load requests one 600x900 ad, starts rendering it and caches
 * it at once, so isLoaded can be true before the render finishes. A render failure or a dismissal
 * removes the entry. Errors and render failures retry after 40 seconds, while a dismissal reloads
 * at once.
 */
package org.cocos2dx.javascript.budAd;

import android.os.Handler;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

public class BudInsert {
  private static TTAdNative mTTAdNative;
  private static Map<String, TTNativeExpressAd> _ads = new HashMap<>();

  public static void init() {
    mTTAdNative = BudManager.get().createAdNative(AppActivity.app);
  }

  public static void load(final String codeId) {
    AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(600, 900)
            .setImageAcceptedSize(640, 320)
            .build();
    // Both the empty-result branch and onError wait 40 seconds before loading again.
    mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
      @Override
      public void onError(int code, String message) {
        BudManager.emitJs("ad_error", "insert", message);
        BudInsert._reload(codeId);
      }

      @Override
      public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.size() == 0) {
          BudInsert._reload(codeId);
          return;
        }

        // ad_ready goes out before any render result, so JavaScript can see it for an ad that
        // later fails to render.
        BudManager.emitJs("ad_ready", "insert", codeId);

        final TTNativeExpressAd ad = ads.get(0);

        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
          @Override
          public void onAdDismiss() {
            BudManager.emitJs("ad_close", "insert", "");
            _ads.remove(codeId);
            // A dismissal reloads immediately, without the 40-second delay.
            BudInsert.load(codeId);
          }
          @Override
          public void onAdClicked(View view, int type) {
            BudManager.emitJs("ad_click", "insert", "");
          }
          @Override
          public void onAdShow(View view, int type) {
            BudManager.emitJs("ad_show", "insert", "");
          }
          @Override
          public void onRenderFail(View view, String msg, int code) {
            BudManager.emitJs("render_fail", "insert", msg);
            // After a render failure the entry is dropped, and a new load is tried after 40
            // seconds.
            _ads.remove(codeId);
            BudInsert._reload(codeId);
          }
          @Override
          public void onRenderSuccess(View view, float width, float height) {
            BudManager.emitJs("render_succ", "insert", "");
          }
        });
        ad.render();

        // Cached right after render is called; a later render failure drops it.
        _ads.put(codeId, ad);
      }
    });
  }

  /**
   * True from the load callback until the ad is dismissed or its render fails.
   */
  public static boolean isLoaded(String codeId) {
    return _ads.get(codeId) != null;
  }

  public static void play(final String codeId) {
    AppActivity.app.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        TTNativeExpressAd ad = _ads.get(codeId);
        // When no ad is cached, nothing is shown and no event is sent.
        if (ad != null) {
          ad.showInteractionExpressAd(AppActivity.app);
        }
      }
    });
  }

  public static void _reload(final String codeId) {
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        BudInsert.load(codeId);
      }
    }, 40000);
  }
}

// Stand-in for the Bud ad SDK's ad loader: no network. A request with an empty code id fails; any
// other code id gets one ad. Every answer arrives later, posted to the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
  public interface ErrorListener {
    void onError(int code, String message);
  }

  public interface NativeExpressAdListener extends ErrorListener {
    void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
  }

  public interface FullScreenVideoAdListener extends ErrorListener {
    void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

    void onFullScreenVideoCached();
  }

  public interface RewardVideoAdListener extends ErrorListener {
    void onRewardVideoAdLoad(TTRewardVideoAd ad);

    void onRewardVideoCached();
  }

  private final Context context;

  TTAdNative(Context context) {
    this.context = context;
  }

  /**
   * Here the three loaders differ only in the placeholder colour, while the library's loaders each
   * request their own kind of ad.
   */
  public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
    loadExpressAd(slot, Color.rgb(0x2E, 0x7D, 0x32), listener);
  }

  public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
    loadExpressAd(slot, Color.rgb(0x15, 0x65, 0xC0), listener);
  }

  public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
    loadExpressAd(slot, Color.rgb(0xEF, 0x6C, 0x00), listener);
  }

  /** Banners are green, native express ads blue, interstitials orange. */
  private void loadExpressAd(final AdSlot slot, final int color, final NativeExpressAdListener listener) {
    answer(slot, listener, new Runnable() {
      @Override
      public void run() {
        listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot, color)));
      }
    });
  }

  public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
    answer(slot, listener, new Runnable() {
      @Override
      public void run() {
        listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
        listener.onFullScreenVideoCached();
      }
    });
  }

  public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
    answer(slot, listener, new Runnable() {
      @Override
      public void run() {
        listener.onRewardVideoAdLoad(new TTRewardVideoAd());
        listener.onRewardVideoCached();
      }
    });
  }

  private static void answer(final AdSlot slot, final ErrorListener listener, final Runnable load) {
    post(new Runnable() {
      @Override
      public void run() {
        if (slot.codeId == null || slot.codeId.isEmpty()) {
          listener.onError(-1, "empty code id");
        } else {
          load.run();
        }
      }
    });
  }

  static void post(Runnable runnable) {
    new Handler(Looper.getMainLooper()).post(runnable);
  }
}

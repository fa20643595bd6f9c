// Stand-in for the Bud ad SDK's entry point: no network; ads come from TTAdNative's stand-in.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
  private static TTAdManager adManager;

  public static void init(Context context, TTAdConfig config) {
    Log.i("TTAdSdk", "init appId=" + config.appId + " appName=" + config.appName);
    adManager = new TTAdManager();
  }

  /** Null until init has run. */
  public static TTAdManager getAdManager() {
    return adManager;
  }
}

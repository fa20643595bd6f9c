// Stand-in for Kuaishou's conversion SDK: each call is logged, nothing is sent.
package com.kwai.monitor.log;

import android.content.Context;
import android.util.Log;

public class TurboAgent {
  public static final String TAG = "TurboAgent";

  /**
   * The context is unused in this stub, though the library's init makes use of it.
   */
  public static void init(Context context, String appId, String appName, String channel) {
    Log.i(TAG, "init appId=" + appId + " appName=" + appName + " channel=" + channel);
  }

  public static void onAppActive() {
    Log.i(TAG, "onAppActive");
  }

  public static void onRegister() {
    Log.i(TAG, "onRegister");
  }

  public static void onGameWatchRewardVideo() {
    Log.i(TAG, "onGameWatchRewardVideo");
  }
}

/*
 * Forwards app-active, register and rewarded-video events to TurboAgent, and each call does
 * nothing until sInited is set true elsewhere.
 */
package org.cocos2dx.javascript;

import com.kwai.monitor.log.TurboAgent;

public class TurboSDK {
  public static boolean sInited = false;
  public static void onAppActive(){
    if (sInited) {
      TurboAgent.onAppActive();
    }
  }

  public static void onRegister() {
    if (sInited) {
      TurboAgent.onRegister();
    }
  }

  public static void  onGameWatchRewardVideo() {
    if (sInited) {
      TurboAgent.onGameWatchRewardVideo();
    }
  }
}

// Stand-in for the Cocos2d-x engine's Java-to-JavaScript bridge: there is no script engine here.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
  public static final String TAG = "Cocos2dxJsBridge";

  /** Logs the script that the engine would run, so a run shows what the game's script receives. */
  public static void evalString(String script) {
    Log.i(TAG, script);
  }
}

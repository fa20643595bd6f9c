// Stand-in for the Cocos2d-x engine's activity: there is no GL view or GL thread here.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
  /** Runs the runnable on the UI thread, which stands in for the engine's GL thread. */
  public void runOnGLThread(Runnable runnable) {
    runOnUiThread(runnable);
  }
}

/*
 * Initializes the ad SDK once, exposes its manager, sets up every ad-type helper, and sends ad
 * events back to the game's JavaScript. init must come before preload, because each helper's init
 * calls get, and get throws until sInit is set. emitJs is the shared callback path used by all the
 * ad classes.
 */
package org.cocos2dx.javascript.budAd;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import org.json.JSONObject;

public class BudManager {

  public static void init(Context context) {
    doInit(context);
  }

  private static boolean sInit = false;
  private static Context mContext;

  private static void doInit(Context context) {
    // sInit turns repeat calls into no-ops, so the SDK is initialized only once.
    if (!sInit) {
      TTAdSdk.init(context, buildConfig(context));
      sInit = true;
    }
  }

  public static void preload(Context context) {
    // 如果是Android 6.x 以上版本，并且没有授权，则询问权限
    get().requestPermissionIfNecessary(context);
    
    // Each helper's init calls get(), so this throws if BudManager.init has not run.
    BudBanner.init();
    BudVideo.init();
    BudInsert.init();
    BudFullScreen.init();
    BudNativeExpress.init();
  }

  private static TTAdConfig buildConfig(Context context) {
    return new TTAdConfig.Builder()
            .appId("YOUR_APP_ID")
            .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
            .appName("不打街机不回家_android")
            .titleBarTheme(1)
            .allowShowNotify(true) //是否允许sdk展示通知栏提示
            .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
            .directDownloadNetworkType(4, 5, 3) //允许直接下载的网络状态集合
            .supportMultiProcess(false) //是否支持多进程
            .build();
  }

  /**
   * Throws before init instead of returning a manager, so a wrong call order fails at once.
   */
  public static TTAdManager get() {
    if (!sInit) {
      throw new RuntimeException("TTAdSdk is not init, please check.");
    }
    return TTAdSdk.getAdManager();
  }

  public static void emitJs(final String msgType, final String ptype, final String msg) {
    // The call is queued on the GL thread, so the JavaScript runs after emitJs returns.
    AppActivity.app.runOnGLThread(new Runnable() {
      @Override
      public void run() {
        // quote() escapes the values so they stay plain JS string literals
        String _msgType = JSONObject.quote(msgType);
        String _msg     = JSONObject.quote(msg);
        String _ptype   = JSONObject.quote(ptype);
        Log.e("ad", "__BudCall.adCall("+_msgType+","+_ptype+","+_msg+")");
        // Example: emitJs("ad_show", "banner", "") evaluates
        // __BudCall.adCall("ad_show","banner","").
        Cocos2dxJavascriptJavaBridge.evalString("__BudCall.adCall("+_msgType+","+_ptype+","+_msg+")");
      }
    });
  }
}

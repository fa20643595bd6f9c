/*
 * Forwards game events to the AppLog reporting SDK, and each method does nothing until sInited is
 * set true elsewhere.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class OceanEngine {
  public static boolean sInited = false;
  public static void event(String eventName, String paramsStr) throws JSONException {
    if (sInited) {
      // An empty params string skips the event; a non-empty one must parse as a JSON object, or
      // the JSONException goes to the caller.
      if (paramsStr.length() > 0) {
        AppLog.onEventV3(eventName, new JSONObject(paramsStr));
      }
    }
  }

  public static void onEventRegister(String result) {
    if (sInited) {
      Log.e("nagaLog", "tt register");
      GameReportHelper.onEventRegister("android",true );
    }
  }

  public static void uploadLogin(){
    if (sInited) {
      Log.e("nagaLog", "tt login");
      GameReportHelper.onEventLogin("", true);//镜像登录事件
    }
  }
}

// Stand-in for OceanEngine's AppLog conversion SDK: events are logged, nothing is sent.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class AppLog {
  public static final String TAG = "AppLog";

  public static void init(Context context, String appId, String channel) {
    Log.i(TAG, "init appId=" + appId + " channel=" + channel);
  }

  public static void onEventV3(String event, JSONObject params) {
    Log.i(TAG, event + " " + params);
  }
}

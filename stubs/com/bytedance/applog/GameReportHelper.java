// Stand-in for the game events of OceanEngine's AppLog conversion SDK: each is logged, nothing is sent.
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {
  public static void onEventRegister(String method, boolean isSuccess) {
    Log.i(AppLog.TAG, "register method=" + method + " is_success=" + isSuccess);
  }

  public static void onEventLogin(String method, boolean isSuccess) {
    Log.i(AppLog.TAG, "log_in method=" + method + " is_success=" + isSuccess);
  }
}

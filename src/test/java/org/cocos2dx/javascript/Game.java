package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Starts AppActivity as Android does, and reads what the game's script and the SDKs receive. */
public final class Game {
  public static AppActivity start() {
    AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    idle(0);
    return activity;
  }

  /** Lets the given seconds pass, running what the main looper has due by then. */
  public static void idle(int seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  /** The ad containers, in the order that BudManager.preload adds them: banner, then native express. */
  public static ViewGroup container(int index) {
    ViewGroup content = AppActivity.app.findViewById(android.R.id.content);
    return (ViewGroup) content.getChildAt(index);
  }

  public static List<String> logs(String tag) {
    List<String> messages = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
      messages.add(item.msg);
    }
    return messages;
  }

  /** The scripts that reached the engine's bridge. */
  public static List<String> scripts() {
    return logs(Cocos2dxJavascriptJavaBridge.TAG);
  }

  public static String adCall(String type, String format, String msg) {
    return "__BudCall.adCall(\"" + type + "\",\"" + format + "\",\"" + msg + "\")";
  }
}

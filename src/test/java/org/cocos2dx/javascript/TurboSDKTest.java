package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import com.kwai.monitor.log.TurboAgent;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TurboSDKTest {
  @Before
  public void start() {
    Game.start();
    // Clearing the log drops TurboAgent's init line, so only the calls made here are compared.
    ShadowLog.clear();
  }

  private static void callAll() {
    TurboSDK.onAppActive();
    TurboSDK.onRegister();
    TurboSDK.onGameWatchRewardVideo();
  }

  @Test
  public void callsReachTurboAgent() {
    callAll();
    assertEquals(List.of("onAppActive", "onRegister", "onGameWatchRewardVideo"), Game.logs(TurboAgent.TAG));
  }

  @Test
  public void callsAreDroppedBeforeInit() {
    TurboSDK.sInited = false;
    callAll();
    assertEquals(List.of(), Game.logs(TurboAgent.TAG));
  }
}

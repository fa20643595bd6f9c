package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.bytedance.applog.AppLog;

import java.util.List;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OceanEngineTest {
  @Before
  public void start() {
    Game.start();
    ShadowLog.clear();
  }

  @Test
  public void eventsReachAppLog() throws Exception {
    OceanEngine.event("purchase", "{\"amount\":6}");
    // A register result of ok is expected to be reported with method android and success true, and
    // uploadLogin with an empty method and success true.
    OceanEngine.onEventRegister("ok");
    OceanEngine.uploadLogin();
    assertEquals(List.of("purchase {\"amount\":6}", "register method=android is_success=true",
        "log_in method= is_success=true"), Game.logs(AppLog.TAG));
  }

  @Test
  public void emptyParamsSendNothingAndBadJsonThrows() throws Exception {
    // An empty params string sends no event at all, while malformed JSON throws.
    OceanEngine.event("purchase", "");
    assertEquals(List.of(), Game.logs(AppLog.TAG));
    assertThrows(JSONException.class, () -> OceanEngine.event("purchase", "{amount"));
  }

  @Test
  public void eventsAreDroppedBeforeInit() throws Exception {
    // Clearing the flag that AppActivity set makes all three calls drop without logging.
    OceanEngine.sInited = false;
    OceanEngine.event("purchase", "{\"amount\":6}");
    OceanEngine.onEventRegister("ok");
    OceanEngine.uploadLogin();
    assertEquals(List.of(), Game.logs(AppLog.TAG));
  }
}

/*
 * Checks one full-screen cycle. Running the one task posted by play shows, completes and closes
 * the ad, which leaves it not loaded. The next idle delivers the reloaded ad, seen as a second
 * ad_ready.
 */
package org.cocos2dx.javascript.budAd;

import static org.cocos2dx.javascript.Game.adCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;

import org.cocos2dx.javascript.Game;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BudFullScreenTest {
  @Test
  public void playShowsCompletesClosesAndIsNotLoadedUntilTheNewAdArrives() {
    Game.start();
    BudFullScreen.load("f1");
    Game.idle(0);
    assertTrue(BudFullScreen.isLoaded("f1"));

    BudFullScreen.play("f1");
    shadowOf(Looper.getMainLooper()).runOneTask();
    assertFalse(BudFullScreen.isLoaded("f1"));
    Game.idle(0);
    String ready = adCall("ad_ready", "fullScreen", "f1");
    assertEquals(List.of(ready, adCall("ad_show", "fullScreen", "f1"), adCall("ad_complete", "fullScreen", "f1"),
        adCall("ad_close", "fullScreen", "f1"), ready), Game.scripts());
  }
}

/*
 * Checks one interstitial cycle. A load sends ad_ready and then render_succ, and play posts a show
 * followed at once by a dismissal, which send ad_show and ad_close with empty messages. The
 * dismissal drops the ad and loads the next one.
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
public class BudInsertTest {
  @Test
  public void playShowsTheAdAndItsDismissalDropsItAndLoadsAgain() {
    Game.start();
    BudInsert.load("i1");
    Game.idle(0);
    assertTrue(BudInsert.isLoaded("i1"));

    BudInsert.play("i1");
    // Running just the show task leaves the reload queued, which is why isLoaded is false until
    // the idle below.
    shadowOf(Looper.getMainLooper()).runOneTask();
    assertFalse(BudInsert.isLoaded("i1"));
    Game.idle(0);
    assertTrue(BudInsert.isLoaded("i1"));
    String ready = adCall("ad_ready", "insert", "i1");
    String rendered = adCall("render_succ", "insert", "");
    assertEquals(List.of(ready, rendered, adCall("ad_show", "insert", ""), adCall("ad_close", "insert", ""),
        ready, rendered), Game.scripts());
  }
}

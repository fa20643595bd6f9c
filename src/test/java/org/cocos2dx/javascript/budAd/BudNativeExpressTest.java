/*
 * Checks that a native express ad shown in the second container survives its first close and can
 * be played again. The second close drops it, and the next idle brings a new one. That new ad
 * shows as a second ad_ready, which for this format carries an empty message.
 */
package org.cocos2dx.javascript.budAd;

import static org.cocos2dx.javascript.Game.adCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;

import org.cocos2dx.javascript.Game;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BudNativeExpressTest {
  @Test
  public void keepsTheViewAfterTheFirstPlayAndReplacesItFromTheSecondOn() {
    Game.start();
    ViewGroup container = Game.container(1);
    BudNativeExpress.load("n1");
    Game.idle(0);
    assertTrue(Game.scripts().contains(adCall("render_succ", "nativeExpress", "")));
    assertTrue(BudNativeExpress.isLoaded("n1"));

    BudNativeExpress.play("n1");
    assertEquals(View.VISIBLE, container.getVisibility());
    assertEquals(1, container.getChildCount());
    BudNativeExpress.close("n1");
    assertEquals(View.INVISIBLE, container.getVisibility());
    // close also removes the ad view from the container, yet the ad stays loaded for one more
    // play.
    assertEquals(0, container.getChildCount());
    assertTrue(BudNativeExpress.isLoaded("n1"));

    BudNativeExpress.play("n1");
    BudNativeExpress.close("n1");
    // The second close drops the ad; isLoaded stays false until the posted answer to the reload
    // runs at the idle below.
    assertFalse(BudNativeExpress.isLoaded("n1"));
    Game.idle(0);
    assertEquals(2, Collections.frequency(Game.scripts(), adCall("ad_ready", "nativeExpress", "")));
    assertTrue(BudNativeExpress.isLoaded("n1"));
  }
}

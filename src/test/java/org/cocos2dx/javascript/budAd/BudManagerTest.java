/*
 * Checks that emitJs escapes each value as a JavaScript string literal, so the quotes in say "no"
 * reach the bridge backslash-escaped inside __BudCall.adCall.
 */
package org.cocos2dx.javascript.budAd;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.cocos2dx.javascript.Game;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BudManagerTest {
  @Test
  public void emitJsHandsTheBridgeEachValueAsAJsStringLiteral() {
    Game.start();
    BudManager.emitJs("ad_error", "video", "say \"no\"");
    Game.idle(0);
    assertEquals(List.of("__BudCall.adCall(\"ad_error\",\"video\",\"say \\\"no\\\"\")"), Game.scripts());
  }
}

package org.cocos2dx.javascript.budAd;

import static org.cocos2dx.javascript.Game.adCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;

import org.cocos2dx.javascript.Game;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BudBannerTest {
  @Before
  public void start() {
    Game.start();
  }

  private static int readies(String codeId) {
    // The count rises by one with each new ad that arrives for this code id.
    return Collections.frequency(Game.scripts(), adCall("ad_ready", "banner", codeId));
  }

  @Test
  public void loadsPlaysClosesReloadsAfterTheThirdPlayAndAfterItsOwnClose() {
    ViewGroup container = Game.container(0);
    BudBanner.load("b1");
    Game.idle(0);
    assertTrue(Game.scripts().contains(adCall("render_succ", "banner", "")));
    assertTrue(BudBanner.isLoaded("b1"));

    for (int play = 1; play <= 3; play++) {
      // The count is still 1 at each of the first three plays, so those plays reuse the first ad.
      assertEquals(1, readies("b1"));
      BudBanner.play("b1");
      assertEquals(View.VISIBLE, container.getVisibility());
      assertEquals(1, container.getChildCount());
      BudBanner.close("b1");
      assertEquals(View.INVISIBLE, container.getVisibility());
      Game.idle(0);
    }
    assertEquals(2, readies("b1"));

    BudBanner.play("b1");
    ((ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();
    assertEquals(0, container.getChildCount());
    // 39 seconds is one short of the 40-second delay, so no new ad has arrived yet.
    Game.idle(39);
    assertEquals(2, readies("b1"));
    Game.idle(1);
    assertEquals(3, readies("b1"));
  }

  @Test
  public void aFailedLoadSendsAdErrorAndRetriesAfter40Seconds() {
    BudBanner.load("");
    Game.idle(0);
    String error = adCall("ad_error", "banner", "empty code id");
    assertEquals(Collections.singletonList(error), Game.scripts());
    Game.idle(40);
    assertEquals(2, Collections.frequency(Game.scripts(), error));
  }
}

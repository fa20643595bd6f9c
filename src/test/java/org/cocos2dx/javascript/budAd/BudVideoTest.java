package org.cocos2dx.javascript.budAd;

import static org.cocos2dx.javascript.Game.adCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

import org.cocos2dx.javascript.Game;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BudVideoTest {
  @Test
  public void playRewardsClosesAndIsNotLoadedUntilTheNewAdArrives() {
    Game.start();
    BudVideo.load("v1");
    Game.idle(0);
    assertTrue(BudVideo.isLoaded("v1"));

    BudVideo.play("v1");
    // Running only the show task leaves the reload's answer queued, so the video counts as not
    // loaded until the idle below.
    shadowOf(Looper.getMainLooper()).runOneTask();
    assertFalse(BudVideo.isLoaded("v1"));
    Game.idle(0);
    // The idle delivers the reloaded ad, and its ad_ready is the last script expected below.
    assertTrue(BudVideo.isLoaded("v1"));
    String ready = adCall("ad_ready", "video", "v1");
    assertEquals(List.of(ready, adCall("ad_show", "video", "v1"), adCall("ad_complete", "video", "v1"),
        adCall("ad_award_succ", "video", "v1"), adCall("ad_close", "video", "v1"), ready), Game.scripts());
  }

  @Test
  public void aRewardTheNetworkDoesNotVerifyIsReportedAsFailed() {
    Game.start();
    BudVideo.load("v2");
    Game.idle(0);
    // The flag is static and shared by every test in the run, so the finally block restores it
    // even if play or the idle throws.
    TTRewardVideoAd.rewardVerified = false;
    try {
      BudVideo.play("v2");
      Game.idle(0);
    } finally {
      TTRewardVideoAd.rewardVerified = true;
    }
    String ready = adCall("ad_ready", "video", "v2");
    assertEquals(List.of(ready, adCall("ad_show", "video", "v2"), adCall("ad_complete", "video", "v2"),
        adCall("ad_award_fail", "video", "v2"), adCall("ad_close", "video", "v2"), ready), Game.scripts());
  }
}

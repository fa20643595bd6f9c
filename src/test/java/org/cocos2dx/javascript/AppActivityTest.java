/*
 * Robolectric tests that start AppActivity through Game.start and check what its onCreate leaves
 * behind: the activity in AppActivity.app, the Bud manager, two invisible ad containers and both
 * conversion flags set. Loading each of the five ad formats with the code id from the channel's
 * bud section must then give an ad_ready script for each. A second test checks that each SDKConfig
 * getter returns the matching section of the channel's JSON.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.Game.adCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;

import org.cocos2dx.javascript.budAd.BudBanner;
import org.cocos2dx.javascript.budAd.BudFullScreen;
import org.cocos2dx.javascript.budAd.BudInsert;
import org.cocos2dx.javascript.budAd.BudManager;
import org.cocos2dx.javascript.budAd.BudNativeExpress;
import org.cocos2dx.javascript.budAd.BudVideo;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
  @Test
  public void startInitsEverySdkAndSetsUpAllFiveAdFormats() throws Exception {
    AppActivity activity = Game.start();

    assertSame(activity, AppActivity.app);
    assertNotNull(BudManager.get());
    // Index 0 is the banner container and 1 the native express one; both stay hidden until an ad
    // is played.
    assertEquals(View.INVISIBLE, Game.container(0).getVisibility());
    assertEquals(View.INVISIBLE, Game.container(1).getVisibility());
    assertTrue(OceanEngine.sInited);
    assertTrue(TurboSDK.sInited);

    JSONObject bud = SDKConfig.getBudParams();
    BudBanner.load(bud.getString("banner"));
    BudNativeExpress.load(bud.getString("nativeExpress"));
    BudInsert.load(bud.getString("insert"));
    BudFullScreen.load(bud.getString("fullScreen"));
    BudVideo.load(bud.getString("video"));
    // The loads are answered by tasks posted to the main looper, so they run only at this idle.
    Game.idle(0);
    // Native express is the only format whose ad_ready carries an empty message instead of its
    // code id.
    assertTrue(Game.scripts().containsAll(List.of(
        adCall("ad_ready", "banner", bud.getString("banner")),
        adCall("ad_ready", "nativeExpress", ""),
        adCall("ad_ready", "insert", bud.getString("insert")),
        adCall("ad_ready", "fullScreen", bud.getString("fullScreen")),
        adCall("ad_ready", "video", bud.getString("video")))));
  }

  @Test
  public void configGivesTheChannelsJsonAndEachSection() throws Exception {
    Game.start();

    // getConfigByStr gives this channel's raw JSON, so comparing the toString of each parsed
    // section shows the getters return that same section.
    JSONObject channel = new JSONObject(SDKConfig.getConfigByStr());
    assertEquals(channel.getJSONObject("bud").toString(), SDKConfig.getBudParams().toString());
    assertEquals(channel.getJSONObject("mpsdk").toString(), SDKConfig.getMpSdkParams().toString());
    assertEquals(channel.getJSONObject("toutiao_zhuanhua").toString(),
        SDKConfig.getTouTiaoZhuanHuaParams().toString());
    assertEquals(channel.getJSONObject("kuaishou_zhuanhua").toString(),
        SDKConfig.getKuaiShouZhuanHuaParams().toString());
  }
}

/*
 * Sets up the game's activity and, once the engine's own onCreate has run, starts each SDK that
 * SDKConfig has a section for in this build's channel. The Bud ad manager comes first, then the
 * OceanEngine AppLog and Kuaishou conversion SDKs. Each conversion SDK's sInited flag is set right
 * after its init.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.bytedance.applog.AppLog;
import com.kwai.monitor.log.TurboAgent;
import com.mivoria.bdjjbhj.BuildConfig;

import org.cocos2dx.javascript.budAd.BudManager;
import org.cocos2dx.lib.Cocos2dxActivity;

import org.json.JSONObject;

/**
 * The game's activity. It reads sdk_config.json for this channel and starts each SDK that has a
 * section there.
 */
public class AppActivity extends Cocos2dxActivity {
  public static AppActivity app;

  /** The channel key of sdk_config.json. */
  public static String getChannel() {
    return BuildConfig.FLAVOR;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    app = this;
    super.onCreate(savedInstanceState);
    // SDKConfig is set up before any of the getters below reads from it.
    SDKConfig.init(this);

    if (SDKConfig.getBudParams() != null) {
      BudManager.init(this);
      // preload runs after init, and the tests expect it to have added two hidden containers,
      // banner then native express.
      BudManager.preload(this);
    }

    JSONObject toutiao = SDKConfig.getTouTiaoZhuanHuaParams();
    if (toutiao != null) {
      AppLog.init(this, toutiao.optString("appid"), getChannel());
      // OceanEngine drops events while this flag is false, so setting it only after AppLog.init
      // means nothing is sent before init.
      OceanEngine.sInited = true;
    }

    JSONObject kuaishou = SDKConfig.getKuaiShouZhuanHuaParams();
    if (kuaishou != null) {
      TurboAgent.init(this, kuaishou.optString("appid"), kuaishou.optString("appname"), getChannel());
      TurboSDK.sInited = true;
    }
  }
}

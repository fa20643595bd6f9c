// Stand-in for the Bud ad SDK's constants.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
  public static final int VERTICAL = 1;

  public enum RitScenes {
    GAME_GIFT_BONUS
  }
}

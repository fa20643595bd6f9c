// Stand-in for the Bud ad SDK's settings: only the ids are kept; the other settings change nothing here.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
  String appId;
  String appName;

  private TTAdConfig() {
  }

  public static class Builder {
    private final TTAdConfig config = new TTAdConfig();

    public Builder appId(String appId) {
      config.appId = appId;
      return this;
    }

    public Builder appName(String appName) {
      config.appName = appName;
      return this;
    }

    /**
     * These settings are ignored in this stub, while the library's Builder keeps each one in the
     * config it builds.
     */
    public Builder useTextureView(boolean useTextureView) {
      return this;
    }

    public Builder titleBarTheme(int theme) {
      return this;
    }

    public Builder allowShowNotify(boolean allow) {
      return this;
    }

    public Builder allowShowPageWhenScreenLock(boolean allow) {
      return this;
    }

    public Builder directDownloadNetworkType(int... networkTypes) {
      return this;
    }

    public Builder supportMultiProcess(boolean support) {
      return this;
    }

    public TTAdConfig build() {
      return config;
    }
  }
}

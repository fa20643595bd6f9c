// Stand-in for the Bud ad SDK's settings: only the ids are kept; the other settings change nothing here.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
  final String appId;
  final String appName;

  private TTAdConfig(Builder builder) {
    appId = builder.appId;
    appName = builder.appName;
  }

  public static class Builder {
    private String appId;
    private String appName;

    public Builder appId(String appId) {
      this.appId = appId;
      return this;
    }

    public Builder appName(String appName) {
      this.appName = appName;
      return this;
    }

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
      return new TTAdConfig(this);
    }
  }
}

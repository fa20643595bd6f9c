// Stand-in for the Bud ad SDK's ad request: keeps the code id and the express view size (dp).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
  final String codeId;
  final float expressViewWidth;
  final float expressViewHeight;

  private AdSlot(Builder builder) {
    codeId = builder.codeId;
    expressViewWidth = builder.expressViewWidth;
    expressViewHeight = builder.expressViewHeight;
  }

  public static class Builder {
    private String codeId;
    private float expressViewWidth;
    private float expressViewHeight;

    public Builder setCodeId(String codeId) {
      this.codeId = codeId;
      return this;
    }

    public Builder setExpressViewAcceptedSize(float width, float height) {
      expressViewWidth = width;
      expressViewHeight = height;
      return this;
    }

    public Builder setSupportDeepLink(boolean support) {
      return this;
    }

    public Builder setAdCount(int count) {
      return this;
    }

    public Builder setImageAcceptedSize(int width, int height) {
      return this;
    }

    public Builder setOrientation(int orientation) {
      return this;
    }

    public Builder setUserID(String userId) {
      return this;
    }

    public Builder setMediaExtra(String mediaExtra) {
      return this;
    }

    public AdSlot build() {
      return new AdSlot(this);
    }
  }
}

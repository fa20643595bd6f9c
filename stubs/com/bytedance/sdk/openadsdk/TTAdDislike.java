// Stand-in for the Bud ad SDK's dislike (close) callback of an express ad.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
  interface DislikeInteractionCallback {
    void onSelected(int position, String value);

    void onCancel();
  }
}

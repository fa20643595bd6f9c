// Stand-in for the Bud ad SDK's express ad (banner, native express, interstitial). Its view is a
// solid-coloured placeholder sized from the slot, with a "Close" button that reports the dislike
// callback; clicking the view reports onAdClicked.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
  public interface ExpressAdInteractionListener {
    void onAdClicked(View view, int type);

    void onAdShow(View view, int type);

    void onRenderFail(View view, String msg, int code);

    void onRenderSuccess(View view, float width, float height);
  }

  public interface AdInteractionListener extends ExpressAdInteractionListener {
    void onAdDismiss();
  }

  private final FrameLayout view;
  private final float width;
  private final float height;
  private ExpressAdInteractionListener listener;
  private TTAdDislike.DislikeInteractionCallback dislikeCallback;

  /**
   * Only the slot's size is used, to build a coloured placeholder, while the library renders the
   * ad's own content.
   */
  TTNativeExpressAd(Context context, AdSlot slot, int color) {
    float density = context.getResources().getDisplayMetrics().density;
    width = slot.expressViewWidth;
    // A height of 0 lets the ad choose: here half its width.
    height = slot.expressViewHeight > 0 ? slot.expressViewHeight : width / 2;
    view = new FrameLayout(context);
    view.setLayoutParams(new FrameLayout.LayoutParams((int) (width * density), (int) (height * density)));
    view.setBackgroundColor(color);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onAdClicked(v, 0);
      }
    });
    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {
        listener.onAdShow(v, 0);
      }

      @Override
      public void onViewDetachedFromWindow(View v) {
      }
    });
    Button close = new Button(context);
    close.setText("Close");
    close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dislikeCallback.onSelected(0, "Close");
      }
    });
    view.addView(close, new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
  }

  public View getExpressAdView() {
    return view;
  }

  public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
    this.listener = listener;
  }

  public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    dislikeCallback = callback;
  }

  /**
   * Rendering never fails in this stub, whereas the library can report onRenderFail.
   */
  public void render() {
    TTAdNative.post(new Runnable() {
      @Override
      public void run() {
        listener.onRenderSuccess(view, width, height);
      }
    });
  }

  /** Shows the interstitial, which is watched to the end and dismissed. */
  public void showInteractionExpressAd(Activity activity) {
    TTAdNative.post(new Runnable() {
      @Override
      public void run() {
        listener.onAdShow(view, 0);
        ((AdInteractionListener) listener).onAdDismiss();
      }
    });
  }
}

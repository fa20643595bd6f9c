/*
 * Shows one template-rendered feed ad from the ByteDance ad SDK in a gray strip at the bottom of
 * the activity, and caches each rendered view by code id. init must run first: it builds the
 * hidden container and the ad client on the UI thread. load requests one ad, starts its render and
 * caches the view once rendering succeeds. play attaches a cached view and makes the container
 * visible, while close or a dislike hides it again. Errors, empty results and render failures
 * schedule another load 40 seconds later through _reload, and all state is static and shared by
 * every code id.
 */
package org.cocos2dx.javascript.budAd;

import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

public class BudNativeExpress {

    private static TTAdNative mTTAdNative = null;
    /**
     * Rendered ad views keyed by code id; a non-null entry is what isLoaded and play treat as
     * ready.
     */
    private static Map<String, View> _ads = new HashMap<>();

    private static FrameLayout mExpressContainer;

    /**
     * The last ad whose render was started, kept so isLoaded can call render again after a
     * timeout; either render outcome clears it.
     */
    private static TTNativeExpressAd mTTAd = null;

    /**
     * Time in ms when the last ad arrived or the last timeout retry ran; isLoaded measures its 3 s
     * render timeout from here.
     */
    private static long startTime = 0;
    private static String mRecordId = "";

    /**
     * The flag makes repeated play or close calls do nothing; mPlayingId names the id actually
     * shown and stays empty if play found no cached view or the container was already visible.
     */
    private static boolean   mIsPlaying = false;
    private static String    mPlayingId = "";
    /**
     * Counts every successful attach and is never reset, so close reloads only from the second
     * play on.
     */
    private static int  playCount = 0;

    /**
     * Width in dp, both requested from the SDK and used to center the container.
     */
    private static int   mWidth = 300;

    public static void init() {
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM;
                // 分辨率转换
                DisplayMetrics dm = AppActivity.app.getResources().getDisplayMetrics();
                float scale = dm.density;
                int screenWidth = (int)(dm.widthPixels/scale);  //  屏幕的总分辨
                // Example: 1080 px at density 3 gives 360 dp, (360 - 300) / 2 = 30 dp, times 3 =
                // 90 px; the integer division before scaling drops half a dp when the difference
                // is odd.
                params.leftMargin = (int)((screenWidth - mWidth) / 2 * scale);

                mExpressContainer = new FrameLayout(AppActivity.app);
                mExpressContainer.setBackgroundColor(Color.parseColor("#D5D5D5")); // 灰色背景
                AppActivity.app.addContentView(mExpressContainer, params);

                mExpressContainer.setVisibility(View.INVISIBLE);

                // Assigned only when this posted runnable runs, so load must not be called before
                // then.
                mTTAdNative = BudManager.get().createAdNative(AppActivity.app);
            }
        });
    }

    public static void load(final String codeId) {
		AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(mWidth, 0)
                .build();

        // 请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                BudManager.emitJs("ad_error", "nativeExpress", message);
                // A load error retries the same code id after the 40 s delay.
                BudNativeExpress._reload(codeId);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result is logged and loaded again after 40 s.
                if (ads == null || ads.size() == 0) {
                    Log.e("BudCall-ne","返回广告数量为0");
                    BudNativeExpress._reload(codeId);
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                // Opens the render timeout window that isLoaded checks.
                startTime = System.currentTimeMillis();

                BudManager.emitJs("ad_ready", "nativeExpress", "");

                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        BudManager.emitJs("ad_click", "nativeExpress", "");
                    }
                    @Override
                    public void onAdShow(View view, int type) {
                        BudManager.emitJs("ad_show", "nativeExpress", "");
                    }
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // Clearing mTTAd stops isLoaded from re-rendering an ad whose outcome is
                        // already known.
                        mTTAd = null;
                        BudManager.emitJs("render_fail", "nativeExpress", msg);
                        BudNativeExpress._reload(codeId);
                    }
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        mTTAd = null;
                        BudManager.emitJs("render_succ", "nativeExpress", "");
                        // Only a successful render makes the ad available; the view is cached
                        // here, not shown.
                        _ads.put(codeId, view);
                    }

                });
                
                ad.setDislikeCallback(AppActivity.app, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) { // 用户点击了关闭
                        // Drops the dismissed view, empties and hides the container, ends the
                        // play and requests a fresh ad.
                        _ads.remove(codeId);
                        _removeViews();

                        load(codeId);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                ad.render();
                // Kept for the timeout retry in isLoaded.
                mTTAd = ad;
            }
        });
    }

    /**
     * Used after a dislike; unlike close it neither checks mIsPlaying nor reloads.
     */
    public static void _removeViews() {
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mExpressContainer.removeAllViews();
                mExpressContainer.setVisibility(View.INVISIBLE);
                mIsPlaying = false;
            }
        });
    }

    public static void play(final String codeId) {
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A second play while one is showing is ignored until close or _removeViews resets
                // the flag.
                if (mIsPlaying == true) {
                    return;
                }

                mIsPlaying = true;
                // Reset so that a play with no cached view leaves close nothing to reload.
                mPlayingId = "";

                // 1. 判断是否有缓存
                View view = _ads.get(codeId);
                if (view != null)
                {
                    // 2. 添加布局
                    mExpressContainer.removeAllViews();

                    // The view stays in _ads after being shown, so a later play can reuse it.
                    mExpressContainer.addView(view);
                    
                    ++playCount;

                    // 3. 显示布局
                    if (mExpressContainer.getVisibility() == View.INVISIBLE)
                    {
                        mExpressContainer.setVisibility(View.VISIBLE);
                        mPlayingId = codeId;
                    }
                }
            }
        });
    }


    /**
     * Polled for readiness, and the polling also drives the render-timeout retry below, so how
     * often it is called decides how soon a stalled render is retried.
     */
    public static boolean isLoaded(String codeId) {
        if (_ads.get(codeId) != null) {
            return true;
        }
        // 容错：渲染超时则重新渲染当前广告
        // startTime starts at 0, so the first call without a cached view takes this path at once.
        // The retry fires at most once per loaded ad, because mTTAd is cleared afterwards.
        if (System.currentTimeMillis() - startTime > 3 * 1000)
        {
            Log.e("Bud", "信息流渲染超时");
            if (mTTAd != null)
            {
                mTTAd.render();
            }
            mTTAd = null;
            // Restarting the window means any further pass waits another 3 s; with mTTAd already
            // null, that pass only logs and resets the clock.
            startTime = System.currentTimeMillis();
        }

        return false;
    }

    /**
     * The codeId argument is not used; close acts on the id recorded in mPlayingId.
     */
    public static void close(final String codeId) {
        AppActivity.app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mIsPlaying == false) {
                    return;
                }
                mIsPlaying = false;
                mExpressContainer.removeAllViews();
                mExpressContainer.setVisibility(View.INVISIBLE);

                // Example: the first play raises playCount to 1, so the first close keeps the
                // cached view; from the second play on, each close drops the shown view and loads
                // a new ad.
                if (mPlayingId.length() > 0 && playCount > 1) {
                    _ads.remove(mPlayingId);
                    load(mPlayingId);
                }
            }
        });
    }

    public static void _reload(final String codeId) {
        Log.e("Bud", "重新加载信息流");
        // The delayed load runs on the Looper of whichever thread called _reload.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                load(codeId);
            }
        }, 40000);
    }

}

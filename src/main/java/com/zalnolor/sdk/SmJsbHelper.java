/*
 * Bridges script calls from the Cocos game layer to Android. sdkInit installs one JsbBridge
 * callback that looks up each incoming function name in a name-to-handler map, and the handlers
 * act on ads or exit the process. Reward video results flow back the other way as videoSuccess,
 * videoFailed and videoClose messages posted to the game thread. The static rewarded flag, cleared
 * before each video show, lets at most one of success or failure reach script per video. Vibration
 * uses the Context stored by SmApp.
 */
package com.zalnolor.sdk;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.JsbBridge;
import com.cocos.lib.JsbBridgeWrapper;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * cocos 和 android 通信
 */
public class SmJsbHelper {

    private static final String TAG = "SmJsbHelper";
    private static JsbBridgeWrapper jbw = JsbBridgeWrapper.getInstance();

    /**
     * Shared by onVideoSuccess and onVideoFailed: the first of them after a video starts sets it,
     * and later calls return early, so script hears only one outcome per video.
     */
    private static boolean rewarded = false;
    private static boolean gameStarted = false;

    /**
     * Keyed by script function name; put replaces any earlier handler of the same name, so calling
     * sdkInit again just rebinds the same six entries.
     */
    private static final Map<String, IJsbCallback> jsbCallbackMap = new HashMap<>();

    private static void addJsbCallback(String scriptFuncName, IJsbCallback jc){
        jsbCallbackMap.put(scriptFuncName, jc);
    }

    public static void sdkInit() {
        Log.d(TAG,"sdkInit!!!!!!!!!!!!!!!!!!!!");
        // Installed before the handlers are registered; a script call arriving in between finds no
        // entry and is only logged as an error.
        JsbBridge.setCallback(new JsbBridge.ICallback() {
                    @Override
                    public void onScript(String scriptFuncName, String data) {
                        Log.d(TAG, "\u8c03\u7528 \u5b89\u5353sdk\u63a5\u53e3: " + scriptFuncName + " data:" + data);
                        // Unknown names get no reply to script; a known name gets the data string
                        // passed unchanged to its handler.
                        IJsbCallback jc = jsbCallbackMap.get(scriptFuncName);
                        if (jc == null) {
                            Log.e(TAG, "\u5b89\u5353sdk\u5c42\u672a\u6ce8\u518c\u8c03\u7528\u63a5\u53e3: " + scriptFuncName);
                            return;
                        }
                        jc.callback(data);
                    }
                }
        );

        // Every registered handler ignores data; the script side only chooses which method runs.
        addJsbCallback("showBannerAd", (data) -> {showBannerAd();});
        addJsbCallback("rewardVideoAd", (data) -> {rewardVideoAd();});
        addJsbCallback("hideBannerAd", (data) -> {hideBannerAd();});
        addJsbCallback("showInterstitialAd", (data) -> {showInterstitialAd();});
        addJsbCallback("fullScreenVideo", (data) -> {fullScreenVideo();});
        addJsbCallback("exitGame", (data) -> {exitGame();});
    }

    /**
     * 显示banner广告
     */
    public static void showBannerAd() {
        Log.d(TAG, "#### showBannerAd");
    }

    /**
     * 隐藏banner广告
     */
    public static void hideBannerAd() {
        Log.d(TAG, "#### hideBannerAd");
    }

    /**
     * 显示全屏激励视频
     */
    public static void rewardVideoAd() {
        Log.d(TAG, "### rewardVideoAd，MetaAdApi.get().isInSupportVersion(int type)" + MetaAdApi.get().isInSupportVersion(1));
        // Cleared before each show so this video's outcome can be reported even if an earlier
        // video already set the flag.
        rewarded = false;
        MetaAdApi.get().showVideoAd(999000000, new IAdCallback.IVideoIAdCallback() {
            @Override
            public void onAdShowFailed(int code, String msg) {
                Log.d("rewardVideoAd", "### rewardVideoAd onAdShowFailed： errCode:" + code + "   errMsg:" + msg);
                // On a failed show, videoFailed and then videoClose are posted to the game thread,
                // in that order.
                onVideoFailed();
                onVideoClose();
            }

            @Override
            public void onAdClose() {
                Log.d("rewardVideoAd", "#### onAdClose");
                // Only this overload reports the close; the Boolean overload just logs. A close
                // without a prior reward sends videoClose alone, with no videoFailed.
                onVideoClose();
            }

            @Override
            public void onAdClose(Boolean aBoolean) {
                Log.d("rewardVideoAd", "onAdClose");
            }

            @Override
            public void onAdReward() {
                Log.d("rewardVideoAd", "#### onAdReward");
                // A reward followed by a close yields videoSuccess, then videoClose.
                onVideoSuccess();
            }

            @Override
            public void onAdClickSkip() {
                Log.d("rewardVideoAd", "#### onAdClickSkip");
            }

            @Override
            public void onAdClick() {
                Log.d("rewardVideoAd", "#### onAdClick");
            }

            @Override
            public void onAdShow() {
                Log.d("rewardVideoAd", "### onAdShow");
            }

        });
    }

    /**
     * 显示全屏视频
     */
    public static void fullScreenVideo() {
        Log.d(TAG, "### fullScreenVideo");
        // Clears the same flag rewardVideoAd uses, so a later success or failure from a reward
        // video still in progress is reported again.
        rewarded = false;
        // Every callback here only logs, so script gets no message about this video.
        MetaAdApi.get().showVideoAd(999000001, new IAdCallback.IVideoIAdCallback() {
            @Override
            public void onAdShowFailed(int code, String msg) {
                Log.d("fullScreenVideo", "### fullScreenVideo onAdShowFailed： errCode:" + code + "   errMsg:" + msg);
            }

            @Override
            public void onAdClose() {
                Log.d("fullScreenVideo", "#### onAdClose");
            }

            @Override
            public void onAdClose(Boolean aBoolean) {
                Log.d("fullScreenVideo", "onAdClose");
            }

            @Override
            public void onAdReward() {
                Log.d("fullScreenVideo", "#### onAdReward");
            }

            @Override
            public void onAdClickSkip() {
                Log.d("fullScreenVideo", "#### onAdClickSkip");
            }

            @Override
            public void onAdClick() {
                Log.d("fullScreenVideo", "#### onAdClick");
            }

            @Override
            public void onAdShow() {
                Log.d("fullScreenVideo", "### onAdShow");
            }

        });
    }

    /**
     * 激励视频播放成功
     */
    private static void onVideoSuccess() {
        // Checked and set on the calling thread before posting, so only the first outcome is
        // queued; the post then runs on the game thread.
        if (rewarded) {
            return;
        }
        rewarded = true;
        CocosHelper.runOnGameThread(() -> {
            Log.i("MetaAdApi-Video", "#### 视屏播放成功调用js代码:" + "videoSuccess();");
            JsbBridge.sendToScript("videoSuccess");
        });
    }

    /**
     * 激励视频播放失败
     */
    private static void onVideoFailed() {
        // Shares the guard with onVideoSuccess: a failure after a reward, or a reward after a
        // failure, is dropped.
        if (rewarded) {
            return;
        }
        rewarded = true;
        CocosHelper.runOnGameThread(() -> {
            Log.i("MetaAdApi-Video", "#### 视屏播放失败调用js代码:" + "videoFailed();");
            JsbBridge.sendToScript("videoFailed");
        });
    }

    /**
     * 激励视频关闭
     */
    private static void onVideoClose() {
        // No guard: each close callback sends videoClose, even after success or failure was
        // already sent.
        CocosHelper.runOnGameThread(() -> {
            Log.i("MetaAdApi-Video", "#### 视屏关闭调用js代码:" + "videoClose();");
            JsbBridge.sendToScript("videoClose");
        });
    }

    public static void showInterstitialAd() {
        Log.d(TAG, "### showInterstitialAd，MetaAdApi.get().isInSupportVersion(int type)" + MetaAdApi.get().isInSupportVersion(3));
        // Interstitial callbacks only log; nothing is sent back to script.
        MetaAdApi.get().showInterstitialAd(999000003, new IAdCallback() {
            @Override
            public void onAdShowFailed(int code, String msg) {
                Log.i("showIntertitalAd2", "#### showInterstitialAd onAdShowFailed, code:" + code + " msg:" + msg);
            }

            @Override
            public void onAdClose() {
                Log.i("showIntertitalAd2", "#### onAdClose");
            }

            @Override
            public void onAdClick() {
                Log.i("showIntertitalAd2", "#### onAdClick");
            }

            @Override
            public void onAdShow() {
                Log.i("showIntertitalAd2", "#### onAdShow");
            }
        });
    }

    public static void stat(String json) {
        Log.d("zs-stat", "stat: " + json);
    }

    /**
     * 退出游戏的方法
     */
    public static void exitGame() {
        // Terminates the whole process with status 0 rather than finishing an Activity.
        System.exit(0);
    }

    public static void vibrateShort() {
        // Duration in milliseconds, passed to vibrate: 15 here, 400 in vibrateLong.
        vibrate(15);
    }

    public static void vibrateLong() {
        vibrate(400);
    }

    /**
     * 标记游戏已启动
     */
    public static void onGameStarted() {
        gameStarted = true;
    }

    // 通过系统震动服务震动 duration 毫秒
    private static void vibrate(int duration) {
        ((Vibrator) SmApp.app.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(duration);
    }

    /**
     * Single-method interface, so handlers can be registered as lambdas; param is the data string
     * the script sent with the call.
     */
    public interface IJsbCallback {
         void callback(String param);
    }
}

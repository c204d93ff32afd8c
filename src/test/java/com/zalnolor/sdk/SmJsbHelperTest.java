/*
 * Checks under Robolectric that starting AppActivity initialises the ad SDK once and that names
 * sent through JsbBridge.sendToNative reach their handlers. Replies to script are read back from
 * the JsbBridge log tag. Work posted to the game thread runs only when a test idles the main
 * looper, so checks made before and after the idle tell inline effects from posted ones.
 */
package com.zalnolor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;

import com.cocos.lib.JsbBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SmJsbHelperTest {

    @Before
    public void startActivity() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private static List<String> script() {
        return logs("JsbBridge");
    }

    /**
     * CocosHelper.runOnGameThread posts to the main looper, so idling it runs the handler work
     * queued for the game thread.
     */
    private static void runGameThread() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appStartsAdSdkAndBridgeReachesHandlers() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SmApp);
        // Exactly one entry shows that init ran once, when the application was created, and that
        // it succeeded, so SmConstant.APP_KEY is non-empty.
        assertEquals(List.of("onInitSuccess"), logs("SmApp-MetaAdApi"));

        JsbBridge.sendToNative("showBannerAd", "");
        JsbBridge.sendToNative("hideBannerAd", "");
        // No idle is needed here, because these handlers log while sendToNative is still running.
        assertTrue(logs("SmJsbHelper").contains("#### showBannerAd"));
        assertTrue(logs("SmJsbHelper").contains("#### hideBannerAd"));
    }

    @Test
    public void unregisteredNameIsLoggedAndIgnored() {
        JsbBridge.sendToNative("noSuchCall", "");
        runGameThread();

        List<ShadowLog.LogItem> helperLogs = ShadowLog.getLogsForTag("SmJsbHelper");
        ShadowLog.LogItem last = helperLogs.get(helperLogs.size() - 1);
        assertEquals(Log.ERROR, last.type);
        assertTrue(last.msg.endsWith(": noSuchCall"));
        assertEquals(List.of(), script());
    }

    @Test
    public void rewardVideoAdSendsSuccessThenCloseOnGameThread() {
        JsbBridge.sendToNative("rewardVideoAd", "");
        // Nothing has reached script before the idle, which proves the replies are posted to the
        // game thread rather than sent inline.
        assertEquals(List.of(), script());

        runGameThread();
        assertEquals(List.of("script received: videoSuccess", "script received: videoClose"), script());
    }

    @Test
    public void failedInitMakesRewardVideoAdSendFailedThenClose() {
        String key = SmConstant.APP_KEY;
        // With an empty key, rerunning onCreate makes init fail and leaves the ad API
        // uninitialised; the finally restores the static key for later tests.
        SmConstant.APP_KEY = "";
        try {
            ((SmApp) RuntimeEnvironment.getApplication()).onCreate();
        } finally {
            SmConstant.APP_KEY = key;
        }
        // Index 1 is checked because entry 0 is the onInitSuccess logged at application startup.
        assertTrue(logs("SmApp-MetaAdApi").get(1).startsWith("onInitFailed"));

        JsbBridge.sendToNative("rewardVideoAd", "");
        runGameThread();
        assertEquals(List.of("script received: videoFailed", "script received: videoClose"), script());
    }

    @Test
    public void fullScreenVideoShowsAndSendsNothingToScript() {
        JsbBridge.sendToNative("fullScreenVideo", "");
        runGameThread();

        assertTrue(logs("fullScreenVideo").contains("### onAdShow"));
        assertEquals(List.of(), script());
    }

    @Test
    public void showInterstitialAdShows() {
        JsbBridge.sendToNative("showInterstitialAd", "");

        // Interstitial callbacks fire inside sendToNative, so no idle is needed before this check.
        assertTrue(logs("showIntertitalAd2").contains("#### onAdShow"));
    }

    @Test
    public void statLogsAndVibrateVibrates() {
        SmJsbHelper.stat("{\"level\":3}");
        assertEquals(List.of("stat: {\"level\":3}"), logs("zs-stat"));

        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        SmJsbHelper.vibrateShort();
        // getMilliseconds reports the latest vibration, so it reads 15 after vibrateShort and then
        // 400 after vibrateLong.
        assertEquals(15, shadowOf(vibrator).getMilliseconds());
        SmJsbHelper.vibrateLong();
        assertEquals(400, shadowOf(vibrator).getMilliseconds());
    }
}

/*
 * Sends each listed name with empty data, in order, and idles the main looper after each one, so
 * work posted to the game thread finishes before the next call.
 */
package com.zalnolor.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.lib.JsbBridge;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (see README): starts the app in Robolectric, then sends each script call named
 * in -Dscript, as the game's script would. Not run by the plain test command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @BeforeClass
    public static void printLog() {
        // Routes Log output, including replies sent to script, to the console.
        ShadowLog.stream = System.out;
    }

    @Test
    public void run() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // When the property is unset it yields one empty name, so nothing is sent, but the looper
        // still idles once.
        for (String name : System.getProperty("script", "").split(",")) {
            if (!name.isEmpty()) {
                JsbBridge.sendToNative(name, "");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

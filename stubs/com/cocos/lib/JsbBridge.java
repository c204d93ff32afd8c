// Stand-in for the Cocos engine's JsbBridge: the engine is not rebuilt here. Its script side only
// writes what it receives to the Android log.
package com.cocos.lib;

import android.util.Log;

public class JsbBridge {

    public interface ICallback {
        void onScript(String scriptFuncName, String data);
    }

    private static ICallback callback;

    public static void setCallback(ICallback cb) {
        callback = cb;
    }

    /** Native to script: the stand-in script side logs the message. */
    public static void sendToScript(String message) {
        Log.i("JsbBridge", "script received: " + message);
    }

    /** Script to native: hands name and data to the callback that is set. */
    public static void sendToNative(String scriptFuncName, String data) {
        if (callback != null) {
            callback.onScript(scriptFuncName, data);
        }
    }
}

// Stand-in for the Cocos engine's CocosHelper: the engine is not rebuilt here. Its game thread is
// Android's main looper.
package com.cocos.lib;

import android.os.Handler;
import android.os.Looper;

public class CocosHelper {

    public static void runOnGameThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

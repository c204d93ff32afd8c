/*
 * Application subclass that, when the process starts, stores itself in a static field and
 * initializes the Meta ad SDK with SmConstant.APP_KEY, only logging whether initialization
 * succeeded or failed.
 */
package com.zalnolor.sdk;

import android.app.Application;
import android.util.Log;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.InitCallback;

public class SmApp extends Application {

    private static final String TAG = "SmApp";

    /** The running application, set in onCreate. */
    static SmApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before init so static helpers such as SmJsbHelper.vibrate can reach a Context.
        app = this;
        MetaAdApi.get().init(this, SmConstant.APP_KEY, new InitCallback() {
            @Override
            public void onInitFailed(int code, String msg) {
                Log.d(TAG + "-MetaAdApi", String.format("onInitFailed: code: %1d,  msg: %2s", code, msg));
            }

            @Override
            public void onInitSuccess() {
                Log.d(TAG + "-MetaAdApi", "onInitSuccess");
            }
        });
    }
}

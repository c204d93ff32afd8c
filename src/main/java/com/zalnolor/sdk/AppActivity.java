/*
 * Calls SmJsbHelper.sdkInit after the superclass onCreate, so the bridge is set up whenever
 * Android creates this activity.
 */
package com.zalnolor.sdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher activity: starts the bridge between the game's script and Android.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SmJsbHelper.sdkInit();
    }
}

// Stand-in for the Meta ad SDK's InitCallback: the ad SDK is not rebuilt here.
package com.meta.android.mpg.cm.api;

public interface InitCallback {
    void onInitSuccess();

    void onInitFailed(int code, String msg);
}

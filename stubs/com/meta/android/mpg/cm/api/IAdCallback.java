// Stand-in for the Meta ad SDK's IAdCallback: the ad SDK is not rebuilt here.
package com.meta.android.mpg.cm.api;

public interface IAdCallback {
    void onAdShow();

    void onAdShowFailed(int code, String msg);

    void onAdClose();

    void onAdClick();

    interface IVideoIAdCallback extends IAdCallback {
        void onAdClose(Boolean aBoolean);

        void onAdReward();

        void onAdClickSkip();
    }
}

// Stand-in for the Meta ad SDK's MetaAdApi: the ad SDK is not rebuilt here. Init succeeds for a
// non-empty key; an ad then shows at once and, for a video, is watched to its end.
package com.meta.android.mpg.cm;

import android.app.Application;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {

    private static final int ERROR_NO_APP_KEY = 1;
    private static final int ERROR_NOT_INITIALISED = 2;

    private static final MetaAdApi INSTANCE = new MetaAdApi();

    private boolean initialised;

    public static MetaAdApi get() {
        return INSTANCE;
    }

    public void init(Application application, String appKey, InitCallback callback) {
        initialised = appKey != null && !appKey.isEmpty();
        if (initialised) {
            callback.onInitSuccess();
        } else {
            callback.onInitFailed(ERROR_NO_APP_KEY, "app key is empty or missing");
        }
    }

    /** 1: rewarded video, 3: interstitial. */
    public boolean isInSupportVersion(int type) {
        return type == 1 || type == 3;
    }

    public void showVideoAd(int pos, IAdCallback.IVideoIAdCallback callback) {
        if (failedToShow(callback)) {
            return;
        }
        callback.onAdShow();
        callback.onAdReward();
        callback.onAdClose();
    }

    public void showInterstitialAd(int pos, IAdCallback callback) {
        if (failedToShow(callback)) {
            return;
        }
        callback.onAdShow();
        callback.onAdClose();
    }

    private boolean failedToShow(IAdCallback callback) {
        if (!initialised) {
            callback.onAdShowFailed(ERROR_NOT_INITIALISED, "not initialised: init has not succeeded");
        }
        return !initialised;
    }
}

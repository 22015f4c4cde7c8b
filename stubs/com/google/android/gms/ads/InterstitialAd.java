/*
 * Stand-in for Google Mobile Ads' InterstitialAd. No ad server is reached here: a load answers
 * later on the main looper with a failure (no fill), unless a test's own call to setFillForTest
 * has set the stand-in to fill. show() uses the loaded ad up and reports it closed at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private static final int ERROR_CODE_NO_FILL = 3;
    private static boolean sFill = false;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AdListener mAdListener;
    private boolean mLoaded = false;

    public InterstitialAd(Context context) {
    }

    /** For tests only: whether the next loads are filled. */
    public static void setFillForTest(boolean fill) {
        sFill = fill;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        final boolean fill = sFill;
        mHandler.post(() -> {
            mLoaded = fill;
            if (fill) {
                mAdListener.onAdLoaded();
            } else {
                mAdListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        mHandler.post(() -> mAdListener.onAdClosed());
    }
}

// Stand-in for the AppBrain ad SDK: shows no ad and grants nothing, only logs (tag "AppBrain").
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class AppBrain {
    private static final Ads ADS = new Ads();

    public static void init(Context context) {
        Log.d("AppBrain", "init");
    }

    public static Ads getAds() {
        return ADS;
    }

    public static class Ads {
        public void showInterstitial(Context context) {
            Log.d("AppBrain", "showInterstitial");
        }
    }
}

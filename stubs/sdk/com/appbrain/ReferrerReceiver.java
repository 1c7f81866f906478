// Stand-in for the AppBrain install referrer receiver: only logs the broadcast (tag "AppBrain").
package com.appbrain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("AppBrain", "referrer " + intent);
    }
}

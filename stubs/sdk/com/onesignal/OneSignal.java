// Stand-in for the OneSignal push SDK: sends nothing, logs each tag (tag "OneSignal").
package com.onesignal;

import android.util.Log;

public class OneSignal {
    public static void sendTag(String key, String value) {
        Log.d("OneSignal", "sendTag " + key + "=" + value);
    }
}

// Stand-in for the UXCam SDK entry point: records nothing, logs the start (tag "UXCam").
// The packages com.uxcam.tracking and com.uxcam.video are the project's own code, not this stand-in.
package com.uxcam;

import android.util.Log;

public class UXCam {
    public static void startWithKey(String key) {
        Log.d("UXCam", "startWithKey " + key);
    }
}

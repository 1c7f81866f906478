// Stand-in for the Pollfish survey SDK: shows no survey and grants nothing, only logs (tag "Pollfish").
package com.pollfish;

import android.app.Activity;
import android.util.Log;

public class Pollfish {
    public static void init(Activity activity) {
        Log.d("Pollfish", "init " + activity.getLocalClassName());
    }
}

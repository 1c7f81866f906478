package ebay.favorites.util;

import android.app.Activity;
import android.widget.LinearLayout;

import com.appbrain.AppBrain;
import com.appbrain.AppBrainBanner;
import com.pollfish.Pollfish;

/**
 * Ad and survey calls of the screens, handed on to the ad SDK (AppBrain) and the survey SDK.
 */
public class AdvUtils {

    public static void initAllAdv(Activity activity) {
        AppBrain.init(activity);
    }

    /**
     * Adds an ad banner at the end of layout.
     */
    public static void addBanner(Activity activity, LinearLayout layout) {
        layout.addView(new AppBrainBanner(activity));
    }

    public static void showPollfish(Activity activity) {
        Pollfish.init(activity);
    }
}

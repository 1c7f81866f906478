package ebay.favorites.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.appbrain.ReferrerReceiver;

/**
 * Forwards the received referrer broadcast to AppBrain's ReferrerReceiver.
 */
public class ReferrerCatcher extends BroadcastReceiver {

							/** Class tag, for logging */
							@SuppressWarnings("unused")
							public static final String TAG = "ebay.favorites.broadcastreceiver.ReferrerCatcher";

							/**
							 * Each broadcast makes a new AppBrain ReferrerReceiver and passes it
							 * the same context and intent unchanged.
							 */
							@Override
							public void onReceive(Context context, Intent intent) {
								new ReferrerReceiver().onReceive(context, intent);
							}
}

package ebay.favorites.activity;

import android.app.Application;
import android.content.SharedPreferences;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.UUID;

/**
 * Sets up the image loader that every grid and list uses, and keeps this install's id.
 */
public class UILApplication extends Application {

    private static String uniqueID;

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

        // Made once and stored, so the id stays the same for this install.
        SharedPreferences preferences = getSharedPreferences("install", MODE_PRIVATE);
        uniqueID = preferences.getString("uniqueID", null);
        if (uniqueID == null) {
            uniqueID = UUID.randomUUID().toString();
            preferences.edit().putString("uniqueID", uniqueID).commit();
        }
    }

    /**
     * Sent as the customerId of every back-end call and as the "GAID" tag.
     */
    public static String getUniqueID() {
        return uniqueID;
    }
}

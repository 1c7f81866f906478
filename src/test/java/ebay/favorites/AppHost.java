package ebay.favorites;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import ebay.favorites.best.items.no.bids.R;

/**
 * The host's part under Robolectric: the backend replacement, the settings that point the app at
 * it, starting the activity an intent names, waiting for background loads, and screen shots.
 */
public final class AppHost {

    private static BackendServer server;

    private AppHost() {
    }

    /** Starts the backend replacement once and points both host settings at it. */
    public static BackendServer backend() throws java.io.IOException {
        if (server == null) {
            server = BackendServer.start(0);
            String base = "http://127.0.0.1:" + server.port();
            System.setProperty("deals.backend", base);
            System.setProperty("versions.host", base);
        }
        return server;
    }

    /** Idles the main looper until the condition holds, as background loads post their results. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long deadline = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            // Idles before giving up, so even a wait of 0 runs what is already posted.
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > deadline) {
                return condition.getAsBoolean();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return true;
    }

    /** Waits for the screen's loads: its progress view hidden, or none on it. */
    public static void waitLoaded(Activity activity) {
        if (!waitFor(() -> activity.findViewById(R.id.LinrPrograss) == null
                || activity.findViewById(R.id.LinrPrograss).getVisibility() != View.VISIBLE, 10000)) {
            throw new AssertionError("timed out loading " + activity.getLocalClassName());
        }
    }

    /** The next activity that the app asked Android to start within the time, or null. */
    public static Intent nextStarted(Activity from, long millis) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from.getApplication()).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    /** Starts the activity that the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** The search box of the screen's options menu, made as the action bar makes it. */
    public static SearchView searchView(Activity activity) {
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        return (SearchView) menu.findItem(R.id.action_search).getActionView();
    }

    /** Draws the activity's window into a PNG file and returns it. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

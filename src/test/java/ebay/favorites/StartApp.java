package ebay.favorites;

import android.app.Activity;
import android.content.Intent;

import ebay.favorites.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches the app from its launcher screen under Robolectric against
 * the backend replacement, starts each screen that the app's intents name, and writes a PNG of
 * each to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.backend();
        Activity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        System.out.println("screen: " + AppHost.screenshot(screen, "1-HomeActivity"));
        Intent next;
        for (int shown = 2; (next = AppHost.nextStarted(screen, 5000)) != null && next.getComponent() != null; shown++) {
            screen = AppHost.launch(next);
            AppHost.waitLoaded(screen);
            System.out.println("screen: " + AppHost.screenshot(screen, shown + "-" + screen.getClass().getSimpleName()));
        }
    }
}

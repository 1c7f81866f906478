package ebay.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import ebay.favorites.activity.HomeActivity;
import ebay.favorites.activity.MainActivity;
import ebay.favorites.best.items.no.bids.R;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/** The start screen, its language and the update prompt. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static HomeActivity start() throws Exception {
        AppHost.backend();
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static String storedLanguage() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("language", Context.MODE_PRIVATE).getString("language", null);
    }

    @Test
    public void withoutNewerBuildHomeScreenOpensAndDeviceLanguageIsSaved() throws Exception {
        HomeActivity home = start();
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted(home, 8000).getComponent().getClassName());
        assertEquals("en", storedLanguage());
    }

    @Test
    @Config(qualifiers = "fr")
    public void knownDeviceLanguageIsKept() throws Exception {
        start();
        assertEquals("fr", storedLanguage());
    }

    @Test
    @Config(qualifiers = "ja")
    public void unknownDeviceLanguageFallsBackToEnglish() throws Exception {
        start();
        assertEquals("en", storedLanguage());
    }

    @Test
    @Config(qualifiers = "fr")
    public void storedLanguageWinsOverDevice() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("language", Context.MODE_PRIVATE).edit().putString("language", "de").commit();
        start();
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals("de", storedLanguage());
    }

    private static HomeActivity startWithNewerBuild(String mandatory) throws Exception {
        BackendServer server = AppHost.backend();
        JsonObject build = new JsonObject();
        build.addProperty("versionCode", "12");
        build.addProperty("isMandatory", mandatory);
        build.addProperty("updateMsg", "Build 12 is out");
        server.versions.add(build);
        try {
            HomeActivity home = start();
            AppHost.waitFor(() -> home.findViewById(R.id.scrollViewUpdate).getVisibility() == View.VISIBLE, 8000);
            return home;
        } finally {
            server.versions.remove(build);
        }
    }

    @Test
    public void newerBuildShowsUpdatePromptWithContinue() throws Exception {
        HomeActivity home = startWithNewerBuild("false");
        assertEquals(View.VISIBLE, home.findViewById(R.id.scrollViewUpdate).getVisibility());
        assertEquals("Build 12 is out", ((TextView) home.findViewById(R.id.textViewUpdate)).getText().toString());
        assertNull(shadowOf(home.getApplication()).getNextStartedActivity());

        home.findViewById(R.id.button_continue).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mandatoryUpdateHidesContinueAndUpdateOpensStore() throws Exception {
        HomeActivity home = startWithNewerBuild("true");
        assertEquals(View.GONE, home.findViewById(R.id.button_continue).getVisibility());

        home.findViewById(R.id.button_update).performClick();
        Intent store = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=ebay.favorites.best.items.no.bids", store.getDataString());
    }
}

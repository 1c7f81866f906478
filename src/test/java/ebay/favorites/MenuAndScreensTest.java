/*
 * Tests the slide menu, the rate, contact, settings and about screens, and the install-referrer
 * broadcast, with each test building its activity through Robolectric. Results are read from what
 * Robolectric records: the next started intent, the latest dialog or toast, ShadowLog output and
 * shared preferences.
 */
package ebay.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import ebay.favorites.activity.AboutActivity;
import ebay.favorites.activity.ContactUsActivity;
import ebay.favorites.activity.HomeActivity;
import ebay.favorites.activity.MainActivity;
import ebay.favorites.activity.RateAppActivity;
import ebay.favorites.activity.SettingsActivity;
import ebay.favorites.best.items.no.bids.R;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The slide menu and the screens it opens, and the install referrer. */
@RunWith(RobolectricTestRunner.class)
public class MenuAndScreensTest {

    @Test
    public void menuButtonOpensMenuAndEachRowOpensItsScreen() {
        // ContactUsActivity serves as a screen that carries the slide menu in its action bar.
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        ListView menu = activity.findViewById(R.id.listView);
        // Menu rows 0 to 4 must open these screens in this order.
        Class<?>[] screens = {MainActivity.class, RateAppActivity.class, ContactUsActivity.class, SettingsActivity.class, AboutActivity.class};
        for (int row = 0; row < screens.length; row++) {
            // Each row click must close the menu again, so it is hidden before the next open and
            // after the last row.
            assertFalse(menu.isShown());
            activity.getSupportActionBar().getCustomView().findViewById(R.id.ImageViewMenu).performClick();
            assertTrue(menu.isShown());
            menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
            assertEquals(screens[row].getName(), AppHost.nextStarted(activity, 0).getComponent().getClassName());
        }
        assertFalse(menu.isShown());
    }

    /**
     * Sets the rating bar and presses submit; what follows depends on the star count.
     */
    private static RateAppActivity rate(float stars) {
        RateAppActivity activity = Robolectric.buildActivity(RateAppActivity.class).setup().get();
        ((RatingBar) activity.findViewById(R.id.rating)).setRating(stars);
        activity.findViewById(R.id.submit_button).performClick();
        return activity;
    }

    @Test
    public void fourStarsAskToOpenTheStore() {
        RateAppActivity activity = rate(4);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog opens the store page for the app's package and finishes the
        // screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=ebay.favorites.best.items.no.bids", AppHost.nextStarted(activity, 0).getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fewerStarsThankAndClose() {
        RateAppActivity activity = rate(3);
        // Three stars show a thank-you toast, finish the screen and show no dialog.
        assertEquals(activity.getString(R.string.thankYouForYourRating), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void contactUsWritesToTheContactAddress() {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editTextMessage)).setText("Hello");
        // Passes null as the clicked view; the mail intent is wrapped in a chooser and read
        // through EXTRA_INTENT.
        activity.send(null);
        Intent mail = AppHost.nextStarted(activity, 0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:" + activity.getString(R.string.contactEmail), mail.getDataString());
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void chosenLanguageIsAppliedOnNextStart() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView languages = settings.findViewById(R.id.listViewLanguages);
        // Row 2 of the language list is Deutsch; clicking it stores the choice and finishes the
        // settings screen.
        assertEquals("Deutsch", ((TextView) languages.getAdapter().getView(2, null, languages)).getText().toString());
        languages.performItemClick(null, 2, 2);
        assertTrue(settings.isFinishing());

        // Resetting the default locale first means that German after the home start can only come
        // from the stored choice.
        Locale.setDefault(Locale.US);
        AppHost.backend();
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals("de", Locale.getDefault().getLanguage());
        // The choice is kept under the key language in the language preferences file.
        assertEquals("de", RuntimeEnvironment.getApplication().getSharedPreferences("language", Context.MODE_PRIVATE).getString("language", null));
    }

    @Test
    public void aboutShowsVersionAndFiveTapsSetTesterTag() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version: 1.0", ((TextView) activity.findViewById(R.id.versionNum)).getText().toString());
        // Taps 1 to 4 leave no Tester log, and taps 5 and 6 both count one, so the tag is logged
        // once and not again on the sixth tap.
        for (int tap = 1; tap <= 6; tap++) {
            activity.addToParse(null);
            long tagged = ShadowLog.getLogsForTag("OneSignal").stream().filter(l -> l.msg.contains("Tester")).count();
            assertEquals(tap >= 5 ? 1 : 0, tagged);
        }
    }

    @Test
    public void referrerIsHandedOnToTheAdReceiver() {
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test");
        RuntimeEnvironment.getApplication().sendBroadcast(referrer);
        // A condition that never holds makes waitFor idle the main looper for about 200 ms, so the
        // broadcast is delivered; its false result is ignored.
        AppHost.waitFor(() -> false, 200);
        // The receiver must pass the referrer on, leaving an AppBrain log that mentions
        // INSTALL_REFERRER.
        assertTrue(ShadowLog.getLogsForTag("AppBrain").get(0).msg.contains("INSTALL_REFERRER"));
    }
}

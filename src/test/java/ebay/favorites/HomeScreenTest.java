/*
 * Tests MainActivity's home grid and tab bar against the backend replacement. Before each test the
 * activity is built, set up and waited on until its progress view is hidden. The grid is then
 * stored in a field for the tests.
 */
package ebay.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import ebay.favorites.activity.ImageGridActivity;
import ebay.favorites.activity.MainActivity;
import ebay.favorites.activity.SearchActivity;
import ebay.favorites.activity.SearchFiltersActivity;
import ebay.favorites.best.items.no.bids.R;
import ebay.favorites.model.find.items.by.category.Item;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The home grid of US hot deals, item taps and the tab buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private MainActivity main;
    private GridView grid;

    @Before
    public void open() throws Exception {
        AppHost.backend();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.waitLoaded(main);
        grid = main.findViewById(R.id.gridview);
    }

    @Test
    public void gridShowsUsHotDealsAndTapOpensItemAndLogsEvent() {
        assertTrue(grid.getAdapter().getCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Every item's first current price must be in USD, as the grid lists US deals.
            assertEquals("USD", ((Item) grid.getAdapter().getItem(i)).getSellingStatus()[0].getCurrentPrice()[0].getCurrencyId());
        }
        Item first = (Item) grid.getAdapter().getItem(0);
        // Clicks position 0 as the grid would, which starts an ACTION_VIEW intent for the item's
        // page and logs an analytics event.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

        Intent open = AppHost.nextStarted(main, 0);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(first.getViewItemURL()[0], open.getDataString());
        // The first FirebaseAnalytics log line captured by ShadowLog must name the tapped item's
        // id.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains(first.getItemId()[0]));
    }

    @Test
    public void eachTabOpensItsScreenWithItsSearchType() {
        // Each row holds a tab's view tag, the activity it must start and the search_type extra it
        // must carry; tag 9 expects search type 8.
        Object[][] tabs = {
            {"3", ImageGridActivity.class, 3}, {"4", SearchFiltersActivity.class, 4}, {"5", SearchFiltersActivity.class, 5},
            {"6", ImageGridActivity.class, 6}, {"8", SearchActivity.class, 8}, {"9", SearchFiltersActivity.class, 8},
            {"10", SearchFiltersActivity.class, 10}};
        for (Object[] tab : tabs) {
            main.findViewById(R.id.scrollViewTabs).findViewWithTag(tab[0]).performClick();
            // Reading the next started intent consumes it, so each tab is checked against its own
            // intent.
            Intent next = AppHost.nextStarted(main, 0);
            assertEquals(((Class<?>) tab[1]).getName(), next.getComponent().getClassName());
            assertEquals(tab[2], next.getIntExtra("search_type", -1));
        }
    }

    @Test
    public void backAsksForInterstitial() {
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // The substring nterstitial matches with either case of the first letter; exactly one
        // matching AppBrain log is expected on back.
        assertEquals(1, ShadowLog.getLogsForTag("AppBrain").stream().filter(l -> l.msg.contains("nterstitial")).count());
    }
}

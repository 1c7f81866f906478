/*
 * Drives SearchFiltersActivity under Robolectric. Each test opens the screen with a search type
 * and optional filters, types into its fields or clicks its pickers, then checks the toast it
 * shows or the intent it asks Android to start. Search types 4, 8 and 10 give different screens:
 * sort is hidden for 4 and shown for 8, and keywords are hidden for 10. The started intent's
 * serialized SearchFilters carries what the user chose.
 */
package ebay.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import ebay.favorites.activity.EventsActivity;
import ebay.favorites.activity.SearchFiltersActivity;
import ebay.favorites.activity.SearchResultActivity;
import ebay.favorites.best.items.no.bids.R;
import ebay.favorites.model.SearchFilters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The search filters screen, its pickers, checks and the search it starts. */
@RunWith(RobolectricTestRunner.class)
public class SearchFiltersTest {

    /**
     * Builds the intent as a caller would, leaving out the filters extra when none are given, and
     * starts the activity through AppHost so it is fully set up.
     */
    private static SearchFiltersActivity open(int searchType, SearchFilters filters) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchFiltersActivity.class);
        intent.putExtra("search_type", searchType);
        intent.putExtra("screen", "screenSearch");
        if (filters != null) {
            intent.putExtra("filters", filters);
        }
        return AppHost.launch(intent);
    }

    private static void type(SearchFiltersActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void pickersOpenChooseAndClose() throws Exception {
        SearchFiltersActivity activity = open(4, null);
        View arrow = activity.findViewById(R.id.imageViewCategory);
        activity.findViewById(R.id.linearLayoutCategory).performClick();
        // The picker's arrow view keeps its state in its tag: "up" while the list is open, and
        // "down" after a choice closes it.
        assertEquals("up", arrow.getTag());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scrollViewCategory).getVisibility());

        ((ViewGroup) activity.findViewById(R.id.linearLayoutCategoriesGroup)).getChildAt(1).performClick();
        assertEquals("down", arrow.getTag());
        assertEquals("Antiques", ((TextView) activity.findViewById(R.id.textCategorySelected)).getText().toString());

        activity.findViewById(R.id.linearLayoutSite).performClick();
        ((ViewGroup) activity.findViewById(R.id.linearLayoutSitesGroup)).getChildAt(2).performClick();
        assertEquals("Canada (English)", ((TextView) activity.findViewById(R.id.textSiteSelected)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayouSort).getVisibility());
    }

    @Test
    public void noBidsSearchNeedsCategoryOrKeywordOfTwoLetters() throws Exception {
        SearchFiltersActivity activity = open(4, null);
        // With neither a category nor a keyword, the search stops at a toast; a one-letter keyword
        // then gets a different toast.
        activity.search(null);
        assertEquals(activity.getString(R.string.noCategoryOrKeyword), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.editTextKeyWords, "a");
        activity.search(null);
        assertEquals(activity.getString(R.string.errorKeywordLength), ShadowToast.getTextOfLatestToast());
        // A wait of 0 still idles the main looper once, so any start already posted would be seen
        // here.
        assertNull(AppHost.nextStarted(activity, 0));
    }

    @Test
    public void searchWithoutCategoryNeedsKeyword() throws Exception {
        SearchFiltersActivity activity = open(8, new SearchFilters());
        // Unlike type 4, type 8 shows the sort row; with no category chosen, a one-letter keyword
        // is refused as a missing keyword.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayouSort).getVisibility());
        type(activity, R.id.editTextKeyWords, "a");
        activity.search(null);
        assertEquals(activity.getString(R.string.errorKeywordMandatory), ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted(activity, 0));
    }

    @Test
    public void noBidsSearchOpensResultsWithTheChosenFilters() throws Exception {
        SearchFiltersActivity activity = open(4, null);
        type(activity, R.id.editTextKeyWords, "headphones");
        type(activity, R.id.editTextMaxPrice, "30");
        activity.findViewById(R.id.checkBoxFreeShippingOnly).performClick();
        ((ViewGroup) activity.findViewById(R.id.linearLayoutSitesGroup)).getChildAt(1).performClick();
        activity.findViewById(R.id.buttonSearch).performClick();

        Intent results = AppHost.nextStarted(activity, 0);
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(4, results.getIntExtra("search_type", 0));
        SearchFilters filters = (SearchFilters) results.getSerializableExtra("filters");
        assertEquals("headphones", filters.getKeywords());
        assertEquals(30.0, filters.getMaxPrice(), 0);
        // For type 4, the no-bids and bids-only flags both come back true, and the second site row
        // maps to the id EBAY_US.
        assertTrue(filters.isFreeShippingOnly() && filters.isNoBids() && filters.isBidsOnly());
        assertEquals("EBAY_US", filters.getSiteId().getId());
        // No sort was picked, so the order is endingSoonest, and no category was chosen.
        assertEquals("endingSoonest", filters.getOrderBy());
        assertNull(filters.getCategory());
    }

    @Test
    public void searchStartedWithoutExtrasTakesALoneDecimalPointAsNoMaxPrice() throws Exception {
        SearchFiltersActivity activity = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), SearchFiltersActivity.class));
        type(activity, R.id.editTextKeyWords, "headphones");
        // Started without extras, the screen still searches, and a lone decimal point in the max
        // price field yields a max price of 0.
        type(activity, R.id.editTextMaxPrice, ".");
        activity.findViewById(R.id.buttonSearch).performClick();
        SearchFilters filters = (SearchFilters) AppHost.nextStarted(activity, 0).getSerializableExtra("filters");
        assertEquals("headphones", filters.getKeywords());
        assertEquals(0.0, filters.getMaxPrice(), 0);
    }

    @Test
    public void keywordsAreEncodedOnceForEveryQuery() {
        SearchFilters filters = SearchResultTest.keywords("red shoes", SearchFiltersActivity.siteListNewApi.get(1));
        String query = filters.getFilters();
        // The space is form-encoded as a plus only once, and calling getFilters again gives the
        // same string, so repeated queries do not encode the keywords twice.
        assertTrue(query.contains("&keywords=red+shoes&"));
        assertEquals(query, filters.getFilters());
        // The item-search query for customer "c" ends with the same encoded keywords.
        assertTrue(filters.getFiltersSearchItems("c").endsWith("&keywords=red+shoes"));
    }

    @Test
    public void eventsSearchOpensEvents() throws Exception {
        SearchFiltersActivity activity = open(10, new SearchFilters());
        // Type 10 hides the keyword row, and search opens EventsActivity with the site id "all" in
        // its filters.
        assertEquals(View.GONE, activity.findViewById(R.id.relativeLayoutKeyWords).getVisibility());
        activity.search(null);
        Intent events = AppHost.nextStarted(activity, 0);
        assertEquals(EventsActivity.class.getName(), events.getComponent().getClassName());
        assertEquals("all", ((SearchFilters) events.getSerializableExtra("filters")).getSiteId().getId());
    }
}

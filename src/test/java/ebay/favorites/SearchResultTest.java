package ebay.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import ebay.favorites.activity.SearchFiltersActivity;
import ebay.favorites.activity.SearchResultActivity;
import ebay.favorites.best.items.no.bids.R;
import ebay.favorites.model.KeyValue;
import ebay.favorites.model.SearchFilters;
import ebay.favorites.model.find.items.by.category.Item;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search results grouped by site, the search box and item taps. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultTest {

    static SearchResultActivity open(int searchType, SearchFilters filters) throws Exception {
        AppHost.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        intent.putExtra("search_type", searchType);
        intent.putExtra("screen", "screenSearch");
        intent.putExtra("filters", filters);
        SearchResultActivity activity = AppHost.launch(intent);
        AppHost.waitLoaded(activity);
        return activity;
    }

    static SearchFilters keywords(String keywords, KeyValue site) {
        SearchFilters filters = new SearchFilters();
        filters.setKeywords(keywords);
        filters.setSiteId(site);
        return filters;
    }

    static List<Item> children(ExpandableListAdapter adapter, int group) {
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < adapter.getChildrenCount(group); i++) {
            items.add((Item) adapter.getChild(group, i));
        }
        return items;
    }

    @Test
    public void allSitesGiveOneGroupPerSiteWithMatchesAndSearchBoxFilters() throws Exception {
        SearchResultActivity activity = open(8, keywords("headphones", SearchFiltersActivity.siteListNewApi.get(0)));
        ExpandableListView list = activity.findViewById(R.id.lvExp);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertTrue(adapter.getGroupCount() > 1);
        List<String> siteNames = new ArrayList<>();
        for (KeyValue site : SearchFiltersActivity.siteListNewApi) {
            siteNames.add(site.getName());
        }
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            assertTrue(siteNames.contains((String) adapter.getGroup(g)));
            for (Item item : children(adapter, g)) {
                assertTrue(item.getTitle()[0].toLowerCase().contains("headphones"));
            }
        }

        String title = children(adapter, 0).get(0).getTitle()[0];
        AppHost.searchView(activity).setQuery(title, false);
        assertEquals(1, adapter.getGroupCount());
        assertEquals(title, children(adapter, 0).get(0).getTitle()[0]);
        AppHost.searchView(activity).setQuery("", false);
        assertTrue(adapter.getGroupCount() > 1);
    }

    @Test
    public void oneSiteOpensItsGroupAndTapOpensItem() throws Exception {
        SearchResultActivity activity = open(8, keywords("headphones", SearchFiltersActivity.siteListNewApi.get(1)));
        ExpandableListView list = activity.findViewById(R.id.lvExp);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertTrue(list.isGroupExpanded(0));

        Item item = children(list.getExpandableListAdapter(), 0).get(0);
        View row = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        list.performItemClick(row, 1, 0);
        assertEquals(item.getViewItemURL()[0], AppHost.nextStarted(activity, 0).getDataString());
    }

    @Test
    public void startedWithoutExtrasShowsFavorites() throws Exception {
        AppHost.backend();
        SearchResultActivity activity = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class));
        AppHost.waitLoaded(activity);
        ExpandableListView list = activity.findViewById(R.id.lvExp);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertTrue(list.getExpandableListAdapter().getChildrenCount(0) > 0);
    }

    @Test
    public void noMatchShowsNoItemsText() throws Exception {
        SearchResultActivity activity = open(8, keywords("nosuchthinganywhere", SearchFiltersActivity.siteListNewApi.get(1)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textViewNoItems).getVisibility());
    }
}

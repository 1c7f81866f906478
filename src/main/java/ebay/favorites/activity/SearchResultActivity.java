/*
 * Shows search results grouped by site in an expandable list. prepareListData reads the search
 * type, category, keywords and filters from the intent. It starts one LoadDataFromJson per site
 * when the filter's site is "all", or a single one otherwise. Every loader reports to the shared
 * ExpandableListAdapter, whose site counter has to match the number of loads started. The search
 * view filters the loaded items by title without reloading, and back cancels the fan-out loads.
 */
package ebay.favorites.activity;

import android.app.SearchManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.SearchView;

import ebay.favorites.adapter.ExpandableListAdapter;
import ebay.favorites.best.items.no.bids.R;
import ebay.favorites.manager.LoadDataFromJson;
import ebay.favorites.model.KeyValue;
import ebay.favorites.model.SearchFilters;
import ebay.favorites.model.find.items.by.category.Item;
import ebay.favorites.util.Utils;
import ebay.favorites.util.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchResultActivity extends BaseActivity {
    ExpandableListView expListView;
    ExpandableListAdapter<Item> listAdapter;
    /**
     * Per-site loaders of an "all" search, kept so back can cancel them; stays null for a single
     * load.
     */
    private List<AsyncTask> tasks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result);

        expListView = (ExpandableListView) findViewById(R.id.lvExp);
        listAdapter = new ExpandableListAdapter<>(this);

        // preparing list data
        prepareListData();

        expListView.setAdapter(listAdapter);
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // Item id and URL come from the ViewHolder tagged on the clicked child row;
                // returning false leaves the click unconsumed.
                sendEvent("item", "click", ((ViewHolder) v.getTag()).itemId);
                openItem(((ViewHolder) v.getTag()).url);
                return false;
            }
        });

        initSlideMenu();
    }

    private void openItem(String url) {
        Utils.openItem(this, url);
    }

    /*
     * Preparing the list data
     */
    private void prepareListData() {
        // With no extras, search type 3 is used and category, keywords and filters keep 0, null
        // and null, which leads to a single load with null filters.
        int searchType = 0;
        int category = 0;
        String keywords = null;
        SearchFilters filters = null;

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            searchType = extras.getInt("search_type");
            category = extras.getInt("category");
            keywords = extras.getString("keywords");
            if (extras.get("filters") != null) {
                filters = (SearchFilters) extras.get("filters");
            }
        } else {
            searchType = 3;
        }

        // "all" fans out into one load per site. Any other site, or no filters, gets a single load.
        if (filters != null && filters.getSiteId().getId().equalsIgnoreCase("all")) {
            tasks = new ArrayList<>();
            // Which site list applies depends on the API that the search type uses.
            List<KeyValue> sitesList = SearchFiltersActivity.siteListOldApi;
            if (Utils.isNewApi(searchType)) {
                sitesList = SearchFiltersActivity.siteListNewApi;
            }
            // The "all" entry is skipped in the loop, hence size - 1; the adapter counts this down
            // once per finished load. Example: five entries including one "all" give four loads
            // and a counter of 4.
            listAdapter.setNumberOfSites(sitesList.size() - 1);
            for (KeyValue key : sitesList) {

                if (!key.getId().equalsIgnoreCase("all")) {
                    // One filters object is reused for every site, so each loader gets a new
                    // SearchFilters built right after setSiteId; passing filters itself would
                    // leave every loader holding one object whose site ends as the last one set.
                    filters.setSiteId(key);

                    LoadDataFromJson loader = new LoadDataFromJson(listAdapter, this, searchType,
                            category, keywords, new SearchFilters(filters));
                    loader.execute();
                    tasks.add(loader);
                }
            }
        } else {
            // A single load, so the counter is 1 and the adapter opens the only group when the
            // load finishes.
            listAdapter.setNumberOfSites(1);
            listAdapter.setOneSite(true);
            new LoadDataFromJson(listAdapter, this, searchType, category, keywords,
                    filters == null ? null : new SearchFilters(filters)).execute();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom title view is hidden while the search field is open and shown again
                // on close.
                actionBar.setDisplayShowCustomEnabled(false);
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override
            public boolean onClose() {
                actionBar.setDisplayShowCustomEnabled(true);
                return false;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Submit adds nothing, since onQueryTextChange has already filtered; false keeps
                // the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // Filtering starts from the original per-site lists each time, so narrowing or
                // widening a query needs no reload, and a site keeps its group only if at least
                // one title matches. Example: query "lamp" against site A ("Lamp shade", "chair")
                // and B ("desk") keeps A with one item and drops B.
                if (query.length() > 0) {
                    List<String> newEbaySitesList = new ArrayList<>();
                    HashMap<String, List<Item>> newEbaySitesItemsList = new HashMap<>();
                    for (String site : listAdapter.getEbaySitesOriginal()) {
                        ArrayList<Item> newItems = new ArrayList<>();
                        for (Item item : listAdapter.getEbaySitesItemsOriginal().get(site)) {
                            // Only the first title entry is compared, and case is ignored on both
                            // sides.
                            if (item.getTitle()[0].toLowerCase().contains(query.toLowerCase())) {
                                newItems.add(item);
                            }
                        }
                        if (!newItems.isEmpty()) {
                            newEbaySitesList.add(site);
                            newEbaySitesItemsList.put(site, newItems);
                        }
                    }
                    listAdapter.filterItem(newEbaySitesList, newEbaySitesItemsList);
                } else {
                    // An empty query puts the original lists back on display.
                    listAdapter.filterItem(listAdapter.getEbaySitesOriginal(), listAdapter
                            .getEbaySitesItemsOriginal());
                }
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // cancel(true) lets running loads be interrupted; the single-site load is not in tasks and
        // keeps running.
        if (tasks != null) {
            for (AsyncTask task : tasks) {
                if (!task.isCancelled()) {
                    task.cancel(true);
                }
            }
        }
        super.onBackPressed();
    }
}

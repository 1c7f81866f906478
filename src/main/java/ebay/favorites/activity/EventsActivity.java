/*
 * Shows events grouped by site in an expandable list. prepareListData reads SearchFilters from the
 * "filters" extra. When the site id is "all", it starts one LoadEventsFromJson task per site and
 * keeps those tasks so that onBackPressed can cancel them; otherwise it starts a single task for
 * the one site. The search box rebuilds the adapter's visible groups from its original data,
 * matching on title or description without regard to case.
 */
package ebay.favorites.activity;

import android.app.SearchManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.SearchView;

import ebay.favorites.adapter.ExpandableListAdapter;
import ebay.favorites.best.items.no.bids.R;
import ebay.favorites.manager.LoadEventsFromJson;
import ebay.favorites.model.KeyValue;
import ebay.favorites.model.SearchFilters;
import ebay.favorites.model.events.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EventsActivity
        extends BaseActivity
{
    ExpandableListAdapter<Event> listAdapter;
    ExpandableListView expListView;
    /**
     * Set only in the all-sites branch; it stays null for a single site, and the single task is
     * not stored, so back never cancels it.
     */
    private List<AsyncTask> tasks;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result);
        this.expListView = ((ExpandableListView)findViewById(R.id.lvExp));
        // Created before prepareListData because every loader is handed this adapter.
        this.listAdapter = new ExpandableListAdapter<>(this);
        prepareListData();
        this.expListView.setAdapter(this.listAdapter);
        this.expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id)
            {
                // Returning false leaves child clicks to the list's default handling.
                return false;
            }
        });
        initSlideMenu();
    }

    private void openItem(Event event)
    {
        Log.d(getLocalClassName(), "event click " + event.getEventId());
    }

    private void prepareListData()
    {
        Bundle extras = getIntent().getExtras();
        SearchFilters searchFilters = null;
        if (extras != null)
        {
            // The launching intent must carry a "filters" extra; otherwise searchFilters stays
            // null, and the next check dereferences it.
            if (extras.get("filters") != null) {
                searchFilters = (SearchFilters)extras.get("filters");
            }
        }
        if (searchFilters.getSiteId().getId().equalsIgnoreCase("all"))
        {
            this.tasks = new ArrayList<>();
            List<KeyValue> siteList = SearchFiltersActivity.siteListNewApi;
            // One entry in the list is the "all" option, which is skipped below: a list of 5
            // entries including "all" gives 4 sites and 4 tasks.
            this.listAdapter.setNumberOfSites(siteList.size() - 1);
            for (KeyValue keyValue : siteList)
            {
                if (!keyValue.getId().equalsIgnoreCase("all"))
                {
                    Log.d(getLocalClassName(), "keyValue=" + keyValue);
                    // The same filters object is moved to each site in turn. A new SearchFilters
                    // is constructed from it right after, before the next iteration resets the
                    // site.
                    searchFilters.setSiteId(keyValue);
                    LoadEventsFromJson loader = new LoadEventsFromJson(this.listAdapter, this, new SearchFilters(searchFilters));
                    loader.execute();
                    this.tasks.add(loader);
                }
            }
            return;
        }
        // With a single site the adapter is told to expect one site and is put in one-site mode.
        this.listAdapter.setNumberOfSites(1);
        this.listAdapter.setOneSite(true);
        new LoadEventsFromJson(this.listAdapter, this, new SearchFilters(searchFilters)).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main, menu);
        SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView)menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnSearchClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Hides the custom title while the search field is open; the close listener below
                // restores it.
                EventsActivity.this.actionBar.setDisplayShowCustomEnabled(false);
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener()
        {
            @Override
            public boolean onClose()
            {
                EventsActivity.this.actionBar.setDisplayShowCustomEnabled(true);
                // Returning false lets the SearchView run its default close.
                return false;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextChange(String query)
            {
                // For a non-empty query, each site in original order keeps only the events whose
                // lowercased title or description contains the lowercased query; sites with no
                // match are left out. "Sale" matches a title of "summer sale".
                if (query.length() > 0)
                {
                    List<String> matchingSites = new ArrayList<>();
                    HashMap<String, List<Event>> matchingItems = new HashMap<>();
                    for (String site : EventsActivity.this.listAdapter.getEbaySitesOriginal())
                    {
                        ArrayList<Event> matchingEvents = new ArrayList<>();
                        for (Event event : EventsActivity.this.listAdapter.getEbaySitesItemsOriginal().get(site))
                        {
                            if ((event.getTitle().toLowerCase().contains(query.toLowerCase())) || (event.getDescription().toLowerCase().contains(query.toLowerCase()))) {
                                matchingEvents.add(event);
                            }
                        }
                        if (!matchingEvents.isEmpty())
                        {
                            matchingSites.add(site);
                            matchingItems.put(site, matchingEvents);
                        }
                    }
                    // Fresh collections are passed in and the originals are left alone, so each
                    // new query filters the full data again.
                    EventsActivity.this.listAdapter.filterItem(matchingSites, matchingItems);
                    return false;
                }
                // An empty query restores the unfiltered groups.
                EventsActivity.this.listAdapter.filterItem(EventsActivity.this.listAdapter.getEbaySitesOriginal(), EventsActivity.this.listAdapter.getEbaySitesItemsOriginal());
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query)
            {
                // Submitting does nothing extra; false leaves it to the SearchView's default
                // handling.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed()
    {
        if (this.tasks != null)
        {
            for (AsyncTask task : this.tasks)
            {
                // Skips tasks already cancelled; cancel(true) may interrupt a task that is
                // running.
                if (!task.isCancelled()) {
                    task.cancel(true);
                }
            }
        }
        super.onBackPressed();
    }
}

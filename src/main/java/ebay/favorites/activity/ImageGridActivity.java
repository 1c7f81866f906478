/*
 * Grid screen that lists items for a search chosen by the launching intent, with pull-to-refresh
 * and a text filter in the action bar. search reads the intent extras, clears the ListAdapter and
 * starts a LoadDataFromJson task that fills it. onCreate, onNewIntent and onRefresh all go through
 * search, so a new intent or a swipe reloads with the current extras. The scroll listener keeps
 * swipe refresh usable only at the top of the grid, and the query listener filters the adapter's
 * original items locally without a new load.
 */
package ebay.favorites.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import ebay.favorites.adapter.ListAdapter;
import ebay.favorites.best.items.no.bids.R;
import ebay.favorites.manager.LoadDataFromJson;
import ebay.favorites.model.SearchFilters;
import ebay.favorites.model.find.items.by.category.Item;
import ebay.favorites.util.AdvUtils;
import ebay.favorites.util.Utils;
import ebay.favorites.util.ViewHolder;

import java.util.ArrayList;

public class ImageGridActivity extends AbsListViewBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ListAdapter listAdapter;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_image_grid);
        LinearLayout layout = (LinearLayout)findViewById(R.id.LinrLyt);
        AdvUtils.addBanner(this,layout);

        listView = (GridView) findViewById(R.id.gridview);

        // The adapter is built and the search started before setAdapter; items arrive
        // asynchronously through LoadDataFromJson.
        listAdapter = new ListAdapter(this,listView);
        search();

        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        setAppearance();

        listView.setAdapter(listAdapter);

        // Each cell view's tag is a ViewHolder carrying the item id and url; a click records an
        // analytics event with the id, then opens the url.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sendEvent("item", "click", ((ViewHolder) view.getTag()).itemId);
                openItem(((ViewHolder) view.getTag()).url);
            }
        });
        initSlideMenu();
    }

    private void openItem(String url) {
        Utils.openItem(this,url);
    }

    @Override
    public void applyScrollListener() {
        // PauseOnScrollListener pauses image loading according to the inherited pauseOnScroll and
        // pauseOnFling flags and forwards scroll events to the inner listener.
        listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, pauseOnScroll, pauseOnFling, new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Swipe refresh is enabled only when the first item is visible and its top is not
                // above the grid edge. For example, with firstVisibleItem 0 but that row's top at
                // -40 the grid can still scroll up, so a downward drag scrolls instead of
                // refreshing.
                int topRowVerticalPosition = (listView == null || listView.getChildCount() == 0) ? 0 : listView.getChildAt(0).getTop();
                refreshLayout.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);

            }
        }));
    }

    private void search(){
        Bundle bundle = this.getIntent().getExtras();
        // Without extras the search type is 3. With extras, missing int keys read as 0 and a
        // missing keywords key reads as null.
        int searchType = -1;
        int categoryId = 0;
        SearchFilters filters = null;
        String keyWord = null;
        if (bundle != null) {
            searchType = bundle.getInt("search_type");
            categoryId = bundle.getInt("category");
            keyWord = bundle.getString("keywords");
            if (bundle.get("filters") != null) {
                filters = (SearchFilters) bundle.get("filters");
            }

        } else {
            searchType = 3;
        }
        Log.d(getLocalClassName(), "searchType=" + searchType);

        // The adapter is reset before each load, so refreshed results replace the old ones rather
        // than adding to them.
        listAdapter.initItems();
        new LoadDataFromJson(listAdapter, this, searchType, categoryId, keyWord, filters).execute();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so search uses its extras rather than
        // the ones the activity was first started with.
        setIntent(intent);
        search();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // Getting SearchView from menu item
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        // While the search field is open the custom action bar view is hidden. Closing the field
        // restores it, and returning false keeps the default close behaviour.
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Matching is a case-insensitive substring test on the first title string of each
                // original item; for example, "lamp" keeps "Desk LAMP". An empty query restores
                // the full original list.
                if (newText.length() > 0) {
                    ArrayList<Item> sortItem = new ArrayList<Item>();
                    for (Item i : listAdapter.getOriginalItem()) {
                        if (i.getTitle()[0].toLowerCase().
                                contains(newText.toLowerCase())) {
                            sortItem.add(i);
                        }
                    }
                    listAdapter.filterItem(sortItem);
                } else {
                    listAdapter.filterItem(listAdapter.getOriginalItem());
                }
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRefresh() {
    search();
    }

    private void setAppearance() {
        // The refresh spinner cycles through these four colours.
        refreshLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

    }

    /**
     * Public helpers that show or hide the refresh spinner and turn swiping on or off.
     */
    public void showSwipeProgress(){
        refreshLayout.setRefreshing(true);
    }

    public void hideSwipeProgress(){
        refreshLayout.setRefreshing(false);
    }

    public void enableSwipe(){
        refreshLayout.setEnabled(true);
    }

    public void disableSwipe(){
        refreshLayout.setEnabled(false);
    }


}

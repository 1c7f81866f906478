/*
 * Main menu screen that loads a default item grid and routes the menu buttons to the other
 * screens. onCreate builds a ListAdapter over the grid and immediately starts a LoadDataFromJson
 * task with search type 5 and a United States site filter, then applies fonts to the button
 * labels. navigate turns each button's tag into an intent with a search type and a screen name,
 * recording an analytics event and a OneSignal tag along the way.
 */
package ebay.favorites.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.appbrain.AppBrain;
import com.onesignal.OneSignal;

import ebay.favorites.adapter.ListAdapter;
import ebay.favorites.best.items.no.bids.R;
import ebay.favorites.manager.LoadDataFromJson;
import ebay.favorites.model.KeyValue;
import ebay.favorites.model.SearchFilters;
import ebay.favorites.util.AdvUtils;
import ebay.favorites.util.Font;
import ebay.favorites.util.Utils;
import ebay.favorites.util.ViewHolder;

public class MainActivity extends BaseActivity {

    private ListAdapter listAdapter;
    private AbsListView listView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        listView = (GridView) findViewById(R.id.gridview);
        listAdapter = new ListAdapter(this,listView);
        search();

        getSupportActionBar().hide();
        // The fonts are applied by view id, so this must follow setContentView.
        Utils.setFontTextView( this, R.id.text_nobids, Font.ROBOTO_LIGHT.getFontName());

        Utils.setFontTextView( this, R.id.text_favorites, Font.ROBOTO_LIGHT.getFontName());
        Utils.setFontTextView( this, R.id.text_hotdeals, Font.ROBOTO_LIGHT.getFontName());
        Utils.setFontTextView( this, R.id.text_customer_purchase, Font.ROBOTO_LIGHT.getFontName());
        Utils.setFontTextView( this, R.id.text_search, Font.ROBOTO_LIGHT.getFontName());
        Utils.setFontTextView( this, R.id.text_categories, Font.ROBOTO_LIGHT.getFontName());
        listView.setAdapter(listAdapter);

        // Clicks are handled as on the grid screen: the cell's ViewHolder tag supplies the item id
        // for analytics and the url to open.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sendEvent("item", "click", ((ViewHolder) view.getTag()).itemId);
                openItem(((ViewHolder) view.getTag()).url);
            }
        });

        AdvUtils.showPollfish(this);
    }

    private void search() {

        // The default grid uses search type 5 with no category (-1), no keywords and only the site
        // filter set.
        SearchFilters filters = new SearchFilters();
        filters.setSiteId(new KeyValue("United States", "EBAY_US"));

        int type = 5;
        Log.d(getLocalClassName(), "searchType=" + type);

        listAdapter.initItems();
        new LoadDataFromJson(listAdapter, this, type, -1, null, filters).execute();
    }

    public void navigate(View view) {
        // The button's tag must be a numeric string. Tags 3 and 6 open ImageGridActivity, 4, 5, 9
        // and 10 open SearchFiltersActivity, and 8 opens SearchActivity. For example, tag "5"
        // sends search_type 5 and screen "screenHotDeals".
        int tag = Integer.valueOf((String) view.getTag());
        Intent i = null;
        if (tag == 3) {
            sendEvent("button", "click", "favorites");
            OneSignal.sendTag("favorites","true");
            i = new Intent(getApplicationContext(), ImageGridActivity.class);
            i.putExtra("search_type", 3);
            i.putExtra("screen", "screenFavorites");
        } else if (tag == 4) {
            sendEvent("button", "click", "no bids");
            OneSignal.sendTag("no-bids","true");
            i = new Intent(getApplicationContext(), SearchFiltersActivity.class);
            i.putExtra("search_type", 4);
            i.putExtra("screen", "screenNoBids");
        } else if (tag == 5) {
            sendEvent("button", "click", "hot deals");
            OneSignal.sendTag("hot-deals","true");
            i = new Intent(getApplicationContext(), SearchFiltersActivity.class);
            i.putExtra("search_type", 5);
            i.putExtra("screen", "screenHotDeals");
        } else if (tag == 6) {
            sendEvent("button", "click", "customers favorites");
             OneSignal.sendTag("customers-favorites","true");
            i = new Intent(getApplicationContext(), ImageGridActivity.class);
            i.putExtra("search_type", 6);
            i.putExtra("screen", "screenCustomersPurchase");
        } else if (tag == 8) {
            sendEvent("button", "click", "categories");
            OneSignal.sendTag("categories","true");
            i = new Intent(getApplicationContext(), SearchActivity.class);
            i.putExtra("search_type", 8);
            i.putExtra("screen", "screenSearch");
        } else if (tag == 9) {
            sendEvent("button", "click", "search");
             OneSignal.sendTag("search","true");
            i = new Intent(this, SearchFiltersActivity.class);
            SearchFilters filters = new SearchFilters();
            filters.setAffiliateTrackingId("YOUR_AFFILIATE_TRACKING_ID");
            i.putExtra("filters", filters);
            i.putExtra("search_type", 8);
            i.putExtra("screen", "screenSearch");
        } else if (tag == 10) {
            sendEvent("button", "click", "events");
            OneSignal.sendTag("events","true");
            i = new Intent(this, SearchFiltersActivity.class);
            SearchFilters filters = new SearchFilters();
            filters.setAffiliateTrackingId("YOUR_AFFILIATE_TRACKING_ID");
            i.putExtra("filters", filters);
            i.putExtra("search_type", 10);
            i.putExtra("screen", "screenEvents");
        }

        startActivity(i);
    }

    /**
     * Opens this package's store page through the market URI and closes the menu screen.
     */
    public void updateClick(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        finish();
    }

    /**
     * Hides the progress view and reveals the tabs scroll view.
     */
    public void continueClick(View view) {
        findViewById(R.id.LinearLayoutProgress).setVisibility(View.GONE);
        findViewById(R.id.scrollViewTabs).setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Any exception from the interstitial is logged and ignored, so Back still closes the
        // screen through super.onBackPressed.
        try {
            AppBrain.getAds().showInterstitial(this);
        } catch (Exception e) {
            Log.d(getLocalClassName(), "cant close AppBrain OfferWall");
        }
        super.onBackPressed();
    }

    private void openItem(String url) {
        Utils.openItem(this, url);
    }

}

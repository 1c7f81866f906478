package ebay.favorites.manager;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import ebay.favorites.activity.UILApplication;
import ebay.favorites.adapter.IBaseAdapter;
import ebay.favorites.best.items.no.bids.R;
import ebay.favorites.model.SearchFilters;
import ebay.favorites.model.find.items.by.category.FindItemsByCategory;
import ebay.favorites.model.find.items.by.category.Item;
import ebay.favorites.util.Utils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Loads the items of one search in the background and hands them to the adapter, the items twin
 * of LoadEventsFromJson.
 */
public class LoadDataFromJson extends AsyncTask<Void, Void, List<Item>> {

	private static final String TAG = "LoadDataFromJson";

	private IBaseAdapter adapter;
	private Activity activity;
	private int searchType;
	private int categoryId;
	private String keywords;
	private SearchFilters sf;

	public LoadDataFromJson(IBaseAdapter adapter, Activity activity, int searchType, int categoryId, String keywords, SearchFilters sf) {
		this.adapter = adapter;
		this.activity = activity;
		this.searchType = searchType;
		this.categoryId = categoryId;
		this.keywords = keywords;
		this.sf = sf;
	}

	protected List<Item> doInBackground(Void... params) {
		String customerId = UILApplication.getUniqueID();
		// Any exception below returns an empty result instead of null.
		List<Item> items = new ArrayList<Item>();
		try {
			// The query builder follows the API that the search type uses. The old API may come
			// without filters, and then only the category and keywords narrow it.
			String query;
			if (searchType == 5) {
				query = sf.getHotDealsFilters(customerId);
			} else if (searchType == 11) {
				query = sf.getEventItemsFilters(customerId);
			} else if (Utils.isNewApi(searchType)) {
				query = sf.getFiltersSearchItems(customerId);
			} else if (sf != null) {
				query = "customerId=" + customerId + sf.getFilters();
			} else {
				query = "customerId=" + customerId + "&categoryId=" + categoryId;
				if (keywords != null) {
					query += "&keywords=" + URLEncoder.encode(keywords, "UTF-8");
				}
			}
			String url = System.getProperty("deals.backend", "https://deals-backend.example") + "/get-items-json?searchType=" + searchType + "&" + query;
			Log.d(TAG, "url request " + url);
			FindItemsByCategory response = new Gson().fromJson(LoadEventsFromJson.getText(url), FindItemsByCategory.class);
			items.addAll(Arrays.asList(response.getSearchResult()[0].getItem()));
		} catch (Exception e) {
			Log.d(TAG, "cant get items", e);
		}
		return items;
	}

	protected void onPostExecute(List<Item> items) {
		super.onPostExecute(items);

		adapter.addItem(items, sf == null ? null : sf.getSiteId().getName());
		adapter.setOriginalItem(items);

		SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_container);
		if (swipeLayout != null) {
			swipeLayout.setRefreshing(false);
		}
	}
}

/*
 * Fetches the child categories of one category ID from the deals backend on a background thread
 * and passes them to a CategoryAdapter. onPreExecute prepares the adapter on the UI thread.
 * doInBackground builds the request from the "deals.backend" system property, which falls back to
 * a default host, and parses the JSON array with Gson. onPostExecute then hands the list to the
 * adapter, and that list may be null.
 */
package ebay.favorites.manager;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ebay.favorites.adapter.CategoryAdapter;
import ebay.favorites.model.category.CategoryMongo;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class LoadCategories extends AsyncTask<Void, Void, List<CategoryMongo>> {

													private static final String TAG = "LoadCategories";

													private CategoryAdapter categoryAdapter;
													private Activity activity;
													private Integer categoryID;
													
													public LoadCategories(CategoryAdapter categoryAdapter, Activity activity, Integer categoryID) {
														this.categoryAdapter = categoryAdapter;
														this.activity = activity;
														this.categoryID = categoryID;
													}

													@Override
													protected void onPreExecute() {
														// Runs on the UI thread before doInBackground
														// starts, so the adapter is prepared before any
														// result can arrive.
														categoryAdapter.loadNewCategories();
													}

													@Override
													protected List<CategoryMongo> doInBackground(Void... params) {
														List<CategoryMongo> categories = null;
														try {
															// categoryID is concatenated as is, so a null ID is
															// sent as the text "null".
															String request = System.getProperty("deals.backend", "https://deals-backend.example") + "/get-categories-json?categoryId=" + categoryID;
															Log.d(getClass().getName(), "url request " + request);
															InputStream is = new URL(request).openStream();
															// Gson reads straight from the stream on the
															// background thread, then the stream is closed. A
															// network error or a malformed body here leaves
															// categories null.
															try (InputStreamReader reader = new InputStreamReader(is)) {
																categories = new Gson().fromJson(reader, new TypeToken<ArrayList<CategoryMongo>>() {}.getType());
															}


														} catch (Exception e) {
															Log.d(TAG, "cant get get categories" , e);
														}
														return categories;
													}

													@Override
													protected void onPostExecute( List<CategoryMongo> categories) {
														super.onPostExecute(categories);
														// A failed request passes null here, not an empty
														// list, so addItem receives null in that case.
														categoryAdapter.addItem(categories);
													}
}

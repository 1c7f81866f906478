/*
 * Downloads the events for one event ID from the deals backend and shows them in an adapter.
 * doInBackground builds the URL from the backend property and the SearchFilters event query, using
 * the device's unique ID. It reads the whole body with getText and maps it through Gson to an
 * EventsResponse. onPostExecute gives that list to the adapter both as its shown items and as its
 * original items, then stops the swipe-to-refresh spinner.
 */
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
import ebay.favorites.model.events.Event;
import ebay.favorites.model.events.EventsResponse;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class LoadEventsFromJson extends AsyncTask<Void, Void, List<Event>> { 

											private static final String TAG = "LoadEventsFromJson";

											private IBaseAdapter adapter;
											private Activity activity;
											private SearchFilters sf;
											private int searchType;
											

											public LoadEventsFromJson(IBaseAdapter adapter, Activity activity,SearchFilters sf) {
												this.adapter = adapter;
												this.activity = activity;
												this.sf = sf;
											}

											
											

											protected List<Event> doInBackground(Void... params) {
												String customerId = UILApplication.getUniqueID();
												// Starts as an empty list, so any exception below
												// returns an empty list rather than null. Such
												// exceptions include a network error, bad JSON, a
												// null sf, or Gson returning null for an empty body.
												List<Event> items = new ArrayList<Event>();
												try {
													String url = System.getProperty("deals.backend", "https://deals-backend.example") + "/get-events-json?"+ sf.getEventItemsFilters(customerId);
													String json = getText(url);
													EventsResponse response = new Gson().fromJson(json, EventsResponse.class);
													items = response.getEvents();

												}catch (Exception e) {
													Log.d(TAG, "cant get events" , e);
												}
												Log.i(TAG, "done loading events " );
												return items;
											}


											protected void onPostExecute(List<Event> items) {
												super.onPostExecute(items);

												// The site name is looked up only when sf is
												// non-null; otherwise null is passed as the name.
												adapter.addItem(items,sf==null? null : sf.getSiteId().getName());
												adapter.setOriginalItem(items);

												// The lookup can find nothing: if the activity's
												// layout has no swipe_container view, the refresh
												// step is skipped.
												SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_container);
												if (swipeLayout != null) {
													swipeLayout.setRefreshing(false);
												}
											}
											
											/**
											 * Reads the body line by line and joins the lines with
											 * no separator, so a body of "[1," and "2]" on two
											 * lines comes back as "[1,2]". Connection and read
											 * errors are thrown to the caller.
											 */
											public static String getText(String url) throws Exception {
											      URL website = new URL(url);
											      URLConnection connection = website.openConnection();
											      BufferedReader in = new BufferedReader(
											                              new InputStreamReader(
											                                  connection.getInputStream()));

											      StringBuilder response = new StringBuilder();
											      String inputLine;

											      try {
											          while ((inputLine = in.readLine()) != null) 
											              response.append(inputLine);
											      } finally {
											          // The reader is closed even when readLine throws,
											          // and that exception still reaches the caller.
											          in.close();
											      }

											      return response.toString();
											  }
											

										}

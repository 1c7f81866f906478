/*
 * Follows the events flow from one launch of EventsActivity, with search type 10 and the first
 * site of SearchFiltersActivity.siteListNewApi. It checks the grouped list, then the first event
 * row's share, coupon, terms and items actions, and finally the SearchResultActivity that the
 * items button opens. Each action is checked through what Robolectric records: the started intent,
 * the clipboard or the latest dialog.
 */
package ebay.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import ebay.favorites.activity.EventsActivity;
import ebay.favorites.activity.SearchFiltersActivity;
import ebay.favorites.activity.SearchResultActivity;
import ebay.favorites.best.items.no.bids.R;
import ebay.favorites.model.SearchFilters;
import ebay.favorites.model.events.Event;
import ebay.favorites.model.find.items.by.category.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Events per site, their share, coupon and terms, and the event's items. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Test
    public void eventsPerSiteWithCouponTermsShareAndItems() throws Exception {
        AppHost.backend();
        SearchFilters filters = new SearchFilters();
        filters.setSiteId(SearchFiltersActivity.siteListNewApi.get(0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventsActivity.class);
        intent.putExtra("search_type", 10);
        intent.putExtra("screen", "screenEvents");
        intent.putExtra("filters", filters);
        EventsActivity activity = AppHost.launch(intent);
        AppHost.waitLoaded(activity);

        ExpandableListView list = activity.findViewById(R.id.lvExp);
        assertTrue(list.getExpandableListAdapter().getGroupCount() > 1);
        // Uses the group named United States, taking index 1 when index 0 has another name.
        int group = list.getExpandableListAdapter().getGroup(0).equals("United States") ? 0 : 1;
        Event event = (Event) list.getExpandableListAdapter().getChild(group, 0);
        // Builds a fresh row view, with no view to reuse, so its click listeners are bound to this
        // event.
        View row = list.getExpandableListAdapter().getChildView(group, 0, false, null, list);
        assertEquals(event.getTitle(), ((TextView) row.findViewById(R.id.eventTitle)).getText().toString());

        row.findViewById(R.id.shareImage).performClick();
        // The share action starts a chooser, whose EXTRA_INTENT holds the actual share intent with
        // the event's affiliate URL in its text.
        Intent share = AppHost.nextStarted(activity, 0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(event.getEventAffiliateWebUrl()));

        // The coupon button copies the first applicable coupon's redemption code to the clipboard.
        row.findViewById(R.id.eventCoupon).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(event.getApplicableCoupons().get(0).getRedemptionCode(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row.findViewById(R.id.textViewTermsAndC).performClick();
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        // The terms link opens an AlertDialog whose message is the event's full terms text.
        assertEquals(event.getTerms().getFullText(), shadowOf(terms).getMessage().toString());

        row.findViewById(R.id.eventButton).performClick();
        Intent itemsIntent = AppHost.nextStarted(activity, 0);
        assertEquals(SearchResultActivity.class.getName(), itemsIntent.getComponent().getClassName());
        // The event's items are requested with search type 11, unlike the 10 of the events screen
        // itself.
        assertEquals(11, itemsIntent.getIntExtra("search_type", 0));
        // Launches the recorded intent, so the item list loads with the extras the events screen
        // put in it.
        SearchResultActivity items = AppHost.launch(itemsIntent);
        AppHost.waitLoaded(items);
        ExpandableListView itemList = items.findViewById(R.id.lvExp);
        assertEquals("United States", itemList.getExpandableListAdapter().getGroup(0));
        assertTrue(itemList.getExpandableListAdapter().getChildrenCount(0) > 0);
        assertTrue(itemList.getExpandableListAdapter().getChild(0, 0) instanceof Item);
    }
}

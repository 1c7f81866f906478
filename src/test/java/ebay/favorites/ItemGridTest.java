/*
 * Exercises ImageGridActivity in its favorites (search type 3) and purchases (6) modes against the
 * backend replacement. It covers filtering by the search box, pull-to-refresh, opening an item,
 * row recycling, discount labels, video playback and sharing. open chooses the screen extra from
 * the search type and waits for the first load; grid and itemIds read the loaded adapter.
 */
package ebay.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ebay.favorites.activity.ImageGridActivity;
import ebay.favorites.activity.YouTubeActivity;
import ebay.favorites.best.items.no.bids.R;
import ebay.favorites.model.find.items.by.category.Item;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The favorites and purchases grids, their search box, refresh, and row actions. */
@RunWith(RobolectricTestRunner.class)
public class ItemGridTest {

    private static ImageGridActivity open(int searchType) throws Exception {
        AppHost.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGridActivity.class);
        intent.putExtra("search_type", searchType);
        // Any search type other than 3 is sent as the purchases screen.
        intent.putExtra("screen", searchType == 3 ? "screenFavorites" : "screenCustomersPurchase");
        ImageGridActivity activity = AppHost.launch(intent);
        AppHost.waitLoaded(activity);
        return activity;
    }

    private static GridView grid(ImageGridActivity activity) {
        return activity.findViewById(R.id.gridview);
    }

    @Test
    public void favoritesLoadFilterByTitleRefreshAndOpen() throws Exception {
        ImageGridActivity activity = open(3);
        GridView grid = grid(activity);
        int all = grid.getAdapter().getCount();
        assertTrue(all > 1);

        // The filter word is the first word of the first title, typed in upper case, so the filter
        // must ignore case.
        String word = ((Item) grid.getAdapter().getItem(0)).getTitle()[0].split(" ")[0];
        AppHost.searchView(activity).setQuery(word.toUpperCase(), false);
        // The word must hide at least one item, while every remaining title contains it.
        assertTrue(grid.getAdapter().getCount() < all);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            assertTrue(((Item) grid.getAdapter().getItem(i)).getTitle()[0].toLowerCase().contains(word.toLowerCase()));
        }
        // An empty query restores the full list.
        AppHost.searchView(activity).setQuery("", false);
        assertEquals(all, grid.getAdapter().getCount());

        // Pull-to-refresh loads the list again in place of the old one.
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipe_container);
        // Marks the layout refreshing before calling onRefresh, so that waiting for the flag to
        // clear waits for the reload; without it the wait would end at once.
        refresh.setRefreshing(true);
        activity.onRefresh();
        AppHost.waitFor(() -> !refresh.isRefreshing(), 10000);
        assertEquals(all, grid.getAdapter().getCount());

        Item first = (Item) grid.getAdapter().getItem(0);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // Tapping a row starts a view intent whose data is the item's first view URL.
        assertEquals(first.getViewItemURL()[0], AppHost.nextStarted(activity, 0).getDataString());
    }

    /**
     * Collects each row's first item id; duplicate ids collapse in the set.
     */
    private static Set<String> itemIds(ImageGridActivity activity) {
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < grid(activity).getAdapter().getCount(); i++) {
            ids.add(((Item) grid(activity).getAdapter().getItem(i)).getItemId()[0]);
        }
        return ids;
    }

    @Test
    public void purchasesLoadAnotherList() throws Exception {
        Set<String> purchases = itemIds(open(6));
        assertFalse(purchases.isEmpty());
        // Opens the favorites screen as a second activity and expects a different set of ids than
        // the purchases.
        assertNotEquals(itemIds(open(3)), purchases);
    }

    @Test
    public void rowWithoutPictureShowsPlaceholderAndReusedRowShowsProgressAgain() throws Exception {
        GridView grid = grid(open(3));
        Item item = (Item) grid.getAdapter().getItem(0);
        String[] gallery = item.getGalleryURL();
        // With no gallery URL the row shows no progress indicator. Rebinding the same row view
        // after restoring the URL must show it again, so a reused row does not keep the earlier
        // GONE.
        item.setGalleryURL(null);
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals(View.GONE, row.findViewById(R.id.progress).getVisibility());
        item.setGalleryURL(gallery);
        grid.getAdapter().getView(0, row, grid);
        assertEquals(View.VISIBLE, row.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void rowsShareShowDiscountAndPlayVideo() throws Exception {
        ImageGridActivity activity = open(3);
        GridView grid = grid(activity);
        boolean sawDiscount = false, sawPlain = false, sawVideo = false;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Item item = (Item) grid.getAdapter().getItem(i);
            View row = grid.getAdapter().getView(i, null, grid);
            TextView original = row.findViewById(R.id.originalPrice);
            // Rows with an original price show it together with the discount percentage followed
            // by %; other rows hide the label.
            if (item.getSellingStatus()[0].getOriginalPrice() != null) {
                sawDiscount = true;
                assertEquals(View.VISIBLE, original.getVisibility());
                assertTrue(original.getText().toString().contains(item.getSellingStatus()[0].getOriginalPrice()));
                assertTrue(original.getText().toString().contains(item.getSellingStatus()[0].getDiscountPercentage() + "%"));
            } else {
                sawPlain = true;
                assertEquals(View.GONE, original.getVisibility());
            }
            // Only the first row with a video is tapped. Its YouTubeActivity intent carries the
            // video URL as youtube_url, and it is launched to check the screen starts.
            if (item.getVideoItemURL() != null && !sawVideo) {
                sawVideo = true;
                assertEquals(View.VISIBLE, row.findViewById(R.id.playImage).getVisibility());
                row.findViewById(R.id.image).performClick();
                Intent video = AppHost.nextStarted(activity, 0);
                assertEquals(YouTubeActivity.class.getName(), video.getComponent().getClassName());
                assertEquals(item.getVideoItemURL(), video.getStringExtra("youtube_url"));
                AppHost.launch(video);
            }
            // Only row 0 is shared; the chooser's EXTRA_INTENT must be an ACTION_SEND whose text
            // contains the item's URL.
            if (i == 0) {
                row.findViewById(R.id.shareImage).performClick();
                Intent chooser = AppHost.nextStarted(activity, 0);
                Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, share.getAction());
                assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(item.getViewItemURL()[0]));
            }
        }
        // The data must hold at least one discounted row, one plain row and one video row.
        assertTrue(sawDiscount && sawPlain && sawVideo);
    }
}

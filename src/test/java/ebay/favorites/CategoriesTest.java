/*
 * Drives the category browser of SearchActivity (search type 8) against the backend replacement:
 * descending into a parent and back, opening the filters screen from a leaf, recovering from a
 * malformed category response, animating a cell's pictures, and leaving from the top level. Every
 * test starts through open. tap and waitLoaded wait for each level to finish loading before the
 * next assertion.
 */
package ebay.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import ebay.favorites.activity.SearchActivity;
import ebay.favorites.activity.SearchFiltersActivity;
import ebay.favorites.best.items.no.bids.R;
import ebay.favorites.model.SearchFilters;
import ebay.favorites.model.category.CategoryMongo;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The category tree, level by level, back, and the search it opens. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    /**
     * AppHost.backend sets the host properties only on its first call, so a property changed by a
     * test before open stays in effect during the launch.
     */
    private static SearchActivity open() throws Exception {
        AppHost.backend();
        SearchActivity activity = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search_type", 8));
        AppHost.waitLoaded(activity);
        return activity;
    }

    /**
     * Returns the first category whose leaf flag matches, failing the test when the level has
     * none.
     */
    private static CategoryMongo find(GridView grid, boolean leaf) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            CategoryMongo category = (CategoryMongo) grid.getAdapter().getItem(i);
            if (category.getLeafCategory() == leaf) {
                return category;
            }
        }
        throw new AssertionError("no category with leaf " + leaf);
    }

    /**
     * Matches by identity, so the category must be the same object the adapter holds now; an
     * absent category is not clicked, but the wait still runs.
     */
    private static void tap(SearchActivity activity, GridView grid, CategoryMongo category) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItem(i) == category) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            }
        }
        AppHost.waitLoaded(activity);
    }

    private static String title(SearchActivity activity) {
        return ((TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.actionBarTitle)).getText().toString();
    }

    @Test
    public void browseDownAndBackThenLeafOpensFiltersWithCategory() throws Exception {
        SearchActivity activity = open();
        GridView grid = activity.findViewById(R.id.gridViewCategory);
        int top = grid.getAdapter().getCount();
        assertTrue(top > 1);

        // A non-leaf category opens a further level, whose name becomes the action bar title.
        CategoryMongo parent = find(grid, false);
        tap(activity, grid, parent);
        assertEquals(parent.getCategoryName(), title(activity));

        activity.onBackPressed();
        AppHost.waitLoaded(activity);
        assertEquals(top, grid.getAdapter().getCount());
        assertEquals(activity.getString(R.string.search), title(activity));

        // Tapping the object found before back relies on the top level holding the same
        // CategoryMongo instances after returning.
        tap(activity, grid, parent);
        CategoryMongo leaf = find(grid, true);
        tap(activity, grid, leaf);
        // A wait of 0 still idles the main looper once, so an activity started by the tap is seen.
        Intent filtersIntent = AppHost.nextStarted(activity, 0);
        assertEquals(SearchFiltersActivity.class.getName(), filtersIntent.getComponent().getClassName());
        SearchFilters filters = (SearchFilters) filtersIntent.getSerializableExtra("filters");
        assertEquals(leaf.getCategoryId().toString(), filters.getCategory().getId());
        assertEquals(8, filtersIntent.getIntExtra("search_type", 0));
    }

    @Test
    public void malformedLevelShowsNoItemsUntilAFilledLevelLoads() throws Exception {
        String backend = "http://127.0.0.1:" + AppHost.backend().port();
        File folder = Files.createTempDirectory("backend").toFile();
        // Writes a truncated JSON array as the file the category request reads, so parsing fails.
        Files.writeString(new File(folder, "get-categories-json").toPath(), "[{\"categoryId\": 293, \"categoryNa");
        SearchActivity activity;
        System.setProperty("deals.backend", folder.toURI().toString());
        try {
            activity = open();
        } finally {
            System.setProperty("deals.backend", backend);
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textViewNoItems).getVisibility());
        // With the backend restored, searching again loads a filled level and hides the no-items
        // text.
        activity.search();
        AppHost.waitLoaded(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.textViewNoItems).getVisibility());
    }

    @Test
    public void cellCyclesPicturesThatArriveAfterItStarted() throws Exception {
        SearchActivity activity = open();
        GridView grid = activity.findViewById(R.id.gridViewCategory);
        CategoryMongo category = (CategoryMongo) grid.getAdapter().getItem(0);
        // Replaces the pictures with two drawable URIs before the cell is built. The test then
        // waits up to 10 s for the cell's AnimationDrawable to hold one frame per picture, and
        // expects it to be running.
        category.getPictures().clear();
        category.getPictures().add("drawable://" + R.drawable.item_placeholder);
        category.getPictures().add("drawable://" + R.drawable.share_icon);
        AnimationDrawable animation = (AnimationDrawable) grid.getAdapter().getView(0, null, grid).findViewById(R.id.categoryImage).getBackground();
        AppHost.waitFor(() -> animation.getNumberOfFrames() == 2, 10000);
        assertTrue(animation.isRunning());
    }

    @Test
    public void backAtTopLevelLeavesTheScreen() throws Exception {
        SearchActivity activity = open();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back at the top level finishes the screen without starting another one.
        assertNull(AppHost.nextStarted(activity, 0));
    }
}

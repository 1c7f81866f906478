/*
 * Browses a category tree in a grid and hands the chosen category to SearchFiltersActivity. A
 * stack of visited parents drives navigation. onCreate seeds it with a root entry of id -1, a
 * click on a non-leaf category pushes that category, and back pops it. Each change calls search(),
 * which loads the children of the top entry and retitles the action bar. A click on a leaf, or on
 * the search icon, opens the filter screen instead.
 */
package ebay.favorites.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.widget.SearchView;

import ebay.favorites.adapter.CategoryAdapter;
import ebay.favorites.best.items.no.bids.R;
import ebay.favorites.manager.LoadCategories;
import ebay.favorites.model.KeyValue;
import ebay.favorites.model.SearchFilters;
import ebay.favorites.model.category.CategoryMongo;
import ebay.favorites.util.Font;

import java.util.Stack;

public class SearchActivity extends BaseActivity
{
	private CategoryAdapter categoryAdapter;
	/**
	 * Path from the root to the category whose children are shown; search() loads the children of
	 * its top entry.
	 */
	private Stack<CategoryMongo> lastCategoriesParent;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);

		categoryAdapter = new CategoryAdapter(this);
		GridView gridview = (GridView) findViewById(R.id.gridViewCategory);
		gridview.setAdapter(categoryAdapter);

		lastCategoriesParent = new Stack<CategoryMongo>();
		CategoryMongo categoryMongo = new CategoryMongo();
		// Id -1 marks the root; the search icon turns it into "no category".
		categoryMongo.setCategoryId(-1);
		categoryMongo.setCategoryName(getResources().getString(R.string.search));
		lastCategoriesParent.push(categoryMongo);
		search();
		initSlideMenu();

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{
				CategoryMongo category = (CategoryMongo) parent.getItemAtPosition(position);
				Log.d(getLocalClassName(), "category clicked " + category.toString());
				// Leaves have no children to browse, so they go straight to the filter screen; any
				// other category becomes the new top of the stack.
				if (category.getLeafCategory())
				{
					searchItems(category);
				}
				else
				{
					lastCategoriesParent.push(category);
					search();
				}
			}
		});
	}

	public void search()
	{
		CategoryMongo category = lastCategoriesParent.peek();
		new LoadCategories(categoryAdapter, this, category.getCategoryId()).execute();

		// The title and the slide-menu button listener are set again on every call, on the view
		// that setActionBarTitle returns.
		View imageViewOpenSlideMenu = setActionBarTitle(category.getCategoryName(), Font.ROBOTO_REGULAR.getFontName(),
		    true, false).findViewById(R.id.ImageViewMenu);

		imageViewOpenSlideMenu.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				slideMenu.toggle();
			}
		});
	}

	public void searchItems(CategoryMongo category)
	{
		Intent intent = new Intent(this, SearchFiltersActivity.class);
		SearchFilters filters = new SearchFilters();
		// Null comes from the search icon at the root, and then no category is put in the filters.
		if (category != null)
		{
			filters.setCategory(new KeyValue(category.getCategoryName(), category.getCategoryId().toString()));
		}
		filters.setAffiliateTrackingId("YOUR_AFFILIATE_TRACKING_ID");
		intent.putExtra("filters", filters);
		intent.putExtra("search_type", 8);
		intent.putExtra("screen", "screenSearch");
		this.startActivity(intent);
	}

	@Override
	public void onBackPressed()
	{
		try
		{
			// Popping the root empties the stack, so the peek in search() throws
			// EmptyStackException; the catch absorbs it and super.onBackPressed leaves the screen.
			// Example: with root and Electronics on the stack, the first back shows the root and
			// the second leaves.
			if (!lastCategoriesParent.isEmpty())
			{
				lastCategoriesParent.pop();
				search();
				return;
			}
		}
		catch (Exception e)
		{
			Log.d(getLocalClassName(), "cant close AppBrain OfferWall");
		}

		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu)
	{
		getMenuInflater().inflate(R.menu.main, menu);

		MenuItem searchItem = menu.findItem(R.id.action_search);
		final SearchView searchView = (SearchView) searchItem.getActionView();

		searchView.setOnSearchClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				CategoryMongo selectedCategory = null;
				if (!lastCategoriesParent.isEmpty())
				{
					selectedCategory = lastCategoriesParent.peek();
					// The root's id -1 becomes null, so the filter screen gets no category.
					if (selectedCategory.getCategoryId() == -1)
					{
						selectedCategory = null;
					}
				}
				// Collapses the field again so that on return the icon shows, not an open field.
				searchView.setIconified(true);
				searchItems(selectedCategory);
			}
		});

		return super.onCreateOptionsMenu(menu);
	}
}

/*
 * Feeds category tiles to a grid, each showing a name over an image that cycles through the
 * category's pictures. addItem swaps in a loaded list and switches between the progress bar, the
 * grid and the empty text. loadNewCategories clears the list and shows the progress bar while
 * another level loads. getView loads every picture through ImageLoader and adds each one as an
 * animation frame when it arrives.
 */
package ebay.favorites.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import ebay.favorites.best.items.no.bids.R;
import ebay.favorites.model.category.CategoryMongo;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter
{
	private Activity activity;
	private List<CategoryMongo> categories;
	private DisplayImageOptions options;

	public CategoryAdapter(Activity activity)
	{
		this.activity = activity;
		// The same placeholder covers loading, empty and failed images; RGB_565 uses 2 bytes per
		// pixel instead of 4, and both memory and disc caching are on.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.item_placeholder)
		    .showImageForEmptyUri(R.drawable.item_placeholder).showImageOnFail(R.drawable.item_placeholder)
		    .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		initItems();
	}

	public void initItems()
	{
		this.categories = new ArrayList<CategoryMongo>();
	}

	@Override
	public int getCount()
	{
		return categories.size();
	}

	@Override
	public Object getItem(int position)
	{
		return categories.get(position);
	}

	public void addItem(List<CategoryMongo> list)
	{
		Log.d("CategoryAdapter", "list " + list);
		if (list != null)
		{
			// Replaces rather than appends, so a level shows only its own children; a null list
			// keeps the current one, but the progress bar and empty text are still updated.
			this.categories = list;
		}
		activity.findViewById(R.id.LinrPrograss).setVisibility(View.GONE);
		if (this.categories != null && this.categories.size() > 0)
		{
			activity.findViewById(R.id.gridViewCategory).setVisibility(GridView.VISIBLE);
			activity.findViewById(R.id.textViewNoItems).setVisibility(View.GONE);
		}
		else
		{
			activity.findViewById(R.id.textViewNoItems).setVisibility(GridView.VISIBLE);
		}

		notifyDataSetChanged();
	}

	public void loadNewCategories()
	{
		this.categories = new ArrayList<CategoryMongo>();
		activity.findViewById(R.id.LinrPrograss).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.gridViewCategory).setVisibility(GridView.INVISIBLE);

		GridView gridViewCategory = (GridView) activity.findViewById(R.id.gridViewCategory);
		// Scrolls back to the first tile before the grid is hidden, so the next level starts at
		// the top.
		gridViewCategory.smoothScrollToPosition(0);

		activity.findViewById(R.id.gridViewCategory).setVisibility(GridView.GONE);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View v = convertView;
		ViewHolder holder = null;
		final CategoryMongo category = categories.get(position);

		// Recycled tiles reuse the cached views; new ones are inflated and tagged with their
		// holder.
		if (v == null)
		{
			LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.category_item, parent, false);
			holder = new ViewHolder();
			holder.imageView = (ImageView) v.findViewById(R.id.categoryImage);
			holder.text = (TextView) v.findViewById(R.id.categoryText);
			v.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) v.getTag();
		}

		// set the category name for the item
		holder.text.setText(category.getCategoryName());

		// A new drawable on every getView call; pictures still loading for an earlier call add
		// their frames to the drawable of that call, not to the one now shown.
		final AnimationDrawable animation = new AnimationDrawable();

		for (String image : category.getPictures())
		{
			// Picture URLs are switched to https before loading.
			image = image.replace("http:", "https:");
			ImageLoader.getInstance().loadImage(image, options, new SimpleImageLoadingListener()
			{
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
				{
					BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), loadedImage);
					// Each frame lasts 5 * 1000 ms, five seconds, and frames are ordered by when
					// their load completes, not by list order.
					animation.addFrame(bitmapDrawable, 5 * 1000);
					// Started again, as a start with no frames yet has stopped; a running one goes on.
					animation.start();
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason)
				{
					// A failed picture adds no frame; the others still cycle.
					Log.d("loadImage", "cant get image " + imageUri + " failReason " + failReason.getCause());
				}
			});
		}

		// Repeats the frames instead of stopping on the last one.
		animation.setOneShot(false);

		holder.imageView.setBackgroundDrawable(animation);
		// start the animation
		holder.imageView.post(animation);

		return v;
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are plain positions.
		return position;
	}

	class ViewHolder
	{
		ImageView imageView;
		TextView text;
	}
}

/*
 * Backs a flat list or grid of Items, each row drawn by Utils.getItemView. addItem appends a
 * loaded batch, hides the progress bar, and shows either the grid or the empty text. It then
 * re-enables the list view that initItems disabled. filterItem swaps the displayed list, while
 * originalItem holds whatever was stored through setOriginalItem.
 */
package ebay.favorites.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import ebay.favorites.activity.BaseActivity;
import ebay.favorites.best.items.no.bids.R;
import ebay.favorites.model.find.items.by.category.Item;
import ebay.favorites.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListAdapter extends BaseAdapter implements IBaseAdapter
{
	/**
	 * Currency codes mapped to display labels; the map is made unmodifiable once the static block
	 * has filled it.
	 */
	private static final Map<String, String> currencies;

	private BaseActivity activity;
	private List<Item> items;
	/**
	 * Unfiltered list, null until setOriginalItem is called.
	 */
	private List<Item> originalItem;
	protected AbsListView listView;
	private DisplayImageOptions options;

	private static final String TAG = "ListAdapter";

	static
	{
		Map<String, String> aMap = new HashMap<String, String>();
		aMap.put("AUD", "AUD $");
		aMap.put("EUR", "\u20ac"); // Euro
		aMap.put("CAD", "CAD $");
		aMap.put("USD", "USD $");
		aMap.put("HKD", "HKD $");
		aMap.put("INR", "\u20B9");
		aMap.put("MYR", "RM");
		aMap.put("PHP", "\u20B1");
		aMap.put("PLN", "z\u0142");
		aMap.put("RUB", "\u0440\u0443\u0431");
		aMap.put("SGD", "SGD $");
		aMap.put("CHF", "CHF");
		aMap.put("GBP", "\u00A3");
		currencies = Collections.unmodifiableMap(aMap);
	}

	public ListAdapter(BaseActivity activity, AbsListView v)
	{
		// Runs before listView is assigned, so the disable step is skipped here and the list
		// starts enabled.
		initItems();
		this.options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.item_placeholder)
		    .showImageForEmptyUri(R.drawable.item_placeholder).showImageOnFail(R.drawable.item_placeholder)
		    .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		this.activity = activity;
		this.listView = v;
	}

	public void initItems()
	{
		this.items = new ArrayList<Item>();
		// Blocks taps while the list is emptied for a reload; addItem enables it again.
		if (listView != null)
		{
			listView.setEnabled(false);
		}
	}

	public List<Item> getOriginalItem()
	{
		return originalItem;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setOriginalItem(List<?> originalItem)
	{
		this.originalItem = (List<Item>) originalItem;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void addItem(List<?> list, String site)
	{
		if (list != null)
		{
			// Appends, so repeated calls add up batches; a null list adds nothing but the progress
			// bar is still hidden.
			this.items.addAll((List<? extends Item>) list);
		}
		activity.findViewById(R.id.LinrPrograss).setVisibility(View.GONE);
		if (this.items != null && this.items.size() > 0)
		{
			activity.findViewById(R.id.gridview).setVisibility(View.VISIBLE);
		}
		else
		{
			activity.findViewById(R.id.textViewNoItems).setVisibility(View.VISIBLE);
		}

		notifyDataSetChanged();
		if (listView != null)
		{
			listView.setEnabled(true);
		}
	}

	public void filterItem(List<Item> newItemsList)
	{
		// Replaces the displayed list with the given one; originalItem stays unchanged.
		this.items = newItemsList;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return Utils.getItemView(this.items.get(position), convertView, activity, options, parent);
	}
}

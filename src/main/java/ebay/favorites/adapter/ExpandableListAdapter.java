/*
 * Groups result items under site names in an expandable list and filters them without reloading.
 * It keeps two pairs of structures: the displayed site list with its site-to-items map, and an
 * original pair that addItem fills and the activity reads to filter. addItem is called once per
 * finished load. A counter set beforehand through setNumberOfSites tracks outstanding loads; when
 * it reaches zero the progress bar is hidden and either the empty text or the single group is
 * shown.
 */
package ebay.favorites.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import ebay.favorites.activity.BaseActivity;
import ebay.favorites.activity.SearchFiltersActivity;
import ebay.favorites.best.items.no.bids.R;
import ebay.favorites.model.KeyValue;
import ebay.favorites.model.events.Event;
import ebay.favorites.model.find.items.by.category.Item;
import ebay.favorites.util.Font;
import ebay.favorites.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter<T> extends BaseExpandableListAdapter implements IBaseAdapter
{
	private BaseActivity activity;
	private List<String> ebaySites;
	/**
	 * Displayed groups; filterItem replaces this pair.
	 */
	private HashMap<String, List<T>> ebaySitesItems;
	private List<String> ebaySitesOriginal;
	/**
	 * Everything addItem has received, used by the activity as the source of each filter.
	 */
	private HashMap<String, List<T>> ebaySitesItemsOriginal;
	private DisplayImageOptions options;
	/**
	 * Loads still expected; addItem decrements it on every call, empty or not.
	 */
	private int numberOfSites;
	private boolean isOneSite;

	public ExpandableListAdapter(BaseActivity activity)
	{
		this.activity = activity;
		this.ebaySites = new ArrayList<String>();
		this.ebaySitesItems = new HashMap<String, List<T>>();
		this.ebaySitesOriginal = new ArrayList<String>();
		this.ebaySitesItemsOriginal = new HashMap<String, List<T>>();
		this.options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.item_placeholder)
		    .showImageForEmptyUri(R.drawable.item_placeholder).showImageOnFail(R.drawable.item_placeholder)
		    .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public T getChild(int groupPosition, int childPosition)
	{
		// Children are found by site name, so the displayed list and map have to agree.
		return this.ebaySitesItems.get(this.ebaySites.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
	    ViewGroup parent)
	{
		// Rows for search_type 10 are events drawn with their site; any other type draws Items.
		int searchType = activity.getIntent().getIntExtra("search_type", 0);
		T child = getChild(groupPosition, childPosition);
		if (searchType == 10)
		{
			// Used when no new-API site name matches the group header.
			KeyValue siteKeyValue = new KeyValue("all", "all");
			for (KeyValue keyValue : SearchFiltersActivity.siteListNewApi)
			{
				if (!keyValue.getName().equals(ebaySites.get(groupPosition)))
				{
					continue;
				}

				siteKeyValue = keyValue;
				break;
			}
			return Utils.getEventView((Event) child, convertView, activity, options, parent, siteKeyValue);
		}
		else
		{
			return Utils.getItemView((Item) child, convertView, activity, options, parent);
		}
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		Log.d("expend", "groupPosition" + groupPosition + " this.ebaySites " + this.ebaySites);
		// Covers the time before any load has added a group.
		if (this.ebaySites.isEmpty() || this.ebaySitesItems.isEmpty())
		{
			return 0;
		}

		return this.ebaySitesItems.get(this.ebaySites.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return this.ebaySites.get(groupPosition);
	}

	@Override
	public int getGroupCount()
	{
		return this.ebaySites.size();
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		String headerTitle = (String) getGroup(groupPosition);
		if (convertView == null)
		{
			LayoutInflater infalInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_group, null);
		}

		TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
		lblListHeader.setTypeface(null, Typeface.BOLD);
		lblListHeader.setText(headerTitle);

		// Bold is applied again together with the Roboto face from assets; the first call only set
		// bold on the default face.
		lblListHeader.setTypeface(Typeface.createFromAsset(this.activity.getAssets(),
		    Font.ROBOTO_REGULAR.getFontName()), Typeface.BOLD);
		if (isExpanded)
		{
			((ImageView) convertView.findViewById(R.id.imageViewArrow)).setImageResource(R.drawable.arrow_dd_up);
		}
		else
		{
			((ImageView) convertView.findViewById(R.id.imageViewArrow)).setImageResource(R.drawable.arrow_dd_down);
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds()
	{
		// Ids are positions, which shift when a filter drops groups.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void addItem(List<?> items, String site)
	{
		// An empty result adds no group but still counts as a finished load. Example: with a
		// counter of 3 and results of sizes 4, 0 and 2, two groups appear and the counter goes 2,
		// 1, 0, hiding the progress bar on the last call.
		if (items.size() > 0)
		{
			// A site already present keeps its position, and its items are replaced, not merged.
			if (!ebaySites.contains(site))
			{
				ebaySites.add(site);
				ebaySitesOriginal.add(site);
			}
			// Both maps receive the same list object.
			ebaySitesItems.put(site, (List<T>) items);
			ebaySitesItemsOriginal.put(site, (List<T>) items);
			notifyDataSetChanged();
			activity.findViewById(R.id.lvExp).setVisibility(View.VISIBLE);
		}

		this.numberOfSites--;
		if (this.numberOfSites == 0)
		{
			activity.findViewById(R.id.LinrPrograss).setVisibility(View.GONE);
			// If the list is GONE after the last load, the empty text is shown.
			if (activity.findViewById(R.id.lvExp).getVisibility() == View.GONE)
			{
				activity.findViewById(R.id.textViewNoItems).setVisibility(TextView.VISIBLE);
			}

			// In one-site mode the only group opens without a tap.
			if (isOneSite)
			{
				((ExpandableListView) activity.findViewById(R.id.lvExp)).expandGroup(0);
			}

		}
	}

	/**
	 * Nothing to do here: addItem already records the originals.
	 */
	@Override
	public void setOriginalItem(List<?> items)
	{
	}

	public HashMap<String, List<T>> getEbaySitesItemsOriginal()
	{
		return ebaySitesItemsOriginal;
	}

	public void setEbaySitesItemsOriginal(HashMap<String, List<T>> ebaySitesItemsOriginal)
	{
		this.ebaySitesItemsOriginal = ebaySitesItemsOriginal;
	}

	public List<String> getEbaySitesOriginal()
	{
		return ebaySitesOriginal;
	}

	public void setEbaySitesOriginal(List<String> ebaySitesOriginal)
	{
		this.ebaySitesOriginal = ebaySitesOriginal;
	}

	/**
	 * Swaps only the displayed pair; the originals stay, so the next query filters from the full
	 * set.
	 */
	public void filterItem(List<String> newEbaySitesList, HashMap<String, List<T>> newEbaySitesItemsList)
	{
		this.ebaySites = newEbaySitesList;
		this.ebaySitesItems = newEbaySitesItemsList;
		notifyDataSetChanged();
	}

	/**
	 * Must be set before the first load finishes, to the number of addItem calls expected.
	 */
	public void setNumberOfSites(int numberOfSites)
	{
		this.numberOfSites = numberOfSites;
	}

	public void setOneSite(boolean isOneSite)
	{
		this.isOneSite = isOneSite;
	}

}

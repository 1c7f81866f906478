/*
 * Two hooks adapters implement to receive result lists, optionally tagged by site.
 */
package ebay.favorites.adapter;

import java.util.List;

public interface IBaseAdapter {
	public void addItem(List<?> list, String site);

	public void setOriginalItem(List<?> items);
}

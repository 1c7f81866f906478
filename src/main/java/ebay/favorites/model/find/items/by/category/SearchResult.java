/*
 * Holds the items of one search result as an array.
 */
package ebay.favorites.model.find.items.by.category;

import java.util.Arrays;

/**
 * The items of one search answer.
 */
public class SearchResult {
    private Item[] item;

    public Item[] getItem() {
        return item;
    }

    public void setItem(Item[] item) {
        this.item = item;
    }

    @Override
    public String toString() {
        // An empty array prints as SearchResult{item=[]}, and an unset one as
        // SearchResult{item=null}.
        return "SearchResult{item=" + Arrays.toString(item) + '}';
    }
}

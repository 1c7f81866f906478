/*
 * Holds the result array of an item search answer, and FindItemsAdvancedResponse extends it
 * unchanged.
 */
package ebay.favorites.model.find.items.by.category;

import java.util.Arrays;

public class FindItemsByCategoryResponse {
    private SearchResult[] searchResult;

    public SearchResult[] getSearchResult() {
        return searchResult;
    }

    public void setSearchResult(SearchResult[] searchResult) {
        this.searchResult = searchResult;
    }

    @Override
    public String toString() {
        // Uses the runtime class name, so a subclass prints as
        // FindItemsAdvancedResponse{searchResult=null} while the array is unset.
        return getClass().getSimpleName() + "{searchResult=" + Arrays.toString(searchResult) + '}';
    }
}

/*
 * Top-level wrapper holding either a by-category response array or an advanced response array;
 * getSearchResult picks whichever array is set and returns the search results of its first
 * element, so callers need not know which kind was filled.
 */
package ebay.favorites.model.find.items.by.category;

import java.util.Arrays;

public class FindItemsByCategory {
    private FindItemsByCategoryResponse[] findItemsByCategoryResponse;
    private FindItemsAdvancedResponse[] findItemsAdvancedResponse;

    public FindItemsByCategoryResponse[] getFindItemsByCategoryResponse() {
        return findItemsByCategoryResponse;
    }

    public void setFindItemsByCategoryResponse(FindItemsByCategoryResponse[] findItemsByCategoryResponse) {
        this.findItemsByCategoryResponse = findItemsByCategoryResponse;
    }

    public FindItemsAdvancedResponse[] getFindItemsAdvancedResponse() {
        return findItemsAdvancedResponse;
    }

    public void setFindItemsAdvancedResponse(FindItemsAdvancedResponse[] findItemsAdvancedResponse) {
        this.findItemsAdvancedResponse = findItemsAdvancedResponse;
    }

    /**
     * The by-category array wins when both are set, and only element 0 is read, so the chosen
     * array must hold at least one element; null comes back when neither array is set.
     */
    public SearchResult[] getSearchResult() {
        if (findItemsByCategoryResponse != null) {
            return findItemsByCategoryResponse[0].getSearchResult();
        } else  if (findItemsAdvancedResponse != null) {
            return findItemsAdvancedResponse[0].getSearchResult();
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        return "FindItemsByCategory [findItemsByCategoryResponse=" + Arrays.toString(findItemsByCategoryResponse) + ", findItemsAdvancedResponse=" + Arrays.toString(findItemsAdvancedResponse) + "]";
    }

}

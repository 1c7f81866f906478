package ebay.favorites.model.find.items.by.category;

/**
 * The advanced search answer, of the same shape as the by-category one.
 */
public class FindItemsAdvancedResponse extends FindItemsByCategoryResponse {
}

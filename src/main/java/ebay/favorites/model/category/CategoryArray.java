package ebay.favorites.model.category;

/**
 * The category list part of CategoryInfo; nothing reads into it yet.
 */
public class CategoryArray {
}

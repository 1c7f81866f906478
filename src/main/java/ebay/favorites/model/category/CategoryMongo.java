package ebay.favorites.model.category;

import java.util.List;

/**
 * One node of the category tree as the back end sends it. A leaf category has no children and
 * opens an item search.
 */
public class CategoryMongo {
    private Integer categoryId;

    private String categoryName;

    private boolean leafCategory;

    private List<String> pictures;

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean getLeafCategory() {
        return leafCategory;
    }

    public List<String> getPictures() {
        return pictures;
    }

    @Override
    public String toString() {
        return "CategoryMongo [categoryId = " + categoryId + ", categoryName = " + categoryName + ", leafCategory = " + leafCategory + ", pictures = " + pictures + "]";
    }
}

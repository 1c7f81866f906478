/*
 * Holds one listing's id, title, links, gallery picture, selling status, price and video link
 * through plain getters and setters that check nothing.
 */
package ebay.favorites.model.find.items.by.category;

import java.util.Arrays;

/**
 * One listing. Most fields are arrays read at index 0; itemPrice and videoItemURL are plain
 * strings.
 */
public class Item {
    private String[] itemId;
    private String[] title;
    private String[] viewItemURL;
    private String[] galleryURL;
    private SellingStatus[] sellingStatus;
    private String itemPrice;
    private String videoItemURL;

    /**
     * Returns the stored array itself, not a copy, so changing an element changes this item; the
     * other array getters behave the same way.
     */
    public String[] getItemId() {
        return itemId;
    }

    /**
     * Stores the caller's array reference; null is accepted and later reads back as null.
     */
    public void setItemId(String[] itemId) {
        this.itemId = itemId;
    }

    public String[] getTitle() {
        return title;
    }

    public void setTitle(String[] title) {
        this.title = title;
    }

    public String[] getViewItemURL() {
        return viewItemURL;
    }

    public void setViewItemURL(String[] viewItemURL) {
        this.viewItemURL = viewItemURL;
    }

    public String[] getGalleryURL() {
        return galleryURL;
    }

    public void setGalleryURL(String[] galleryURL) {
        this.galleryURL = galleryURL;
    }

    public SellingStatus[] getSellingStatus() {
        return sellingStatus;
    }

    public void setSellingStatus(SellingStatus[] sellingStatus) {
        this.sellingStatus = sellingStatus;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getVideoItemURL() {
        return videoItemURL;
    }

    public void setVideoItemURL(String videoItemURL) {
        this.videoItemURL = videoItemURL;
    }

    @Override
    public String toString() {
        // Arrays.toString prints a null array as null and calls toString on each SellingStatus; an
        // itemId of {"123"} shows as itemId=[123], and a price of 9.99 shows as itemPrice='9.99'.
        return "Item{" +
                "itemId=" + Arrays.toString(itemId) +
                ", title=" + Arrays.toString(title) +
                ", viewItemURL=" + Arrays.toString(viewItemURL) +
                ", galleryURL=" + Arrays.toString(galleryURL) +
                ", sellingStatus=" + Arrays.toString(sellingStatus) +
                ", itemPrice='" + itemPrice + '\'' +
                ", videoItemURL='" + videoItemURL + '\'' +
                '}';
    }
}

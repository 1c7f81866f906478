/*
 * Groups an item's price and sale state: two arrays of price wrapper objects, two string arrays
 * for state and time left, and two plain strings for original price and discount.
 */
package ebay.favorites.model.find.items.by.category;

import java.util.Arrays;

public class SellingStatus {
    /**
     * Elements are ConvertedCurrentPrice objects holding only a value string, while currentPrice
     * elements also carry a currency id.
     */
    private ConvertedCurrentPrice[] convertedCurrentPrice;
    private String[] sellingState;
    private String[] timeLeft;
    private CurrentPrice[] currentPrice;
    /**
     * Unlike the array fields above, these two are single strings, so they are read directly
     * without indexing.
     */
    private String originalPrice;
    private String discountPercentage;

    public ConvertedCurrentPrice[] getConvertedCurrentPrice() {
        return convertedCurrentPrice;
    }

    public void setConvertedCurrentPrice(ConvertedCurrentPrice[] convertedCurrentPrice) {
        this.convertedCurrentPrice = convertedCurrentPrice;
    }

    public String[] getSellingState() {
        return sellingState;
    }

    public void setSellingState(String[] sellingState) {
        this.sellingState = sellingState;
    }

    public String[] getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(String[] timeLeft) {
        this.timeLeft = timeLeft;
    }

    public CurrentPrice[] getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(CurrentPrice[] currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(String discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    @Override
    public String toString() {
        // Arrays.toString shows array contents through each element's own toString and prints null
        // for an unset array, for example currentPrice=[CurrentPrice{__value__='5.00',
        // currencyId='EUR'}]; the two plain strings are quoted.
        return "SellingStatus{" +
                "convertedCurrentPrice=" + Arrays.toString(convertedCurrentPrice) +
                ", sellingState=" + Arrays.toString(sellingState) +
                ", timeLeft=" + Arrays.toString(timeLeft) +
                ", currentPrice=" + Arrays.toString(currentPrice) +
                ", originalPrice='" + originalPrice + '\'' +
                ", discountPercentage='" + discountPercentage + '\'' +
                '}';
    }
}

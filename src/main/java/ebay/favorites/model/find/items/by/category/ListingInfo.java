/*
 * Mutable holder for listing details in which every field, even times and yes-or-no flags, is a
 * string array; setters store the given array reference and getters return that same array.
 */
package ebay.favorites.model.find.items.by.category;

public class ListingInfo {
    /**
     * Times are kept as raw text inside the array, so a caller reads an element and parses it
     * itself.
     */
    private String[] startTime;

    private String[] gift;

    /**
     * The flag is held as text, so a check has to compare a string such as "true" rather than test
     * a boolean.
     */
    private String[] bestOfferEnabled;

    private String[] buyItNowAvailable;

    /**
     * No set of listing types is enforced here; whatever strings the array holds are kept.
     */
    private String[] listingType;

    private String[] endTime;



    public String[] getStartTime ()
    {
        return startTime;
    }

    public void setStartTime (String[] startTime)
    {
        this.startTime = startTime;
    }

    public String[] getGift ()
    {
        return gift;
    }

    public void setGift (String[] gift)
    {
        this.gift = gift;
    }

    public String[] getBestOfferEnabled ()
    {
        return bestOfferEnabled;
    }

    public void setBestOfferEnabled (String[] bestOfferEnabled)
    {
        this.bestOfferEnabled = bestOfferEnabled;
    }

    public String[] getBuyItNowAvailable ()
    {
        return buyItNowAvailable;
    }

    public void setBuyItNowAvailable (String[] buyItNowAvailable)
    {
        this.buyItNowAvailable = buyItNowAvailable;
    }

    public String[] getListingType ()
    {
        return listingType;
    }

    public void setListingType (String[] listingType)
    {
        this.listingType = listingType;
    }

    public String[] getEndTime ()
    {
        return endTime;
    }

    public void setEndTime (String[] endTime)
    {
        this.endTime = endTime;
    }

    @Override
    public String toString()
    {
        return "ListingInfo [startTime = "+startTime+", gift = "+gift+", bestOfferEnabled = "+bestOfferEnabled+", buyItNowAvailable = "+buyItNowAvailable+", listingType = "+listingType+", endTime = "+endTime+"]";
    }

}

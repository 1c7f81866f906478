/*
 * Holds shipping details for an item: five string arrays and one array of ShippingServiceCost
 * wrappers, each exposed by a getter and a setter that keep and return the same array reference.
 */
package ebay.favorites.model.find.items.by.category;

public class ShippingInfo {

    private String[] shippingType;

    private String[] shipToLocations;

    /**
     * This is the only field whose elements are objects; each element wraps a cost string under
     * __value__, read through get__value__.
     */
    private ShippingServiceCost[] shippingServiceCost;

    private String[] expeditedShipping;

    /**
     * Handling time stays as text; a caller needing a number parses an element, for example {"2"}
     * gives 2 through Integer.parseInt.
     */
    private String[] handlingTime;

    /**
     * Flags here and in expeditedShipping are strings, so a check compares text such as "true"
     * rather than a boolean.
     */
    private String[] oneDayShippingAvailable;

    public String[] getShippingType ()
    {
        return shippingType;
    }

    public void setShippingType (String[] shippingType)
    {
        this.shippingType = shippingType;
    }

    public String[] getShipToLocations ()
    {
        return shipToLocations;
    }

    public void setShipToLocations (String[] shipToLocations)
    {
        this.shipToLocations = shipToLocations;
    }

    public ShippingServiceCost[] getShippingServiceCost ()
    {
        return shippingServiceCost;
    }

    public void setShippingServiceCost (ShippingServiceCost[] shippingServiceCost)
    {
        this.shippingServiceCost = shippingServiceCost;
    }

    public String[] getExpeditedShipping ()
    {
        return expeditedShipping;
    }

    public void setExpeditedShipping (String[] expeditedShipping)
    {
        this.expeditedShipping = expeditedShipping;
    }

    public String[]  getHandlingTime ()
    {
        return handlingTime;
    }

    public void setHandlingTime (String[]  handlingTime)
    {
        this.handlingTime = handlingTime;
    }

    public String[] getOneDayShippingAvailable ()
    {
        return oneDayShippingAvailable;
    }

    public void setOneDayShippingAvailable (String[] oneDayShippingAvailable)
    {
        this.oneDayShippingAvailable = oneDayShippingAvailable;
    }

    @Override
    public String toString()
    {
        return "ShippingInfo [shippingType = "+shippingType+", shipToLocations = "+shipToLocations+", shippingServiceCost = "+shippingServiceCost+", expeditedShipping = "+expeditedShipping+", handlingTime = "+handlingTime+", oneDayShippingAvailable = "+oneDayShippingAvailable+"]";
    }
}

/*
 * Wraps a single string stored under __value__; the setter keeps it as given, the getter returns
 * it, and toString prints it in brackets.
 */
package ebay.favorites.model.find.items.by.category;

public class ConvertedCurrentPrice {
    private String __value__;

    public String get__value__ ()
    {
        return __value__;
    }

    public void set__value__ (String __value__)
    {
        this.__value__ = __value__;
    }

    @Override
    public String toString()
    {
        return "ConvertedCurrentPrice [__value__ = "+__value__+"]";
    }
}

/*
 * Pairs a price string, __value__, with a currencyId string; neither is parsed or checked, so any
 * text, including null, is kept as given.
 */
package ebay.favorites.model.find.items.by.category;

public class CurrentPrice {
    private String currencyId;
    private String __value__;

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public String get__value__() {
        return __value__;
    }

    public void set__value__(String __value__) {
        this.__value__ = __value__;
    }

    /**
     * Prints __value__ before currencyId, each in single quotes, for example
     * CurrentPrice{__value__='9.99', currencyId='USD'}.
     */
    @Override
    public String toString() {
        return "CurrentPrice{" +
                "__value__='" + __value__ + '\'' +
                ", currencyId='" + currencyId + '\'' +
                '}';
    }
}

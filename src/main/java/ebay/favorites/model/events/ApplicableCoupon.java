/*
 * A coupon listed on an Event, carrying only its redemption code; it is Serializable so it can
 * travel inside a serialized Event.
 */
package ebay.favorites.model.events;

import java.io.Serializable;

public class ApplicableCoupon implements Serializable {

    private static final long serialVersionUID = 1L;

    private String redemptionCode;

    public String getRedemptionCode() {
        return redemptionCode;
    }

    @Override
    public String toString() {
        return "ApplicableCoupon [redemptionCode=" + redemptionCode + "]";
    }
}

/*
 * Holds one sales event as read-only data: its text, link, dates, images, coupons and terms.
 * Nothing in the class sets a field, so each getter returns null for any value that was never
 * filled in.
 */
package ebay.favorites.model.events;

import java.io.Serializable;
import java.util.List;

/**
 * A site's sales event. Dates are UTC text such as "2026-12-01T00:00:00.000Z". It travels in an
 * Intent extra, so it and all it holds are Serializable.
 */
public class Event implements Serializable {

    /**
     * Kept at 1 so serialized copies still read after compatible field changes; changing it makes
     * older copies fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String eventId;
    private String title;
    private String description;
    private String eventAffiliateWebUrl;
    private List<Image> images;
    private String startDate;
    private String endDate;
    private List<ApplicableCoupon> applicableCoupons;
    private Terms terms;

    public String getEventId() {
        return eventId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getEventAffiliateWebUrl() {
        return eventAffiliateWebUrl;
    }

    public List<Image> getImages() {
        return images;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<ApplicableCoupon> getApplicableCoupons() {
        return applicableCoupons;
    }

    public Terms getTerms() {
        return terms;
    }

    @Override
    public String toString() {
        // Prints only the id, title and dates, leaving out the description, link, images, coupons
        // and terms.
        return "Event [eventId=" + eventId + ", title=" + title + ", startDate=" + startDate + ", endDate=" + endDate + "]";
    }
}

/*
 * One picture of an Event, given by its URL; it is Serializable because an Event holds a list of
 * them.
 */
package ebay.favorites.model.events;

import java.io.Serializable;

public class Image implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String toString() {
        return "Image [imageUrl=" + imageUrl + "]";
    }
}

/*
 * The terms of an Event as one full text; it is Serializable because the Event that holds it gets
 * serialized.
 */
package ebay.favorites.model.events;

import java.io.Serializable;

public class Terms implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fullText;

    public String getFullText() {
        return fullText;
    }

    @Override
    public String toString() {
        return "Terms [fullText=" + fullText + "]";
    }
}

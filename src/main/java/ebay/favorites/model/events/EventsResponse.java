/*
 * Wraps the list of Events from one answer; with no setter, events stays null unless it is filled
 * in.
 */
package ebay.favorites.model.events;

import java.util.List;

public class EventsResponse {
    private List<Event> events;

    public List<Event> getEvents() {
        return events;
    }

    @Override
    public String toString() {
        return "EventsResponse [events=" + events + "]";
    }
}

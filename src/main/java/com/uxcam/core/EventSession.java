package com.uxcam.core;

import com.uxcam.tracking.UiEvent;

import java.util.ArrayList;

/**
 * One recorded session: the UiEvents the trackers append, in the order they happened.
 */
public class EventSession {
    private final ArrayList<UiEvent> events = new ArrayList<>();

    public ArrayList<UiEvent> getEvents() {
        return events;
    }
}

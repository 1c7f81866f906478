package com.uxcam.tracking;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import com.uxcam.core.EventSession;
import com.uxcam.util.Utils2;

import java.util.ArrayList;

/**
 * Records taps and toggles from the accessibility events a view sends, then always forwards the
 * event to the delegate it replaced, or to the default when there was none.
 */
public final class AccessibilityDelegateWrapper extends View.AccessibilityDelegate {
    private ArrayList<UiEvent> events;
    View.AccessibilityDelegate delegate;

    public AccessibilityDelegateWrapper(View.AccessibilityDelegate accessibilityDelegate, EventSession session) {
        this.delegate = accessibilityDelegate;
        this.events = session.getEvents();
    }

    /**
     * Lets a re-scan point an existing wrapper at the current session instead of wrapping it
     * again.
     */
    public final void setEvents(ArrayList<UiEvent> events) {
        this.events = events;
    }

    @Override
    public final void sendAccessibilityEvent(View view, int eventType) {
        // CompoundButton extends Button, so it must be tested before the Button branch. Toggles
        // are recorded for any event type, not only clicks.
        if (view instanceof CompoundButton) {
            CompoundButton toggleButton = (CompoundButton) view;
            UiEvent uiEvent = new UiEvent(3, view.getX(), view.getY(), view.getWidth(), view.getHeight(), String.valueOf(view.getId()), toggleButton.getText().toString(), "toggled", toggleButton.isChecked() ? "on" : "off", Utils2.currentTime());
            uiEvent.className = toggleButton.getClass().getSimpleName();
            this.events.add(uiEvent);
        } else if (view instanceof ImageButton) {
            if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                this.events.add(new UiEvent(5, view.getX(), view.getY(), view.getWidth(), view.getHeight(), String.valueOf(view.getId()), view.getClass().getSimpleName(), "tapped", null, Utils2.currentTime()));
            }
        } else if (view instanceof Button) {
            if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                Button button = (Button) view;
                this.events.add(new UiEvent(5, view.getX(), view.getY(), view.getWidth(), view.getHeight(), String.valueOf(view.getId()), button.getText().toString(), "tapped", null, Utils2.currentTime()));
            }
        } else if (view instanceof ViewGroup && eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
            this.events.add(new UiEvent(5, view.getX(), view.getY(), view.getWidth(), view.getHeight(), String.valueOf(view.getId()), view.getClass().getSimpleName(), "tapped", null, Utils2.currentTime()));
        }

        // Null when the view had no delegate or it could not be read; the view's own default then
        // sends the event on.
        if (delegate != null) {
            delegate.sendAccessibilityEvent(view, eventType);
        } else {
            super.sendAccessibilityEvent(view, eventType);
        }

    }
}

/*
 * Attached to one EditText, it records typing in that field as a focus-then-blur pair in a
 * session's event list when the text is about to change. While the field keeps receiving input,
 * the pair is not added again and only the latest event's time is refreshed. onTextChanged and
 * afterTextChanged do nothing.
 */
package com.uxcam.tracking;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.uxcam.core.EventSession;
import com.uxcam.util.Utils2;

import java.util.ArrayList;

public final class TextWatcherTracker implements TextWatcher {
    private final View view;
    /**
     * Position of the field among the EditTexts counted in its parent group, used to label the
     * events.
     */
    private final int index;
    /**
     * Taken from the session at construction and never replaced, so every event from this watcher
     * goes into this list.
     */
    private ArrayList<UiEvent> events;

    public TextWatcherTracker(View view, int index, EventSession session) {
        this.view = view;
        this.index = index;
        this.events = session.getEvents();
    }

    // Records a focus/blur pair for the field, or refreshes the time of the last event if it already belongs to this field.
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!this.events.isEmpty()) {
            UiEvent lastEvent = this.events.get(this.events.size() - 1);
            // Typing "abc" calls this three times: the first call adds focus and blur, and the
            // next two only refresh the blur event's time.
            if (lastEvent.getViewId().equals(String.valueOf(this.view.getId()))) {
                lastEvent.setTime(Utils2.currentTime());
            } else {
                this.events.add(new UiEvent(5, this.view.getX(), this.view.getY(), this.view.getWidth(), this.view.getHeight(), String.valueOf(this.view.getId()), Utils2.formatIndex(this.index) + " Textfield", "focus", null, Utils2.currentTime()));
                this.events.add(new UiEvent(5, this.view.getX(), this.view.getY(), this.view.getWidth(), this.view.getHeight(), String.valueOf(this.view.getId()), Utils2.formatIndex(this.index) + " Textfield", "blur", null, Utils2.currentTime()));
            }
        } else {
            this.events.add(new UiEvent(5, this.view.getX(), this.view.getY(), this.view.getWidth(), this.view.getHeight(), String.valueOf(this.view.getId()), Utils2.formatIndex(this.index) + " Textfield", "focus", null, Utils2.currentTime()));
            this.events.add(new UiEvent(5, this.view.getX(), this.view.getY(), this.view.getWidth(), this.view.getHeight(), String.valueOf(this.view.getId()), Utils2.formatIndex(this.index) + " Textfield", "blur", null, Utils2.currentTime()));
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}

/*
 * Wraps an AdapterView's item-click listener: each click goes first to the wrapped listener, if
 * any, and then, while event tracking is enabled, is recorded as a list-item click in the last
 * session's event list.
 */
package com.uxcam.tracking;

import android.view.View;
import android.widget.AdapterView;

import com.uxcam.core.Config;
import com.uxcam.session.SessionManager;
import com.uxcam.util.Utils2;

public final class ItemClickTracker implements AdapterView.OnItemClickListener {
    AdapterView.OnItemClickListener listener;

    public ItemClickTracker() {
    }

    public ItemClickTracker(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.listener != null) {
            this.listener.onItemClick(adapterView, view, position, id);
        }

        // The session is looked up on every click, so events go to whichever session is last at
        // that moment; the session list must not be empty.
        if (Config.eventTrackingEnabled) {
            int size = SessionManager.getInstance().getSessions().size();
            // Positions start at 0, so the first row is passed to formatIndex as 1.
            SessionManager.getInstance().getSessions().get(size - 1).getEvents().add(new UiEvent(4, view.getX(), view.getY(), view.getWidth(), view.getHeight(), String.valueOf(view.getId()), Utils2.formatIndex(position + 1) + " ListItem", "clicked", null, Utils2.currentTime()));
        }

    }
}

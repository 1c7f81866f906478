package com.uxcam.tracking;

import java.util.Locale;

/**
 * One recorded user action: its type, the bounds of the view it happened on, and the time in
 * seconds since tracking started.
 */
public final class UiEvent {
    private final int type;
    private final float x;
    private final float y;
    private final float width;
    private final float height;
    private final String viewId;
    private final String name;
    private final String action;
    private final String value;
    private float time;
    // The simple class name of the view, set by the trackers of toggles and seek bars.
    public String className;

    public UiEvent(int type, float x, float y, float width, float height, String viewId, String name, String action, String value, float time) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.viewId = viewId;
        this.name = name;
        this.action = action;
        this.value = value;
        this.time = time;
    }

    public String getViewId() {
        return viewId;
    }

    public void setTime(float time) {
        this.time = time;
    }

    // Name, action and value first, then where and when: "Buy tapped [type 5, id 3, null, 0,0 320x48] at 0.512s".
    @Override
    public String toString() {
        return String.format(Locale.US, "%s %s%s [type %d, id %s, %s, %.0f,%.0f %.0fx%.0f] at %.3fs", name, action,
                value == null ? "" : " " + value, type, viewId, className, x, y, width, height, time);
    }
}

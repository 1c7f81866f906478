package com.uxcam.core;

/**
 * Switches read by the trackers.
 */
public final class Config {
    // Tracking is on unless the caller turns it off.
    public static boolean eventTrackingEnabled = true;

    private Config() {
    }
}

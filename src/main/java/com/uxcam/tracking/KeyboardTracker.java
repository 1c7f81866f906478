package com.uxcam.tracking;

import com.uxcam.core.EventSession;

/**
 * Holds the session that keyboard events go to, fixed when observeKeyboard registers its
 * listener.
 */
final class KeyboardTracker {
    EventSession session;
}

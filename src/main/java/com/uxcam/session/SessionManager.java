/*
 * Keeps one process-wide list of recorded sessions; callers append to the list that getSessions
 * returns, so its last element is the newest session.
 */
package com.uxcam.session;

import com.uxcam.core.EventSession;

import java.util.ArrayList;

/**
 * Holds the sessions of the process, newest last.
 */
public final class SessionManager {
    private static final SessionManager instance = new SessionManager();
    private final ArrayList<EventSession> sessions = new ArrayList<>();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }

    public ArrayList<EventSession> getSessions() {
        return sessions;
    }
}

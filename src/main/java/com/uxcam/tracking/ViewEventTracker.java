/*
 * Instruments an activity's views so that user actions are appended to the event list of the last
 * session held by SessionManager. trackViewTree walks a view hierarchy recursively, wrapping
 * accessibility delegates and installing item-click, text and seek-bar listeners. On a later scan
 * of the same views it reuses existing delegate and seek-bar wrappers and points them at the
 * current session instead of stacking new ones. onNavigateBack and observeKeyboard record back
 * presses and keyboard visibility changes. The static textFields list is shared across scans.
 */
package com.uxcam.tracking;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.uxcam.core.Config;
import com.uxcam.core.EventSession;
import com.uxcam.session.SessionManager;
import com.uxcam.util.Utils2;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

public final class ViewEventTracker {
    /**
     * Weak references to each EditText that already has a TextWatcherTracker, so a later scan can
     * skip it without keeping the view alive; entries whose view was collected stay in the list.
     */
    public static ArrayList<WeakReference<EditText>> textFields = new ArrayList<>();

    // Returns the view's current accessibility delegate, or null if it can't be read.
    private static View.AccessibilityDelegate readAccessibilityDelegate(View view) {
        View.AccessibilityDelegate accessibilityDelegate = null;
        try {
            // Any failure to find or call the method is swallowed and leaves the result null,
            // which callers treat the same as having no delegate.
            Method m = view.getClass().getMethod("getAccessibilityDelegate");
            accessibilityDelegate = (View.AccessibilityDelegate)m.invoke(view);
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
        return accessibilityDelegate;
    }

    public static void onNavigateBack() {
        // Appends to the last session, so at least one session must already exist.
        if (Config.eventTrackingEnabled) {
            int size = SessionManager.getInstance().getSessions().size();
            SessionManager.getInstance().getSessions().get(size - 1).getEvents().add(new UiEvent(7, 0.0F, 0.0F, 0.0F, 0.0F, "", "Navigated back", "tapped", "back", Utils2.currentTime()));
        }
    }

    public static void observeKeyboard(final Context context) {
        try {
            if (Config.eventTrackingEnabled) {
                // A context that is not an Activity throws here; the catch below prints the
                // exception and no listener is registered.
                final View decorView = ((Activity)context).getWindow().getDecorView();
                final KeyboardTracker holder = new KeyboardTracker();
                int size = SessionManager.getInstance().getSessions().size();
                // Set once here, so the listener keeps recording into this session even if later
                // sessions are added.
                holder.session = SessionManager.getInstance().getSessions().get(size - 1);
                decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    private final Rect visibleFrame = new Rect();
                    // Zero until the first layout, which only stores a baseline height.
                    private int previousHeight;

                    // A change of more than 150px in the visible height is taken as the keyboard showing or hiding.
                    @Override
                    public final void onGlobalLayout() {
                        decorView.getWindowVisibleDisplayFrame(this.visibleFrame);
                        final int visibleHeight = this.visibleFrame.height();

                        if (this.previousHeight != 0) {
                            // From a previous height of 1800 to a new one of 1000, 1800 > 1150
                            // records shown; from 1000 to 1800, 1150 < 1800 records hidden; a
                            // change of 150 or less records nothing.
                            if (this.previousHeight > visibleHeight + 150) {
                                holder.session.getEvents().add(new UiEvent(8, 0.0F, 0.0F, 0.0F, 0.0F, "keyboard", "keyboard", "shown", null, Utils2.currentTime()));
                            } else if (this.previousHeight + 150 < visibleHeight) {
                                holder.session.getEvents().add(new UiEvent(8, 0.0F, 0.0F, 0.0F, 0.0F, "keyboard", "keyboard", "hidden", null, Utils2.currentTime()));
                            }
                        }

                        // Updated on every layout, so each change is measured against the layout
                        // just before it, not against the first one.
                        this.previousHeight = visibleHeight;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void wrapAccessibilityDelegate(View childAt, EventSession session) {
        View.AccessibilityDelegate accessibilityDelegate = readAccessibilityDelegate(childAt);
        // Already wrapped by an earlier scan: only its event list is switched, so the wrapper is
        // not nested inside another wrapper.
        if (accessibilityDelegate instanceof AccessibilityDelegateWrapper) {
            ((AccessibilityDelegateWrapper)accessibilityDelegate).setEvents(session.getEvents());
        } else {
            // The previous delegate, which may be null, is stored in the wrapper, and the wrapper
            // forwards every event to it.
            childAt.setAccessibilityDelegate(new AccessibilityDelegateWrapper(accessibilityDelegate, session));
        }
    }

    public static void trackViewTree(ViewGroup viewTree) {
        int size = SessionManager.getInstance().getSessions().size();
        EventSession session;
        if (SessionManager.getInstance().getSessions().isEmpty()) {
            session = new EventSession();
            SessionManager.getInstance().getSessions().add(session);
        } else {
            session = SessionManager.getInstance().getSessions().get(size - 1);
        }

        // The counters are local to each call, so numbering restarts in every nested group: a root
        // holding one EditText before a LinearLayout with two gives the root's field 1 and the
        // inner fields 1 and 2.
        int seekBarCount = 0;
        int textFieldCount = 0;

        for (int i = 0; i < viewTree.getChildCount(); ++i) {
            View childAt = viewTree.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                // Groups are wrapped too, so click events they send are recorded; their children
                // are handled by the recursive call below.
                wrapAccessibilityDelegate(childAt, session);
                AdapterView.OnItemClickListener itemClickTracker;
                if (childAt instanceof AdapterView) {
                    // With no listener, the tracker has nothing to forward to; a foreign listener
                    // is wrapped; an existing ItemClickTracker is left alone, because it looks up
                    // the session at click time.
                    if (((AdapterView)childAt).getOnItemClickListener() == null) {
                        itemClickTracker = new ItemClickTracker();
                        ((AdapterView)childAt).setOnItemClickListener(itemClickTracker);
                    } else if (!(((AdapterView)childAt).getOnItemClickListener() instanceof ItemClickTracker)) {
                        itemClickTracker = new ItemClickTracker(((AdapterView)childAt).getOnItemClickListener());
                        ((AdapterView)childAt).setOnItemClickListener(itemClickTracker);
                    }
                }

                trackViewTree((ViewGroup)childAt);
            } else {
                Field onSeekBarChangeListener;
                if (childAt != null) {
                    // These checks are not exclusive: a CheckBox is both a Button and a
                    // CompoundButton, so it is passed to wrapAccessibilityDelegate twice in the
                    // same scan.
                    if (childAt instanceof Button) {
                        wrapAccessibilityDelegate(childAt, session);
                    }

                    if (childAt instanceof ImageButton) {
                        wrapAccessibilityDelegate(childAt, session);
                    }

                    if (childAt instanceof EditText) {
                        wrapAccessibilityDelegate(childAt, session);
                        // Incremented before the duplicate check, so a field that is already
                        // tracked still takes its number and the indices stay positional.
                        ++textFieldCount;
                        boolean listenerExists = false;
                        Iterator<WeakReference<EditText>> iterator = ViewEventTracker.textFields.iterator();

                        while(iterator.hasNext()) {
                            WeakReference<EditText> next = iterator.next();
                            // The loop does not stop on a match; cleared references are skipped by
                            // the null check.
                            if (next.get() != null && next.get().equals(childAt)) {
                                listenerExists = true;
                            }
                        }

                        if (!listenerExists) {
                            EditText editText = (EditText)childAt;
                            // The watcher keeps this session's list from then on; later scans find
                            // the field in textFields and leave it unchanged.
                            editText.addTextChangedListener(new TextWatcherTracker(editText, textFieldCount, session));
                            ViewEventTracker.textFields.add(new WeakReference<>(editText));
                        }
                    }

                    if (childAt instanceof CompoundButton) {
                        wrapAccessibilityDelegate(childAt, session);
                    }

                    if (childAt instanceof SeekBar) {
                        try {
                            // Counted before the reflective read, so a failed read still uses up a
                            // number.
                            ++seekBarCount;
                            // The current listener has no public getter, so it is read from the private field.
                            // SeekBar declares it, also for subclasses such as AppCompatSeekBar.
                            onSeekBarChangeListener = SeekBar.class.getDeclaredField("mOnSeekBarChangeListener");
                            onSeekBarChangeListener.setAccessible(true);
                            SeekBar.OnSeekBarChangeListener listener = (SeekBar.OnSeekBarChangeListener)onSeekBarChangeListener.get(childAt);
                            // An existing SeekBarTracker is kept so re-scans do not stack
                            // trackers; it only records into the current session from then on.
                            if (!(listener instanceof SeekBarTracker)) {
                                SeekBar.OnSeekBarChangeListener tracker = new SeekBarTracker(listener, seekBarCount, session);
                                ((SeekBar)childAt).setOnSeekBarChangeListener(tracker);
                            } else {
                                ((SeekBarTracker)listener).events = session.getEvents();
                            }
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }

                        wrapAccessibilityDelegate(childAt, session);
                    }
                }
            }
        }

    }

    /**
     * Forwards each callback to the listener it replaced and records one event per drag, on
     * release, carrying the final progress; events is not final because trackViewTree swaps it.
     */
    private static final class SeekBarTracker implements SeekBar.OnSeekBarChangeListener {
        private SeekBar.OnSeekBarChangeListener wrappedListener;
        private int index;
        private ArrayList<UiEvent> events;

        public SeekBarTracker(SeekBar.OnSeekBarChangeListener wrappedListener, int index, EventSession session) {
            this.wrappedListener = wrappedListener;
            this.index = index;
            this.events = session.getEvents();
        }

        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (this.wrappedListener != null) {
                this.wrappedListener.onProgressChanged(seekBar, progress, fromUser);
            }

        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
            if (this.wrappedListener != null) {
                this.wrappedListener.onStartTrackingTouch(seekBar);
            }

        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            if (this.wrappedListener != null) {
                this.wrappedListener.onStopTrackingTouch(seekBar);
            }

            // For index 2 and progress 40, the label is formatIndex(2) followed by " seekbar" and
            // the detail is "value is 40".
            UiEvent uiEvent = new UiEvent(3, seekBar.getX(), seekBar.getY(), seekBar.getWidth(), seekBar.getHeight(), String.valueOf(seekBar.getId()), Utils2.formatIndex(this.index) + " seekbar", "changed", "value is " + seekBar.getProgress(), Utils2.currentTime());
            uiEvent.className = seekBar.getClass().getSimpleName();
            this.events.add(uiEvent);
        }
    }
}

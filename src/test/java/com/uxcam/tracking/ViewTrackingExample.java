/*
 * Runs the view trackers on a view tree under Robolectric and checks the event names they record.
 * Each test builds its own views and session and registers that session last in the shared
 * SessionManager. It then scans the tree, performs user actions and compares the text before the
 * bracket of each recorded UiEvent, in order, with the expected list.
 */
package com.uxcam.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.uxcam.core.EventSession;
import com.uxcam.session.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks a layout built in code, drives each kind of action and prints what the newest session
 * recorded: mvn -q test -Dtest=ViewTrackingExample
 */
@RunWith(RobolectricTestRunner.class)
public class ViewTrackingExample {
    /**
     * setup() takes the activity through create, start and resume, so views can be attached to a
     * live window; JUnit builds these fields anew for each test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final EventSession session = new EventSession();
    private final LinearLayout root = new LinearLayout(activity);
    private final Button button = new Button(activity);
    private final SeekBar seekBar = new AppCompatSeekBar(activity); // as compat layouts inflate it
    private final ListView list = new ListView(activity);
    private final EditText field = new EditText(activity);

    private void show(View... views) {
        // SessionManager is a singleton that still holds the sessions of earlier tests, so adding
        // this one last is what makes it the newest.
        SessionManager.getInstance().getSessions().add(session);
        root.setOrientation(LinearLayout.VERTICAL);
        button.setText("Buy");
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"Shoes", "Hats"}));
        field.setId(7);
        for (View view : views) {
            root.addView(view);
        }
        activity.setContentView(root);
    }

    /**
     * Runs every task queued on the main looper, such as layout passes and posted callbacks,
     * before the test goes on.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses at x 20 and releases at x 150; the resulting progress depends on the bar's width, so
     * the expectations read getProgress instead of a fixed number.
     */
    private void drag() {
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 5, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_MOVE, 150, 5, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 150, 5, 0));
    }

    /**
     * Appends one character at a time, so each keystroke arrives as a separate text change.
     */
    private static void type(EditText field, String text) {
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    // The keyboard takes screen height away from the window, then gives it back.
    private void screenHeight(int height) {
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setHeight(height);
        // Re-applying the window's own attributes asks the window to lay out again with the new
        // display height.
        activity.getWindow().setAttributes(activity.getWindow().getAttributes());
        idle();
    }

    private List<String> recorded() {
        List<String> names = new ArrayList<>();
        for (UiEvent event : session.getEvents()) {
            // The bracket is escaped because it is special in a regex; "Buy tapped [type 5, id 3,
            // null, 0,0 320x48] at 0.512s" becomes "Buy tapped", which drops the time that changes
            // from run to run.
            names.add(event.toString().split(" \\[")[0]);
        }
        return names;
    }

    @Test
    public void tracksWhatTheUserDoesOnALayout() {
        CheckBox toggle = new CheckBox(activity);
        toggle.setText("Free shipping");
        show(button, toggle, seekBar, list, field);
        // Called after show() has added the session, because the keyboard tracker fixes its
        // session when it registers.
        ViewEventTracker.observeKeyboard(activity);
        idle();
        ViewEventTracker.trackViewTree(root);
        // Read before any change, so screenHeight(height - 250) shrinks the window as a keyboard
        // would and screenHeight(height) restores it, giving keyboard shown and then keyboard
        // hidden.
        int height = activity.getResources().getDisplayMetrics().heightPixels;

        button.performClick();
        toggle.performClick();
        drag();
        list.performItemClick(list.getChildAt(1), 1, 1);
        type(field, "red");
        screenHeight(height - 250);
        screenHeight(height);
        ViewEventTracker.onNavigateBack(); // what the app's onBackPressed calls

        for (UiEvent event : session.getEvents()) {
            System.out.println(event);
        }
        // The order follows the actions: the checkbox starts unchecked, so one click reports
        // toggled on, and list position 1 is expected as Second, the word formatIndex(2) gives.
        assertEquals(List.of("Buy tapped", "Free shipping toggled on", "First seekbar changed value is " + seekBar.getProgress(),
                "Second ListItem clicked", "First Textfield focus", "First Textfield blur", "keyboard shown",
                "keyboard hidden", "Navigated back tapped back"), recorded());
    }

    // Views that had no delegate of their own still send their events on to accessibility.
    @Test
    public void eventsStillReachAccessibility() {
        AccessibilityManager manager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Turning the manager on lets the shadow keep the events that views send, so the test can
        // see that the click was passed on.
        shadowOf(manager).setEnabled(true);
        show(button);
        ViewEventTracker.trackViewTree(root);
        button.performClick();
        assertEquals(List.of("Buy tapped"), recorded());
        assertTrue(shadowOf(manager).getSentAccessibilityEvents().stream().anyMatch(e -> e.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED));
    }

    // A re-scan must not stack trackers, and the app's own delegate and listeners keep running.
    @Test
    public void rescanRecordsOnceAndKeepsTheAppsListeners() {
        // One counter each for the app's accessibility delegate, item click listener and seek stop
        // listener; each must end at 1 after two scans and one action apiece.
        int[] calls = new int[3];
        button.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                calls[0]++;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> calls[1]++);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar bar) {
            }

            public void onStopTrackingTouch(SeekBar bar) {
                calls[2]++;
            }
        });
        EditText other = new EditText(activity);
        other.setId(8);
        show(button, seekBar, list, field, other);
        idle();
        ViewEventTracker.trackViewTree(root);
        ViewEventTracker.trackViewTree(root);

        button.performClick();
        drag();
        list.performItemClick(list.getChildAt(0), 0, 0);
        // A run of changes on one field collapses into one focus and blur pair: ab, then c in the
        // other field, then d give three pairs, First, Second, First.
        type(field, "ab");
        type(other, "c");
        type(field, "d");

        assertEquals("[1, 1, 1]", java.util.Arrays.toString(calls));
        assertEquals(List.of("Buy tapped", "First seekbar changed value is " + seekBar.getProgress(), "First ListItem clicked",
                "First Textfield focus", "First Textfield blur", "Second Textfield focus", "Second Textfield blur",
                "First Textfield focus", "First Textfield blur"), recorded());
    }
}

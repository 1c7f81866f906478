package com.uxcam.util;

/**
 * Helpers for the trackers: event time stamps and the position words of event names.
 */
public final class Utils2 {
    private static final long START = System.nanoTime();
    private static final String[] ORDINALS = {"First", "Second", "Third", "Fourth", "Fifth", "Sixth", "Seventh", "Eighth", "Ninth", "Tenth"};

    private Utils2() {
    }

    // Seconds since this class was loaded, which is when tracking first needs a time.
    public static float currentTime() {
        return (System.nanoTime() - START) / 1e9f;
    }

    // 1 gives "First" up to 10 "Tenth"; larger numbers get a suffix: 11 "11th", 22 "22nd", 103 "103rd".
    public static String formatIndex(int index) {
        if (index >= 1 && index <= ORDINALS.length) {
            return ORDINALS[index - 1];
        }
        int tens = index % 100;
        int ones = index % 10;
        String suffix = tens >= 11 && tens <= 13 || ones > 3 || ones == 0 ? "th" : ones == 1 ? "st" : ones == 2 ? "nd" : "rd";
        return index + suffix;
    }
}

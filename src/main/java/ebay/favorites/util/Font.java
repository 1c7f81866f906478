package ebay.favorites.util;

/**
 * The app's fonts. Each name is the asset path passed to Typeface.createFromAsset.
 */
public enum Font {
    ROBOTO_REGULAR("fonts/Roboto-Regular.ttf"),
    ROBOTO_LIGHT("fonts/Roboto-Light.ttf");

    private final String fontName;

    Font(String fontName) {
        this.fontName = fontName;
    }

    public String getFontName() {
        return fontName;
    }
}

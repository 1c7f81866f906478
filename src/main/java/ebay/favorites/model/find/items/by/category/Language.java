/*
 * Two fixed lookup tables for six languages: an ordered list of display-name-to-code pairs, and a
 * map from code back to display name.
 */
package ebay.favorites.model.find.items.by.category;

import ebay.favorites.model.KeyValue;

import java.util.ArrayList;
import java.util.HashMap;

public class Language {

    /**
     * Double-brace initialization fills the list in this order, which is the order callers see
     * when they iterate, with English first.
     */
    public final static ArrayList<KeyValue> languageList = new ArrayList<KeyValue>()
    {{
        add(new KeyValue("English", "en"));
        add(new KeyValue("Español", "es"));
        add(new KeyValue("Deutsch", "de"));
        add(new KeyValue("Italiano", "it"));
        add(new KeyValue("Français", "fr"));
        add(new KeyValue("Русский", "ru"));
    }};

    public final static HashMap<String, String> languagesHM = new HashMap<String, String>() {{
       put("ru", "Русский");
       put("fr", "Français");
       put("it", "Italiano");
       put("de", "Deutsch");
       put("es", "Español");
       put("en", "English");
    }};
}

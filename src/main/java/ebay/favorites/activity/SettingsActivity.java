/*
 * Lists the languages by name; when one is tapped, it saves that language's id, switches the
 * process locale to it and closes.
 */
package ebay.favorites.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ebay.favorites.best.items.no.bids.R;
import ebay.favorites.model.KeyValue;
import ebay.favorites.model.find.items.by.category.Language;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lets the user choose the app language. The choice is stored where HomeActivity reads it on
 * every start.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        initSlideMenu();

        ListView listView = (ListView) findViewById(R.id.listViewLanguages);
        List<String> names = new ArrayList<String>();
        // Names are added in languageList order, so the position of a tapped row picks the same
        // entry again in onItemClick.
        for (KeyValue language : Language.languageList) {
            names.add(language.getName());
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String lang = Language.languageList.get(position).getId();
                // commit writes the preferences file named language synchronously, so the choice
                // is on disk before the screen finishes.
                getSharedPreferences("language", MODE_PRIVATE).edit().putString("language", lang).commit();

                // Setting both the default locale and the application resources' configuration
                // makes strings looked up from now on use the new language; screens already shown
                // keep their current text.
                Locale locale = new Locale(lang);
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getApplicationContext().getResources().updateConfiguration(config, null);
                finish();
            }
        });
    }
}

/*
 * Shows the about screen, with the slide menu, an up arrow and the app's version name read from
 * the package manager. It also counts addToParse calls, and on the fifth call it sends a OneSignal
 * tag marking the device as a tester. BaseActivity.onCreate has already set up the action bar, and
 * this screen then replaces its title view.
 */
package ebay.favorites.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.onesignal.OneSignal;

import ebay.favorites.best.items.no.bids.R;
import ebay.favorites.util.Font;

public class AboutActivity
        extends BaseActivity
{
    private int counter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        // initSlideMenu looks up the menu's list view, so it runs after the layout has been set.
        initSlideMenu();
        this.actionBar.setDisplayHomeAsUpEnabled(true);
        this.actionBar.setDisplayShowCustomEnabled(true);
        // withMenu is false, so the title layout without the menu icon replaces the one
        // BaseActivity installed. The overload treats "about" as a string resource name.
        setActionBarTitle("about", Font.ROBOTO_REGULAR.getFontName(), false);
        ((LinearLayout)findViewById(R.id.LinearLayoutAbout)).setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View view)
            {
                // Returning true consumes the long click, so nothing further handles it.
                return true;
            }
        });
        try
        {
            String versionName = getApplicationContext().getPackageManager()
                    .getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
            ((TextView)findViewById(R.id.versionNum)).setText("Version: " + versionName);
            return;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // On failure the version text keeps whatever the layout gives it.
            Log.d(getLocalClassName(), "Exception when trying to take version number " + e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() != android.R.id.home)
        {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    /**
     * The counter lives on this instance, so it starts again at zero whenever the activity is
     * recreated.
     */
    public void addToParse(View view)
    {
        this.counter += 1;
        // The test is equality, so the tag is sent only on the fifth call; later calls keep
        // counting past 5 without sending it again.
        if (this.counter == 5)
        {
            OneSignal.sendTag("Tester", "true");
        }
    }
}

/*
 * Common base for the app's screens. onCreate loads the five menu labels, colours the status bar
 * and action bar, and installs a custom action bar view whose menu icon toggles the slide menu. A
 * subclass must call initSlideMenu after its own setContentView, because slideMenu stays null
 * until then and the icon's click handler uses it. menuText and menuIcon are parallel arrays:
 * index i is both a menu row and, through its id, the screen opened in the click listener.
 * sendEvent logs analytics events, and the analytics instance exists only once onCreate has
 * finished.
 */
package ebay.favorites.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.ImageLoader;

import ebay.favorites.best.items.no.bids.R;
import ebay.favorites.util.Font;
import ebay.favorites.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseActivity
        extends AppCompatActivity
{
    protected ActionBar actionBar;
    protected Activity activity;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Shared loader instance, handed to callers through getImageLoader.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Filled in onCreate in the same order as menuIcon; the two arrays must stay the same length,
     * since initSlideMenu indexes both with the same i.
     */
    String[] menuText;
    /**
     * The order is home, rate, contact, settings, about, and it has to match menuText and the id
     * cases in the item click listener.
     */
    int[] menuIcon = { R.drawable.menu_icon_home, R.drawable.menu_icon_rate, R.drawable.menu_icon_contact, R.drawable.menu_icon_settings, R.drawable.menu_icon_about };
    protected SlidingMenu slideMenu;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.menuText = new String[] { Utils.getStringFromResource(getApplicationContext(), "menuHome", null), Utils.getStringFromResource(getApplicationContext(), "menuRateus", null), Utils.getStringFromResource(getApplicationContext(), "menuContactus", null), Utils.getStringFromResource(getApplicationContext(), "menuSettings", null), Utils.getStringFromResource(getApplicationContext(), "menuAbout", null) };
        // setStatusBarColor exists only from Lollipop on, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#8d0200"));
        }
        // Assumes the theme supplies a support action bar, since every following call dereferences
        // it.
        this.actionBar = getSupportActionBar();
        this.actionBar.setDisplayShowCustomEnabled(true);
        this.actionBar.setDisplayShowTitleEnabled(false);
        this.actionBar.setDisplayShowHomeEnabled(false);
        // setDisplayOptions with a single flag replaces all display options, so only the custom
        // view stays enabled whatever the three calls above set.
        this.actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        this.actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#b00200")));
        // The optional "screen" extra is used as a string resource name for the title; when the
        // intent has no extras the title gets an empty string.
        Bundle extras = getIntent().getExtras();
        String screen;
        if (extras != null)
        {
            screen = extras.getString("screen");
            Log.d(getLocalClassName(), "screen=" + screen);
        }
        else
        {
            screen = "";
        }
        // withMenu true inflates the layout that contains ImageViewMenu, which the next line looks
        // up.
        View titleView = setActionBarTitle(screen, Font.ROBOTO_REGULAR.getFontName(), true);
        titleView.findViewById(R.id.ImageViewMenu).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Works only if the subclass has already called initSlideMenu; until then
                // slideMenu is null.
                BaseActivity.this.slideMenu.toggle();
            }
        });
        this.actionBar.setCustomView(titleView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * Logs a select_content event carrying the three given strings as item_id, item_name and
     * content_type.
     */
    public void sendEvent(String itemId, String itemName, String contentType)
    {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("item_name", itemName);
        bundle.putString("content_type", contentType);
        this.mFirebaseAnalytics.logEvent("select_content", bundle);
    }


    /**
     * Creates the sliding menu, attaches it to this activity and inflates list_menu into it. Then
     * it builds one row per menu entry from menuText and menuIcon, and wires the row clicks to
     * open screens.
     */
    public void initSlideMenu()
    {
        this.slideMenu = new SlidingMenu(this);
        this.slideMenu.setMode(0);
        this.slideMenu.setTouchModeAbove(0);
        this.slideMenu.setShadowWidthRes(R.dimen.shadow_width);
        this.slideMenu.setShadowDrawable(R.drawable.shadow);
        this.slideMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        this.slideMenu.setFadeDegree(0.35F);
        this.slideMenu.attachToActivity(this, 1);
        this.slideMenu.setFadeEnabled(true);
        this.slideMenu.setMenu(R.layout.list_menu);
        ArrayList<HashMap<String, String>> menuItems = new ArrayList<>();
        for (int i = 0; i < this.menuText.length; i++)
        {
            HashMap<String, String> menuItem = new HashMap<>();
            // The icon id is stored as a string; SimpleAdapter binds a string to an ImageView by
            // parsing it as a resource id.
            menuItem.put("menuIcon", Integer.toString(this.menuIcon[i]));
            menuItem.put("menuTxt", this.menuText[i]);
            menuItems.add(menuItem);
        }
        String[] from = { "menuIcon", "menuTxt" };
        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), menuItems, R.layout.listview_layout, from, new int[] { R.id.menuIcon, R.id.menuTxt });
        // Found through the activity because the list_menu layout was attached above; calling this
        // before setMenu would not find it.
        ListView listView = (ListView)findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // SimpleAdapter reports each row's position as its id, so ids 0 to 4 follow the
                // order of menuText.
                if (id == 0L)
                {
                    Intent intent = new Intent(BaseActivity.this, MainActivity.class);
                    // Clearing the task makes home start fresh, with no screens left behind it;
                    // checkUpdate is passed as false.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    intent.putExtra("checkUpdate", false);
                    BaseActivity.this.startActivity(intent);
                }
                else if (id == 1L)
                {
                    BaseActivity.this.startActivity(new Intent(BaseActivity.this, RateAppActivity.class));
                }
                else if (id == 2L)
                {
                    BaseActivity.this.startActivity(new Intent(BaseActivity.this, ContactUsActivity.class));
                }
                else if (id == 3L)
                {
                    BaseActivity.this.startActivity(new Intent(BaseActivity.this, SettingsActivity.class));
                }
                else if (id == 4L)
                {
                    BaseActivity.this.startActivity(new Intent(BaseActivity.this, AboutActivity.class));
                }
                // Runs for every row, so the menu closes even after it starts an activity.
                BaseActivity.this.slideMenu.toggle();
            }
        });
    }

    private HashMap<String, String> createMenuItem(String key, String value)
    {
        HashMap<String, String> menuItem = new HashMap<>();
        menuItem.put(key, value);
        return menuItem;
    }

    /**
     * Treats title as a resource name.
     */
    public View setActionBarTitle(String title, String fontName, boolean withMenu)
    {
        return setActionBarTitle(title, fontName, withMenu, true);
    }

    /**
     * Picks the layout with or without the menu icon. It sets the title either from a string
     * resource looked up by name or as literal text, then installs the view as the action bar's
     * custom view and returns it, so callers can find views inside it.
     */
    public View setActionBarTitle(String title, String fontName, boolean withMenu, boolean fromResource)
    {
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int layout;
        if (withMenu)
        {
            layout = R.layout.action_bar;
        }
        else
        {
            layout = R.layout.action_bar_title;
        }
        View view = inflater.inflate(layout, null);
        TextView titleView = (TextView)view.findViewById(R.id.actionBarTitle);
        // For an empty or null title, neither the text nor the typeface is set, and the layout's
        // defaults remain.
        if (!Utils.IsParameterEmptyOrNull(title))
        {
            if (fromResource)
            {
                titleView.setText(Utils.getStringFromResource(getApplicationContext(), title, null));
            }
            else
            {
                titleView.setText(title);
            }
            // fontName is read as an asset path, and a new Typeface is built from it on every
            // call.
            titleView.setTypeface(Typeface.createFromAsset(getAssets(), fontName));
        }
        this.actionBar.setCustomView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
    }

    public ImageLoader getImageLoader()
    {
        return this.imageLoader;
    }
}

/*
 * Start screen that decides whether to offer an app update, then hands off to MainActivity.
 * onCreate either launches SyncData, which fetches a version list off the UI thread and compares
 * its first entry with the installed versionCode, or goes straight on when the launching intent
 * carries checkUpdate=false. It also starts ads and analytics, sends device identifiers as
 * OneSignal tags and settles the app language from a saved preference. SyncData fills updateMsg
 * and isMandatory in doInBackground, and onPostExecute reads them on the UI thread to show the
 * update panel.
 */
package ebay.favorites.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.onesignal.OneSignal;
import com.uxcam.UXCam;

import ebay.favorites.best.items.no.bids.R;
import ebay.favorites.model.Version;
import ebay.favorites.model.find.items.by.category.Language;
import ebay.favorites.util.AdvUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Locale;

public class HomeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home2);
        UXCam.startWithKey("YOUR_UXCAM_KEY");

        // A missing checkUpdate extra, or no extras at all, counts as true, so a plain launch
        // checks for updates.
        Bundle bundle = getIntent().getExtras();
        boolean checkUpdate = true;
        if (bundle != null) {
            checkUpdate = bundle.getBoolean("checkUpdate", true);
        }

        if (checkUpdate) {
            new SyncData().execute();
        } else {
            // Skips the version check: MainActivity is started at once, and this activity is not
            // finished, so Back returns here.
            continueClick(null);
        }

        initSlideMenu();
        getSupportActionBar().hide();

        // Ad setup failures are logged and swallowed so they cannot stop the screen from opening.
        try {
            AdvUtils.initAllAdv(this);
        }catch(Exception e){
            Log.e(getLocalClassName(),"Error init AppBrain/startapp "+e);
        }

        // OneSignal
        OneSignal.sendTag("UDID", Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID));
        OneSignal.sendTag("GAID", UILApplication.getUniqueID());
        Log.d(getLocalClassName(), "gaid = "+UILApplication.getUniqueID()+" udid = "+ Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID));

        //App language

        SharedPreferences sharedPreferences = getSharedPreferences("language", MODE_PRIVATE);
        // The language is chosen once. With no saved value, the device language is used only if
        // Language.languagesHM has an entry for it, else "en", and the choice is saved with
        // commit, which writes synchronously. For example, a device language absent from the map
        // saves and applies "en".
        String lang = sharedPreferences.getString("language", null);
        Locale locale = null;
        if (lang == null) {
            locale = getResources().getConfiguration().locale;
            Log.d(getClass().getName(),"Found locale from device "+locale.getLanguage());
            if (Language.languagesHM.get(locale.getLanguage()) != null){
                lang = locale.getLanguage();
            }else {
                lang = "en";
            }

            SharedPreferences.Editor editor = getSharedPreferences("language", MODE_PRIVATE).edit();
            editor.putString("language", lang);
            editor.commit();
        }

        // The saved or just-chosen code becomes the JVM default locale and is pushed into the
        // application resources, so later string lookups use it.
        locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getApplicationContext().getResources().updateConfiguration(config, null);

        Log.d(getClass().getName() , "Locale for application is: "+lang);
    }

    /**
     * Opens this package's store page through the market URI and closes the start screen.
     */
    public void updateClick(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        finish();
    }

    public void continueClick(View view) {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    /**
     * The fields carry the update text and mandatory flag from the background step to the UI step;
     * AsyncTask runs onPostExecute after doInBackground, so they are set before they are read.
     */
    private class SyncData extends AsyncTask<String, Void, Boolean> {

        private String updateMsg;
        private boolean isMandatory;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(String... params) {
            InputStream stream;
            Version[] versions = null;
            // Defaults used when the fetch fails: a generic message, not mandatory, and
            // versionCode 0, which the check below treats as no update.
            updateMsg = "please update";
            isMandatory = false;
            int versionCode = 0;
            try {
                String request = System.getProperty("versions.host", "https://versions.example") + "/get-versions-json";
                Log.d(getClass().getName(),"url request "+request);
                stream = new URL(request).openStream();
                Gson gson = new Gson();
                try (InputStreamReader reader = new InputStreamReader(stream)) {
                    // Only the first element of the returned array is used. Its version code is a
                    // string parsed as an int, and its mandatory flag is a string read by
                    // Boolean.valueOf, which gives false for anything but "true" in any case.
                    versions = gson.fromJson(reader, Version[].class);
                }
                versionCode = Integer.valueOf(versions[0].getVersionCode());
                updateMsg = versions[0].getUpdateMsg();
                isMandatory = Boolean.valueOf(versions[0].getIsMandatory());

            } catch (Exception e) {
                Log.e(getLocalClassName(), "Error getting version from mongo db " + e);
            }

            // If the package lookup fails, 1 is used as the installed versionCode.
            int installedVersionCode = 1;
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                installedVersionCode = pInfo.versionCode;
            }catch (Exception e) {
                Log.e(getPackageName(), "Error getting version sending 1 as defualt");
            }

            Log.d(getLocalClassName(),"versioCode = "+versionCode+" version  = "+installedVersionCode);
            // An update is offered only when the server code is non-zero and strictly higher. For
            // example, server 12 against installed 10 returns true at once, while 10 against 10
            // falls through to the delay and returns false.
            if (versionCode != 0 && versionCode > installedVersionCode){
                return true;
            }

            // The start screen stays two seconds more, waited here off the UI thread.
            SystemClock.sleep(2 * 1000);
            return false;
        }

        @Override
        protected void onPostExecute(Boolean doUpdate) {
            // Shows the update panel: the server message replaces the text and the progress view
            // is hidden. For a mandatory update the continue button is removed, so only updating
            // remains.
            if(doUpdate){
                ((TextView)findViewById(R.id.textViewUpdate)).setText(updateMsg);
                Button button = (Button) findViewById(R.id.button_continue);
                if(isMandatory){
                    button.setVisibility(View.GONE);
                }
                findViewById(R.id.LinearLayoutProgress).setVisibility(View.GONE);
                findViewById(R.id.scrollViewUpdate).setVisibility(View.VISIBLE);
            }else {

                // No update: after the delay the app goes on to MainActivity.
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                HomeActivity.this.startActivity(i);

            }
        }
    }
}

/*
 * Shows a message box and, on send, hands the typed text to a mail app the user picks, then closes
 * the screen.
 */
package ebay.favorites.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import ebay.favorites.best.items.no.bids.R;

/**
 * Lets the user write a message to the app's contact address in a mail app.
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us);
        initSlideMenu();
    }

    public void send(View view) {
        // ACTION_SENDTO with a mailto URI offers only apps that handle mailto, and the app name
        // becomes the subject.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contactEmail)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, ((EditText) findViewById(R.id.editTextMessage)).getText().toString());
        startActivity(Intent.createChooser(intent, getString(R.string.menuContactus)));
        // Finishing right after the chooser starts means that coming back from the mail app skips
        // this screen.
        finish();
    }
}

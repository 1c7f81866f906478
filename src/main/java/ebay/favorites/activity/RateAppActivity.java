/*
 * Rating screen: the user picks stars and submits, and the submit handler decides between inviting
 * a store review and just closing. A rating of 4 or more shows a dialog whose positive button
 * opens this package's store page and whose negative button closes. Lower ratings show a thank-you
 * toast and close.
 */
package ebay.favorites.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.Toast;

import ebay.favorites.best.items.no.bids.R;
import ebay.favorites.util.Font;
import ebay.favorites.util.Utils;

public class RateAppActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rate);
		
		initSlideMenu();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowCustomEnabled(true);
        setActionBarTitle("rateUs", Font.ROBOTO_REGULAR.getFontName(), false);

		// The rating bar is final so the anonymous click listener below can read it.
		final RatingBar ratingBar;// 一个星级评分条
		Button submit;
		Utils.setFontTextView(this, R.id.rateSentence1, Font.ROBOTO_REGULAR.getFontName());
		Utils.setFontTextView(this, R.id.rateSentence2, Font.ROBOTO_LIGHT.getFontName());
		Utils.setFontTextView(this, R.id.submit_button, Font.ROBOTO_LIGHT.getFontName());

		
		ratingBar = (RatingBar) findViewById(R.id.rating);
		submit = (Button) findViewById(R.id.submit_button);
		// The result is set to OK before any interaction, so the caller gets OK however the screen
		// ends, including through Back or the home arrow.
		setResult(RESULT_OK);
		submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The threshold is inclusive: 4.0 stars gets the dialog, 3.5 gets the toast.
				if (ratingBar.getRating() >= 4) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(RateAppActivity.this);
					dialog.setTitle(getString(R.string.thankYou));
					dialog.setMessage(getString(R.string.weWouldReally));
					dialog.setPositiveButton(getString(R.string.go), new DialogInterface.OnClickListener() {

						// Both dialog buttons dismiss the dialog and finish; the positive one
						// starts the store intent first.
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
							startActivity(intent);
							finish();
						}
					});
					dialog.setNegativeButton(getString(R.string.noThanks), new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
						}
					});
					dialog.create().show();
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.thankYouForYourRating), Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action bar home arrow, enabled in onCreate, just finishes the screen.
		case android.R.id.home:
			finish();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}
}

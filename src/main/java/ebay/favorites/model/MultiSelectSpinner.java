package ebay.favorites.model;

import android.content.Context;
import android.widget.Spinner;

/**
 * A spinner for picking several values, such as item conditions.
 */
public class MultiSelectSpinner extends Spinner {

	public MultiSelectSpinner(Context context) {
		super(context);
	}
}

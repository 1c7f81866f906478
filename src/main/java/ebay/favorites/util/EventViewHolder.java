package ebay.favorites.util;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The tag of an inflated event row, like ViewHolder for item rows: the row's views, looked up once,
 * and the data of the event currently bound.
 */
public class EventViewHolder {
        public ImageView imageView;
        public ProgressBar progressBar;
        public TextView title;
        public TextView description;
        public TextView startDate;
        public TextView endDate;
        public TextView coupon;
        public Button button;
        public TextView terms;
        public String eventId;
        public String url;
        public String imageURL;
        public String couponCode;
}

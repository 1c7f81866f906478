/*
 * Holds one grid row's child views and the values last bound to them; getItemView stores it in the
 * row's tag so that a recycled row needs no new view lookups.
 */
package ebay.favorites.util;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ViewHolder {
        public ImageView imageView;
        public ProgressBar progressBar;
        public TextView text;
        /**
         * Link, video link, image link and id of the item last bound to the row.
         */
        public String url;
        public String videoURL;
        public String imageURL;
        public String itemId;
        public TextView itemPrice;
        public TextView originalPrice;

        /**
         * Lists every field, for logging.
         */
        @Override
        public String toString() {
                return "ViewHolder{" +
                        "imageView=" + imageView +
                        ", progressBar=" + progressBar +
                        ", text=" + text +
                        ", url='" + url + '\'' +
                        ", videoURL='" + videoURL + '\'' +
                        ", imageURL='" + imageURL + '\'' +
                        ", itemId='" + itemId + '\'' +
                        ", itemPrice=" + itemPrice +
                        ", originalPrice=" + originalPrice +
                        '}';
        }
}

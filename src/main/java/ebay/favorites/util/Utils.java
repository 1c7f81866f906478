/*
 * Static helpers that build and bind list rows for shop items and events, create Item models, look
 * up resources by name and read URLs. getItemView and getEventView each inflate a layout only when
 * no recycled view is passed. They cache the child views in a holder stored as the row's tag, then
 * rebind every child for the given item or event. The currency map feeds the price text in
 * getItemView, and the video URL that getItemView puts in the image's tag is read back by
 * navigateToVideo when the image is tapped. Images load through the activity's image loader, whose
 * listeners drive each row's progress bar.
 */
package ebay.favorites.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import ebay.favorites.activity.BaseActivity;
import ebay.favorites.activity.SearchResultActivity;
import ebay.favorites.activity.YouTubeActivity;
import ebay.favorites.best.items.no.bids.R;
import ebay.favorites.model.KeyValue;
import ebay.favorites.model.SearchFilters;
import ebay.favorites.model.events.ApplicableCoupon;
import ebay.favorites.model.events.Event;
import ebay.favorites.model.events.Image;
import ebay.favorites.model.find.items.by.category.CurrentPrice;
import ebay.favorites.model.find.items.by.category.Item;
import ebay.favorites.model.find.items.by.category.SellingStatus;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class Utils {
    /**
     * Maps a currency id to the prefix shown before a price, and cannot be changed after the
     * static block runs. Ids that are not in the map give null from get.
     */
    public static final Map<String, String> currencies;

    static {
        Map<String, String> aMap = new HashMap<>();
        aMap.put ("AUD", "AUD $");
        aMap.put ("EUR", "\u20ac");
        aMap.put ("CAD", "CAD $");
        aMap.put ("USD", "USD $");
        aMap.put ("HKD", "HKD $");
        aMap.put ("INR", "\u20B9");
        aMap.put ("MYR", "RM");
        aMap.put ("PHP", "\u20B1");
        aMap.put ("PLN", "z\u0142");
        aMap.put ("RUB", "\u0440\u0443\u0431");
        aMap.put ("SGD", "SGD $");
        aMap.put ("CHF", "CHF");
        aMap.put ("GBP", "\u00A3");
        // The "empty" key maps to a blank prefix.
        aMap.put ("empty", "");
        currencies = Collections.unmodifiableMap(aMap);
    }
    /**
     * Log tag for messages from these helpers.
     */
    static final String TAG = "Utils";

    /**
     * True for null or a zero-length string; a string of spaces counts as not empty.
     */
    public static boolean IsParameterEmptyOrNull(String parameter) {
        return parameter == null || parameter.length() == 0;
    }
    //Returns the string from resource array of Strings - String [] s
    public static String getStringFromResource(Context context, String key, String [] s) {
        // getIdentifier returns 0 when no string resource has this name, so a missing key gives
        // null rather than an exception. The array is passed as the varargs of String.format, so a
        // template "%1$s of %2$s" with {"a", "b"} yields "a of b".
        int resId = context.getResources().getIdentifier(key,"string", context.getPackageName());
        if (resId > 0) {
            String template = context.getString(resId);
            return String.format(template, s);
        }
        return null;
    }

    /**
     * Returns the drawable id for a resource name, or 0 if none exists; the layout and id lookups
     * below work the same way for their resource types.
     */
    public static int getImageFromResource(Context context, String key) {
        return context.getResources().getIdentifier(key, "drawable", context.getPackageName());
    }

    public static int getLayoutFromResource(Context context, String layout) {
        return context.getResources().getIdentifier(layout, "layout", context.getPackageName());
    }

    public static int getIdFromResource(Context context, String id) {
        return context.getResources().getIdentifier(id, "id", context.getPackageName());
    }

    /**
     * Shorthand for an item priced in USD with no original price or discount.
     */
    public static Item createItem(String price, String galleryURL, String title, String viewItemURL, String videoItemURL, String custom_id, String itemId) {
        return createItem(price, galleryURL, title, viewItemURL, videoItemURL, custom_id, itemId, "USD");
    }

    public static Item createItem(String price, String galleryURL, String title, String viewItemURL, String videoItemURL, String custom_id, String itemId, String currencyId) {
        return createItem(price, galleryURL, title, viewItemURL, videoItemURL, custom_id, itemId,currencyId,null,null);
    }

    /**
     * Builds an Item in the shape of a search result, wrapping single values in one-element arrays
     * so that getItemView can read each one at index 0.
     */
    public static Item createItem(String price, String galleryURL, String title, String viewItemURL, String videoItemURL, String custom_id, String itemId, String currencyId,String originalPrice, String discountPercentage) {
        Item item = new Item();

        SellingStatus[] sellingStatus = { new SellingStatus()};
        CurrentPrice[] currentPrices = { new CurrentPrice() };
        // The same price string is stored both on the current price and as the item price.
        currentPrices[0].set__value__(price);
        currentPrices[0].setCurrencyId(currencyId);
        sellingStatus[0].setCurrentPrice(currentPrices);
        sellingStatus[0].setOriginalPrice(originalPrice);
        sellingStatus[0].setDiscountPercentage(discountPercentage);

        item.setSellingStatus(sellingStatus);
        item.setItemPrice(price);
        item.setGalleryURL(new String[]{galleryURL});
        item.setTitle(new String[]{title});
        // Inserts the custom id right after every "customid=" in the link, so "...?customid=&x=1"
        // with custom_id "7" becomes "...?customid=7&x=1". A link without that text is kept
        // unchanged, and a null link throws NullPointerException.
        item.setViewItemURL(new String[]{viewItemURL.replace("customid=",
                "customid=" + custom_id)});
        item.setVideoItemURL(videoItemURL);
        // String.valueOf turns a null id into the text "null".
        item.setItemId(new String[]{String.valueOf(itemId)});
        return item;
    }


    /**
     * Loads the typeface from the assets path given in font and applies it to the view with that
     * id, which must be a TextView in the activity's current layout.
     */
    public static void setFontTextView(Activity activity, int id, String font) {
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), font);
        TextView textView = (TextView)activity.findViewById(id);
        textView.setTypeface(typeface);
    }

    /**
     * Reads the whole response body at the URL into one string, in 1024-char chunks and with the
     * platform default charset. It blocks, so on Android it must not run on the main thread. Any
     * malformed-URL or I/O error is thrown to the caller, and the finally block closes the reader
     * whether reading succeeds or fails.
     */
    public static String readUrl(String urlString) throws Exception {
        BufferedReader reader = null;
        try {
            URL url = new URL(urlString);
            reader = new BufferedReader(new InputStreamReader(url.openStream()));
            StringBuffer buffer = new StringBuffer();
            int read;
            char[] chars = new char[1024];
            while ((read = reader.read(chars)) != -1)
                buffer.append(chars, 0, read);

            return buffer.toString();
        } finally {
            if (reader != null)
                reader.close();
        }
    }

    /**
     * Binds one item to a grid row for an adapter and reuses convertView when one is given. A
     * recycled view must carry the ViewHolder tag set here, because the else branch casts that tag
     * without a check.
     */
    public static View getItemView(final Item item, View convertView, final BaseActivity activity,
                                   final DisplayImageOptions options, ViewGroup parent) {
        ViewHolder holder;

        // Only a fresh inflate looks up the child views; later binds take them from the tag.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_grid_image, parent, false);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.image);
            holder.progressBar = convertView.findViewById(R.id.progress);
            holder.text = convertView.findViewById(R.id.itemDescription);
            holder.itemPrice = convertView.findViewById(R.id.itemPrice);
            holder.originalPrice = convertView.findViewById(R.id.originalPrice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Items with a video get a tap handler on the image and a visible play icon. The URL is
        // kept in the image's tag because navigateToVideo reads it from there.
        if ((item.getVideoItemURL() != null) && (item.getVideoItemURL().length() > 0)) {
            holder.imageView.setTag(item.getVideoItemURL());
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.sendEvent("button", "click", "video");
                    Utils.navigateToVideo(view, activity);
                }
            });
            holder.videoURL = item.getVideoItemURL();
            convertView.findViewById(R.id.playImage).setVisibility(View.VISIBLE);
        } else {
            // Clears the video tag, handler and play icon so a recycled row does not keep them
            // from the previous item.
            holder.imageView.setTag(null);
            holder.imageView.setOnClickListener(null);
            holder.videoURL = null;
            convertView.findViewById(R.id.playImage)
                    .setVisibility(View.GONE);

        }
        ImageView shareImageView = convertView.findViewById(R.id.shareImage);
        // The share handler reads the link from the tag at tap time, so it shares the item bound
        // last to this row.
        shareImageView.setTag(item.getViewItemURL()[0]);
        shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.sendEvent("button", "click", "share");
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                String[] shareArgs = new String[2];
                // Replaces either of two numeric tokens in the link with a third. The result goes
                // into the share text together with the fixed share address.
                shareArgs[0] = v.getTag().toString().replace("5337765345", "5337765492").replace("5337765344", "5337765492");
                shareArgs[1] = "https://app.example/share";
                shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.shareText, shareArgs));
                shareIntent.setType("text/plain");
                // The chooser lets the user pick the app that receives the plain-text share.
                activity.startActivity(Intent.createChooser(shareIntent, "test"));
            }
        });

        holder.itemId = item.getItemId()[0];
        holder.text.setText(item.getTitle()[0]);
        holder.url = item.getViewItemURL()[0];
        holder.imageURL = (item.getGalleryURL() != null) ? item.getGalleryURL()[0] : null;
        // The price text is the currency prefix followed by the value, so currency "USD" and value
        // "12.50" show as "USD $12.50".
        holder.itemPrice.setText(currencies.get(item.getSellingStatus()[0].getCurrentPrice()[0].getCurrencyId()) + item.getSellingStatus()[0].getCurrentPrice()[0].get__value__());

        // The original-price line appears only when an original price is set; createItem leaves it
        // null unless the ten-argument overload is given one.
        if (item.getSellingStatus()[0].getOriginalPrice()!=null && !item.getSellingStatus()[0].getOriginalPrice().isEmpty()) {
            // The discount percentage gets a "%" appended, so "20" fills the template as "20%".
            // The text is parsed as HTML below, so the template may carry markup.
            final String discountPrice = String.format(activity.getResources().getString(R.string.discountPrice), item.getSellingStatus()[0].getOriginalPrice(), item.getSellingStatus()[0].getDiscountPercentage() + "%");
            // The flags overload of Html.fromHtml exists from API 24. The legacy mode matches the
            // older single-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.originalPrice.setText(Html.fromHtml(discountPrice, Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.originalPrice.setText(Html.fromHtml(discountPrice));
            }
            holder.originalPrice.setVisibility(View.VISIBLE);
        } else {
            holder.originalPrice.setVisibility(View.GONE);
        }


        // A final copy of the holder lets the anonymous listeners reach the progress bar.
        final ViewHolder holder2 = holder;
        // Without a gallery URL the loader shows the placeholder and reports completion.
        String picUrl = holder.imageURL == null ? null : holder.imageURL.replace("http:", "https:");
        // The link is switched from http to https before loading. The listener shows the progress
        // bar when loading starts and hides it when loading fails or completes.
        activity.getImageLoader().displayImage(picUrl, holder.imageView, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // A recycled row may have hidden it for the previous item.
                holder2.progressBar.setVisibility(View.VISIBLE);
            }
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                holder2.progressBar.setVisibility(View.GONE);
            }
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                holder2.progressBar.setVisibility(View.GONE);
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                // Turns the loaded amount into a percentage, so 512 of 2048 gives 25.
                holder2.progressBar.setProgress(Math.round(100.0f * current / total));
            }
        });
        return convertView;
    }

    /**
     * Binds one event to a card row in the same way getItemView binds an item. It adds dates, an
     * optional coupon, a button that opens the event's items and an optional terms dialog. siteId
     * goes into the search filters when the button is tapped.
     */
    public static View getEventView(final Event event, View convertView, final BaseActivity activity,
                                    final DisplayImageOptions options, ViewGroup parent, final KeyValue siteId) {
        EventViewHolder holder;

        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.event, parent, false);
            holder = new EventViewHolder();
            holder.imageView = convertView.findViewById(R.id.image);
            holder.progressBar = convertView.findViewById(R.id.progress);
            holder.title = convertView.findViewById(R.id.eventTitle);
            holder.description = convertView.findViewById(R.id.eventDescription);
            holder.startDate = convertView.findViewById(R.id.eventStartDate);
            holder.endDate = convertView.findViewById(R.id.eventEndDate);
            holder.coupon = convertView.findViewById(R.id.eventCoupon);
            holder.button = convertView.findViewById(R.id.eventButton);
            holder.terms = convertView.findViewById(R.id.textViewTermsAndC);
            convertView.setTag(holder);
        } else {
            holder = (EventViewHolder) convertView.getTag();
        }

        ImageView shareImageView = convertView.findViewById(R.id.shareImage);
        // The tag keeps the event's affiliate link for the share handler, which builds the share
        // text the same way as in getItemView.
        shareImageView.setTag(event.getEventAffiliateWebUrl());
        shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.sendEvent("button", "click", "share");
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                String[] shareArgs = new String[2];
                shareArgs[0] = v.getTag().toString().replace("5337765345", "5337765492").replace("5337765344", "5337765492");
                shareArgs[1] = "https://app.example/share";
                shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.shareText, shareArgs));
                shareIntent.setType("text/plain");
                activity.startActivity(Intent.createChooser(shareIntent, "Share event"));
            }
        });

        holder.eventId = event.getEventId();
        holder.title.setText(event.getTitle());
        holder.url = event.getEventAffiliateWebUrl();
        // Only the first event image is shown; a null or empty image list gives no image URL.
        holder.imageURL = (event.getImages()!= null && !event.getImages().isEmpty()) ? event.getImages().get(0).getImageUrl(): null;

        holder.description.setText(event.getDescription());
        // Event dates arrive as UTC timestamps with milliseconds and a literal Z. They are shown
        // to the second in the device's default time zone.
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        timeStampFormat.setTimeZone(TimeZone.getDefault());

        String startDate = event.getStartDate();
        String endDate = event.getEndDate();
        // If parsing fails, the raw strings are shown. When only the end date fails, the start
        // date has already been converted.
        try {
            startDate = timeStampFormat.format(utcFormat.parse(startDate));
            endDate = timeStampFormat.format(utcFormat.parse(endDate));
        } catch (ParseException e) {
            Log.d(TAG, "can't parse dates");
        }

        holder.startDate.setText(String.format(activity.getResources().getString(R.string.startDate), startDate));
        holder.endDate.setText(String.format(activity.getResources().getString(R.string.endDate), endDate));
        // Only the first applicable coupon is used; when there is none, the coupon view is hidden.
        holder.couponCode = ((event.getApplicableCoupons() != null) && event.getApplicableCoupons().size() > 0) ? event.getApplicableCoupons().get(0).getRedemptionCode() : null;
        if (holder.couponCode != null) {
            holder.coupon.setText(String.format(activity.getResources().getString(R.string.coupon), holder.couponCode));
            // The code is kept in the view's tag, so the click handler copies the code of the
            // event bound last, even after the row is recycled.
            holder.coupon.setTag(holder.couponCode);
            holder.coupon.setVisibility(View.VISIBLE);
            holder.coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager myClipboard;
                    myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData myClip;
                    // Puts the code on the clipboard as plain text and confirms it with a long
                    // toast.
                    myClip = ClipData.newPlainText("coupon code", v.getTag().toString());
                    myClipboard.setPrimaryClip(myClip);
                    Toast.makeText(activity, v.getTag().toString() + " copied", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            holder.coupon.setVisibility(View.GONE);
        }

        // Unlike getItemView, a missing image sets the placeholder directly and hides the progress
        // bar instead of calling the loader.
        if (holder.imageURL != null) {
            final EventViewHolder holder2 = holder;
            String picUrl = holder.imageURL.replace("http:", "https:");
            activity.getImageLoader().displayImage(picUrl, holder.imageView, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    holder2.progressBar.setVisibility(View.VISIBLE);
                }
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    holder2.progressBar.setVisibility(View.GONE);
                }
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    holder2.progressBar.setVisibility(View.GONE);
                }
            }, new ImageLoadingProgressListener() {
                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {
                    holder2.progressBar.setProgress(Math.round(100.0f * current / total));
                }
            });
        } else {
            holder.imageView.setImageResource(R.drawable.item_placeholder);
            holder.progressBar.setVisibility(View.GONE);
        }

        // The tag holds the event id, but the click handler reads the id from the captured event.
        holder.button.setTag(holder.eventId);

        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity.getApplicationContext(), SearchResultActivity.class);
                // Starts from the filters this activity was opened with, if any, so the event
                // search keeps them; otherwise it uses new empty filters.
                Bundle bundle = activity.getIntent().getExtras();
                SearchFilters sf = new SearchFilters();
                if (bundle != null && bundle.get("filters") != null)
                {
                    sf = (SearchFilters) bundle.get("filters");
                    Log.d(activity.getLocalClassName(), "got sf from extra");
                }

                // Sets the event and site on the filters. The event itself, a fixed search type
                // and a screen name go with the intent as well.
                sf.setEventId(event.getEventId());
                sf.setSiteId(siteId);
                intent.putExtra("filters", sf);
                intent.putExtra("event", event);
                intent.putExtra("search_type", 11);
                intent.putExtra("screen", "screenEventItems");
                activity.startActivity(intent);
                Log.d(activity.getLocalClassName(), "event click " + event.getEventId());
            }
        });

        // The terms link shows only when the event has terms. Tapping it opens a dialog with their
        // full text and an OK button that closes it.
        if(event.getTerms() != null){
            holder.terms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog dialog = new AlertDialog.Builder(activity).create();
                    dialog.setTitle(activity.getResources().getString(R.string.eventTerms));
                    dialog.setMessage(event.getTerms().getFullText());
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();                      } });
                    dialog.show();
                }
            });
            holder.terms.setVisibility(View.VISIBLE);

        } else {
            holder.terms.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Opens the video player with the URL held in the tag of the tapped view, which must be an
     * ImageView as set up in getItemView. A null or empty tag does nothing.
     */
    static public void navigateToVideo(final View view, BaseActivity activity) {
        final String url = (String) ((ImageView)view).getTag();
        Log.d(TAG, "show video " + url);
        if ((url != null) && !url.equals("")) {
            Intent intent = new Intent(activity.getApplicationContext(), YouTubeActivity.class);
            intent.putExtra("youtube_url", url);
            activity.startActivity(intent);
        }
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it. If no app does, startActivity
     * throws ActivityNotFoundException.
     */
    public static void openItem(Activity activity, String url){
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        activity.startActivity(i);
    }

    /**
     * True only for the six api values listed here, and false for every other number.
     */
    public static boolean isNewApi(int api) {
        return  (api == 4 ||
                api == 7 ||
                api == 8 ||
                api == 5 ||
                api == 10 ||
                api == 11
                );
    }

}

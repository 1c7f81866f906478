/*
 * Builds a search-filter screen with three collapsible pick lists (category, site and sort order)
 * plus keyword, max-price and free-shipping fields, and turns the choices into a SearchFilters
 * object for the next screen. onCreate reads an integer search type from the launching intent,
 * picks one of two site lists, inflates one tagged row per list entry, and hides or shows sections
 * according to that type. Each row's click listener stores its tagged KeyValue in a selection
 * field, shows the entry's name and toggles the list through the matching onXFilterClick method.
 * Those methods flip an arrow tag between "down" and "up" and animate the list open or shut with
 * expand or collapse. search checks the input against the rules of the search type, fills the
 * filters from the selections and fields, sends events, and starts the results or events screen
 * with the caller's extras plus the filters.
 */
package ebay.favorites.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import ebay.favorites.best.items.no.bids.R;
import ebay.favorites.model.KeyValue;
import ebay.favorites.model.MultiSelectSpinner;
import ebay.favorites.model.SearchFilters;
import ebay.favorites.util.Font;
import ebay.favorites.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchFiltersActivity extends BaseActivity {

	private static final long serialVersionUID = 8198730494431736239L;
	/**
	 * Static pick list shared by every instance, built as an anonymous ArrayList subclass whose
	 * instance initializer adds the entries in display order. The first entry, with id "0", is the
	 * default selection, and search treats id "0" as no category, so it must stay first and keep
	 * that id.
	 */
	private static final ArrayList<KeyValue> categoryList = new ArrayList<KeyValue>() {
		{
			this.add(new KeyValue("All", "0"));
			this.add(new KeyValue("Antiques", "20081"));
			this.add(new KeyValue("Art", "550"));
			this.add(new KeyValue("Baby", "2984"));
			this.add(new KeyValue("Business & Industrial", "12576"));
			this.add(new KeyValue("Cameras & Photo", "625"));
			this.add(new KeyValue("Cell Phones & Accessories", "15032"));
			this.add(new KeyValue("Coins & Paper Money", "11450"));
			this.add(new KeyValue("Collectibles", "1"));
			this.add(new KeyValue("Computers/Tablets & Networking", "58058"));
			this.add(new KeyValue("Consumer Electronics", "293"));
			this.add(new KeyValue("Crafts", "14339"));
			this.add(new KeyValue("Dolls & Bears", "237"));
			this.add(new KeyValue("DVDs & Movies", "11232"));
			this.add(new KeyValue("Entertainment Memorabilia", "45100"));
			this.add(new KeyValue("Gift Cards & Coupons", "172008"));
			this.add(new KeyValue("Health & Beauty", "26395"));
			this.add(new KeyValue("Home & Garden", "11700"));
			this.add(new KeyValue("Jewelry & Watches", "281"));
			this.add(new KeyValue("Music", "11233"));
			this.add(new KeyValue("Musical Instruments & Gear", "619"));
			this.add(new KeyValue("Pet Supplies", "1281"));
			this.add(new KeyValue("Pottery & Glass", "870"));
			this.add(new KeyValue("Real Estate", "10542"));
			this.add(new KeyValue("Specialty Services", "316"));
			this.add(new KeyValue("Sporting Goods", "382"));
			this.add(new KeyValue("Sports Mem, Cards & Fan Shop", "64482"));
			this.add(new KeyValue("Stamps", "260"));
			this.add(new KeyValue("Tickets", "1305"));
			this.add(new KeyValue("Toys & Hobbies", "220"));
			this.add(new KeyValue("Travel", "3252"));
			this.add(new KeyValue("Video Games & Consoles", "1249"));
			this.add(new KeyValue("Everything Else", "99"));
			this.add(new KeyValue("Partner", "10159"));
		}
	};
	
	/**
	 * Site choices used when Utils.isNewApi is false for the search type; the selected entry
	 * itself is passed to setSiteId in search. Both site lists begin with "All", which onCreate
	 * preselects.
	 */
	public static final ArrayList<KeyValue> siteListOldApi = new ArrayList<KeyValue>() {
		{
			this.add(new KeyValue("All", "all"));
			this.add(new KeyValue("United States", "EBAY-US"));
			this.add(new KeyValue("Canada (English)", "EBAY-ENCA"));
			this.add(new KeyValue("UK", "EBAY-GB"));
			this.add(new KeyValue("Australia", "EBAY-AU"));
			this.add(new KeyValue("Austria", "EBAY-AT"));
			this.add(new KeyValue("Belgium (French)", "EBAY-FRBE"));
			this.add(new KeyValue("France", "EBAY-FR"));
			this.add(new KeyValue("Germany", "EBAY-DE"));
			this.add(new KeyValue("Motors", "EBAY-MOTOR"));
			this.add(new KeyValue("Italy", "EBAY-IT"));
			this.add(new KeyValue("Belgium (Dutch)", "EBAY-NLBE"));
			this.add(new KeyValue("Netherlands", "EBAY-NL"));
			this.add(new KeyValue("Spain", "EBAY-ES"));
			this.add(new KeyValue("Switzerland", "EBAY-CH"));
			this.add(new KeyValue("Hong Kong", "EBAY-HK"));
			this.add(new KeyValue("India", "EBAY-IN"));
			this.add(new KeyValue("Ireland", "EBAY-IE"));
			this.add(new KeyValue("Malaysia", "EBAY-MY"));
			this.add(new KeyValue("Canada (French)", "EBAY-FRCA"));
			this.add(new KeyValue("Philippines", "EBAY-PH"));
			this.add(new KeyValue("Poland", "EBAY-PL"));
			this.add(new KeyValue("Singapore", "EBAY-SG"));
		}
	};
	
	/**
	 * Site choices used when Utils.isNewApi is true; its ids use underscores where the other list
	 * uses hyphens, so an entry from one list cannot stand in for one from the other.
	 */
	public static final ArrayList<KeyValue> siteListNewApi = new ArrayList<KeyValue>() {
		{
			this.add(new KeyValue("All", "all"));
			this.add(new KeyValue("United States", "EBAY_US"));
			this.add(new KeyValue("Canada (English)", "EBAY_CA"));
			this.add(new KeyValue("Great Britain", "EBAY_GB"));
			this.add(new KeyValue("Australia", "EBAY_AU"));
			this.add(new KeyValue("Germany", "EBAY_DE"));
			this.add(new KeyValue("Spain", "EBAY_ES"));
			this.add(new KeyValue("France", "EBAY_FR"));
			this.add(new KeyValue("Italy", "EBAY_IT"));
		}
	};

	/**
	 * Sort choices; the first entry is preselected, and search copies the selected id into
	 * setOrderBy only for search type 8, the one type whose sort section onCreate makes visible.
	 */
	public static final ArrayList<KeyValue> sortList = new ArrayList<KeyValue>() {
		 {
		 	this.add(new KeyValue("Best Match", "BestMatch"));
		 	this.add(new KeyValue("Current Price Lowest", "price"));
		 	this.add(new KeyValue("Current Price Highest", "-price"));
		 	this.add(new KeyValue("Newest Items First", "newlyListed"));
		 	this.add(new KeyValue("End Time Soonest", "endingSoonest"));
		 }
		};
	
	/**
	 * Current selections, replaced whenever a row is tapped; onCreate sets each to the first entry
	 * of its list before any row exists, so search never reads null here.
	 */
	private KeyValue categorySelectedItem;
	private KeyValue siteSelectedItem;
    private KeyValue sortSelectedItem;
    /**
     * Set to 4 in onCreate unless the intent carries a value; it decides which sections show,
     * which site list is used, how search validates input and which screen search opens.
     */
    private int searchType;
    Spinner categoty;
    Spinner site;
    MultiSelectSpinner condition;
    Spinner formats;
    Spinner orderBy;
    List<KeyValue> siteList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_filters);
        searchType = 4;
		// Search type passed by the caller, if any
		Bundle bundle = getIntent().getExtras();
		// Bundle.getInt returns 0 for a missing key, so an intent that has extras but no
		// "search_type" yields 0 rather than the default 4.
		if (bundle != null) {
			searchType = bundle.getInt("search_type");
		}
        
        categorySelectedItem = categoryList.get(0);
        
        
        // The site rows inflated below come from siteList, so it must be chosen before that loop,
        // and siteSelectedItem is taken from the same list so the preselection matches a shown
        // row.
        siteList = siteListOldApi;
        if(Utils.isNewApi(searchType)){
        	siteList = siteListNewApi;
        }
        siteSelectedItem = siteList.get(0);
        ((TextView) findViewById(R.id.textSiteSelected))
				.setText(siteSelectedItem.getName());
        
        sortSelectedItem = sortList.get(0);
         
        ((TextView) findViewById(R.id.textSortSelected))
		.setText(sortSelectedItem.getName());
        

        initSlideMenu();
        
        Utils.setFontTextView(this, R.id.editTextKeyWords, Font.ROBOTO_REGULAR.getFontName());
        Utils.setFontTextView(this, R.id.textCategory, Font.ROBOTO_LIGHT.getFontName());
        Utils.setFontTextView(this, R.id.textCategorySelected, Font.ROBOTO_REGULAR.getFontName());
        Utils.setFontTextView(this, R.id.textSites, Font.ROBOTO_LIGHT.getFontName());
        Utils.setFontTextView(this, R.id.textSiteSelected, Font.ROBOTO_REGULAR.getFontName());
        
        Utils.setFontTextView(this, R.id.editTextMaxPrice, Font.ROBOTO_REGULAR.getFontName());
        
        Utils.setFontTextView(this, R.id.checkBoxFreeShippingOnly, Font.ROBOTO_REGULAR.getFontName());
       

        // Each row listener reads the KeyValue stored as the tapped row's tag; a row with no tag
        // blanks the label and keeps the previous selection. It then toggles the list, which
        // closes it, since a tapped row lies inside an open list; the toggle method ignores the
        // view it is passed.
        View.OnClickListener categoryOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	String name = "";
            	if(v.getTag() != null){
                    name = ((KeyValue) v.getTag()).getName();
                    categorySelectedItem = (KeyValue) v.getTag();
            	}
          	      ((TextView) findViewById(R.id.textCategorySelected)).setText(name);
                  onCategoryFilterClick(v);
            }
          };
          
          View.OnClickListener siteOnClickListener = new View.OnClickListener() {
              @Override
              public void onClick(View v) {
              	String name = "";
              	if(v.getTag() != null){
                      name = ((KeyValue) v.getTag()).getName();
                      siteSelectedItem = (KeyValue) v.getTag();
              	}
                ((TextView) findViewById(R.id.textSiteSelected)).setText(name);

                    onSiteFilterClick(v);
              }
            };
          
          View.OnClickListener sortOnClickListener = new View.OnClickListener() {
              @Override
              public void onClick(View v) {
              	String name = "";
              	if(v.getTag() != null){
                      name = ((KeyValue) v.getTag()).getName();
                      sortSelectedItem = (KeyValue) v.getTag();
              	}
                ((TextView) findViewById(R.id.textSortSelected)).setText(name);

                    onSortFilterClick(v);
              }
            };
            
          	LayoutInflater inflator = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
          	
          	LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayoutCategoriesGroup); 
			
          // One row per entry, inflated with attachToRoot false so that the explicit addView
          // attaches it; the tag set here is what the category listener reads back on click.
          for (KeyValue item : categoryList) {
				LinearLayout txtLayout = (LinearLayout) inflator.inflate(
						R.layout.list_dd_row, layout, false);
				
				txtLayout.setOnClickListener(categoryOnClickListener);
				txtLayout.setTag(item);
				((TextView) txtLayout.findViewById(R.id.textViewRow)).setText(item.getName());
				
				layout.addView(txtLayout);
          }
          
          layout = (LinearLayout) findViewById(R.id.linearLayoutSitesGroup); 
          
          for (KeyValue item : siteList) {
				LinearLayout txtLayout = (LinearLayout) inflator.inflate(
						R.layout.list_dd_row, layout, false);
				
				txtLayout.setOnClickListener(siteOnClickListener);
				txtLayout.setTag(item);
				((TextView) txtLayout.findViewById(R.id.textViewRow)).setText(item.getName());
				
				layout.addView(txtLayout);
          }
          
          // Keeps a reference to the site container after layout is reassigned to the sort
          // container.
          LinearLayout sitesLayout = layout;
          
          layout = (LinearLayout) findViewById(R.id.linearLayoutSortGroup); 
          
          for (KeyValue item : sortList) {
				LinearLayout txtLayout = (LinearLayout) inflator.inflate(
						R.layout.list_dd_row, sitesLayout, false);
				txtLayout.setOnClickListener(sortOnClickListener);
				txtLayout.setTag(item);
				((TextView) txtLayout.findViewById(R.id.textViewRow)).setText(item.getName());
				
				layout.addView(txtLayout);
          }
          // Type 5 hides the keyword, max-price and free-shipping rows with their dividers, while
          // the category and site pickers stay visible.
          if (searchType == 5){
        	  findViewById(R.id.relativeLayoutKeyWords).setVisibility(View.GONE);
        	  findViewById(R.id.viewKeyWords).setVisibility(View.GONE);
              findViewById(R.id.relativeLayoutMaxPrice).setVisibility(View.GONE);
              findViewById(R.id.viewMaxPrice).setVisibility(View.GONE);
              findViewById(R.id.relativeLayoutShippingOnly).setVisibility(View.GONE);
              findViewById(R.id.viewShippingOnly).setVisibility(View.GONE);
          }
          // Type 10 hides the same rows as type 5 and the whole category section too; the else-if
          // means the type 8 branch runs only for type 8.
          if (searchType == 10){
        	  findViewById(R.id.relativeLayoutKeyWords).setVisibility(View.GONE);
        	  findViewById(R.id.viewKeyWords).setVisibility(View.GONE);
              findViewById(R.id.relativeLayoutMaxPrice).setVisibility(View.GONE);
              findViewById(R.id.viewMaxPrice).setVisibility(View.GONE);
              findViewById(R.id.relativeLayoutShippingOnly).setVisibility(View.GONE);
              findViewById(R.id.viewShippingOnly).setVisibility(View.GONE);
              findViewById(R.id.linearLayoutCategory).setVisibility(View.GONE);
        	  findViewById(R.id.scrollViewCategory).setVisibility(View.GONE);
        	  findViewById(R.id.viewCategoryDivider).setVisibility(View.GONE);
          }else if(searchType == 8){
        	  findViewById(R.id.linearLayoutCategory).setVisibility(View.GONE);
        	  findViewById(R.id.scrollViewCategory).setVisibility(View.GONE);
        	  findViewById(R.id.viewCategoryDivider).setVisibility(View.GONE);
        	  findViewById(R.id.linearLayouSort).setVisibility(View.VISIBLE);
        	  findViewById(R.id.viewSort).setVisibility(View.VISIBLE);
        	  
        	  // The caller's filters are read here only to choose the keyword hint; search reads
        	  // them again from the intent, and without a category a keyword becomes mandatory
        	  // there.
        	  SearchFilters filters = new SearchFilters();
  			// Filters passed by the caller, if any
  			Bundle bundle2 = getIntent().getExtras();
  			if (bundle2 != null && bundle2.get("filters") != null) {
  				filters = (SearchFilters) bundle2.get("filters");
  			}
  			if(filters.getCategory() == null){
  				((EditText)findViewById(R.id.editTextKeyWords)).setHint(R.string.keywordMust);
  			}
          }
    }
    
    /**
     * The arrow image's tag holds the open or closed state: "down" opens the list and any other
     * value closes it. The tag must be set before the first call, since a null tag makes
     * getTag().toString() throw.
     */
    public void onCategoryFilterClick(View v){
        ImageView img=(ImageView)findViewById(R.id.imageViewCategory);
        if(img.getTag().toString().equalsIgnoreCase("down")){
        	img.setTag("up");
        	img.setImageResource(Utils.getImageFromResource(this, "arrow_dd_up"));
            ScrollView layout = (ScrollView)findViewById(R.id.scrollViewCategory);
            layout.setVisibility(View.VISIBLE);
            expand(layout);
        } else {
        	img.setTag("down");
        	img.setImageResource(Utils.getImageFromResource(this, "arrow_dd_down"));
            ScrollView layout= (ScrollView)findViewById(R.id.scrollViewCategory);
            collapse(layout);
        }
        
     }
    
    /**
     * Same toggle as onCategoryFilterClick, driving the site arrow and the site list; their state
     * is kept apart from the other lists.
     */
    public void onSiteFilterClick(View v){
    	ImageView img=(ImageView)findViewById(R.id.imageViewSite);
        if(img.getTag().toString().equalsIgnoreCase("down")){
        	img.setTag("up");
        	img.setImageResource(Utils.getImageFromResource(this, "arrow_dd_up"));
            ScrollView layout = (ScrollView)findViewById(R.id.scrollViewSite);
            layout.setVisibility(View.VISIBLE);
            expand(layout);
        } else {
        	img.setTag("down");
        	img.setImageResource(Utils.getImageFromResource(this, "arrow_dd_down"));
            ScrollView layout= (ScrollView)findViewById(R.id.scrollViewSite);
            collapse(layout);
        }
        
     }
    
    /**
     * Same toggle as onCategoryFilterClick, driving the sort arrow and the sort list, which
     * onCreate shows only for type 8.
     */
    public void onSortFilterClick(View v){
    	ImageView img=(ImageView)findViewById(R.id.imageViewSort);
        if(img.getTag().toString().equalsIgnoreCase("down")){
        	img.setTag("up");
        	img.setImageResource(Utils.getImageFromResource(this, "arrow_dd_up"));
            ScrollView layout = (ScrollView)findViewById(R.id.scrollViewSort);
            layout.setVisibility(View.VISIBLE);
            expand(layout);
        } else {
        	img.setTag("down");
        	img.setImageResource(Utils.getImageFromResource(this, "arrow_dd_down"));
            ScrollView layout= (ScrollView)findViewById(R.id.scrollViewSort);
            collapse(layout);
        }
        
     }
    
    public static void expand(final View v) {
        // Measures at the parent's exact width with unbounded height to get the view's natural
        // height; the parent must already be laid out, or its width is 0.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // Shrinking to 1 pixel before showing the view keeps its full content from flashing in
        // before the first animation frame.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Height grows linearly with interpolated time, e.g. a 300 px target at time 0.5
                // gives 150 px; the last frame switches to WRAP_CONTENT so the view resizes if its
                // content later changes.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int)(targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int)(targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        // Duration in milliseconds equals the height in dp: 300 px at density 2.0 gives 150 ms.
        v.startAnimation(a);
    }

    public static void collapse(final View v) {
        // Starts from the last measured height, so a view that was never measured collapses from 0
        // with a duration of 0.
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The final frame hides the view instead of setting height 0, so the height keeps
                // its last shrunk value; expand resets the height before growing for that reason.
                if(interpolatedTime == 1){
                    v.setVisibility(View.GONE);
                }else{
                    // At time 0.25 a 300 px view becomes 300 - 75 = 225 px.
                    v.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Collapse speed of 4dp/ms
        a.setDuration((int)(initialHeight / v.getContext().getResources().getDisplayMetrics().density)/4);
        v.startAnimation(a);
    }
    
    /**
     * Stops with a toast and opens nothing when validation fails; otherwise builds the filters and
     * starts the next screen.
     */
    public void search(View v){
    	EditText keywordsText = (EditText) findViewById(R.id.editTextKeyWords) ;
    	
    	//Validate search criteria based on the search type
    	if (searchType == 4) {
			// Type 4 needs a keyword or a category other than "All", and a one-character keyword
			// is refused, so "a" fails while "ab" passes; spaces count toward the length.
			if (keywordsText.getText().length() == 0 && categorySelectedItem.getId().equalsIgnoreCase("0")) {
				Toast.makeText(getApplicationContext(),
						getString(R.string.noCategoryOrKeyword),
						Toast.LENGTH_LONG).show();
				return;
			}else if (keywordsText.getText().length() == 1) {
				Toast.makeText(getApplicationContext(),
						getString(R.string.errorKeywordLength),
						Toast.LENGTH_LONG).show();
				return;
			}
		}
    	SearchFilters filters = new SearchFilters();
		// Type 8 starts from the caller's filters so their category survives; if they have none, a
		// keyword of at least two characters is required.
		if (searchType == 8) {
			// Filters passed by the caller, if any
			Bundle bundle2 = getIntent().getExtras();
			if (bundle2 != null && bundle2.get("filters") != null) {
				filters = (SearchFilters) bundle2.get("filters");
			}
			if (filters.getCategory() == null) {
				if (keywordsText.getText().length() < 2) {
					Toast.makeText(
							getApplicationContext(),
							getString(R.string.errorKeywordMandatory),
							Toast.LENGTH_LONG).show();
					return;
				}
			}
		}
    	
    	// These settings, the max price when parsed and top-rated-seller-only below overwrite the
    	// same fields of any filters the caller passed in.
    	List<String> list = new ArrayList<String>();
		list.add("All");
		filters.setCondition(list);
		filters.setListingType(0);
		
		EditText editText = (EditText) findViewById(R.id.editTextMaxPrice);
		// An empty field, or one that is no number such as a lone ".", leaves the max price unset
		// on the filters.
		if (editText.getText().length() > 0) {
			try {
				// Double.valueOf accepts text such as "12.50", stored as 12.5.
				filters.setMaxPrice(Double.valueOf(editText.getText()
						.toString()));
			} catch (NumberFormatException e) {
				// left unset, as for an empty field
			}
		}
		filters.setTopRatedSellerOnly(false);
    	 
    	// Type 8 never takes the category from the picker, which is hidden for it, and keeps the
    	// caller's; other types set it only when the choice is not "All", so "All" leaves the
    	// category null.
    	if(searchType != 8){
    		if(!categorySelectedItem.getId().equalsIgnoreCase("0")){
    			filters.setCategory(categorySelectedItem);
    		}
        }else{
        	// The sort choice reaches the filters only for type 8, the one type whose sort section
        	// onCreate shows.
        	filters.setOrderBy(sortSelectedItem.getId());
        }
    	// The site is always stored, including the "All" entry.
    	filters.setSiteId(siteSelectedItem);
    	
    	CheckBox checkBox = (CheckBox) findViewById(R.id.checkBoxFreeShippingOnly) ;
    	// The checkbox's state is stored whether or not the row is visible; types 5 and 10 hide
    	// it.
    	filters.setFreeShippingOnly(checkBox.isChecked());
    	
    	
    	// Keywords are set only when typed, so an empty field leaves getKeywords null for new
    	// filters and sends no keyword event; for type 8 the caller's keywords remain.
    	if(keywordsText.getText().length() > 0){
    		filters.setKeywords(keywordsText.getText().toString());
    	}
    	
    	// Type 4 always forces these flags and the ending-soonest order, whatever the user picked.
    	if(searchType == 4){
        	filters.setIsNoBids(true);
    		filters.setBidsOnly(true);
    		filters.setOrderBy("endingSoonest");
    		filters.setAffiliateTrackingId("YOUR_AFFILIATE_TRACKING_ID");
        }
    	
    	// Events are sent only for values actually present on the filters, using the category's
    	// name rather than its id.
    	if(filters.getCategory() != null){
    		sendEvent("search", "categoty", filters.getCategory().getName());
        }
    	
        if(filters.getKeywords() != null){
        	sendEvent("search", "keywords", filters.getKeywords());
        }
    	
    	// Type 10 opens EventsActivity; every other type opens SearchResultActivity.
    	Class clazz = SearchResultActivity.class;
    	if(searchType == 10){
    		clazz = EventsActivity.class;
    	}
    	Intent intent = new Intent(getApplicationContext(), clazz);
    	// The caller's extras, including search_type, are copied first so the next screen sees the
    	// same search type; a caller with no extras adds none. The "filters" extra is put
    	// afterwards, so it replaces any filters the caller passed in.
    	intent.putExtras(getIntent());
		intent.putExtra("filters",filters);
		startActivity(intent);
    }
    
    
    @Override
    public void onResume() {
    	super.onResume();
    }
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    }
}

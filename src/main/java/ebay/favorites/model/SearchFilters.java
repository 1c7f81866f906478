/*
 * Holds a user's search settings and turns them into query strings. getFilters builds numbered
 * itemFilter(n) parameters, while getFiltersSearchItems, getHotDealsFilters and
 * getEventItemsFilters build flat siteId, campaignId and customerId queries. Every builder reads
 * siteId without a null check, so it must be set before any of them is called.
 */
package ebay.favorites.model;

import android.util.Log;

import java.io.Serializable;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public class SearchFilters implements Serializable{

	
	private static final long serialVersionUID = 7926079723527548718L;

	

	private static final String TAG = "SEARCHFILTERS";

	private ArrayList<String> availableTo;
	private List<String> condition;
	private ArrayList<String> currencies;
	private Calendar endTimeTo;
	private int listingType;
	private int maxBids;
	private double maxPrice;
	private double minPrice;
	private boolean topRatedSellerOnly;
	private boolean isBidsOnly;
	private String orderBy;
	private KeyValue category;
	private KeyValue siteId;
	private String keywords;
	private boolean isFreeShippingOnly;
	private boolean isNoBids;
	private String affiliateTrackingId;
	private String eventId;
	
	
	 
	
	public SearchFilters (){
		
	}
	
	/**
	 * A shallow copy: the lists, the Calendar and the KeyValue objects are shared with sf, so
	 * changing one in place changes both filters, while a setter call affects only one.
	 */
	public SearchFilters(SearchFilters sf){
		this.availableTo = sf.getAvailableTo();
		this.condition = sf.getCondition();
		this.currencies = sf.getCurrencies();
		this.endTimeTo = sf.getEndTimeTo();
		this.isBidsOnly=sf.isBidsOnly();
		this.listingType = sf.getListingType();
		this.maxBids = sf.getMaxBids();
		this.maxPrice = sf.getMaxPrice();
		this.minPrice = sf.getMinPrice();
		this.topRatedSellerOnly = sf.isTopRatedSellerOnly();
		this.orderBy = sf.getOrderBy();
		this.category = sf.getCategory();
		this.siteId = sf.getSiteId();
		this.keywords = sf.getKeywords();
		this.isFreeShippingOnly = sf.isFreeShippingOnly();
		this.isNoBids = sf.isNoBids();
		this.affiliateTrackingId = sf.getAffiliateTrackingId();
		this.eventId = sf.getEventId();
	}
	
	
	
	/**
	 * Every part starts with "&", including the first, so the result begins with "&" and carries
	 * no leading key of its own.
	 */
	public String getFilters(){
		
		 SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		 dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		 Calendar nowDate = Calendar.getInstance();
		 nowDate.add(Calendar.MINUTE, 5);
		String query ="";
		// counter numbers the itemFilter entries in order, and each filter added takes the next
		// index. For example, condition ["New"], listingType 2 and maxPrice 50.0 give
		// itemFilter(0) for Condition with value(0)=New, itemFilter(1) for ListingType with
		// FixedPrice and AuctionWithBIN, and itemFilter(2) for MaxPrice with value(0)=50.0.
		int counter = 0;
		// The condition filter is left out when the list is null or contains "All"; otherwise each
		// entry becomes a numbered value(ind).
		if(condition != null && !condition.contains("All")){
			query += "&itemFilter(" + counter + ").name=Condition";
			int ind = 0;
			for (String conditionEnum : condition) {
				query += "&itemFilter(" + counter + ").value("+ind+")=" + conditionEnum;
				ind++;
			}
			counter++;
		}
		
		if(listingType > 0 || isBidsOnly){
			
			// isBidsOnly forces the auction pair even when listingType is 2. Any listingType above
			// 0 other than 1 selects the fixed-price pair.
			if (listingType == 1 || isBidsOnly){
				query += "&itemFilter(" + counter + ").name=ListingType";
				query += "&itemFilter(" + counter + ").value(0)=Auction"; 
				query += "&itemFilter(" + counter + ").value(1)=AuctionWithBIN";
			}
			else{
				query += "&itemFilter(" + counter + ").name=ListingType";
				query += "&itemFilter(" + counter + ").value(0)=FixedPrice"; 
				query += "&itemFilter(" + counter + ").value(1)=AuctionWithBIN";
			}
			counter++;
		}
		
		if(maxPrice > 0){
			query += "&itemFilter(" + counter + ").name=MaxPrice";
			query += "&itemFilter(" + counter + ").value(0)=" + maxPrice;
			counter++;
		}
		
		if(minPrice > 0){
			query += "&itemFilter(" + counter + ").name=MinPrice";
			query += "&itemFilter(" + counter + ").value(0)=" + minPrice;
			counter++;
		}
		
		if(topRatedSellerOnly){
			query += "&itemFilter(" + counter + ").name=TopRatedSellerOnly";
			query += "&itemFilter(" + counter + ").value(0)=" + topRatedSellerOnly;
			counter++;
		}
		
		
		// In bids-only mode two filters are written, ListingType and MaxBids, with MaxBids set to
		// 0.
		if(isBidsOnly){
			query += "&itemFilter(" + counter + ").name=MaxBids";
			query += "&itemFilter(" + counter + ").value(0)=" + "0";
			counter++;
		}
		
		// FreeShippingOnly is the last itemFilter written, so counter is not advanced after it.
		if(isFreeShippingOnly){
			query += "&itemFilter(" + counter + ").name=FreeShippingOnly";
			query += "&itemFilter(" + counter + ").value(0)=" + true;
		}
		
		
		if(category != null){
			query += "&categoryId=" + category.getId();
		}

		
		if(keywords != null){
			
			// If encoding fails, the raw keywords are appended. The field keeps the raw keywords,
			// so every call sends the same text.
			String encodedKeywords = keywords;
			try {
				encodedKeywords =  URLEncoder.encode(keywords, "UTF-8");
			} catch (Exception e) {
				Log.e(TAG, "cant encode keywords", e);
			} 
			query += "&keywords=" + encodedKeywords;
		}
		
		// siteId must be non-null here, or this line throws.
		query += "&GLOBAL-ID=" + siteId.getId();
		query += "&sortOrder=" + orderBy;
		
		//get only the auction that there at least 5 minutes left
		if(isNoBids){
			 // nowDate was moved 5 minutes ahead above and is printed in GMT as
			 // yyyy-MM-dd'T'HH:mm:ss.SSS followed by a literal Z.
			 query += "&EndTimeFrom=" + dateFormat.format(nowDate.getTime());
		}
		
		return query;
	}
	
	
	/**
	 * Returns a flat query with no leading "&". When isBidsOnly is set it sends isNoBid=1 and
	 * drops the sort order. Otherwise a sortId is sent only when orderBy is non-null and is not
	 * "BestMatch" in any letter case. Prices go through double-to-string, so 25 is sent as 25.0.
	 */
	public String getFiltersSearchItems(String customerId){
		String query = "siteId="  + siteId.getId() + 
						"&campaignId=" + affiliateTrackingId +
						"&customerId=" + customerId;
		
		if(isBidsOnly){
			query += "&isNoBid=1";
		}
		
		else if(orderBy != null && !orderBy.equalsIgnoreCase("BestMatch")){
			query += "&sortId=" + this.orderBy;
		}
		
		
		if(maxPrice > 0){
			query += "&maxPrice=" + maxPrice;
		}
		
		if(minPrice > 0){
			query += "&minPrice=" + minPrice;
		}
		
		if(topRatedSellerOnly){
			query += "&isTopRatedSellerOnly=" + topRatedSellerOnly;
		}
		
		
		if(isFreeShippingOnly){
			query += "&freeShipping=1";
		}
		
		
		if(category != null){
			query += "&categoryId=" + category.getId();
		}

		
		if(keywords != null){
			
			String encodedKeywords = keywords;
			try {
				encodedKeywords =  URLEncoder.encode(keywords, "UTF-8");
			} catch (Exception e) {
				Log.e(TAG, "cant encode keywords", e);
			} 
			query += "&keywords=" + encodedKeywords;
		}
		
	
	
		
		return query;
	}
	
	
	public String getHotDealsFilters(String customerId){
		
		// The customer ID is appended as given, without encoding.
		String query = "siteId=" + siteId.getId() + "&campaignId=YOUR_CAMPAIGN_ID&customerId=" + customerId;
		if(category != null){
			query += "&categoryId=" + category.getId();
				
		}
		else{
			// With no category chosen, -1 is sent in place of a category ID.
			query += "&categoryId=-1";
		}
			
		return query;
	}

	
	public String getEventItemsFilters(String customerId){
		// eventId is appended without encoding, after the site and customer values.
		String query = "siteId=" + siteId.getId() + "&campaignId=YOUR_EVENTS_CAMPAIGN_ID&customerId=" + customerId +"&eventId="+this.eventId;
		return query;
	}
	
	public ArrayList<String> getAvailableTo() {
		return availableTo;
	}

	public void setAvailableTo(ArrayList<String> availableTo) {
		this.availableTo = availableTo;
	}

	public List<String> getCondition() {
		return condition;
	}

	public void setCondition(List<String> condition) {
		this.condition = condition;
	}

	public ArrayList<String> getCurrencies() {
		return currencies;
	}

	public void setCurrencies(ArrayList<String> currencies) {
		this.currencies = currencies;
	}


	public Calendar getEndTimeTo() {
		return endTimeTo;
	}


	public void setEndTimeTo(Calendar endTimeTo) {
		this.endTimeTo = endTimeTo;
	}


	public int getListingType() {
		return listingType;
	} 


	public void setListingType(int listingType) { 
		this.listingType = listingType;
	}


	public int getMaxBids() {
		return maxBids;
	}


	public void setMaxBids(int maxBids) {
		this.maxBids = maxBids;
	}


	public double getMaxPrice() {
		return maxPrice;
	}


	public void setMaxPrice(double maxPrice) {
		this.maxPrice = maxPrice;
	}


	public double getMinPrice() {
		return minPrice;
	}


	public void setMinPrice(double minPrice) {
		this.minPrice = minPrice;
	}


	public boolean isTopRatedSellerOnly() {
		return topRatedSellerOnly;
	}


	public void setTopRatedSellerOnly(boolean topRatedSellerOnly) {
		this.topRatedSellerOnly = topRatedSellerOnly;
	}


	public boolean isBidsOnly() {
		return isBidsOnly;
	}


	public void setBidsOnly(boolean isBiddingOnly) {
		this.isBidsOnly = isBiddingOnly;
	}


	public String getOrderBy() {
		return orderBy;
	}


	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}


	public KeyValue getCategory() {
		return category;
	}


	public void setCategory(KeyValue category) {
		this.category = category;
	}


	public KeyValue getSiteId() {
		return siteId;
	}



	public void setSiteId(KeyValue siteId) {
		this.siteId = siteId;
	}


	public String getKeywords() {
		return keywords;
	}


	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}


	public boolean isFreeShippingOnly() {
		return isFreeShippingOnly;
	}


	public void setFreeShippingOnly(boolean isFreeShippingOnly) {
		this.isFreeShippingOnly = isFreeShippingOnly;
	}


	public boolean isNoBids() {
		return isNoBids;
	}


	public void setIsNoBids(boolean isNoBids) {
		this.isNoBids = isNoBids;
	}


	public String getAffiliateTrackingId() {
		return affiliateTrackingId;
	}


	public void setAffiliateTrackingId(String affiliateTrackingId) {
		this.affiliateTrackingId = affiliateTrackingId;
	}





	/**
	 * Sets only availableTo. Every other field keeps its default of null, 0 or false, including
	 * siteId, which every query builder reads.
	 */
	public SearchFilters(ArrayList<String> availableTo) {
		super();
		this.availableTo = availableTo;
	}


	public String getEventId() {
		return eventId;
	}


	public void setEventId(String eventId) {
		this.eventId = eventId;
	}
	
	
	
	
	
}

/*
 * Reads an XML feed from a URL and turns each item element into an Item. getRssData opens the
 * stream and hands it to parse for a DOM Document. For each item it reads the price, image225,
 * title, itemId and currency children, then builds the Item through Utils.createItem with a rover
 * link that ends in the item ID. Failures are logged and lead to fewer results: an unreachable URL
 * or an unparseable body gives an empty list, and a malformed item is skipped.
 */
package ebay.favorites.manager;

import android.util.Log;

import ebay.favorites.model.find.items.by.category.Item;
import ebay.favorites.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RssParser {

								private static String TAG = "RssParser";
							
								
								
								 @Deprecated
								public static ArrayList<Item> getRssData(URL url, String imgName){
								    Document doc = null;
								    InputStream is = null;
								    try {
								        is = url.openStream();
								    } catch (IOException e) {
								        Log.d(TAG, "cant get rss xml stream");
								    }
								    ArrayList<Item> items = new ArrayList<Item>(); 
								    if(is != null) {
								        doc = parse(is);
								        try {
								            is.close();
								        } catch (IOException e) {
								            // the feed is already read
								        }
								    }
								    // A body that is no well-formed XML parses to null and gives no items.
								    if(doc != null) {
								        doc.getDocumentElement().normalize();
								        NodeList nodeList = doc.getElementsByTagName("item");
								        for (int i = 0; i < nodeList.getLength(); i++) {
								
								            try {
								            	// Each child lookup takes the first matching tag. A
								            	// missing tag makes item(0) null, and the resulting
								            	// exception skips only this item, keeping the ones
								            	// around it.
								            	Element node =  (Element)nodeList.item(i);
								            	String price = node.getElementsByTagName("price").item(0).getTextContent();
								            	String imageUrl = node.getElementsByTagName("image225").item(0).getTextContent();
								            	String title = node.getElementsByTagName("title").item(0).getTextContent();
								            	String itemId = node.getElementsByTagName("itemId").item(0).getTextContent();
								            	String currency = node.getElementsByTagName("currency").item(0).getTextContent();
								            	 // Only the icep_item value at the end of the link
								            	 // changes from item to item, set to that item's
								            	 // itemId.
								            	 items.add( Utils.createItem(price, imageUrl, title, "https://rover.ebay.com/rover/1/711-53200-19255-0/1?icep_ff3=2&pub=YOUR_PUBLISHER_ID&toolid=100034&campid=YOUR_CAMPAIGN_ID&customid=&icep_item="+itemId, null, imgName, itemId,currency));
								            } catch (Exception e) {
								                Log.d(TAG, "cant parse hot deal item number " + i);
								            }
								        }
								    }
								
								    return items;
								}
								
								/**
								 * Returns null instead of throwing when the builder cannot be
								 * created or the stream is not well-formed XML; getRssData reads
								 * null as no items.
								 */
								private static Document parse(InputStream stream) {
								 Document doc = null;
								
								 try {
								     DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
								     // keep the feed from pulling in external entities where the parser allows it
								     try {
								         dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
								         dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
								     } catch (Exception e) {
								         Log.d(TAG, "xml parser does not support entity features");
								     }
								     DocumentBuilder db = dbf.newDocumentBuilder();
								     doc = db.parse(stream);
								 } catch (Exception e) {
								     System.out.println("unable to load XML: " + e);
								 }
								
								 return doc;
								}
									
											
								
											
}

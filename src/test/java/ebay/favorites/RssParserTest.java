/*
 * Feeds RssParser.getRssData small RSS documents written to temporary files and read back through
 * file URLs. The tests check which entries become items and where their fields land in the nested
 * Item arrays.
 */
package ebay.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ebay.favorites.manager.RssParser;
import ebay.favorites.model.find.items.by.category.Item;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An RSS feed of item elements becomes items; an entry missing a field is skipped. */
@RunWith(RobolectricTestRunner.class)
public class RssParserTest {

    @Test
    public void feedItemsBecomeItems() throws Exception {
        File feed = File.createTempFile("feed", ".xml");
        // Two entries: the first has every field and the second lacks a price, so only the first
        // should come back.
        Files.writeString(feed.toPath(), "<rss><channel>"
                + "<item><title>Blue Lamp</title><price>12.50</price><image225>http://img.example/1.jpg</image225><itemId>77</itemId><currency>GBP</currency></item>"
                + "<item><title>No price</title><image225>http://img.example/2.jpg</image225><itemId>78</itemId><currency>USD</currency></item>"
                + "</channel></rss>");
        // The second argument "hot" is a tag that shows up in the item's view URL.
        @SuppressWarnings("deprecation")
        List<Item> items = RssParser.getRssData(feed.toURI().toURL(), "hot");

        assertEquals(1, items.size());
        Item item = items.get(0);
        assertEquals("Blue Lamp", item.getTitle()[0]);
        assertEquals("77", item.getItemId()[0]);
        assertEquals("GBP", item.getSellingStatus()[0].getCurrentPrice()[0].getCurrencyId());
        assertEquals("12.50", item.getSellingStatus()[0].getCurrentPrice()[0].get__value__());
        // The view URL carries the tag as customid=hot and ends with the item id, here
        // icep_item=77.
        assertTrue(item.getViewItemURL()[0].contains("customid=hot&") && item.getViewItemURL()[0].endsWith("icep_item=77"));
    }

    @Test
    public void feedThatIsNoXmlGivesNoItems() throws Exception {
        File feed = File.createTempFile("feed", ".xml");
        // Cut off before its closing tags, this feed is not well-formed XML, and the parser
        // returns an empty list instead of failing the test with an exception.
        Files.writeString(feed.toPath(), "<rss><channel><item><title>Blue Lamp</title>");
        @SuppressWarnings("deprecation")
        List<Item> items = RssParser.getRssData(feed.toURI().toURL(), "hot");
        assertTrue(items.isEmpty());
    }
}

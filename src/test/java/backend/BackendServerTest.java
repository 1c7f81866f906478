package backend;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class BackendServerTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static JsonElement get(String path) throws Exception {
        try (InputStreamReader r = new InputStreamReader(new URL("http://127.0.0.1:" + server.port() + path).openStream())) {
            return JsonParser.parseReader(r);
        }
    }

    private static String ids(String query) throws Exception {
        JsonArray items = get("/get-items-json?" + query).getAsJsonObject().getAsJsonArray("findItemsAdvancedResponse")
                .get(0).getAsJsonObject().getAsJsonArray("searchResult").get(0).getAsJsonObject().getAsJsonArray("item");
        StringBuilder sb = new StringBuilder();
        for (JsonElement i : items) {
            sb.append(i.getAsJsonObject().getAsJsonArray("itemId").get(0).getAsString()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void newFormMatchesSiteKeywordsCategoryAncestorAndMaxPriceSorted() throws Exception {
        assertEquals("1002 1001 1007", ids("searchType=8&siteId=EBAY_US&campaignId=c&customerId=u"
                + "&sortId=-price&maxPrice=49.5&categoryId=293&keywords=HEADPHONES"));
    }

    @Test
    public void oldFormHonoursItemFiltersAndTheListOfTheType() throws Exception {
        assertEquals("2001 1001", ids("searchType=3&customerId=u&itemFilter(0).name=MaxPrice&itemFilter(0).value(0)=20.0"
                + "&itemFilter(1).name=FreeShippingOnly&itemFilter(1).value(0)=true&keywords=bluetooth+headphones&GLOBAL-ID=all&sortOrder=price"));
        assertEquals("2003", ids("searchType=6&customerId=u&itemFilter(0).name=MaxBids&itemFilter(0).value(0)=0&GLOBAL-ID=EBAY-GB&sortOrder=BestMatch"));
    }

    @Test
    public void categoriesByParentAndEventsBySite() throws Exception {
        assertEquals("[{\"categoryId\":112529,\"categoryName\":\"Headphones\",\"leafCategory\":true,"
                + "\"pictures\":[\"https://images.example/c112529.png\"]}]", get("/get-categories-json?categoryId=15052").toString());
        assertEquals(false, get("/get-categories-json?categoryId=-1").getAsJsonArray().get(0).getAsJsonObject().get("leafCategory").getAsBoolean());
        JsonArray gb = get("/get-events-json?siteId=EBAY_GB&campaignId=c&customerId=u&eventId=null").getAsJsonObject().getAsJsonArray("events");
        assertEquals(1, gb.size());
        assertEquals("e2", gb.get(0).getAsJsonObject().get("eventId").getAsString());
    }
}

/*
 * Tests the Billing plugin against the billing stub. Each test first calls init with two product
 * ids and keeps the product array that comes back. purchase sends the first product's json back to
 * the plugin, then settles so that the stub's posted purchase result reaches the plugin, then
 * polls the reply. Unless answerNextFlowForTest is called first, the stub ends every billing flow
 * as cancelled.
 */
package fi.ixvara.paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingTest extends AppTest {
    private JSONArray products;

    @Before
    public void init() throws Exception {
        String init = call("Billing", "init", "[\"unlock_all\",\"hints\"]");
        settle();
        // The answer is "OK " followed by the JSON array of products, so the prefix is cut off
        // before parsing.
        products = new JSONArray(answer(init).substring("OK ".length()));
    }

    /** Purchases the first product, with its json as the app's JavaScript passes it. */
    private String purchase() throws Exception {
        String json = products.getJSONObject(0).getString("json");
        // The json string becomes the only element of the args array.
        String purchase = call("Billing", "purchase", new JSONArray().put(json).toString());
        settle();
        return answer(purchase);
    }

    @Test
    public void initAnswersEachProductWithItsJson() throws Exception {
        assertEquals(2, products.length());
        assertEquals("unlock_all", products.getJSONObject(0).getString("id"));
        assertEquals("hints", products.getJSONObject(1).getString("id"));
        JSONObject json = new JSONObject(products.getJSONObject(1).getString("json"));
        assertEquals("hints", json.getString("productId"));
    }

    @Test
    public void purchaseIsCancelledUnlessTheStoreAnswersOtherwise() throws Exception {
        assertEquals("ERROR User cancelled", purchase());

        // Sets the stub so the next flow buys, and keeps that purchase to check that the plugin
        // acknowledged it.
        Purchase bought = BillingClient.answerNextFlowForTest(BillingClient.BillingResponseCode.OK);
        assertEquals("OK Purchase successful", purchase());
        assertTrue(bought.isAcknowledged());

        // An item that is already owned also counts as success, with its own message.
        BillingClient.answerNextFlowForTest(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED);
        assertEquals("OK Purchase successful (Already owned)", purchase());
    }

    @Test
    public void purchaseWithTextThatIsNotJsonAnswersAJsonError() {
        // No settle is needed: text that is not JSON is rejected during the call itself, so the
        // error reply is already queued.
        assertEquals("JSON_EXCEPTION JSON error", answer(call("Billing", "purchase", "[\"not json\"]")));
    }
}

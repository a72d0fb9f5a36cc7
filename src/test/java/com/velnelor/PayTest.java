/*
 * Tests in-app payment through MainActivity and the SDK against the backend's shop list, order
 * creation and Google payment check. Results reach Unity as code 10 on success, or as code 11 with
 * a reason. Unless BillingClient.payNextBillingFlow() is called first, the store answers with the
 * UNPAID message. owned asks BillingClient for in-app purchases still held, so a consumed purchase
 * no longer counts.
 */
package com.velnelor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.soldador.sdk.bean.shop.ProductVariant;
import com.soldador.sdk.framework.callback.ShopListCallBack;
import com.soldador.sdk.framework.client.CJSDK;
import com.soldador.sdk.framework.parameter.ProductParams;
import com.soldador.sdk.supper.client.Plugins;
import com.soldador.sdk.supper.inter.callback.ICallBack;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PayTest extends AppTestBase {
    static final String GEM60 = "com.velnelor.gem60", GEM300 = "com.velnelor.gem300";
    static final String UNPAID = "[11,\"the stand-in store takes no payment\"]";

    /**
     * Signs in as Facebook id 9, then sleeps and drains the main looper, so work posted after
     * sign-in has run before the test pays.
     */
    static MainActivity signedIn() throws InterruptedException {
        MainActivity a = startMain();
        signIn(a, "9");
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static void pay(MainActivity a, String product) {
        // Only the product id changes between calls. role1 is what order/create is expected to
        // carry as role_id.
        a.pay(product, "load", null, null, "r1", "Region", "role1", "Hero", "10", 0);
    }

    static boolean owned(String sku) {
        for (Purchase p : BillingClient.newBuilder(RuntimeEnvironment.getApplication()).build()
                .queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList()) {
            if (p.getSku().equals(sku)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets asynchronous work run for a while, so that a later check for calls that should be
     * absent means something.
     */
    static void pause(long ms) {
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void payAndProductPayCreateTheOrderAndReachTheStore() throws Exception {
        MainActivity a = signedIn();
        pay(a, GEM60);
        // The GEM60 sku is paid by its variant id, v_gem60, which the backend resolves through its
        // shop list.
        assertTrue(awaitRequest("order/create", "\"variant_id\":\"v_gem60\"").contains("\"role_id\":\"role1\""));
        assertEquals(UNPAID, awaitUnity("[11,"));
        UnityPlayer.messages.clear();
        // productPay sends the channel product id, which the backend's order/create accepts
        // directly when it is a known product.
        a.productPay("com.velnelor.gem980", "load", null, null, "r1", "Region", 1499, "USD", "980 Gems");
        awaitRequest("order/create", "\"channel_product_id\":\"com.velnelor.gem980\"");
        assertEquals(UNPAID, awaitUnity("[11,"));
    }

    @Test
    public void paidPurchaseIsCheckedByTheBackendAndConsumed() throws Exception {
        MainActivity a = signedIn();
        // After this call the backend's pay/google gets the purchase, whose body must contain a
        // GPA. order and an ord_ order id. The backend answers success, and the purchase is then
        // consumed, so owned turns false.
        BillingClient.payNextBillingFlow();
        pay(a, GEM60);
        String body = awaitUnity("[10,");
        assertTrue(body, body.contains("success"));
        assertTrue(awaitRequest("pay/google", "GPA.").contains("\"order_id\":\"ord_"));
        waitFor(() -> !owned(GEM60));
    }

    @Test
    public void refusedPurchaseFailsStaysOwnedAndIsRedeliveredOnNextPay() throws Exception {
        MainActivity a = signedIn();
        pay(a, GEM300);
        assertEquals(UNPAID, awaitUnity("[11,"));
        UnityPlayer.messages.clear();
        BillingClient.payNextBillingFlow();
        // The backend never created ord_unknown, so pay/google answers 400, the purchase is not
        // consumed and it stays owned.
        Plugins.getGooglePay().pay(a, GEM300, "ord_unknown");
        awaitUnity("[11,\"fail because googlePayCallback fail : 400");
        assertTrue(owned(GEM300));
        UnityPlayer.messages.clear();
        // The next pay meets the still-owned purchase and answers "please try again". That
        // purchase must be consumed afterwards.
        pay(a, GEM300);
        assertEquals("[11,\"please try again\"]", awaitUnity("[11,"));
        waitFor(() -> !owned(GEM300));
    }

    @Test
    public void noMatchingProductSendsNothing() {
        pay(startMain(), "com.velnelor.none");
        // The shop list is still fetched, but with no matching sku no order is created, and Unity
        // gets nothing even after the pause.
        awaitRequest("shop/list", "google_shop");
        pause(500);
        assertTrue(requests("order/create").isEmpty());
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void productListReadsTheShopTypeSetting() throws Exception {
        // There are three settings: a JSON object mapping GOOGLE to google_shop, the bare shop
        // type, and no setting at all. The first two fetch google_shop, whose entry at index 2 is
        // gem980. The third fails without any request, which gives two shop/list calls.
        String[] settings = {"{\"android_shoppe_type\":\"{\\\"GOOGLE\\\":\\\"google_shop\\\"}\"}",
                "{\"android_shoppe_type\":\"google_shop\"}", "{}"};
        for (String s : settings) {
            setSettings(s);
            List<String> got = new CopyOnWriteArrayList<>();
            CJSDK.getInstance().productList(ProductParams.Builder.bulider().callBack(new ShopListCallBack<List<ProductVariant>>() {
                public void onSuccess(List<ProductVariant> list) { got.add(list.get(2).getProduct_id()); }
                public void onError(String e) { got.add(e); }
            }).build());
            waitFor(() -> !got.isEmpty());
            assertEquals(s.equals("{}") ? "Unable to get product list, please check service configuration" : "com.velnelor.gem980", got.get(0));
        }
        assertEquals(2, requests("shop/list").size());
        // The last setting, {}, is still in force, so pay fails with the same message under code
        // 11.
        pay(startMain(), GEM60);
        assertEquals("[11,\"Unable to get product list, please check service configuration\"]", awaitUnity("[11,"));
    }

    @Test
    public void preRegistrationRewardIsShownDeliveredAndConsumed() {
        MainActivity a = startMain();
        // The owned purchase is added with a null order id. The backend's preregister call answers
        // success only when the request has no orderId in it.
        BillingClient.addOwnedPurchase("com.velnelor.prereg", null);
        CJSDK.getInstance().queryReward(a, null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Pre-registration reward", shadowOf(d).getTitle().toString());
        List<Object> got = new CopyOnWriteArrayList<>();
        CJSDK.getInstance().sendReward(new ICallBack() {
            public void onSuccess(Object o) { got.add(o); }
            public void onFailure(Object o) { got.add("fail " + o); }
        });
        // sendReward must consume the reward and report success. The pause then shows that no
        // second callback follows.
        waitFor(() -> !owned("com.velnelor.prereg") && !got.isEmpty());
        awaitRequest("pay/google/preregister", "com.velnelor.prereg");
        pause(300);
        assertEquals("[success]", got.toString());
    }
}

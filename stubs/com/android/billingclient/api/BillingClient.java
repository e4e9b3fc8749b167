// Stand-in for com.android.billingclient:billing (Play Billing, needs the Play Store app): connects, lists the products of catalogue.txt, owns no purchases, sells nothing.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Answers like a Play Store account that has bought nothing: the connection succeeds, product details come from
 * catalogue.txt beside this file, no purchases come back, and a purchase flow ends with USER_CANCELED. Callbacks are
 * posted to the main thread, as the library does. Only {@link #addTestPurchase} (a test's own call) makes the store
 * own a purchase.
 */
public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** The store's products: id, type and US-dollar price, one a line. */
    static final String CATALOGUE = "stubs/com/android/billingclient/api/catalogue.txt";

    private static final List<Owned> owned = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Test hook of the stand-in: from now on the store owns {@code purchase} (of {@code productType}, "inapp" or
     * "subs"); the next queryPurchasesAsync for that type returns it, until it is consumed.
     */
    public static void addTestPurchase(String productType, Purchase purchase) {
        synchronized (owned) {
            owned.add(new Owned(productType, purchase));
        }
    }

    /** Test hook of the stand-in: the store owns nothing again. */
    public static void clearTestPurchases() {
        synchronized (owned) {
            owned.clear();
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> details = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(Paths.get(CATALOGUE))) {
                String[] item = line.trim().split("\\s+");
                for (QueryProductDetailsParams.Product product : params.productList) {
                    if (item.length == 3 && item[0].equals(product.productId) && item[1].equals(product.productType)) {
                        details.add(ProductDetails.of(item[0], item[1], item[2]));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        post(() -> detailsListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        List<Purchase> purchases = new ArrayList<>();
        synchronized (owned) {
            for (Owned item : owned) {
                if (item.productType.equals(params.productType)) purchases.add(item.purchase);
            }
        }
        post(() -> purchasesListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), purchases));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "No Play Store here"), null));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        Purchase purchase = find(params.purchaseToken, false);
        if (purchase != null) purchase.acknowledgedByStore = true;
        int code = purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        post(() -> ackListener.onAcknowledgePurchaseResponse(new BillingResult(code, "")));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        int code = find(params.purchaseToken, true) != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        post(() -> consumeListener.onConsumeResponse(new BillingResult(code, ""), params.purchaseToken));
    }

    private static Purchase find(String token, boolean remove) {
        synchronized (owned) {
            for (Iterator<Owned> it = owned.iterator(); it.hasNext(); ) {
                Purchase purchase = it.next().purchase;
                if (purchase.getPurchaseToken().equals(token)) {
                    if (remove) it.remove();
                    return purchase;
                }
            }
        }
        return null;
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    private static final class Owned {
        final String productType;
        final Purchase purchase;

        Owned(String productType, Purchase purchase) {
            this.productType = productType;
            this.purchase = purchase;
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }
}

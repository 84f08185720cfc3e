// Play billing stand-in: billing is unavailable, so every billing
// flow answers unpaid through the purchases listener.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class BillingClient {
    public interface BillingResponse {
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    private PurchasesUpdatedListener listener;

    public static Builder newBuilder(Context context) { return new Builder(); }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        Log.d("BillingClient", "launchBillingFlow " + params.values);
        // Unlike Play billing, no purchase screen opens; the listener at once hears
        // BILLING_UNAVAILABLE with null purchases.
        listener.onPurchasesUpdated(BillingResponse.BILLING_UNAVAILABLE, null);
        return BillingResponse.BILLING_UNAVAILABLE;
    }

    public static class Builder {
        private final BillingClient client = new BillingClient();

        public Builder setListener(PurchasesUpdatedListener listener) { client.listener = listener; return this; }
        public BillingClient build() { return client; }
    }
}

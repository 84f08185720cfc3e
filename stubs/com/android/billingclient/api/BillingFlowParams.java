// Play billing stand-in: what a billing flow buys.
package com.android.billingclient.api;

import android.os.Bundle;

/**
 * build() returns the builder's one instance, unlike Play billing, which builds anew.
 */
public class BillingFlowParams {
    final Bundle values = new Bundle();

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSku(String sku) { params.values.putString("sku", sku); return this; }
        public Builder setType(String skuType) { params.values.putString("type", skuType); return this; }
        public Builder setAccountId(String accountId) { params.values.putString("accountId", accountId); return this; }
        public BillingFlowParams build() { return params; }
    }
}

/*
 * Stand-in for the Play Billing Library, which no registry here serves, and a billing service that
 * is not rebuilt: only the members that the Billing plugin calls. Nothing is bought unless a test
 * asks for it.
 */
package com.android.billingclient.api;

public final class BillingFlowParams {
    private BillingFlowParams() {}

    public static Builder newBuilder() {
        return new Builder();
    }

    /** The stand-in's billing flow shows no product, so the product's details are not kept. */
    public static final class Builder {
        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}

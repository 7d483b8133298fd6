/*
 * Stand-in for the Play Billing Library, which no registry here serves, and a billing service that
 * is not rebuilt: only the members that the Billing plugin calls. Nothing is bought unless a test
 * asks for it.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}

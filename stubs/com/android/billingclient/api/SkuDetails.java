// Stand-in for com.android.billingclient:billing (Play Billing): the pre-5 product details type, named only as a type.
package com.android.billingclient.api;

public final class SkuDetails {
    private SkuDetails() {
    }
}

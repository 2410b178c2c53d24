// Stand-in for the in-app billing helper IabHelper (not the real library): always unpaid, nothing owned, no price, every purchase ends unbought.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;

public class IabHelper {

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(boolean purchased, String sku);
    }

    public IabHelper(Context context) {
    }

    public boolean isOwned(String sku) {
        return false;
    }

    public String getPrice(String sku) {
        return null;
    }

    public void launchPurchaseFlow(Activity activity, String sku, OnIabPurchaseFinishedListener listener) {
        listener.onIabPurchaseFinished(false, sku);
    }
}

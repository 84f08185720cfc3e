/*
 * Hosts the Unity player and ties the Facebook and Google Play Games helpers and Play billing to
 * this activity's lifecycle. onCreate sets up both helpers and builds the billing client that Pay
 * needs. onStart and onStop are passed to the Games helper, and every activity result goes to both
 * the Facebook callback manager and the Games helper. Pay starts a purchase whose outcome comes
 * back in onPurchasesUpdated and reaches Unity through Unity3DCallback.
 */
package com.evdetix.shzlm;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.evdetix.zombie.FaceBookUtil;
import com.evdetix.zombie.GooglePlayGameSdk;
import com.evdetix.zombie.Unity3DCallback;
import com.unity3d.player.UnityPlayerActivity;

import java.util.List;

/**
 * The game's activity: sets up the bridges and Play billing, and hands them its start, stop and results.
 */
public class MainActivity extends UnityPlayerActivity implements PurchasesUpdatedListener {

    private static final String TAG = "MainActivity";

    private final GooglePlayGameSdk googlePlayGameSdk = new GooglePlayGameSdk();
    /**
     * Built in onCreate; Pay throws NullPointerException if called before it.
     */
    private BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FaceBookUtil.FaceBookInit(this);
        googlePlayGameSdk.Init(this);
        billingClient = BillingClient.newBuilder(this).setListener(this).build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        googlePlayGameSdk.onStart();
    }

    @Override
    protected void onStop() {
        googlePlayGameSdk.onStop();
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FaceBookUtil.callbackManager.onActivityResult(requestCode, resultCode, data);
        googlePlayGameSdk.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Google Play 内购，orderID作为购买的账号id，结果在onPurchasesUpdated
     */
    public void Pay(String orderID, String productID, float money) {
        Log.d(TAG, "Pay:" + orderID + "," + productID + "," + money);
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSku(productID)
                .setType(BillingClient.SkuType.INAPP)
                .setAccountId(orderID)
                .build();
        // The returned code is not checked; Unity hears only what onPurchasesUpdated sends.
        billingClient.launchBillingFlow(this, flowParams);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Only the first purchase is reported, and OK with a null or empty list counts as failure.
        // E.g. OK with one purchase of JSON {"orderId":"o1"} and signature sig sends Code_Success
        // with {"orderId":"o1"}|sig.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null && !purchases.isEmpty()) {
            Purchase purchase = purchases.get(0);
            Unity3DCallback.PayCompleteCallback(Unity3DCallback.Code_Success, purchase.getOriginalJson() + "|" + purchase.getSignature());
        } else {
            Unity3DCallback.PayCompleteCallback(Unity3DCallback.Code_Fail, "payFailed");
        }
    }
}

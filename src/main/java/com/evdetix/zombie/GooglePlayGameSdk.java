/*
 * Drives Google Sign-In for the game through a GoogleApiClient and forwards Google Play payments
 * to MainActivity. Init stores the activity and server client id in static fields and builds the
 * client with this object as its connection listener. The hosting activity must call onStart and
 * onStop to connect and disconnect the client, and pass activity results to onActivityResult.
 * GoogleLogin starts the sign-in screen, whose result returns through onActivityResult to
 * handleSignInResult. Login and logout outcomes reach Unity through Unity3DCallback.
 */
package com.evdetix.zombie;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.evdetix.fblx.common.Utils;
import com.evdetix.shzlm.MainActivity;

public class GooglePlayGameSdk implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = GooglePlayGameSdk.class.getSimpleName();

    /**
     * Request code of the sign-in intent; onActivityResult ignores results carrying any other
     * code.
     */
    private static final int RC_SIGN_IN = 1;
    private static Activity ctx = null;
    private static String serverClientId;

    /**
     * Built by Init; GoogleLogin and GoogleLogout use it without a null check, so Init must run
     * before them.
     */
    private static GoogleApiClient mGoogleApiClient;

    /**
     * An instance method that fills static fields, and the instance itself becomes the client's
     * connection callback.
     */
    public void Init(Activity ctx){
        GooglePlayGameSdk.ctx = ctx;
        serverClientId = ctx.getString(com.evdetix.shzlm.R.string.server_client_id);
        // Configure sign-in to request the user's ID, ID token, email address,
        // basic profile and server auth code.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId()
                .requestIdToken(serverClientId)
                .requestEmail()
                .requestProfile()
                .requestServerAuthCode(serverClientId)
                .build();


        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
         mGoogleApiClient = new GoogleApiClient.Builder(ctx)
                 .addConnectionCallbacks(this)
                 .addOnConnectionFailedListener(this)


                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    public static void GoogleLogin()
    {
        Log.d(TAG, "GoogleLogin");
        Utils.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                // The sign-in outcome comes back as an activity result with request code 1.
                ctx.startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        });

    }

    public static void GoogleLogout()
    {
        Log.d(TAG, "GoogleLogout");
        Utils.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the client is not connected, nothing is signed out and no logout callback
                // reaches Unity.
                if (mGoogleApiClient.isConnected()) {
                    Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback() {
                        @Override
                        public void onResult(Result result) {
                            Log.d(TAG, "Logout:" + result.getStatus().isSuccess());
                            // A successful sign-out sends Code_Success (0), otherwise Code_Fail
                            // (1), with the result's text as data.
                            Unity3DCallback.LogoutCompleteCallback(result.getStatus().isSuccess() ? Unity3DCallback.Code_Success : Unity3DCallback.Code_Fail, result.toString());
                        }
                    });
                }
            }
        });
    }

    public static void GooglePay(final String orderID, final String _productID, final float _money)
    {
        Log.d(TAG, "GooglePay");
        Utils.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((MainActivity)Utils.GetActivity()).Pay(orderID, _productID, _money);
            }
        });
    }

    public void onStart() {
        // Connection is asynchronous; onConnected or onConnectionFailed only log the outcome.
        if(mGoogleApiClient != null)  mGoogleApiClient.connect();
    }

    public void onStop(){
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A null result is reported to Unity as a failure inside handleSignInResult.
            handleSignInResult(result);
        }
    }

    private void handleSignInResult(GoogleSignInResult result) {
        if(result == null) {
            Unity3DCallback.LoginCompleteCallback(Unity3DCallback.Code_Fail, "signInFailed");
            return;
        }
        Log.d(TAG, result.toString());

        if (result.isSuccess()) {
            // Signed in successfully.
            GoogleSignInAccount acct = result.getSignInAccount();

            String idToken = acct.getIdToken();
            // The char '|' is concatenated as text, so ID token "tok" and client id "cid" send
            // "tok|cid" with code 0.
            Unity3DCallback.LoginCompleteCallback(Unity3DCallback.Code_Success, idToken + '|' + serverClientId);
        } else {
            Unity3DCallback.LoginCompleteCallback(Unity3DCallback.Code_Fail, "signInFailed");
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed");
    }
}

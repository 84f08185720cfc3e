// Google sign-in stand-in: the sign-in screen's intent carries the
// client's server client id; its answer is a success when it carries an "id_token".
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    public Intent getSignInIntent(GoogleApiClient client) {
        GoogleSignInOptions options = (GoogleSignInOptions) client.getApiOptions();
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").putExtra("server_client_id", options.serverClientId);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) return null;
        String idToken = data.getStringExtra("id_token");
        return new GoogleSignInResult(idToken == null ? null : new GoogleSignInAccount(idToken));
    }

    public PendingResult<Status> signOut(GoogleApiClient client) { return new PendingResult<>(new Status(true)); }
}

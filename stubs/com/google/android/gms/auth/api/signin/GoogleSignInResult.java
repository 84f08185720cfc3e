// Google sign-in stand-in: a sign-in's outcome, a success when it has an account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {
    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) { this.account = account; }
    public boolean isSuccess() { return account != null; }
    public GoogleSignInAccount getSignInAccount() { return account; }
}

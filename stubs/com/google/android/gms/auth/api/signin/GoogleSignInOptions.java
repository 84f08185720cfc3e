// Google sign-in stand-in: what a sign-in asks for; only the server
// client id travels to the sign-in screen.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();
    String serverClientId;

    public static class Builder {
        private final GoogleSignInOptions options = new GoogleSignInOptions();

        public Builder(GoogleSignInOptions defaults) { options.serverClientId = defaults.serverClientId; }
        /**
         * These three do nothing in this stub, while the real builder adds each request to the
         * sign-in options.
         */
        public Builder requestId() { return this; }
        public Builder requestIdToken(String serverClientId) { options.serverClientId = serverClientId; return this; }
        public Builder requestEmail() { return this; }
        public Builder requestProfile() { return this; }
        public Builder requestServerAuthCode(String serverClientId) { options.serverClientId = serverClientId; return this; }
        public GoogleSignInOptions build() { return options; }
    }
}

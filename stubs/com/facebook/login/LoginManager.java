// Facebook SDK stand-in: the login screen, asked for "permissions".
// An answer with "access_token" and "user_id" makes that token current; an "error" is an authorization error.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookException;
import com.facebook.FacebookScreen;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager extends FacebookScreen<LoginResult> {
    private static final LoginManager instance = new LoginManager();

    private LoginManager() { super(0xface, "com.facebook.LOGIN"); }
    public static LoginManager getInstance() { return instance; }
    /**
     * Only clears the token; the SDK's logOut also clears the current Profile.
     */
    public void logOut() { AccessToken.setCurrentAccessToken(null); }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        open(activity, new Intent().putStringArrayListExtra("permissions", new ArrayList<>(permissions)));
    }

    @Override
    protected LoginResult decode(Intent data) {
        String token = data.getStringExtra("access_token"), userId = data.getStringExtra("user_id");
        if (token == null || userId == null) return null;
        AccessToken.setCurrentAccessToken(new AccessToken(token, userId));
        return new LoginResult(AccessToken.getCurrentAccessToken());
    }

    @Override
    protected FacebookException error(String message) { return new FacebookAuthorizationException(message); }
}

// Facebook SDK stand-in: the signed-in user's token.
package com.facebook;

public class AccessToken {
    private static AccessToken currentAccessToken;
    private final String token, userId;

    public AccessToken(String token, String userId) { this.token = token; this.userId = userId; }
    public String getToken() { return token; }
    public String getUserId() { return userId; }
    public static AccessToken getCurrentAccessToken() { return currentAccessToken; }
    /**
     * Only sets a field; the SDK also saves it.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) { currentAccessToken = accessToken; }
}

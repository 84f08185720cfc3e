// Facebook SDK stand-in: an error that the login screen answered.
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {
    public FacebookAuthorizationException(String message) { super(message); }
}

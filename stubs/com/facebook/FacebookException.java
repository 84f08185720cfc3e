// Facebook SDK stand-in: an error that a screen or request answered.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) { super(message); }
}

// Google sign-in stand-in: an API call's result.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}

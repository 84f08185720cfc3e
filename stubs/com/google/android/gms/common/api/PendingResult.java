// Google sign-in stand-in: an API call's result, handed to its callback.
package com.google.android.gms.common.api;

public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) { this.result = result; }
    public void setResultCallback(ResultCallback<? super R> callback) { callback.onResult(result); }
}

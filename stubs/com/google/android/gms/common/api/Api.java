// Google sign-in stand-in: names an API that a client is built with.
package com.google.android.gms.common.api;

public final class Api<O> {
}

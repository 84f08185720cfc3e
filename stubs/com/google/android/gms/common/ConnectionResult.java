// Google sign-in stand-in: a failed connection, which this client never has.
package com.google.android.gms.common;

public class ConnectionResult {
}

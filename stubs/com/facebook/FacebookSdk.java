// Facebook SDK stand-in: set-up, which its callers need nothing from.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context applicationContext) { }
}

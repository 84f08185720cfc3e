// Unity engine stand-in: each message to a Unity object is logged under the
// tag "Unity", so that a run shows what Unity received and a test reads it.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d("Unity", gameObject + "." + method + ": " + message);
    }
}

// Facebook SDK stand-in: app events are logged with android.util.Log.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    public static AppEventsLogger newLogger(Context context) { return new AppEventsLogger(); }
    /**
     * Only logged locally; the SDK uploads events.
     */
    public void logPurchase(BigDecimal amount, Currency currency) { Log.d("AppEventsLogger", "purchase " + amount + " " + currency); }
    public void logEvent(String eventName) { Log.d("AppEventsLogger", "event " + eventName); }
}

package com.evdetix.shzlm;

import com.evdetix.zombie.FaceBookUtil;
import com.evdetix.zombie.GooglePlayGameSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android (Robolectric) launches MainActivity, then Unity's scripts call the bridges.
 * The log, with each message that reaches Unity, goes to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        FaceBookUtil.FacebookEvent("level_up");
        FaceBookUtil.FacebookEventPurchase(0.99f);
        GooglePlayGameSdk.GoogleLogout();
        GooglePlayGameSdk.GooglePay("order-1", "gems_100", 0.99f);
    }
}

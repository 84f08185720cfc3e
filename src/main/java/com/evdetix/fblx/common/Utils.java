package com.evdetix.fblx.common;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

public class Utils {

    /**
     * The game's current activity, the one Unity's player activity set.
     */
    public static Activity GetActivity() {
        return UnityPlayer.currentActivity;
    }
}

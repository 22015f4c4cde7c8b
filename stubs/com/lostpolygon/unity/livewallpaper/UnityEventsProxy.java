/*
 * Stand-in for the Unity live-wallpaper plugin's events proxy. The real one hands events to the
 * Unity scene; here the changed preference key is logged, so a run shows what reached the wallpaper.
 */
package com.lostpolygon.unity.livewallpaper;

import android.util.Log;

public class UnityEventsProxy {
    private static final String TAG = "UnityEventsProxy";

    public void preferenceChanged(String key) {
        Log.i(TAG, "preferenceChanged " + key);
    }
}
